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
 * Binding for view_free_spin_bonus_game_category: an expandable category head and its content of game tiles.
 */
public final class ViewFreeSpinBonusGameCategoryBinding implements ViewBinding {
  @NonNull
  private final View rootView_;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryHead;

  @NonNull
  public final ImageView freeSpinImageview;

  @NonNull
  public final TextView freeSpinsText;

  @NonNull
  public final ImageView arrowImageview;

  @NonNull
  public final LinearLayout categoryContent;

  @NonNull
  public final TextView expireDateText;

  @NonNull
  public final TextView expireDateValue;

  @NonNull
  public final TextView pendingBonusText;

  @NonNull
  public final TextView pendingBonusValue;

  @NonNull
  public final FlexboxLayout gameTilesFlexbox;

  @NonNull
  public final TextView loadMore;

  @NonNull
  public final View separator;

  private ViewFreeSpinBonusGameCategoryBinding(@NonNull View rootView_, @NonNull LinearLayout rootView, @NonNull LinearLayout categoryHead, @NonNull ImageView freeSpinImageview, @NonNull TextView freeSpinsText, @NonNull ImageView arrowImageview, @NonNull LinearLayout categoryContent, @NonNull TextView expireDateText, @NonNull TextView expireDateValue, @NonNull TextView pendingBonusText, @NonNull TextView pendingBonusValue, @NonNull FlexboxLayout gameTilesFlexbox, @NonNull TextView loadMore, @NonNull View separator) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.categoryHead = categoryHead;
    this.freeSpinImageview = freeSpinImageview;
    this.freeSpinsText = freeSpinsText;
    this.arrowImageview = arrowImageview;
    this.categoryContent = categoryContent;
    this.expireDateText = expireDateText;
    this.expireDateValue = expireDateValue;
    this.pendingBonusText = pendingBonusText;
    this.pendingBonusValue = pendingBonusValue;
    this.gameTilesFlexbox = gameTilesFlexbox;
    this.loadMore = loadMore;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewFreeSpinBonusGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_free_spin_bonus_game_category, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFreeSpinBonusGameCategoryBinding bind(@NonNull View rootView) {
    // The variable is used to report the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.root_view;
      LinearLayout rootView_1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView_1 == null) {
        break missingId;
      }

      id = R.id.category_head;
      LinearLayout categoryHead = ViewBindings.findChildViewById(rootView, id);
      if (categoryHead == null) {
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

      id = R.id.arrow_imageview;
      ImageView arrowImageview = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageview == null) {
        break missingId;
      }

      id = R.id.category_content;
      LinearLayout categoryContent = ViewBindings.findChildViewById(rootView, id);
      if (categoryContent == null) {
        break missingId;
      }

      id = R.id.expire_date_text;
      TextView expireDateText = ViewBindings.findChildViewById(rootView, id);
      if (expireDateText == null) {
        break missingId;
      }

      id = R.id.expire_date_value;
      TextView expireDateValue = ViewBindings.findChildViewById(rootView, id);
      if (expireDateValue == null) {
        break missingId;
      }

      id = R.id.pending_bonus_text;
      TextView pendingBonusText = ViewBindings.findChildViewById(rootView, id);
      if (pendingBonusText == null) {
        break missingId;
      }

      id = R.id.pending_bonus_value;
      TextView pendingBonusValue = ViewBindings.findChildViewById(rootView, id);
      if (pendingBonusValue == null) {
        break missingId;
      }

      id = R.id.game_tiles_flexbox;
      FlexboxLayout gameTilesFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (gameTilesFlexbox == null) {
        break missingId;
      }

      id = R.id.load_more;
      TextView loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ViewFreeSpinBonusGameCategoryBinding(rootView, rootView_1, categoryHead, freeSpinImageview, freeSpinsText, arrowImageview, categoryContent, expireDateText, expireDateValue, pendingBonusText, pendingBonusValue, gameTilesFlexbox, loadMore, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
