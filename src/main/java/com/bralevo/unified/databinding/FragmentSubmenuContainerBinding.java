/*
 * Wraps the fragment_submenu_container layout, whose root is a FragmentContainerView that is also
 * exposed as fragmentSubmenuContainer. inflate creates the view from
 * R.layout.fragment_submenu_container, may attach it, then calls bind, which does no child lookups
 * and only casts the root.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.bralevo.unified.R;

public final class FragmentSubmenuContainerBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentSubmenuContainer;

  public FragmentSubmenuContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentSubmenuContainer) {
    this.rootView = rootView;
    this.fragmentSubmenuContainer = fragmentSubmenuContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubmenuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmenuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FragmentContainerView root is returned; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_submenu_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmenuContainerBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is "rootView", even though the
    // parameter is marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so both fields hold the same object, and a root of another
    // type throws ClassCastException here.
    FragmentContainerView fragmentSubmenuContainer = (FragmentContainerView) rootView;

    return new FragmentSubmenuContainerBinding((FragmentContainerView) rootView,
        fragmentSubmenuContainer);
  }
}
