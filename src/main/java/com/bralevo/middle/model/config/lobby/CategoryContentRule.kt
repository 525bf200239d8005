package com.bralevo.middle.model.config.lobby

import com.squareup.moshi.JsonClass

/**
 * A content rule that stands for a category of promotions.
 */
@JsonClass(generateAdapter = true)
class CategoryContentRule : ContentRule()
