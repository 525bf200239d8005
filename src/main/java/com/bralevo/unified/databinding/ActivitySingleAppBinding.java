/*
 * Binds the activity_single_app layout to typed fields. The inflate overloads create the tree and
 * pass its root to bind, which resolves eight required children by id, in declaration order, and
 * builds the holder. The root ConstraintLayout is stored twice, as rootView and as root, so both
 * fields and getRoot all refer to the same view. If any lookup returns null, bind stops at that id
 * and throws a NullPointerException naming it.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.LoadingView;

public final class ActivitySingleAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by the id container, which is distinct from the root stored in root and rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  /**
   * A view type from the app's own package, resolved by the camel-case id loadingView unlike the
   * snake-case ids around it.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView nextBtn;

  /**
   * The same object as rootView; it is not found by lookup but taken from the bound root itself.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * Ten parameters, several sharing a type (three TextViews, two LinearLayouts, two
   * ConstraintLayouts), so swapping two of the same type still compiles; order must match the
   * fields.
   */
  public ActivitySingleAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView description, @NonNull ImageView icon,
      @NonNull LoadingView loadingView, @NonNull TextView nextBtn, @NonNull ConstraintLayout root,
      @NonNull ScrollView scrollContent, @NonNull TextView title,
      @NonNull LinearLayout topContainer) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.icon = icon;
    this.loadingView = loadingView;
    this.nextBtn = nextBtn;
    this.root = root;
    this.scrollContent = scrollContent;
    this.title = title;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root for bind; parent, when given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_single_app, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleAppBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each failed lookup breaks out with id still set, so the message after the block names
    // exactly the first id not found.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root of the wrong type throws ClassCastException
      // here before scroll_content, title and top_container are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // rootView and root are passed separately but are the same view, so the constructor receives
      // the root twice.
      return new ActivitySingleAppBinding((ConstraintLayout) rootView, container, description, icon,
          loadingView, nextBtn, root, scrollContent, title, topContainer);
    }
    // getResourceName turns the stored int back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
