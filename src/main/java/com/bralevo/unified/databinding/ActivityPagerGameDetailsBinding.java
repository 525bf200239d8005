/*
 * Holds typed references to the views of the activity_pager_game_details layout, rooted in a
 * ConstraintLayout. inflate creates the tree from that layout and passes it to bind, and bind
 * looks up six required children by id before building the holder. Code that already has an
 * inflated tree can call bind directly and takes the same checks. Because every field is final and
 * set once in the constructor, the holder stays tied to the one tree it was bound to; re-inflating
 * means building a new holder.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.bralevo.unified.R;
import com.bralevo.unified.view.pagergamedetails.PagerGameDetailsRecyclerView;

public final class ActivityPagerGameDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView counterCardView;

  @NonNull
  public final MaterialTextView counterTextView;

  @NonNull
  public final Button debugButton;

  @NonNull
  public final LinearLayout messagingContainer;

  @NonNull
  public final FrameLayout popupContainer;

  /**
   * Its type comes from the app's own view package, so the view with id recycler_view must be that
   * exact class or a subclass.
   */
  @NonNull
  public final PagerGameDetailsRecyclerView recyclerView;

  public ActivityPagerGameDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView counterCardView, @NonNull MaterialTextView counterTextView,
      @NonNull Button debugButton, @NonNull LinearLayout messagingContainer,
      @NonNull FrameLayout popupContainer, @NonNull PagerGameDetailsRecyclerView recyclerView) {
    this.rootView = rootView;
    this.counterCardView = counterCardView;
    this.counterTextView = counterTextView;
    this.debugButton = debugButton;
    this.messagingContainer = messagingContainer;
    this.popupContainer = popupContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPagerGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagerGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the inflater returns the layout root itself, which bind needs;
    // parent, if given, only shapes layout params here.
    View root = inflater.inflate(R.layout.activity_pager_game_details, parent, false);
    // With attachToParent true and parent null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagerGameDetailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups follow a fixed order, so with several ids missing the message names the first one,
    // e.g. counter_card_view before recycler_view.
    missingId: {
      id = R.id.counter_card_view;
      MaterialCardView counterCardView = ViewBindings.findChildViewById(rootView, id);
      if (counterCardView == null) {
        break missingId;
      }

      id = R.id.counter_text_view;
      MaterialTextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.debug_button;
      Button debugButton = ViewBindings.findChildViewById(rootView, id);
      if (debugButton == null) {
        break missingId;
      }

      id = R.id.messaging_container;
      LinearLayout messagingContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagingContainer == null) {
        break missingId;
      }

      id = R.id.popup_container;
      FrameLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById infers its return type from this assignment, so a view with this id of
      // another class throws ClassCastException here rather than returning null.
      PagerGameDetailsRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityPagerGameDetailsBinding((ConstraintLayout) rootView, counterCardView,
          counterTextView, debugButton, messagingContainer, popupContainer, recyclerView);
    }
    // getResourceName turns the stored int back into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
