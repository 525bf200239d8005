package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

/**
 * Binding for dialog_fsb2_discovery: top panel with the free-spin count, the category list and the bottom close panel.
 */
public final class DialogFsb2DiscoveryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final RelativeLayout freeSpinTopPanel;

  @NonNull
  public final ImageView freeSpinImageview;

  @NonNull
  public final TextView freeSpinsText;

  @NonNull
  public final ImageView closeImageview;

  @NonNull
  public final TextView noFreeSpinsText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout freeSpinBottomPanel;

  @NonNull
  public final TextView closeText;

  public DialogFsb2DiscoveryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogContent, @NonNull RelativeLayout freeSpinTopPanel, @NonNull ImageView freeSpinImageview, @NonNull TextView freeSpinsText, @NonNull ImageView closeImageview, @NonNull TextView noFreeSpinsText, @NonNull LinearLayout contentLayout, @NonNull FrameLayout freeSpinBottomPanel, @NonNull TextView closeText) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.freeSpinTopPanel = freeSpinTopPanel;
    this.freeSpinImageview = freeSpinImageview;
    this.freeSpinsText = freeSpinsText;
    this.closeImageview = closeImageview;
    this.noFreeSpinsText = noFreeSpinsText;
    this.contentLayout = contentLayout;
    this.freeSpinBottomPanel = freeSpinBottomPanel;
    this.closeText = closeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFsb2DiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFsb2DiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fsb2_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFsb2DiscoveryBinding bind(@NonNull View rootView) {
    // The variable is used to report the id of the first view that is missing.
    int id;
    missingId: {
      LinearLayout dialogContent = (LinearLayout) rootView;
      id = R.id.free_spin_top_panel;
      RelativeLayout freeSpinTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (freeSpinTopPanel == null) {
        break missingId;
      }

      id = R.id.free_spin_imageview;
      ImageView freeSpinImageview = ViewBindings.findChildViewById(rootView, id);
      if (freeSpinImageview == null) {
        break missingId;
      }

      id = R.id.free_spins_text;
      TextView freeSpinsText = ViewBindings.findChildViewById(rootView, id);
      if (freeSpinsText == null) {
        break missingId;
      }

      id = R.id.close_imageview;
      ImageView closeImageview = ViewBindings.findChildViewById(rootView, id);
      if (closeImageview == null) {
        break missingId;
      }

      id = R.id.no_free_spins_text;
      TextView noFreeSpinsText = ViewBindings.findChildViewById(rootView, id);
      if (noFreeSpinsText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.free_spin_bottom_panel;
      FrameLayout freeSpinBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (freeSpinBottomPanel == null) {
        break missingId;
      }

      id = R.id.close_text;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      return new DialogFsb2DiscoveryBinding((LinearLayout) rootView, dialogContent, freeSpinTopPanel, freeSpinImageview, freeSpinsText, closeImageview, noFreeSpinsText, contentLayout, freeSpinBottomPanel, closeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
