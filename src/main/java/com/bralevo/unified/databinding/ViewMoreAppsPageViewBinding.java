/*
 * Ties the view_more_apps_page_view layout, whose root is an AppsPageView, to a binding that holds
 * only that root; there are no child views to look up.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralevo.unified.R;
import com.bralevo.unified.main.moreapps.AppsPageView;

public final class ViewMoreAppsPageViewBinding implements ViewBinding {
  @NonNull
  public final AppsPageView rootView;

  public ViewMoreAppsPageViewBinding(@NonNull AppsPageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppsPageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreAppsPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreAppsPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_more_apps_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreAppsPageViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard before the cast, and its message names
    // the parameter rather than a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AppsPageView.
    return new ViewMoreAppsPageViewBinding((AppsPageView) rootView);
  }
}
