/*
 * Binds the activity_submenu layout, whose root is a LinearLayout, to typed fields. inflate builds
 * the tree and passes it to bind, which finds the content frame, the popup frame and the time view
 * by id, in that order. It then builds the holder only if all three are present; otherwise it
 * throws a NullPointerException naming the first id missing.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.regulation.LobbyRegulationBarView;
import com.bralevo.unified.R;

public final class ActivitySubmenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout popupContentLayout;

  /**
   * Its type comes from a separate regulation package; the id time_view must resolve to that class
   * or a subclass.
   */
  @NonNull
  public final LobbyRegulationBarView timeView;

  public ActivitySubmenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull FrameLayout popupContentLayout,
      @NonNull LobbyRegulationBarView timeView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.popupContentLayout = popupContentLayout;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's root is returned for bind; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_submenu, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmenuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.popup_content_layout;
      FrameLayout popupContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupContentLayout == null) {
        break missingId;
      }

      id = R.id.time_view;
      // A view with id time_view of another class throws ClassCastException at this assignment,
      // because the generic return type is inferred here.
      LobbyRegulationBarView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the layout's root is not a
      // LinearLayout.
      return new ActivitySubmenuBinding((LinearLayout) rootView, contentLayout, popupContentLayout,
          timeView);
    }
    // id still holds the failed lookup's value, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
