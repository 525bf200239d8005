/*
 * Ties the view_more_app_section_item layout to an AppItemView root with five children: a
 * description text, an icon, a RelativeLayout image container, a ProgressViewWithAnimation and a
 * FrameLayout. The inflate overloads create the layout and pass its root to bind, which looks up
 * each child by id in that order and builds the binding only when all five are present. The first
 * missing child stops binding with a NullPointerException naming its resource.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.main.moreapps.AppItemView;
import com.bralevo.unified.view.ProgressViewWithAnimation;

/**
 * The fields are public and final, so the views a caller reads are always the ones found under
 * this binding's root.
 */
public final class ViewMoreAppSectionItemBinding implements ViewBinding {
  @NonNull
  public final AppItemView rootView;

  @NonNull
  public final TextView appDescription;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ProgressViewWithAnimation progressView;

  @NonNull
  public final FrameLayout rippleEffectButton;

  public ViewMoreAppSectionItemBinding(@NonNull AppItemView rootView,
      @NonNull TextView appDescription, @NonNull ImageView appIcon,
      @NonNull RelativeLayout imageContainer, @NonNull ProgressViewWithAnimation progressView,
      @NonNull FrameLayout rippleEffectButton) {
    this.rootView = rootView;
    this.appDescription = appDescription;
    this.appIcon = appIcon;
    this.imageContainer = imageContainer;
    this.progressView = progressView;
    this.rippleEffectButton = rippleEffectButton;
  }

  @Override
  @NonNull
  public AppItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreAppSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached; without a parent the root's layout
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreAppSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that the returned view is the item root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.view_more_app_section_item, parent, false);
    // Attaching requires a non-null parent; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreAppSectionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appDescription;
      TextView appDescription = ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressViewWithAnimation progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.ripple_effect_button;
      FrameLayout rippleEffectButton = ViewBindings.findChildViewById(rootView, id);
      if (rippleEffectButton == null) {
        break missingId;
      }

      return new ViewMoreAppSectionItemBinding((AppItemView) rootView, appDescription, appIcon,
          imageContainer, progressView, rippleEffectButton);
    }
    // If the description is found but the icon lookup fails, id is R.id.appIcon and the message
    // names that entry, ending in id/appIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
