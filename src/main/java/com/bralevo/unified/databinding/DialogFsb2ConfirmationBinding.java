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

import com.google.android.flexbox.FlexboxLayout;

import com.bralevo.unified.R;

/**
 * Binding for dialog_fsb2_confirmation: icon, text, the flexbox of spin tiles and the included button bar.
 */
public final class DialogFsb2ConfirmationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final ImageView fsb2Icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final FlexboxLayout spinTilesFlexbox;

  @NonNull
  public final ViewFsb2ButtonsBinding buttonsContainer;

  public DialogFsb2ConfirmationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogContent, @NonNull ImageView fsb2Icon, @NonNull TextView text, @NonNull FlexboxLayout spinTilesFlexbox, @NonNull ViewFsb2ButtonsBinding buttonsContainer) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.fsb2Icon = fsb2Icon;
    this.text = text;
    this.spinTilesFlexbox = spinTilesFlexbox;
    this.buttonsContainer = buttonsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFsb2ConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFsb2ConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fsb2_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFsb2ConfirmationBinding bind(@NonNull View rootView) {
    // The variable is used to report the id of the first view that is missing.
    int id;
    missingId: {
      LinearLayout dialogContent = (LinearLayout) rootView;
      id = R.id.fsb2_icon;
      ImageView fsb2Icon = ViewBindings.findChildViewById(rootView, id);
      if (fsb2Icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.spin_tiles_flexbox;
      FlexboxLayout spinTilesFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (spinTilesFlexbox == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      View buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }
      ViewFsb2ButtonsBinding binding_buttonsContainer = ViewFsb2ButtonsBinding.bind(buttonsContainer);

      return new DialogFsb2ConfirmationBinding((LinearLayout) rootView, dialogContent, fsb2Icon, text, spinTilesFlexbox, binding_buttonsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
