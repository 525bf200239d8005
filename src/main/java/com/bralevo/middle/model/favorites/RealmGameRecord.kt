/*
 * Realm entity that stores a game record's five fields, keyed by gameId.
 */
package com.bralevo.middle.model.favorites

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass("GameRecord")
open class RealmGameRecord (
    @PrimaryKey
    var gameId: String? = null,
    var isFavorite: Boolean = false
) : RealmObject() {
    /**
     * These three are declared in the body, so they are set after construction, not through the
     * constructor.
     */
    var lastPlayedDate: Long = 0
    var betsPerLine: String? = null
    var favoritesChangeDate: Long = 0
}
