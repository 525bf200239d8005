/*
 * Describes one footer entry with its text, image, action and filter; its "content" list nests
 * further entries to form a tree.
 */
package com.bralevo.middle.model.config.lobby.footer

import com.bralevo.unified.commons.menu.Action
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.filter.Filter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property is nullable or defaulted, so its JSON adapter treats all eight keys as required.
 */
@JsonClass(generateAdapter = true)
class FooterItem(
    @Json(name = "type")
    val type: String,
    @Json(name = "element_id")
    val id: String,
    @Json(name = "text")
    val text: String,
    @Json(name = "image")
    val image: String,
    @Json(name = "action")
    val action: ActionType,
    @Json(name = "action_data")
    val actionData: Action,
    @Json(name = "filter")
    val filter: Filter,
    @Json(name = "content")
    val childrenList: List<FooterItem>
)
