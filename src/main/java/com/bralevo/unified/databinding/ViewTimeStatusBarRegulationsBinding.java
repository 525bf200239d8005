/*
 * Binds a regulations row: a LinearLayout root containing an icon, a label and a separator view.
 * The two inflate overloads build the tree from the layout, optionally add it to a parent, and
 * pass it to bind. bind checks three ids in a fixed order and throws, naming the first one absent,
 * or returns a holder with all four views.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewTimeStatusBarRegulationsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout regulationContainer;

  @NonNull
  public final ImageView regulationIcon;

  @NonNull
  public final TextView regulationsLabel;

  /**
   * Kept as a plain View, so the separator can be any view class without a cast failing.
   */
  @NonNull
  public final View separator;

  public ViewTimeStatusBarRegulationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout regulationContainer, @NonNull ImageView regulationIcon,
      @NonNull TextView regulationsLabel, @NonNull View separator) {
    this.rootView = rootView;
    this.regulationContainer = regulationContainer;
    this.regulationIcon = regulationIcon;
    this.regulationsLabel = regulationsLabel;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeStatusBarRegulationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree whose root has no LayoutParams taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeStatusBarRegulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached against parent so LayoutParams match it. The add below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_time_status_bar_regulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeStatusBarRegulationsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before the id checks.
      LinearLayout regulationContainer = (LinearLayout) rootView;

      id = R.id.regulation_icon;
      ImageView regulationIcon = ViewBindings.findChildViewById(rootView, id);
      if (regulationIcon == null) {
        break missingId;
      }

      id = R.id.regulations_label;
      TextView regulationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (regulationsLabel == null) {
        break missingId;
      }

      // Checked last: with icon and label both present but no separator, the message names
      // separator.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ViewTimeStatusBarRegulationsBinding((LinearLayout) rootView, regulationContainer,
          regulationIcon, regulationsLabel, separator);
    }
    // Reports the first of the three ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
