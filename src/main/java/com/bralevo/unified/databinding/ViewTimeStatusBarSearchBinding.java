/*
 * Binds a search entry of the status bar: a LinearLayout root with a search icon and label. The
 * one-argument inflate passes no parent. The three-argument inflate inflates detached, adds the
 * root to parent when attachToParent is set, and binds it. bind looks up both children by id and
 * throws with the name of the first missing one.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewTimeStatusBarSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Despite its name, this holds the search layout's root, the same object as rootView.
   */
  @NonNull
  public final LinearLayout gameHistoryGroup;

  @NonNull
  public final ImageView gameSearchIcon;

  @NonNull
  public final TextView gameSearchLabel;

  public ViewTimeStatusBarSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameHistoryGroup, @NonNull ImageView gameSearchIcon,
      @NonNull TextView gameSearchLabel) {
    this.rootView = rootView;
    this.gameHistoryGroup = gameHistoryGroup;
    this.gameSearchIcon = gameSearchIcon;
    this.gameSearchLabel = gameSearchLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeStatusBarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeStatusBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. attachToParent true with a null parent throws at
    // addView below.
    View root = inflater.inflate(R.layout.view_time_status_bar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeStatusBarSearchBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // Casting first makes a non-LinearLayout root fail with ClassCastException rather than the
      // missing-view message.
      LinearLayout gameHistoryGroup = (LinearLayout) rootView;

      id = R.id.game_search_icon;
      ImageView gameSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameSearchIcon == null) {
        break missingId;
      }

      // Looked up only after the icon is found. If both are missing, the message names
      // game_search_icon.
      id = R.id.game_search_label;
      TextView gameSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (gameSearchLabel == null) {
        break missingId;
      }

      return new ViewTimeStatusBarSearchBinding((LinearLayout) rootView, gameHistoryGroup,
          gameSearchIcon, gameSearchLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
