/*
 * Moshi model whose generated adapter maps snake_case JSON keys onto these fields; only
 * brokenGameVersion has a default (0), so the other three stay null when their keys are absent.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BrokenGameConfig(
    @param:Json(name = "brokenGameVersion")
    val brokenGameVersion: Int = 0,
    @param:Json(name = "force_restore_enabled")
    val forceRestoreEnabled: Boolean?,
    @param:Json(name = "threshold")
    val threshold: Int?,
    @param:Json(name = "replacement_codes_for_restore")
    val replacementCodesForRestore: Map<String, String>?
)
