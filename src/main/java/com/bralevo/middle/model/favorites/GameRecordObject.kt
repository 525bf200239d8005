/*
 * Another plain form of a game record, with the same fields as GameRecord.
 */
package com.bralevo.middle.model.favorites

data class GameRecordObject(
    var gameId: String? = null,
    var isFavorite: Boolean = false,
    var lastPlayedDate: Long = 0,
    var betsPerLine: String? = null,
    var favoritesChangeDate: Long = 0
) {
    /**
     * Copies each GameRecord field in declaration order, and a null gameId stays null.
     */
    constructor(record: GameRecord): this(
        record.gameId,
        record.isFavorite,
        record.lastPlayedDate,
        record.betsPerLine,
        record.favoritesChangeDate
    )
}
