/*
 * Stores and reads back the promotions screen type and a set of ordered content keys; the screen
 * type may be cached and returned as null.
 */
package com.bralevo.middle.promotions;

import com.bralevo.middle.features.promotionsscreentype.PromotionsScreenType;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SharedPreferencesPromotionCache {

    void cachePromotionsScreenType(@Nullable PromotionsScreenType screenType);

    @Nullable
    PromotionsScreenType requirePromotionsScreenType();

    void cacheOrderedContentKeys(@NotNull Set<String> keys);

    @NotNull
    Set<String> requireOrderedContentKeys();
}
