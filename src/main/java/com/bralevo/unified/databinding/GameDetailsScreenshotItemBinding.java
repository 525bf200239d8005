/*
 * Binds the game_details_screenshot_item layout, whose RelativeLayout root holds two ImageView
 * children, placeholder and screenshotView. inflate builds the view tree and passes it to bind,
 * which finds both children by id and throws a NullPointerException naming whichever one is
 * missing first.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class GameDetailsScreenshotItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final ImageView screenshotView;

  /**
   * Both image parameters share the ImageView type, so swapping them would still compile; bind
   * passes placeholder first to match the field order.
   */
  public GameDetailsScreenshotItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView placeholder, @NonNull ImageView screenshotView) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.screenshotView = screenshotView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsScreenshotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added with parent.addView
   * after inflation.
   */
  @NonNull
  public static GameDetailsScreenshotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_details_screenshot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsScreenshotItemBinding bind(@NonNull View rootView) {
    int id;
    // Left early when a lookup returns null; id then still names the missing view, for example
    // screenshot_view when only placeholder was found.
    missingId: {
      id = R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.screenshot_view;
      ImageView screenshotView = ViewBindings.findChildViewById(rootView, id);
      if (screenshotView == null) {
        break missingId;
      }

      return new GameDetailsScreenshotItemBinding((RelativeLayout) rootView, placeholder,
          screenshotView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
