/*
 * Binds the activity_update layout, rooted in a ScrollView, to two typed child fields. inflate
 * creates the tree and hands it to bind, which requires the content RelativeLayout and the
 * ProgressView with id update_progressview before building the holder.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.ProgressView;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RelativeLayout content;

  /**
   * A ProgressView from the app's own package; a view of another class under this id fails in bind
   * with ClassCastException.
   */
  @NonNull
  public final ProgressView updateProgressview;

  public ActivityUpdateBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout content,
      @NonNull ProgressView updateProgressview) {
    this.rootView = rootView;
    this.content = content;
    this.updateProgressview = updateProgressview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the ScrollView root is returned; a given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.update_progressview;
      ProgressView updateProgressview = ViewBindings.findChildViewById(rootView, id);
      if (updateProgressview == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after both lookups pass; another root type throws
      // ClassCastException.
      return new ActivityUpdateBinding((ScrollView) rootView, content, updateProgressview);
    }
    // Reached only by a break, naming whichever of the two ids was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
