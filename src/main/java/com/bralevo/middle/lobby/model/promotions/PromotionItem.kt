/*
 * Describes one lobby promotion as Gson maps it from JSON, pairing an image and optional texts
 * with an optional action type and its action data.
 */
package com.bralevo.middle.lobby.model.promotions

import com.google.gson.annotations.SerializedName
import com.bralevo.middle.model.LobbyAction
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.menu.ActionType

data class PromotionItem(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("image")
        val image: String,
        @SerializedName("action")
        val action: ActionType?,
        @SerializedName("action_data")
        val actionData: LobbyAction?,
        @SerializedName("action_button_text")
        val actionButtonText: String?,
        @SerializedName("opt_in_player_tag")
        val optInPlayerTag: String?,
        @SerializedName("is_pinned")
        val isPinned: Boolean = false,
        @SerializedName("show_for_non_wagered_player_only")
        val showForNonWageredPlayerOnly: Boolean = false,
        @SerializedName("more_info_text")
        val moreInfoText: String?,
        val style: Style?,
        val categories: List<String>?,
)
