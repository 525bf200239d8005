/*
 * Holds typed references to the views of the fragment_search layout so callers reach them without
 * repeated lookups. inflate builds the view tree from R.layout.fragment_search, may add it to a
 * parent, and hands the root to bind. bind finds each of the fourteen child views by id and passes
 * them, with the root, to the constructor. A binding is returned only when all fourteen are found,
 * so no field of a binding made by bind is null.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bralevo.unified.R;
import com.bralevo.unified.header.HeaderViewImpl;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value of getRoot; bind casts the root it is given to
   * RelativeLayout, so any other root type fails there.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final HeaderViewImpl headerView;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  @NonNull
  public final View screenBackground;

  @NonNull
  public final Button searchClearButton;

  @NonNull
  public final FrameLayout searchClearButtonContainer;

  @NonNull
  public final RelativeLayout searchHeader;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout searchPanel;

  @NonNull
  public final EditText searchView;

  /**
   * Stores the views exactly as given and checks none of them; bind is the path that ensures each
   * is present, so calling this directly leaves that duty to the caller.
   */
  public FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionContainer, @NonNull Button backButton, @NonNull TextView cancel,
      @NonNull HeaderViewImpl headerView, @NonNull AppBarLayout mainAppbar,
      @NonNull TextView noData, @NonNull RecyclerView recyclerViewSearch,
      @NonNull View screenBackground, @NonNull Button searchClearButton,
      @NonNull FrameLayout searchClearButtonContainer, @NonNull RelativeLayout searchHeader,
      @NonNull ImageView searchIcon, @NonNull LinearLayout searchPanel,
      @NonNull EditText searchView) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.backButton = backButton;
    this.cancel = cancel;
    this.headerView = headerView;
    this.mainAppbar = mainAppbar;
    this.noData = noData;
    this.recyclerViewSearch = recyclerViewSearch;
    this.screenBackground = screenBackground;
    this.searchClearButton = searchClearButton;
    this.searchClearButtonContainer = searchClearButtonContainer;
    this.searchHeader = searchHeader;
    this.searchIcon = searchIcon;
    this.searchPanel = searchPanel;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached;
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root rather than the parent;
    // a non-null parent only supplies layout params at this step.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a failed check breaks out with id still naming
    // the missing view, and views found earlier are dropped. For example, with main_appbar absent,
    // action_container, back_button, cancel and header_view are found, then the break leaves id
    // equal to R.id.main_appbar for the message.
    missingId: {
      id = R.id.action_container;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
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

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearch;
      RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      id = R.id.screen_background;
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      id = R.id.searchClearButton;
      Button searchClearButton = ViewBindings.findChildViewById(rootView, id);
      if (searchClearButton == null) {
        break missingId;
      }

      id = R.id.searchClearButtonContainer;
      FrameLayout searchClearButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchClearButtonContainer == null) {
        break missingId;
      }

      id = R.id.search_header;
      RelativeLayout searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_panel;
      LinearLayout searchPanel = ViewBindings.findChildViewById(rootView, id);
      if (searchPanel == null) {
        break missingId;
      }

      id = R.id.searchView;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed, and throws ClassCastException if
      // the given root is not a RelativeLayout.
      return new FragmentSearchBinding((RelativeLayout) rootView, actionContainer, backButton,
          cancel, headerView, mainAppbar, noData, recyclerViewSearch, screenBackground,
          searchClearButton, searchClearButtonContainer, searchHeader, searchIcon, searchPanel,
          searchView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
