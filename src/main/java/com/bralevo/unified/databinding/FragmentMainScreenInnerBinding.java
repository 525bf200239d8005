/*
 * Binds the inner main screen layout: its RelativeLayout root and six named descendants become
 * final fields of one object. inflate creates R.layout.fragment_main_screen_inner and passes the
 * new root to bind. bind finds each id in turn and builds the binding only when all six exist;
 * otherwise it throws, naming the first absent id.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.header.HeaderViewImpl;
import com.bralevo.unified.main.sorting.SortingPanel;

/**
 * Implements ViewBinding, so getRoot gives interface-only callers the RelativeLayout root.
 */
public final class FragmentMainScreenInnerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gamesList;

  @NonNull
  public final HeaderViewImpl headerView;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final SortingPanel sortingPanel;

  @NonNull
  public final LinearLayout stickyHeaderContainer;

  /**
   * Stores the references without null checks. bind is the path that verifies each view exists
   * before calling this.
   */
  public FragmentMainScreenInnerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView gamesList, @NonNull HeaderViewImpl headerView,
      @NonNull AppBarLayout mainAppbar, @NonNull View screenBackground,
      @NonNull SortingPanel sortingPanel, @NonNull LinearLayout stickyHeaderContainer) {
    this.rootView = rootView;
    this.gamesList = gamesList;
    this.headerView = headerView;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.sortingPanel = sortingPanel;
    this.stickyHeaderContainer = stickyHeaderContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainScreenInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainScreenInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_main_screen_inner, parent, false);
    // parent must be non-null when attachToParent is true, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainScreenInnerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in the order listed, and each result is cast to its local's type. For example,
    // if games_list is found but header_view is not, the second check breaks out, and main_appbar
    // and the ids after it are never searched.
    missingId: {
      id = R.id.games_list;
      RecyclerView gamesList = ViewBindings.findChildViewById(rootView, id);
      if (gamesList == null) {
        break missingId;
      }

      id = R.id.header_view;
      HeaderViewImpl headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.screen_background;
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      id = R.id.sorting_panel;
      SortingPanel sortingPanel = ViewBindings.findChildViewById(rootView, id);
      if (sortingPanel == null) {
        break missingId;
      }

      id = R.id.sticky_header_container;
      LinearLayout stickyHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast needs rootView to be a RelativeLayout,
      // or a ClassCastException is thrown.
      return new FragmentMainScreenInnerBinding((RelativeLayout) rootView, gamesList, headerView,
          mainAppbar, screenBackground, sortingPanel, stickyHeaderContainer);
    }
    // The message carries the full resource name, in package:id/entry form, of the first id not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
