/*
 * Orders lobby games with two comparators, each a singleton with a string ID. One puts the most
 * recently played games first, and the other sorts by name without regard to case.
 */
package com.bralevo.unified.main.gamelist.sort

import com.bralevo.unified.commons.model.LobbyGameInfo
import java.util.Comparator

class Sorting {

    object Recently : Comparator<LobbyGameInfo> {
        const val ID = "recently"

        // Most recently played first; never played games (date 0) go last
        override fun compare(game1: LobbyGameInfo?, game2: LobbyGameInfo?): Int {
            // Mapping 0 to Long.MIN_VALUE ranks a never-played game below every real date. For
            // example, with dates 500 and 0, g2 becomes MIN_VALUE, so g1 > g2 and the result is
            // -1, which puts the game dated 500 first.
            val g1 = game1!!.lastPlayedDate.let { if (it == 0L) Long.MIN_VALUE else it }
            val g2 = game2!!.lastPlayedDate.let { if (it == 0L) Long.MIN_VALUE else it }

            // Explicit comparisons are used rather than subtraction, because subtracting
            // Long.MIN_VALUE would overflow.
            return when {
                g1 < g2 -> 1
                g1 > g2 -> -1
                else -> 0
            }
        }
    }

    object Alphabetical : Comparator<LobbyGameInfo> {
        const val ID = "az"

        override fun compare(game1: LobbyGameInfo?, game2: LobbyGameInfo?): Int {
            // Kotlin's lowercase() is locale-independent, so names that differ only in case
            // compare as equal.
            val g1 = game1!!.name.lowercase()
            val g2 = game2!!.name.lowercase()
            return g1.compareTo(g2)
        }
    }
}
