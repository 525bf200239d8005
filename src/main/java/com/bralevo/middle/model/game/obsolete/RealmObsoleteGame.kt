/*
 * Stores an obsolete-game cache entry in Realm, keyed by gameId, keeping the technology as its
 * enum name and converting it through the accessors.
 */
package com.bralevo.middle.model.game.obsolete

import com.bralevo.unified.commons.model.GameInfo.GameTechnology
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Элемент кэша "устаревших игр" для библиотеки realm
 */
open class RealmObsoleteGame(
    @PrimaryKey var gameId : String? = null
) : RealmObject() {

    private var gameTechnology: String? = null

    open fun getGameTechnology(): GameTechnology? {
        // Returns null when never set; a stored name matching no constant makes valueOf throw.
        val gameTechnologyValue = gameTechnology ?:return null
        return GameTechnology.valueOf(gameTechnologyValue)
    }

    open fun setGameTechnology(gameTechnology: GameTechnology) {
        this@RealmObsoleteGame.gameTechnology = gameTechnology.name
    }
}
