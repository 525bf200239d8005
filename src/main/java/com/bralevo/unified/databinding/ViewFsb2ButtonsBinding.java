package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

/**
 * Binding for view_fsb2_buttons: the negative and positive buttons of a free-spin bonus dialog.
 */
public final class ViewFsb2ButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton fsb2NegativeButton;

  @NonNull
  public final AppCompatButton fsb2PositiveButton;

  public ViewFsb2ButtonsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton fsb2NegativeButton, @NonNull AppCompatButton fsb2PositiveButton) {
    this.rootView = rootView;
    this.fsb2NegativeButton = fsb2NegativeButton;
    this.fsb2PositiveButton = fsb2PositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFsb2ButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFsb2ButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fsb2_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFsb2ButtonsBinding bind(@NonNull View rootView) {
    // The variable is used to report the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fsb2_negative_button;
      AppCompatButton fsb2NegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (fsb2NegativeButton == null) {
        break missingId;
      }

      id = R.id.fsb2_positive_button;
      AppCompatButton fsb2PositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (fsb2PositiveButton == null) {
        break missingId;
      }

      return new ViewFsb2ButtonsBinding((LinearLayout) rootView, fsb2NegativeButton, fsb2PositiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
