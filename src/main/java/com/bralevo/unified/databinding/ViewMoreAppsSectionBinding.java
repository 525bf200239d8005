/*
 * Ties the view_more_apps_section layout to a MoreAppsView root holding an IndicatorView of dots,
 * a ViewPager and a section title. Each inflate overload builds the layout without letting inflate
 * attach it, adds it to the parent only on request, and passes the root to bind. bind finds the
 * three children in the order dots, pager, title and builds the binding, or throws for the first
 * one missing.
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
import androidx.viewpager.widget.ViewPager;

import com.bralevo.unified.R;
import com.bralevo.unified.main.moreapps.MoreAppsView;
import com.bralevo.unified.view.bannerview.IndicatorView;

public final class ViewMoreAppsSectionBinding implements ViewBinding {
  @NonNull
  public final MoreAppsView rootView;

  @NonNull
  public final IndicatorView moreAppsDots;

  @NonNull
  public final ViewPager moreAppsPager;

  @NonNull
  public final TextView sectionTitle;

  public ViewMoreAppsSectionBinding(@NonNull MoreAppsView rootView,
      @NonNull IndicatorView moreAppsDots, @NonNull ViewPager moreAppsPager,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.moreAppsDots = moreAppsDots;
    this.moreAppsPager = moreAppsPager;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public MoreAppsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreAppsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreAppsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the MoreAppsView root rather than the parent.
    View root = inflater.inflate(R.layout.view_more_apps_section, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreAppsSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return, so the code after it runs only when a child
    // was missing.
    missingId: {
      id = R.id.more_apps_dots;
      IndicatorView moreAppsDots = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsDots == null) {
        break missingId;
      }

      id = R.id.more_apps_pager;
      ViewPager moreAppsPager = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsPager == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The root must be a MoreAppsView, else the cast throws ClassCastException.
      return new ViewMoreAppsSectionBinding((MoreAppsView) rootView, moreAppsDots, moreAppsPager,
          sectionTitle);
    }
    // Example: with the dots found but no more_apps_pager child, id is R.id.more_apps_pager and
    // the message ends in id/more_apps_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
