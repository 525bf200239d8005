/*
 * Gathers the root RelativeLayout of the main screen layout and eleven of its named descendants
 * into final fields of one object. inflate inflates R.layout.fragment_main_screen, optionally
 * attaches it to a parent, then defers to bind; bind can also be given a view inflated elsewhere.
 * bind searches for the ids in a fixed order and throws on the first one that is absent, so an
 * instance it returns never holds a null field. verticalBarContainer and
 * verticalBarContainerSticky share the type BaseVerticalBarContainer, and gamesList and
 * topSections are both RecyclerView; in each pair, only the id tells the two apart.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterCoordinatorLayout;
import com.bralevo.unified.header.HeaderViewImpl;
import com.bralevo.unified.header.verticalbar.BaseVerticalBarContainer;
import com.bralevo.unified.main.sorting.SortingPanel;
import com.bralevo.unified.view.LobbyRegulationButton;

/**
 * Implements ViewBinding, so getRoot exposes the RelativeLayout root to code that only knows the
 * interface.
 */
public final class FragmentMainScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FooterCoordinatorLayout footerCoordinatorLayout;

  @NonNull
  public final RecyclerView gamesList;

  @NonNull
  public final LinearLayoutCompat headerContainer;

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
  public final RecyclerView topSections;

  @NonNull
  public final BaseVerticalBarContainer verticalBarContainer;

  @NonNull
  public final BaseVerticalBarContainer verticalBarContainerSticky;

  /**
   * Stores the references unchecked. Only bind verifies that each one was actually found before
   * calling this.
   */
  public FragmentMainScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull FooterCoordinatorLayout footerCoordinatorLayout, @NonNull RecyclerView gamesList,
      @NonNull LinearLayoutCompat headerContainer, @NonNull HeaderViewImpl headerView,
      @NonNull LobbyRegulationButton lobbyRegulationButton, @NonNull AppBarLayout mainAppbar,
      @NonNull View screenBackground, @NonNull SortingPanel sortingPanel,
      @NonNull RecyclerView topSections,
      @NonNull BaseVerticalBarContainer verticalBarContainer,
      @NonNull BaseVerticalBarContainer verticalBarContainerSticky) {
    this.rootView = rootView;
    this.footerCoordinatorLayout = footerCoordinatorLayout;
    this.gamesList = gamesList;
    this.headerContainer = headerContainer;
    this.headerView = headerView;
    this.lobbyRegulationButton = lobbyRegulationButton;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.sortingPanel = sortingPanel;
    this.topSections = topSections;
    this.verticalBarContainer = verticalBarContainer;
    this.verticalBarContainerSticky = verticalBarContainerSticky;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, exactly as inflate(inflater, null, false) does.
   */
  @NonNull
  public static FragmentMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout's root, which bind needs.
    // A non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_main_screen, parent, false);
    // addView is called on parent directly, so passing true with a null parent fails here, before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Each result is cast to its local's type, so a wrong class under a correct id throws
    // ClassCastException instead. For example, if only vertical_bar_container_sticky is missing,
    // all ten earlier lookups succeed before the last check breaks out and the message names that
    // id.
    missingId: {
      id = R.id.footer_coordinator_layout;
      FooterCoordinatorLayout footerCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.games_list;
      RecyclerView gamesList = ViewBindings.findChildViewById(rootView, id);
      if (gamesList == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayoutCompat headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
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

      id = R.id.top_sections;
      RecyclerView topSections = ViewBindings.findChildViewById(rootView, id);
      if (topSections == null) {
        break missingId;
      }

      id = R.id.vertical_bar_container;
      BaseVerticalBarContainer verticalBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarContainer == null) {
        break missingId;
      }

      id = R.id.vertical_bar_container_sticky;
      BaseVerticalBarContainer verticalBarContainerSticky = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarContainerSticky == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. rootView must itself be a RelativeLayout
      // for this cast to succeed.
      return new FragmentMainScreenBinding((RelativeLayout) rootView, footerCoordinatorLayout,
          gamesList, headerContainer, headerView, lobbyRegulationButton, mainAppbar,
          screenBackground, sortingPanel, topSections, verticalBarContainer,
          verticalBarContainerSticky);
    }
    // The resource name has the package:id/entry form, such as one ending in
    // ":id/vertical_bar_container_sticky".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
