package com.bralevo.middle.features.promotionsscreentype

/**
 * Which tabs the promotions screen shows: promotions, the external page, or both.
 */
enum class PromotionsScreenType {
    PROMOTIONS,
    EXTERNAL,
    PROMOTIONS_AND_EXTERNAL
}
