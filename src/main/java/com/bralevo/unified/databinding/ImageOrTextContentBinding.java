/*
 * Binds the image-or-text panel: an `ImageView`, a `FrameLayout` message holder and a `WebView`
 * inside a `ConstraintLayout` root. It follows the same inflate-then-bind flow as the
 * image-and-text panel but has no `Space` child. `bind` casts the root first and then resolves the
 * three children in order, stopping at the first missing one.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ImageOrTextContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentHolder;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FrameLayout messageHolder;

  @NonNull
  public final WebView textViewWebView;

  public ImageOrTextContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentHolder, @NonNull ImageView imageView2,
      @NonNull FrameLayout messageHolder, @NonNull WebView textViewWebView) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.imageView2 = imageView2;
    this.messageHolder = messageHolder;
    this.textViewWebView = textViewWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageOrTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    // This form produces a detached panel by passing no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageOrTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens separately
    // below and needs a non-null `parent` whenever `attachToParent` is true.
    View root = inflater.inflate(R.layout.image_or_text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageOrTextContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The holder and the root are the same view. A root of any other class throws
      // `ClassCastException` before any child is checked.
      ConstraintLayout contentHolder = (ConstraintLayout) rootView;

      // Each lookup sets `id` before searching, so a `break` carries the missing view's ID to the
      // error below. With several views missing, the first in this order is reported.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.message_holder;
      FrameLayout messageHolder = ViewBindings.findChildViewById(rootView, id);
      if (messageHolder == null) {
        break missingId;
      }

      id = R.id.textViewWebView;
      WebView textViewWebView = ViewBindings.findChildViewById(rootView, id);
      if (textViewWebView == null) {
        break missingId;
      }

      return new ImageOrTextContentBinding((ConstraintLayout) rootView, contentHolder, imageView2,
          messageHolder, textViewWebView);
    }
    // The numeric ID is turned into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
