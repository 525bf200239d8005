/*
 * Binds a login/register strip: two `AppCompatButton`s inside a `LinearLayout` root. `inflate`
 * creates the strip, optionally adds it to a parent, and passes it to `bind`. `bind` finds the two
 * buttons by ID, takes the root itself as `loginRegister`, and throws naming the first button it
 * cannot find.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class LayoutLoginRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final LinearLayout loginRegister;

  public LayoutLoginRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatButton btnRegister,
      @NonNull LinearLayout loginRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.loginRegister = loginRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // This creates a detached strip with no parent, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false applies the parent's layout params without adding the view. The
    // explicit `addView` then needs `parent` to be non-null when `attachToParent` is true.
    View root = inflater.inflate(R.layout.layout_login_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // `id` is set before each search so that a `break` leaves the missing button's ID for the
      // error. If both are absent, `btn_login` is the one reported.
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // `loginRegister` is the root cast to `LinearLayout`, so it is the same object as
      // `rootView`. The cast comes after both lookups, so a missing button is reported before a
      // wrong root class would be.
      LinearLayout loginRegister = (LinearLayout) rootView;

      return new LayoutLoginRegisterBinding((LinearLayout) rootView, btnLogin, btnRegister,
          loginRegister);
    }
    // The numeric ID is turned into its resource name, and the exception message names the button
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
