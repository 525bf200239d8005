/*
 * Binds a layout whose only view is a `Button`. The root and `categoryButton` are the same object,
 * and `bind` needs no ID lookups. `inflate` creates the button, optionally adds it to a parent,
 * and wraps it.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralevo.unified.R;

public final class ItemBingoCategoryBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  @NonNull
  public final Button categoryButton;

  public ItemBingoCategoryBinding(@NonNull Button rootView, @NonNull Button categoryButton) {
    this.rootView = rootView;
    this.categoryButton = categoryButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBingoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This creates a detached button that the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBingoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. The optional `addView` below throws if
    // `attachToParent` is true and `parent` is null.
    View root = inflater.inflate(R.layout.item_bingo_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBingoCategoryBinding bind(@NonNull View rootView) {
    // This check exists because casting null succeeds in Java. Without it, a null argument would
    // produce a binding whose fields are all null instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a `Button` fails here with `ClassCastException`.
    Button categoryButton = (Button) rootView;

    return new ItemBingoCategoryBinding((Button) rootView, categoryButton);
  }
}
