/*
 * Gives typed access to the root and ten child views of the fragment_sportsbook_wrapper layout,
 * including a loading view, a container frame, a regulation bar, the header parts and a vertical
 * bar container. Both inflate overloads end in bind, which looks up each child by id in a fixed
 * order and either builds the binding from all ten or throws naming the first id it could not
 * find. Callers therefore get every field set or no binding at all.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.regulation.GameRegulationBarView;
import com.bralevo.unified.R;
import com.bralevo.unified.header.HeaderViewImpl;
import com.bralevo.unified.header.verticalbar.VerticalBarContainer;
import com.bralevo.unified.view.LoadingView;
import com.bralevo.unified.view.LobbyRegulationButton;

public final class FragmentSportsbookWrapperBinding implements ViewBinding {
  /**
   * getRoot returns this field, and bind requires the root passed to it to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LoadingView externalPageLoadingView;

  /**
   * Only the view type is known here: a FrameLayout resolved from the externalPageWebViewContainer
   * id; what goes into it is decided by callers.
   */
  @NonNull
  public final FrameLayout externalPageWebViewContainer;

  @NonNull
  public final GameRegulationBarView gameRegulationBarView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final HeaderViewImpl headerView;

  @NonNull
  public final LobbyRegulationButton lobbyRegulationButton;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final VerticalBarContainer verticalBarContainer;

  /**
   * Copies the eleven references into final fields without validation; the non-null promise comes
   * from bind, not from this constructor.
   */
  public FragmentSportsbookWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LoadingView externalPageLoadingView,
      @NonNull FrameLayout externalPageWebViewContainer,
      @NonNull GameRegulationBarView gameRegulationBarView, @NonNull LinearLayout headerLayout,
      @NonNull HeaderViewImpl headerView, @NonNull LobbyRegulationButton lobbyRegulationButton,
      @NonNull AppBarLayout mainAppbar, @NonNull View screenBackground,
      @NonNull VerticalBarContainer verticalBarContainer) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.externalPageLoadingView = externalPageLoadingView;
    this.externalPageWebViewContainer = externalPageWebViewContainer;
    this.gameRegulationBarView = gameRegulationBarView;
    this.headerLayout = headerLayout;
    this.headerView = headerView;
    this.lobbyRegulationButton = lobbyRegulationButton;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.verticalBarContainer = verticalBarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportsbookWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportsbookWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout root itself, which bind needs;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sportsbook_wrapper, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it may have been attached, so a bind failure leaves it already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSportsbookWrapperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from coordinator_layout to vertical_bar_container, and the id is assigned before
    // each one. If, say, header_layout is missing, the first four views are found, the check on
    // header_layout breaks out, and id stays R.id.header_layout for the exception.
    missingId: {
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.externalPageLoadingView;
      LoadingView externalPageLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (externalPageLoadingView == null) {
        break missingId;
      }

      id = R.id.externalPageWebViewContainer;
      FrameLayout externalPageWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (externalPageWebViewContainer == null) {
        break missingId;
      }

      id = R.id.game_regulation_bar_view;
      GameRegulationBarView gameRegulationBarView = ViewBindings.findChildViewById(rootView, id);
      if (gameRegulationBarView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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

      id = R.id.vertical_bar_container;
      VerticalBarContainer verticalBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the RelativeLayout cast can still throw
      // ClassCastException for another root type.
      return new FragmentSportsbookWrapperBinding((RelativeLayout) rootView, coordinatorLayout,
          externalPageLoadingView, externalPageWebViewContainer, gameRegulationBarView,
          headerLayout, headerView, lobbyRegulationButton, mainAppbar, screenBackground,
          verticalBarContainer);
    }
    // getResourceName converts the failing id into its resource name so the exception shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
