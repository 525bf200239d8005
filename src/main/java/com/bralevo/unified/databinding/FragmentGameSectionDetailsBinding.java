package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import com.bralevo.unified.R;
import com.bralevo.unified.footer.FooterCoordinatorLayout;

/**
 * Binding for fragment_game_section_details: app bar, games list, footer coordinator and the included sort section.
 */
public final class FragmentGameSectionDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView gamesList;

  @NonNull
  public final FooterCoordinatorLayout footerCoordinatorLayout;

  @NonNull
  public final SortSectionBinding sortSection;

  public FragmentGameSectionDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView gamesList, @NonNull FooterCoordinatorLayout footerCoordinatorLayout, @NonNull SortSectionBinding sortSection) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.gamesList = gamesList;
    this.footerCoordinatorLayout = footerCoordinatorLayout;
    this.sortSection = sortSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameSectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameSectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_section_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameSectionDetailsBinding bind(@NonNull View rootView) {
    // The variable is used to report the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.games_list;
      RecyclerView gamesList = ViewBindings.findChildViewById(rootView, id);
      if (gamesList == null) {
        break missingId;
      }

      id = R.id.footer_coordinator_layout;
      FooterCoordinatorLayout footerCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.sort_section;
      View sortSection = ViewBindings.findChildViewById(rootView, id);
      if (sortSection == null) {
        break missingId;
      }
      SortSectionBinding binding_sortSection = SortSectionBinding.bind(sortSection);

      return new FragmentGameSectionDetailsBinding((RelativeLayout) rootView, appBarLayout, gamesList, footerCoordinatorLayout, binding_sortSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
