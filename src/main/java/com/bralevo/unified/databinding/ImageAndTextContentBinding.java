/*
 * Binds a content panel that pairs an image with web-rendered text. It holds a `Space` for the
 * image area, an `ImageView`, a `FrameLayout` message holder and a `WebView`, all inside a
 * `ConstraintLayout` root. `inflate` creates the panel, optionally adds it to a parent, and passes
 * it to `bind`. `bind` casts the root and then resolves each child by ID, throwing on the first
 * one it cannot find.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ImageAndTextContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentHolder;

  @NonNull
  public final Space imageAreaBackground;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FrameLayout messageHolder;

  @NonNull
  public final WebView textViewWebView;

  public ImageAndTextContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentHolder, @NonNull Space imageAreaBackground,
      @NonNull ImageView imageView2, @NonNull FrameLayout messageHolder,
      @NonNull WebView textViewWebView) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.imageAreaBackground = imageAreaBackground;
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
  public static ImageAndTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    // This creates the panel without a parent or attachment; the caller is responsible for placing
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageAndTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the parent only supplies layout params. Adding the view is done
    // below, and that step throws if `parent` is null while `attachToParent` is true.
    View root = inflater.inflate(R.layout.image_and_text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageAndTextContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // `contentHolder` is the root itself, so it and `rootView` are the same object. This cast
      // runs before any lookup, so a root that is not a `ConstraintLayout` fails with
      // `ClassCastException` before any missing-ID check.
      ConstraintLayout contentHolder = (ConstraintLayout) rootView;

      // Every lookup records its ID in `id` first, so that a `break` leaves the name of the
      // missing view available for the error message.
      id = R.id.image_area_background;
      Space imageAreaBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageAreaBackground == null) {
        break missingId;
      }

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

      return new ImageAndTextContentBinding((ConstraintLayout) rootView, contentHolder,
          imageAreaBackground, imageView2, messageHolder, textViewWebView);
    }
    // This line is reached only through a `break`. The readable resource name of the first missing
    // view becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
