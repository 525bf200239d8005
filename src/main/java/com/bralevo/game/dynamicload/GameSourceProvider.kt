/*
 * Supplies the remote URL of a game's zip, with one subclass per source: a distributed path
 * template, or a legacy server path for NGM, GPAS or Bingo. ModuleResource.gameSourceProvider
 * chooses the subclass, and getGameFileUrl is later called when the download map is built.
 */
package com.bralevo.game.dynamicload

import com.bralevo.unified.commons.model.GameInfo

/**
 * Abstraction layer to provide game download url
 */
abstract class GameSourceProvider {

    abstract fun getGameFileUrl(): String
    class DistributedGameSourceProvider (
        private val gamePathTemplate: String?,
        private val gameId: String
    ) :
        GameSourceProvider() {

        override fun getGameFileUrl(): String {
            // Every "{game_code}" in the template is replaced by gameId, e.g. "x/{game_code}.zip"
            // with gameId "g7" gives "x/g7.zip"; a null template becomes the text "null".
            return gamePathTemplate.toString().replace("{game_code}", gameId)
        }
    }

    class NGMLegacyGameSourceProvider (private val serverUrl: String?, private val gameId: String) :
        GameSourceProvider() {
        override fun getGameFileUrl(): String {
            return "$serverUrl/${gameId}.zip"
        }
    }

    class GPASLegacyGameSourceProvider (private val serverUrl: String?,
                                        private val gameTechnology: GameInfo.GameTechnology,
                                        private val gameId: String) :
        GameSourceProvider() {
        override fun getGameFileUrl(): String {
            // For GPAS the subfolder is "games", e.g. "srv/games/g7.zip".
            return "$serverUrl/${ModuleResource.getGamesSubfolder(gameTechnology)}/${gameId}.zip"
        }
    }

    class BingoLegacyGameSourceProvider (private val serverUrl: String?,
                                         private val gameTechnology: GameInfo.GameTechnology,
                                         private val gameId: String) :
        GameSourceProvider() {
        override fun getGameFileUrl(): String {
            // For BINGO_SLOTS the subfolder is "game", e.g. "srv/game/g7.zip".
            return "$serverUrl/${ModuleResource.getGamesSubfolder(gameTechnology)}/${gameId}.zip"
        }
    }
}
