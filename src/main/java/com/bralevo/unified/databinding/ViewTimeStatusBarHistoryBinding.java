/*
 * Binds a history entry of the status bar: a LinearLayout root with an icon and a label. The
 * one-argument inflate forwards to the three-argument form with no parent. That form inflates the
 * layout, adds the result to parent when attachToParent is set, and binds the new root. bind
 * checks the two children by id and throws if one is absent.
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

public final class ViewTimeStatusBarHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout gameHistoryGroup;

  @NonNull
  public final ImageView gameHistoryIcon;

  @NonNull
  public final TextView gameHistoryLabel;

  public ViewTimeStatusBarHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameHistoryGroup, @NonNull ImageView gameHistoryIcon,
      @NonNull TextView gameHistoryLabel) {
    this.rootView = rootView;
    this.gameHistoryGroup = gameHistoryGroup;
    this.gameHistoryIcon = gameHistoryIcon;
    this.gameHistoryLabel = gameHistoryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeStatusBarHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached tree and adds it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeStatusBarHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The view is added by addView
    // below, and bind receives the inflated root, not parent.
    View root = inflater.inflate(R.layout.view_time_status_bar_history, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeStatusBarHistoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // The root doubles as the group field. A root of any other class throws ClassCastException
      // here.
      LinearLayout gameHistoryGroup = (LinearLayout) rootView;

      id = R.id.game_history_icon;
      ImageView gameHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameHistoryIcon == null) {
        break missingId;
      }

      // Runs only after the icon is found. If both are missing, the message names
      // game_history_icon.
      id = R.id.game_history_label;
      TextView gameHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (gameHistoryLabel == null) {
        break missingId;
      }

      return new ViewTimeStatusBarHistoryBinding((LinearLayout) rootView, gameHistoryGroup,
          gameHistoryIcon, gameHistoryLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
