package com.bralevo.unified.commons.menu

/**
 * A button a game adds to its in-game menu: its caption, the id the game is told when it is
 * tapped, and its image for each button state.
 */
class GameMenuCustomButton(
    val caption: String?,
    val idForMessengerAction: String,
    val defaultImage: String?,
    private val stateImages: Map<ButtonState, String> = emptyMap(),
) {
    enum class ButtonState {
        ENABLED,
        PRESSED,
        DISABLED
    }

    /**
     * The image for the state, or the default image when the game gave none for it.
     */
    fun getImageForState(state: ButtonState): String? = stateImages[state] ?: defaultImage
}
