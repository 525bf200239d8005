package com.bralevo.unified.html.protocols.ucip.model

/**
 * UCIP features a game may offer in its initialization request; value is the feature name as sent
 * (the namespace of the feature's messages).
 */
enum class Features(val value: String) {
    CLOSE_GAME("closegame"),
    DISPLAY_STATUS("displaystatus"),
    LOADING_STATUS("loadingstatus"),
    PAUSE("pause")
}
