/*
 * Builds the version list for the about screen and pushes it to the view on every resume. The
 * settings, game technology settings and extra-info flag are read once in init. onResume then
 * turns each technology entry into labelled version strings and passes them, with aboutInfo, to
 * showInfo.
 */
package com.bralevo.unified.about

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.model.GameTechnologySettingWrapper
import com.bralevo.unified.header.HeaderPresenter

class AboutPresenter(
    view: AboutContract.View,
    navigator: AboutContract.Navigator,
    middleLayer: MiddleLayer
) :
    HeaderPresenter<AboutContract.View, AboutContract.Navigator>(view, navigator), AboutContract.Presenter {

    private val settings: Settings
    private val gameTechnologySettings: Map<String, GameTechnologySettingWrapper>
    private val isExtraInfoEnabled: Boolean

    init {
        settings = middleLayer.settings
        gameTechnologySettings = middleLayer.repository.configs.gameContent.gameTechnologiesSettings
        isExtraInfoEnabled = middleLayer.repository.configs.licenseeSettings.aboutInfoExtraInfoEnabled
    }

    override fun onResume() {
        // LinkedHashMap keeps insertion order, so the view lists entries in the iteration order of
        // gameTechnologySettings.
        val versionNames: MutableMap<String, String> = LinkedHashMap()
        for (entry in gameTechnologySettings.entries) {
            // A null gamesVersion becomes "", and the fragment then omits it. For example, key "X"
            // yields the label "X games version".
            versionNames[entry.key + " games version"] =
                entry.value.setting.gamesVersion ?: ""
            val gluVersion = entry.value.setting.gluVersion
            if (gluVersion != null) {
                // A list such as ["1","2"] becomes "1,2". The entry is omitted when gluVersion is
                // null.
                versionNames[entry.key + " GLU version"] =
                    gluVersion.joinToString(",")
            }
        }
        // This throws if settings.aboutInfo is null.
        view.showInfo(settings.aboutInfo!!, versionNames, isExtraInfoEnabled)
    }
}
