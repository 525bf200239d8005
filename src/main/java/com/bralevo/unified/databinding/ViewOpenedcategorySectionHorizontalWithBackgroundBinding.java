/*
 * Binds the view_openedcategory_section_horizontal_with_background layout: a LinearLayout root
 * with a FrameLayout background, a title, a games RecyclerView and a more button. The flow matches
 * the other section binding. inflate creates and optionally attaches the tree, then bind finds the
 * four required children in fixed order and stores them in final fields. If a child is missing,
 * bind throws a NullPointerException naming the first one not found.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ViewOpenedcategorySectionHorizontalWithBackgroundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout categoryBackground;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RecyclerView gamesRecyclerView;

  @NonNull
  public final AppCompatButton more;

  public ViewOpenedcategorySectionHorizontalWithBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout categoryBackground, @NonNull TextView categoryTitle,
      @NonNull RecyclerView gamesRecyclerView, @NonNull AppCompatButton more) {
    this.rootView = rootView;
    this.categoryBackground = categoryBackground;
    this.categoryTitle = categoryTitle;
    this.gamesRecyclerView = gamesRecyclerView;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenedcategorySectionHorizontalWithBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached variant, the same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenedcategorySectionHorizontalWithBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root. The parent, if
    // given, only shapes its layout params. addView below performs the attach, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_openedcategory_section_horizontal_with_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenedcategorySectionHorizontalWithBackgroundBinding bind(
      @NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Looked up first, so a layout missing both the background and the title reports
      // categoryBackground.
      id = R.id.categoryBackground;
      FrameLayout categoryBackground = ViewBindings.findChildViewById(rootView, id);
      if (categoryBackground == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.gamesRecyclerView;
      RecyclerView gamesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gamesRecyclerView == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException after
      // all lookups succeed.
      return new ViewOpenedcategorySectionHorizontalWithBackgroundBinding((LinearLayout) rootView,
          categoryBackground, categoryTitle, gamesRecyclerView, more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
