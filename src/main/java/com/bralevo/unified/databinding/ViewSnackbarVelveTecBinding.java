/*
 * Binds the check-status image and text views of a snackbar layout to final fields. bind resolves
 * both children under the given root, or throws with the name of the first one missing. inflate
 * attaches the layout's views directly into the caller's parent and binds that parent as the root.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewSnackbarVelveTecBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView checkStatusImageView;

  @NonNull
  public final TextView checkStatusTextView;

  public ViewSnackbarVelveTecBinding(@NonNull View rootView,
      @NonNull ImageView checkStatusImageView, @NonNull TextView checkStatusTextView) {
    this.rootView = rootView;
    this.checkStatusImageView = checkStatusImageView;
    this.checkStatusTextView = checkStatusTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnackbarVelveTecBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    // Lookups run image first, then text. If both are absent, the message names
    // checkStatusImageView, because the block exits before id is reassigned.
    missingId: {
      id = R.id.checkStatusImageView;
      ImageView checkStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkStatusImageView == null) {
        break missingId;
      }

      id = R.id.checkStatusTextView;
      TextView checkStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkStatusTextView == null) {
        break missingId;
      }

      return new ViewSnackbarVelveTecBinding((View) rootView, checkStatusImageView,
          checkStatusTextView);
    }
    // Reached only by a break, so id is the resource that findChildViewById failed to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSnackbarVelveTecBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Attaching is unconditional, so a parent is required. A null parent fails here before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflation adds the views to parent. Binding parent afterwards means getRoot returns the
    // caller's own container, not a view created here.
    inflater.inflate(R.layout.view_snackbar_geo_comply, parent);
    return bind(parent);
  }
}
