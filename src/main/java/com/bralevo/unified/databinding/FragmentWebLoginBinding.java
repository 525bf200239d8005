/*
 * Holds typed references to the views of the web login layout so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the inflate overloads, which
 * hand the new root to bind, or pass an already inflated root to bind directly. bind finds each of
 * the seven required child views by id in a fixed order and stops at the first id it cannot find,
 * throwing an exception that names it, so a binding returned by bind has every field set.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.header.HeaderViewImpl;
import com.bralevo.unified.view.LoadingView;

public final class FragmentWebLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to RelativeLayout, so the layout's top
   * element must be that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HeaderViewImpl headerView;

  @NonNull
  public final FrameLayout loginWebViewContainer;

  @NonNull
  public final Button retry;

  @NonNull
  public final LinearLayout retryContainer;

  @NonNull
  public final TextView retryText;

  /**
   * Typed only as View, so bind accepts any view class that carries this id.
   */
  @NonNull
  public final View screenBackground;

  @NonNull
  public final LoadingView webLoginLoadingView;

  /**
   * Stores the references as given without checking them; bind is the path that guarantees each
   * one is non-null.
   */
  public FragmentWebLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderViewImpl headerView, @NonNull FrameLayout loginWebViewContainer,
      @NonNull Button retry, @NonNull LinearLayout retryContainer, @NonNull TextView retryText,
      @NonNull View screenBackground, @NonNull LoadingView webLoginLoadingView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.loginWebViewContainer = loginWebViewContainer;
    this.retry = retry;
    this.retryContainer = retryContainer;
    this.retryText = retryText;
    this.screenBackground = screenBackground;
    this.webLoginLoadingView = webLoginLoadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater only so the root gets matching layout parameters, but never
   * lets the inflater attach; it attaches itself when asked, and passing true with a null parent
   * ends in a NullPointerException at addView.
   */
  @NonNull
  public static FragmentWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebLoginBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.header_view;
      HeaderViewImpl headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.loginWebViewContainer;
      FrameLayout loginWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginWebViewContainer == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.retryContainer;
      LinearLayout retryContainer = ViewBindings.findChildViewById(rootView, id);
      if (retryContainer == null) {
        break missingId;
      }

      id = R.id.retryText;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.screen_background;
      View screenBackground = ViewBindings.findChildViewById(rootView, id);
      if (screenBackground == null) {
        break missingId;
      }

      id = R.id.webLoginLoadingView;
      LoadingView webLoginLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (webLoginLoadingView == null) {
        break missingId;
      }

      return new FragmentWebLoginBinding((RelativeLayout) rootView, headerView,
          loginWebViewContainer, retry, retryContainer, retryText, screenBackground,
          webLoginLoadingView);
    }
    // Turns the numeric id into its package:id/entry resource name for the message, since the bare
    // number would not say which view is gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
