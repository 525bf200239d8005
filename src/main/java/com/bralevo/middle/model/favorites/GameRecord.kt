/*
 * Plain, mutable copy of a stored game record's five fields.
 */
package com.bralevo.middle.model.favorites

data class GameRecord (
    var gameId: String? = null,
    var isFavorite: Boolean = false,
    var lastPlayedDate: Long = 0,
    var betsPerLine: String? = null,
    var favoritesChangeDate: Long = 0
) {
    /**
     * Reads each field once, so later Realm updates don't change this copy.
     */
    constructor(gameRecord: RealmGameRecord): this(
        gameRecord.gameId,
        gameRecord.isFavorite,
        gameRecord.lastPlayedDate,
        gameRecord.betsPerLine,
        gameRecord.favoritesChangeDate
    )
}
