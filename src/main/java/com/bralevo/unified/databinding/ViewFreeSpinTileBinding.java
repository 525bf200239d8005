package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

/**
 * Binding for view_free_spin_tile: the x sign, the spins amount and the spin label.
 */
public final class ViewFreeSpinTileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView xText;

  @NonNull
  public final TextView spinsAmountText;

  @NonNull
  public final TextView spinText;

  @NonNull
  public final TextView spinWeightText;

  public ViewFreeSpinTileBinding(@NonNull LinearLayout rootView, @NonNull TextView xText, @NonNull TextView spinsAmountText, @NonNull TextView spinText, @NonNull TextView spinWeightText) {
    this.rootView = rootView;
    this.xText = xText;
    this.spinsAmountText = spinsAmountText;
    this.spinText = spinText;
    this.spinWeightText = spinWeightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFreeSpinTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFreeSpinTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_free_spin_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFreeSpinTileBinding bind(@NonNull View rootView) {
    // The variable is used to report the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.x_text;
      TextView xText = ViewBindings.findChildViewById(rootView, id);
      if (xText == null) {
        break missingId;
      }

      id = R.id.spins_amount_text;
      TextView spinsAmountText = ViewBindings.findChildViewById(rootView, id);
      if (spinsAmountText == null) {
        break missingId;
      }

      id = R.id.spin_text;
      TextView spinText = ViewBindings.findChildViewById(rootView, id);
      if (spinText == null) {
        break missingId;
      }

      id = R.id.spin_weight_text;
      TextView spinWeightText = ViewBindings.findChildViewById(rootView, id);
      if (spinWeightText == null) {
        break missingId;
      }

      return new ViewFreeSpinTileBinding((LinearLayout) rootView, xText, spinsAmountText, spinText, spinWeightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
