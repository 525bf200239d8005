/*
 * Carries a loading percentage that Gson reads as text from the JSON "progress" field, and passes
 * it to the ClientPlatform as an integer.
 */
package com.bralevo.unified.html.protocols.platform.model

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.platform.ClientPlatform

class GameLoadingProgressNotification(iD: Long) : PlatformMessage(iD) {
    @SerializedName("progress")
    var gameLoadingPercent: String? = null
        private set

    override fun execute(platform: ClientPlatform) {
        try {
            if (gameLoadingPercent == null || gameLoadingPercent.isNullOrEmpty()) return

            // Null or empty progress was skipped above; "45" becomes 45, while "45.5" throws
            // NumberFormatException, which is only logged.
            val gameLoadingPercent = gameLoadingPercent!!.toInt()
            platform.showGameLoadingProgress(gameLoadingPercent)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

    }
}
