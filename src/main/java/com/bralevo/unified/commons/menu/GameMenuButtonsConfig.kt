/*
 * Holds which game menu buttons to show. Some flags are fixed at construction and others are set
 * later. Settings, tutorial and statistics are derived on each read from the current custom
 * buttons.
 */
package com.bralevo.unified.commons.menu

class GameMenuButtonsConfig(
    private val showSettings: Boolean,
    val isShowHelp: Boolean,
    val paytableCaption: String,
) {
    var isServerTimeEnabled = false
    /**
     * Either the constructor flag or a custom button with the settings id turns this on.
     */
    val isShowSettings get() = showSettings || hasButtonWithId(SETTINGS)
    val isShowTutorial get() = hasButtonWithId(TUTORIAL)
    val isShowStatistics get() = hasButtonWithId(STATISTICS)

    var isLeftRightHandSupported = false

    var isShowBonusMoney = false
    var isShowRealMoney = false
    var isShowFreeSpins = false
    var isShowGoldenChips = false
    var isShowGameTour = false
    var isShowGameAdvisor = false

    val customButtons = ArrayList<GameMenuCustomButton>()
    val forbiddenButtons = HashSet<String>()

    /**
     * Matches on idForMessengerAction, so the ids in the companion must equal what custom
     * buttons report there.
     */
    fun hasButtonWithId(id: String): Boolean =
        customButtons.any { gameMenuCustomButton -> gameMenuCustomButton.idForMessengerAction == id }

    /**
     * Clears and refills the same list, so a list obtained from getCustomButtonsList sees the new
     * content, while later changes to the argument do not.
     */
    fun setCustomButtons(customButtons: List<GameMenuCustomButton>) {
        this.customButtons.clear()
        this.customButtons.addAll(customButtons)
    }

    fun setForbiddenButtons(forbiddenButtons: Set<String>) {
        this.forbiddenButtons.clear()
        this.forbiddenButtons.addAll(forbiddenButtons)
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getCustomButtonsList(): List<GameMenuCustomButton> = customButtons

    fun getForbiddenButtonsList(): Set<String> = forbiddenButtons

    companion object {
        internal const val SETTINGS = "user_button_settings"
        internal const val TUTORIAL = "user_button_tutorial"
        internal const val STATISTICS = "user_button_statistic"
    }
}
