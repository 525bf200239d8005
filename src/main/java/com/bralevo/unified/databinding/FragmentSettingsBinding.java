/*
 * Wraps the root and six child views of the fragment_settings layout in final fields. inflate
 * creates the tree from R.layout.fragment_settings, may attach it to a parent, then calls bind.
 * bind resolves coordinator, header_view, lobbyRegulationButton, main_appbar, screen_background
 * and settings_list in that order and throws on the first one it cannot find, so a returned
 * binding has every field set.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.header.HeaderViewImpl;
import com.bralevo.unified.view.LobbyRegulationButton;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final HeaderViewImpl headerView;

  @NonNull
  public final LobbyRegulationButton lobbyRegulationButton;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final RecyclerView settingsList;

  /**
   * Assigns fields without any check; only bind guarantees that each reference is non-null.
   */
  public FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull HeaderViewImpl headerView,
      @NonNull LobbyRegulationButton lobbyRegulationButton, @NonNull AppBarLayout mainAppbar,
      @NonNull View screenBackground, @NonNull RecyclerView settingsList) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.headerView = headerView;
    this.lobbyRegulationButton = lobbyRegulationButton;
    this.mainAppbar = mainAppbar;
    this.screenBackground = screenBackground;
    this.settingsList = settingsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent, if given, only lends
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the view being looked up, so a break leaves the id of the first
    // absent view for the error.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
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

      id = R.id.settings_list;
      RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout happens only after all six children were found and
      // throws ClassCastException for any other root type.
      return new FragmentSettingsBinding((RelativeLayout) rootView, coordinator, headerView,
          lobbyRegulationButton, mainAppbar, screenBackground, settingsList);
    }
    // Runs only after a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
