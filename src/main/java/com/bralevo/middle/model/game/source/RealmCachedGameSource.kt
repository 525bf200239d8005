/*
 * Stores in Realm whether a game technology uses the distributed source, with the technology's
 * enum name as primary key, so there is one row per technology.
 */
package com.bralevo.middle.model.game.source

import com.bralevo.unified.commons.model.GameInfo.GameTechnology
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Кэшированный источник игры для библиотеки realm
 */
open class RealmCachedGameSource (
    @PrimaryKey private var gameTechnology: String? = null,
    var useDistributedSource: Boolean = false
) : RealmObject() {

    open fun getGameTechnology(): GameTechnology? {
        // Returns null if unset; valueOf throws IllegalArgumentException for a stored name with no
        // matching constant.
        val gameTechnologyValue = gameTechnology ?:return null
        return GameTechnology.valueOf(gameTechnologyValue)
    }

    open fun setGameTechnology(gameTechnology: GameTechnology) {
        this@RealmCachedGameSource.gameTechnology = gameTechnology.name
    }
}
