/*
 * Wraps the tabbed main screen layout: its RelativeLayout root and nine named descendants are held
 * as final fields. inflate inflates R.layout.fragment_main_screen_tabs, optionally attaches it,
 * and hands it to bind, which checks each id in a fixed order. An instance comes back only when
 * all nine views are present; the first absent one causes a NullPointerException naming it. The
 * lookups use the R.id names exactly as declared, mixing forms such as R.id.tabLayout and
 * R.id.sorting_panel, so renaming an id in the layout must be matched here.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.category.CategoryControlsView;
import com.bralevo.unified.header.HeaderViewImpl;
import com.bralevo.unified.main.sorting.SortingPanel;
import com.bralevo.unified.view.LobbyRegulationButton;
import com.bralevo.unified.view.tab.CustomTabLayout;

/**
 * Implements ViewBinding, so getRoot exposes the RelativeLayout root through the interface.
 */
public final class FragmentMainScreenTabsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CategoryControlsView categoryControlsView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout fragmentsContainer;

  @NonNull
  public final HeaderViewImpl headerView;

  @NonNull
  public final LobbyRegulationButton lobbyRegulationButton;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final SortingPanel sortingPanel;

  @NonNull
  public final CustomTabLayout tabLayout;

  /**
   * Keeps the references exactly as passed, with no checks. Only bind ensures that none is null.
   */
  public FragmentMainScreenTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull CategoryControlsView categoryControlsView, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout fragmentsContainer, @NonNull HeaderViewImpl headerView,
      @NonNull LobbyRegulationButton lobbyRegulationButton, @NonNull AppBarLayout mainAppbar,
      @NonNull View screenBackground, @NonNull SortingPanel sortingPanel,
      @NonNull CustomTabLayout tabLayout) {
    this.rootView = rootView;
    this.categoryControlsView = categoryControlsView;
    this.coordinator = coordinator;
    this.fragmentsContainer = fragmentsContainer;
    this.headerView = headerView;
    this.lobbyRegulationButton = lobbyRegulationButton;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.sortingPanel = sortingPanel;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Behaves as inflate(inflater, null, false): no parent params and no attachment.
   */
  @NonNull
  public static FragmentMainScreenTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainScreenTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind then
    // inspects.
    View root = inflater.inflate(R.layout.fragment_main_screen_tabs, parent, false);
    // A true flag with a null parent fails at addView, because no null check precedes it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainScreenTabsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Each lookup's result is cast to its local's type, so a wrong class under a correct id fails
    // with ClassCastException rather than the missing-view error. For example, if
    // categoryControlsView is absent, the first check breaks out at once and none of the other
    // eight ids are searched.
    missingId: {
      id = R.id.categoryControlsView;
      CategoryControlsView categoryControlsView = ViewBindings.findChildViewById(rootView, id);
      if (categoryControlsView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fragmentsContainer;
      FrameLayout fragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsContainer == null) {
        break missingId;
      }

      id = R.id.header_view;
      HeaderViewImpl headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.lobbyRegulationButton;
      LobbyRegulationButton lobbyRegulationButton = ViewBindings.findChildViewById(rootView, id);
      if (lobbyRegulationButton == null) {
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

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeed. rootView must be a RelativeLayout for the
      // cast.
      return new FragmentMainScreenTabsBinding((RelativeLayout) rootView, categoryControlsView,
          coordinator, fragmentsContainer, headerView, lobbyRegulationButton, mainAppbar,
          screenBackground, sortingPanel, tabLayout);
    }
    // The name comes back in package:id/entry form, for example ending in
    // ":id/categoryControlsView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
