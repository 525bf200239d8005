/*
 * Wraps the activity_messaging layout so callers reach its views through typed fields instead of
 * id lookups. Both inflate overloads build the view tree and pass its root to bind. bind resolves
 * the three required children by id and hands them, with the root, to the constructor. A tree
 * missing any required id fails in bind with a NullPointerException, so bind never returns a
 * holder with an absent view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ActivityMessagingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout messagingContainer;

  @NonNull
  public final FrameLayout popupContentLayout;

  public ActivityMessagingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull LinearLayout messagingContainer,
      @NonNull FrameLayout popupContentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.messagingContainer = messagingContainer;
    this.popupContentLayout = popupContentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, while a
    // non-null parent still supplies layout params; attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_messaging, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.messaging_container;
      LinearLayout messagingContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagingContainer == null) {
        break missingId;
      }

      id = R.id.popup_content_layout;
      FrameLayout popupContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupContentLayout == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, and throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ActivityMessagingBinding((RelativeLayout) rootView, contentLayout,
          messagingContainer, popupContentLayout);
    }
    // Reached only through a break, so id still holds the failed lookup's id, which
    // getResourceName turns into its full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
