/*
 * Holds the parsed bundle, whose "games" object maps each game id to its path.
 */
package com.bralevo.middle.downloadmanager

import com.google.gson.annotations.SerializedName

data class LogicalBundleResponse(
        @SerializedName("games")
        val gameIdsToPaths: Map<String, String> = mapOf()
) {
    fun getPathForGame(gameId: String) = gameIdsToPaths[gameId]
}
