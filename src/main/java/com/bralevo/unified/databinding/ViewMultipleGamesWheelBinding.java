/*
 * Binds the views of the view_multiple_games_wheel layout. inflate creates the layout tree, and
 * bind finds the four required children below the root. It stores them, together with the root
 * cast to MultipleGamesWheelView, in final fields. Callers then reach each part of the wheel
 * through these fields without looking views up again. A missing child stops bind with a
 * NullPointerException that names the resource.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.game.gameswheel.MultipleGamesWheelView;
import com.bralevo.unified.game.gameswheel.view.WheelViewUnified;

public final class ViewMultipleGamesWheelBinding implements ViewBinding {
  /**
   * The inflated root itself, typed as the custom wheel view because bind casts it to that type.
   */
  @NonNull
  public final MultipleGamesWheelView rootView;

  @NonNull
  public final ImageView arrowButton;

  @NonNull
  public final ImageView closedBackground;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final WheelViewUnified wheelViewInner;

  public ViewMultipleGamesWheelBinding(@NonNull MultipleGamesWheelView rootView,
      @NonNull ImageView arrowButton, @NonNull ImageView closedBackground,
      @NonNull TextView gameName, @NonNull WheelViewUnified wheelViewInner) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.closedBackground = closedBackground;
    this.gameName = gameName;
    this.wheelViewInner = wheelViewInner;
  }

  @Override
  @NonNull
  public MultipleGamesWheelView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultipleGamesWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree. With no parent, the root gets no layout params from a parent, and
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultipleGamesWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent is used only to build
    // layout params for the root, and addView below does the attach. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_multiple_games_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultipleGamesWheelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.arrow_button;
      ImageView arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      id = R.id.closedBackground;
      ImageView closedBackground = ViewBindings.findChildViewById(rootView, id);
      if (closedBackground == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.wheelViewInner;
      WheelViewUnified wheelViewInner = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewInner == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MultipleGamesWheelView. Binding any other view
      // throws ClassCastException here, after all four children were found.
      return new ViewMultipleGamesWheelBinding((MultipleGamesWheelView) rootView, arrowButton,
          closedBackground, gameName, wheelViewInner);
    }
    // id still holds the ID of the failed lookup. For example, if arrow_button and
    // closedBackground are found but game_name is not, the break leaves id at R.id.game_name and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
