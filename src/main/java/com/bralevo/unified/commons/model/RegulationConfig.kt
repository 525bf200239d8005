/*
 * Holds the regulation settings that Moshi reads from JSON. Every property has a default, so any
 * key missing from the JSON takes its built-in value. The velvetec value is stored nullable as
 * received, and callers read it through velveTecConfig, which never returns null. The one other
 * rule is a watermark check keyed on the country code.
 */
package com.bralevo.unified.commons.model

import com.bralevo.unified.commons.model.velvetec.VelveTecConfig
import com.bralevo.unified.commons.model.regulation.panel.RegulationPanelConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegulationConfig(
    @Json(name = "type") val type: String = "COM",
    @Json(name = "velvetec") val valVelveTecConfig: VelveTecConfig? = VelveTecConfig(),
    @Json(name = "window_session_player_tags") val playerTags: List<String>? = null,
    @Json(name = "regulation_panel_config") val panelConfig: RegulationPanelConfig = RegulationPanelConfig(),
    @Json(name = "regulation_button") val regulationButton: RegulationButtonConfig = RegulationButtonConfig(),
    @Json(name = "age_verification_in_demo_mode_enabled") val ageVerificationInDemoModeEnabled: Boolean = false,
) {

    // Falls back to a default config when the server sent an explicit null
    val velveTecConfig: VelveTecConfig
        get() = valVelveTecConfig ?: VelveTecConfig()

    /**
     * The comparison ignores case. "AU" or "au" gives false. A null code, or any other code such
     * as "NZ", gives true.
     */
    fun isWatermarkOnLoadingScreenEnabled(countryCode: String?): Boolean =
        !AUSTRALIA_COUNTRY_CODE.equals(countryCode, true)

    companion object {
        const val AUSTRALIA_COUNTRY_CODE = "AU"
    }
}
