/*
 * Collects the root RelativeLayout of the login layout and seventeen of its named descendants into
 * one object, so callers use typed fields instead of repeated lookups. Callers either pass a
 * LayoutInflater to inflate, which inflates R.layout.fragment_login and hands the new view to
 * bind, or pass an already inflated view straight to bind. bind searches for the ids in a fixed
 * order and builds the instance only when every one is found. An instance returned by bind
 * therefore has no null field. The fields are final and set once, and the object holds no other
 * state.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterBarLayout;
import com.bralevo.unified.header.HeaderViewImpl;
import com.bralevo.unified.view.LoadingView;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot without knowing this
 * concrete type.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to RelativeLayout. getRoot returns it, and every other
   * field was found beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final FooterBarLayout footer;

  @NonNull
  public final AppCompatButton forgotPasswordBtn;

  @NonNull
  public final HeaderViewImpl headerView;

  @NonNull
  public final AppCompatButton joinNowBtn;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final TextView loginErrorText;

  @NonNull
  public final TextView loginExplanationText;

  @NonNull
  public final LoadingView loginLoadingView;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatEditText passwordField;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ImageView rememberMeCheckbox;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final TextView tvRememberMe;

  @NonNull
  public final EditText usernameField;

  public FragmentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout controlsContainer, @NonNull FooterBarLayout footer,
      @NonNull AppCompatButton forgotPasswordBtn, @NonNull HeaderViewImpl headerView,
      @NonNull AppCompatButton joinNowBtn, @NonNull AppCompatButton loginBtn,
      @NonNull TextView loginErrorText, @NonNull TextView loginExplanationText,
      @NonNull LoadingView loginLoadingView, @NonNull ImageView loginLogo,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatEditText passwordField,
      @NonNull TextInputLayout passwordLayout, @NonNull ImageView rememberMeCheckbox,
      @NonNull View screenBackground, @NonNull TextView tvRememberMe,
      @NonNull EditText usernameField) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.footer = footer;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.headerView = headerView;
    this.joinNowBtn = joinNowBtn;
    this.loginBtn = loginBtn;
    this.loginErrorText = loginErrorText;
    this.loginExplanationText = loginExplanationText;
    this.loginLoadingView = loginLoadingView;
    this.loginLogo = loginLogo;
    this.nestedScrollView = nestedScrollView;
    this.passwordField = passwordField;
    this.passwordLayout = passwordLayout;
    this.rememberMeCheckbox = rememberMeCheckbox;
    this.screenBackground = screenBackground;
    this.tvRememberMe = tvRememberMe;
    this.usernameField = usernameField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The root gets no layout params from a container and is
   * left unattached.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. When parent is non-null, it still supplies the layout params the root receives.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, because addView is called on it directly. With a parent and true,
    // the root becomes parent's last child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Each lookup searches rootView's descendants, and its result is cast to the local's declared
    // type. A view of the wrong class under a correct id therefore fails with ClassCastException
    // rather than the missing-view error. For example, if controls_container and footer are
    // present but forgot_password_btn is absent, the third check breaks out and the later ids are
    // never searched.
    missingId: {
      id = R.id.controls_container;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      FooterBarLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.forgot_password_btn;
      AppCompatButton forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.header_view;
      HeaderViewImpl headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.join_now_btn;
      AppCompatButton joinNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinNowBtn == null) {
        break missingId;
      }

      id = R.id.login_btn;
      AppCompatButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_error_text;
      TextView loginErrorText = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorText == null) {
        break missingId;
      }

      id = R.id.login_explanation_text;
      TextView loginExplanationText = ViewBindings.findChildViewById(rootView, id);
      if (loginExplanationText == null) {
        break missingId;
      }

      id = R.id.login_loading_view;
      LoadingView loginLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingView == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.password_field;
      AppCompatEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.remember_me_checkbox;
      ImageView rememberMeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckbox == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class under screen_background satisfies this lookup.
      id = R.id.screen_background;
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      id = R.id.tv_remember_me;
      TextView tvRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (tvRememberMe == null) {
        break missingId;
      }

      id = R.id.username_field;
      EditText usernameField = ViewBindings.findChildViewById(rootView, id);
      if (usernameField == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast requires rootView itself to be
      // a RelativeLayout; otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new FragmentLoginBinding((RelativeLayout) rootView, controlsContainer, footer,
          forgotPasswordBtn, headerView, joinNowBtn, loginBtn, loginErrorText,
          loginExplanationText, loginLoadingView, loginLogo, nestedScrollView, passwordField,
          passwordLayout, rememberMeCheckbox, screenBackground, tvRememberMe, usernameField);
    }
    // getResourceName returns the full package:type/entry form. In the example above, the message
    // would end in ":id/forgot_password_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
