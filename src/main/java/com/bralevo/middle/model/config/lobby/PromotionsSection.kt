package com.bralevo.middle.model.config.lobby

import com.squareup.moshi.JsonClass

/**
 * A section of promotion banners; its style id picks the banner layout.
 */
@JsonClass(generateAdapter = true)
class PromotionsSection : Section()
