/*
 * Callbacks for promotion banner taps: a banner tap passes its PromotionItem, a more-info tap only
 * the banner's name.
 */
package com.bralevo.unified.promotions;

import com.bralevo.middle.lobby.model.promotions.PromotionItem;

import org.jetbrains.annotations.NotNull;

public interface PromotionsCallback {

    void onBannerClicked(@NotNull PromotionItem promotionItem);

    void onMoreInfoClicked(@NotNull String bannerName);
}
