/*
 * Gives typed access to a date row: a LinearLayout root holding an icon, a key label and a value
 * label. The one-argument inflate delegates with no parent. The three-argument inflate builds the
 * view tree, adds it to the parent if asked, and passes the new root to bind. bind resolves the
 * three children by id, or throws and names the first one that is absent.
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

public final class ViewTimeStatusBarDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, under the container's own name.
   */
  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final TextView dateKeyTextview;

  @NonNull
  public final TextView dateTextview;

  public ViewTimeStatusBarDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateContainer, @NonNull ImageView dateIcon,
      @NonNull TextView dateKeyTextview, @NonNull TextView dateTextview) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.dateIcon = dateIcon;
    this.dateKeyTextview = dateKeyTextview;
    this.dateTextview = dateTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeStatusBarDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeStatusBarDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit parent
    // without adding the view. The add is done by hand only when attachToParent is true, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_time_status_bar_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeStatusBarDateBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout raises
      // ClassCastException instead of the missing-view message.
      LinearLayout dateContainer = (LinearLayout) rootView;

      id = R.id.date_icon;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.date_key_textview;
      TextView dateKeyTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateKeyTextview == null) {
        break missingId;
      }

      // If only date_textview is absent, the first two lookups succeed, id now holds
      // date_textview, and that name goes into the message.
      id = R.id.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
        break missingId;
      }

      return new ViewTimeStatusBarDateBinding((LinearLayout) rootView, dateContainer, dateIcon,
          dateKeyTextview, dateTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
