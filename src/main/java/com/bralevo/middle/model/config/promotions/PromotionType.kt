package com.bralevo.middle.model.config.promotions

/**
 * How a promotion is shown: as a banner, as a page, or as both.
 */
enum class PromotionType {
    BANNER,
    PAGE,
    BANNER_PAGE;

    /**
     * Shown as a banner: BANNER and BANNER_PAGE.
     */
    val isBanner: Boolean
        get() = this == BANNER || this == BANNER_PAGE
}
