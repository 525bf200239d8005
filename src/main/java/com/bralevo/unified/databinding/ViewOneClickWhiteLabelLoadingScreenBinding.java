/*
 * Binds the views of the view_one_click_white_label_loading_screen layout, whose children are
 * inflated straight into a caller-supplied parent rather than under a root of their own. inflate
 * adds the children to parent and then binds parent itself, so rootView is that parent and is
 * typed as plain View with no cast. bind collects six required children in fixed order and fails
 * with a NullPointerException naming the first one not found.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.bralevo.unified.R;

public final class ViewOneClickWhiteLabelLoadingScreenBinding implements ViewBinding {
  /**
   * The view the children were bound under. After inflate this is the parent that was passed in,
   * not a view from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final AppCompatButton debugHideLoadingScreen;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final AppCompatTextView progressTextView;

  @NonNull
  public final AppCompatImageView watermarkImageView;

  public ViewOneClickWhiteLabelLoadingScreenBinding(@NonNull View rootView,
      @NonNull AppCompatImageView closeImageView,
      @NonNull AppCompatButton debugHideLoadingScreen,
      @NonNull LinearProgressIndicator linearProgressIndicator,
      @NonNull AppCompatImageView logoImageView, @NonNull AppCompatTextView progressTextView,
      @NonNull AppCompatImageView watermarkImageView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.debugHideLoadingScreen = debugHideLoadingScreen;
    this.linearProgressIndicator = linearProgressIndicator;
    this.logoImageView = logoImageView;
    this.progressTextView = progressTextView;
    this.watermarkImageView = watermarkImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOneClickWhiteLabelLoadingScreenBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked at runtime as well as annotated, so a null parent fails at once with a message
    // naming the argument rather than somewhere inside inflation or binding. There is no detached
    // inflate form in this binding.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's children are appended
    // to parent. Calling this twice on one parent adds a second set of children.
    inflater.inflate(R.layout.view_one_click_white_label_loading_screen, parent);
    // Binds parent rather than a separate layout root, so the lookups search the parent the
    // children were just added to.
    return bind(parent);
  }

  @NonNull
  public static ViewOneClickWhiteLabelLoadingScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.debug_hide_loading_screen;
      AppCompatButton debugHideLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (debugHideLoadingScreen == null) {
        break missingId;
      }

      id = R.id.linear_progress_indicator;
      LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      AppCompatTextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.watermark_image_view;
      AppCompatImageView watermarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (watermarkImageView == null) {
        break missingId;
      }

      // No cast is needed because the root field is typed as View, so any view holding the six
      // children can be bound.
      return new ViewOneClickWhiteLabelLoadingScreenBinding(rootView, closeImageView,
          debugHideLoadingScreen, linearProgressIndicator, logoImageView, progressTextView,
          watermarkImageView);
    }
    // On a break, id names the lookup that failed. For example, it is
    // R.id.linear_progress_indicator when the close image and debug button were found but the
    // progress bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
