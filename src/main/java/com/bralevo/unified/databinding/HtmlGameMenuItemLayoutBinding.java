/*
 * Binds the menu-row layout: an icon, a label, an arrow image, an end-button container and an
 * inner constraint holder, all under a `LinearLayout` root. The one-argument `inflate` builds a
 * detached row. The three-argument form inflates against `parent` and optionally adds the row.
 * Both forms finish in `bind`, which resolves each child by ID and throws on the first missing
 * one.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class HtmlGameMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImageview;

  @NonNull
  public final LinearLayout baseMenuHolder;

  @NonNull
  public final FrameLayout endButtonContainer;

  @NonNull
  public final ImageView menuButtonIcon;

  @NonNull
  public final TextView menuButtonText;

  @NonNull
  public final ConstraintLayout menuItemHolder;

  public HtmlGameMenuItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImageview, @NonNull LinearLayout baseMenuHolder,
      @NonNull FrameLayout endButtonContainer, @NonNull ImageView menuButtonIcon,
      @NonNull TextView menuButtonText, @NonNull ConstraintLayout menuItemHolder) {
    this.rootView = rootView;
    this.arrowImageview = arrowImageview;
    this.baseMenuHolder = baseMenuHolder;
    this.endButtonContainer = endButtonContainer;
    this.menuButtonIcon = menuButtonIcon;
    this.menuButtonText = menuButtonText;
    this.menuItemHolder = menuItemHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlGameMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the row is created without being attached to anything,
    // so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlGameMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false still lets the parent's layout params
    // apply. Any attaching is then done explicitly below. If `attachToParent` is true while
    // `parent` is null, `addView` throws.
    View root = inflater.inflate(R.layout.html_game_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlGameMenuItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The arrow lookup runs before the root cast. If a root of the wrong type is also missing
      // this view, the missing-ID error appears first.
      id = R.id.arrow_imageview;
      ImageView arrowImageview = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageview == null) {
        break missingId;
      }

      // `baseMenuHolder` is not looked up; it is the root itself cast to `LinearLayout`, so it and
      // `rootView` are the same object. Any other root class throws `ClassCastException` here.
      LinearLayout baseMenuHolder = (LinearLayout) rootView;

      id = R.id.end_button_container;
      FrameLayout endButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (endButtonContainer == null) {
        break missingId;
      }

      id = R.id.menu_button_icon;
      ImageView menuButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonIcon == null) {
        break missingId;
      }

      id = R.id.menu_button_text;
      TextView menuButtonText = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonText == null) {
        break missingId;
      }

      id = R.id.menu_item_holder;
      ConstraintLayout menuItemHolder = ViewBindings.findChildViewById(rootView, id);
      if (menuItemHolder == null) {
        break missingId;
      }

      return new HtmlGameMenuItemLayoutBinding((LinearLayout) rootView, arrowImageview,
          baseMenuHolder, endButtonContainer, menuButtonIcon, menuButtonText, menuItemHolder);
    }
    // This runs only after a `break`, with `id` holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
