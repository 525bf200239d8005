/*
 * Wraps the game_menu_container layout, whose FrameLayout root is exposed both as rootView and as
 * container. Unlike the other bindings here, bind performs no child lookups, so bind itself fails
 * only on a null root or one that is not a FrameLayout.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralevo.unified.R;

public final class GameMenuContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public GameMenuContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMenuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMenuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_menu_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameMenuContainerBinding bind(@NonNull View rootView) {
    // Explicit null check, since no child lookup exists that would otherwise report a missing
    // view; the message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root layout itself serves as the container.
    FrameLayout container = (FrameLayout) rootView;

    // rootView and container end up as the same object, so changes made through either field apply
    // to the one view.
    return new GameMenuContainerBinding((FrameLayout) rootView, container);
  }
}
