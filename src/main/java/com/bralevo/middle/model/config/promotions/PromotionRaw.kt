package com.bralevo.middle.model.config.promotions

import com.bralevo.middle.model.LobbyAction
import com.bralevo.middle.model.config.lobby.NonWageredPlayerRule
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.filter.Filter
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A promotion as the promotions content lists it, before filtering by date, segment and action.
 */
@JsonClass(generateAdapter = true)
data class PromotionRaw(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "type") val type: PromotionType = PromotionType.BANNER_PAGE,
    @Json(name = "image_banner_portrait") val imageBannerPortrait: String? = null,
    @Json(name = "image_banner_landscape") val imageBannerLandscape: String? = null,
    @Json(name = "image_promotion_page") val imagePromotionPage: String? = null,
    @Json(name = "action") val action: ActionType? = null,
    @Json(name = "action_data") val actionData: LobbyAction? = null,
    @Json(name = "action_button_text") val actionButtonText: String? = null,
    @Json(name = "more_info_text") val moreInfoText: String? = null,
    @Json(name = "opt_in_player_tag") val optInPlayerTag: String? = null,
    @Json(name = "is_pinned") val isPinned: Boolean = false,
    @Json(name = "show_for_non_wagered_player_only") override val showForNonWageredPlayerOnly: Boolean = false,
    @Json(name = "segmentation_id") val segmentationId: String? = null,
    @Json(name = "start_date") val startDate: String? = null,
    @Json(name = "end_date") val endDate: String? = null,
    @Json(name = "categories") val categories: List<String>? = null,
) : NonWageredPlayerRule, FilteredItem {
    @Json(name = "filter") override var filter: Filter? = null
}
