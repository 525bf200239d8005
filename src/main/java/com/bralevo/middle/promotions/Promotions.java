package com.bralevo.middle.promotions;

import com.bralevo.middle.lobby.model.promotions.PromotionItem;
import com.bralevo.middle.model.config.lobby.sortFiltersSection.HorizontalScrollContainer;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Also acts as a horizontal scroll container and a preference-backed cache for screen type and
 * content keys.
 */
public interface Promotions extends HorizontalScrollContainer, SharedPreferencesPromotionCache {

    @NotNull
    Flow<PromotionsState> getPromotionsState();

    void stopRefresher();

    @NotNull
    Flow<PromotionItem> getPagePromotionById(@NotNull String id);

    @NotNull
    Flow<List<PromotionItem>> getBannerPromotions(@NotNull String screenId);

    void setCategorySelected(@NotNull String category);

    @NotNull
    String getCategorySelected();

    /**
     * Null means no cached data is held.
     */
    @Nullable
    DataContainer getPromotionCash();

    void setPromotionCash(@Nullable DataContainer promotionCash);

}
