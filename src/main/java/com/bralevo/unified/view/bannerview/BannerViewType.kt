package com.bralevo.unified.view.bannerview

/**
 * The four promotion banner layouts, each named by the style id of its config section.
 */
enum class BannerViewType(val id: String) {
    Promotion1("promotion_banners:promotion_1"),
    Promotion2("promotion_banners:promotion_2"),
    Promotion3("promotion_banners:promotion_3"),
    Promotion4("promotion_banners:promotion_4");

    companion object {
        /**
         * An unknown style id gives the first layout.
         */
        @JvmStatic
        fun fromId(id: String?): BannerViewType = values().firstOrNull { it.id == id } ?: Promotion1
    }
}
