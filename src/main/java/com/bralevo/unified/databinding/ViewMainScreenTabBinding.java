/*
 * Ties the view_main_screen_tab layout to a MainScreenTabView root with a separator, held only as
 * a plain View, and a text view. bind finds both children beneath the root and builds the binding,
 * or throws naming the first missing one; the inflate overloads create the layout and end in bind.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.main.withtabs.MainScreenTabView;

public final class ViewMainScreenTabBinding implements ViewBinding {
  @NonNull
  public final MainScreenTabView rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView text1;

  public ViewMainScreenTabBinding(@NonNull MainScreenTabView rootView, @NonNull View separator,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.separator = separator;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public MainScreenTabView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainScreenTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainScreenTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the tab root itself for bind to cast.
    View root = inflater.inflate(R.layout.view_main_screen_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainScreenTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // This id comes from the platform's android.R rather than the app's R, so a failure here is
      // reported under the android package, as android:id/text1.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a MainScreenTabView.
      return new ViewMainScreenTabBinding((MainScreenTabView) rootView, separator, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
