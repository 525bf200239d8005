/*
 * Binds the view_promotion_item layout, whose root is a PromotionView, to final fields for each
 * child a promotion row uses. inflate builds the tree and optionally attaches it, then bind
 * searches for fifteen children. Thirteen of them are required, and the first one missing stops
 * binding with a NullPointerException that names it. iconHolder and optInText are stored as
 * whatever the lookup returns, including null, so code reading those two fields must check for
 * null first.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.promotions.PromotionView;
import com.bralevo.unified.view.ProgressViewWithAnimation;

public final class ViewPromotionItemBinding implements ViewBinding {
  @NonNull
  public final PromotionView rootView;

  @NonNull
  public final ImageView arrowNext;

  @NonNull
  public final RelativeLayout detailedDescriptionArea;

  @NonNull
  public final View detailedDescriptionDivider;

  /**
   * Held as plain View, so the lookup accepts any view type under the icon_container ID.
   */
  @NonNull
  public final View iconContainer;

  /**
   * Null whenever bind finds no icon_holder child, because bind does not stop for it. Check this
   * field before use.
   */
  @Nullable
  public final FrameLayout iconHolder;

  @NonNull
  public final RelativeLayout moreInfoBtn;

  @NonNull
  public final View moreInfoDivider;

  @NonNull
  public final TextView moreInfoText;

  /**
   * Like iconHolder, this is null when no opt_in_text child is found, so callers must check it
   * before setting text.
   */
  @Nullable
  public final TextView optInText;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final ImageView placeholderBackground;

  @NonNull
  public final TextView promotionDetailedDescription;

  @NonNull
  public final TextView promotionName;

  @NonNull
  public final ProgressViewWithAnimation viewGameProgress;

  @NonNull
  public final ImageView viewPromotionIcon;

  public ViewPromotionItemBinding(@NonNull PromotionView rootView, @NonNull ImageView arrowNext,
      @NonNull RelativeLayout detailedDescriptionArea, @NonNull View detailedDescriptionDivider,
      @NonNull View iconContainer, @Nullable FrameLayout iconHolder,
      @NonNull RelativeLayout moreInfoBtn, @NonNull View moreInfoDivider,
      @NonNull TextView moreInfoText, @Nullable TextView optInText, @NonNull ImageView pinIcon,
      @NonNull ImageView placeholderBackground, @NonNull TextView promotionDetailedDescription,
      @NonNull TextView promotionName, @NonNull ProgressViewWithAnimation viewGameProgress,
      @NonNull ImageView viewPromotionIcon) {
    this.rootView = rootView;
    this.arrowNext = arrowNext;
    this.detailedDescriptionArea = detailedDescriptionArea;
    this.detailedDescriptionDivider = detailedDescriptionDivider;
    this.iconContainer = iconContainer;
    this.iconHolder = iconHolder;
    this.moreInfoBtn = moreInfoBtn;
    this.moreInfoDivider = moreInfoDivider;
    this.moreInfoText = moreInfoText;
    this.optInText = optInText;
    this.pinIcon = pinIcon;
    this.placeholderBackground = placeholderBackground;
    this.promotionDetailedDescription = promotionDetailedDescription;
    this.promotionName = promotionName;
    this.viewGameProgress = viewGameProgress;
    this.viewPromotionIcon = viewPromotionIcon;
  }

  @Override
  @NonNull
  public PromotionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant. The row gets no parent layout params until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the PromotionView itself. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_promotion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromotionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    // icon_holder and opt_in_text are optional and may be null.
    int id;
    missingId: {
      id = R.id.arrow_next;
      ImageView arrowNext = ViewBindings.findChildViewById(rootView, id);
      if (arrowNext == null) {
        break missingId;
      }

      id = R.id.detailed_description_area;
      RelativeLayout detailedDescriptionArea = ViewBindings.findChildViewById(rootView, id);
      if (detailedDescriptionArea == null) {
        break missingId;
      }

      id = R.id.detailed_description_divider;
      View detailedDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailedDescriptionDivider == null) {
        break missingId;
      }

      id = R.id.icon_container;
      View iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      // id is set here but never checked. The next lookup overwrites it, so the error message can
      // never name icon_holder, and a missing holder just leaves the local null.
      id = R.id.icon_holder;
      FrameLayout iconHolder = ViewBindings.findChildViewById(rootView, id);

      id = R.id.more_info_btn;
      RelativeLayout moreInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoBtn == null) {
        break missingId;
      }

      id = R.id.more_info_divider;
      View moreInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoDivider == null) {
        break missingId;
      }

      id = R.id.more_info_text;
      TextView moreInfoText = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoText == null) {
        break missingId;
      }

      // As with icon_holder, a null result passes straight to the constructor. The next assignment
      // replaces id before any check, so opt_in_text is never the name reported.
      id = R.id.opt_in_text;
      TextView optInText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pin_icon;
      ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = R.id.placeholder_background;
      ImageView placeholderBackground = ViewBindings.findChildViewById(rootView, id);
      if (placeholderBackground == null) {
        break missingId;
      }

      id = R.id.promotion_detailed_description;
      TextView promotionDetailedDescription = ViewBindings.findChildViewById(rootView, id);
      if (promotionDetailedDescription == null) {
        break missingId;
      }

      id = R.id.promotion_name;
      TextView promotionName = ViewBindings.findChildViewById(rootView, id);
      if (promotionName == null) {
        break missingId;
      }

      id = R.id.view_game_progress;
      ProgressViewWithAnimation viewGameProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewGameProgress == null) {
        break missingId;
      }

      id = R.id.view_promotion_icon;
      ImageView viewPromotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewPromotionIcon == null) {
        break missingId;
      }

      // The cast needs a PromotionView root, and any other type throws ClassCastException after
      // all lookups succeed. The argument order must match the constructor's parameter list
      // exactly, because several neighbouring parameters share a type such as View or TextView,
      // and a swap would still compile.
      return new ViewPromotionItemBinding((PromotionView) rootView, arrowNext,
          detailedDescriptionArea, detailedDescriptionDivider, iconContainer, iconHolder,
          moreInfoBtn, moreInfoDivider, moreInfoText, optInText, pinIcon, placeholderBackground,
          promotionDetailedDescription, promotionName, viewGameProgress, viewPromotionIcon);
    }
    // For example, if arrow_next through more_info_text are found but pin_icon is not, id is
    // R.id.pin_icon at the break, and getResourceName turns it into the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
