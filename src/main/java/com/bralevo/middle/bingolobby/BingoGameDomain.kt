package com.bralevo.middle.bingolobby

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A bingo room as the lobby shows it, made from the lobby's Game by map. [timeRemaining] is the
 * time to the next game in milliseconds; [gameTypeIcon] is filled by the lobby from its icon
 * config.
 */
@Parcelize
data class BingoGameDomain(
    val gameId: String,
    val gameCleanUrl: String,
    val displayName: String,
    val ticketName: String,
    val gameType: String,
    var timeRemaining: Long,
    val currency: String,
    val prizesTotal: Long?,
    val numOfUsers: String?,
    val cardPrice: Long?,
    val bingoGameJackpot: BingoGameJackpot,
    val features: List<BingoGameFeature>,
    val tabs: List<Int>,
    var gameTypeIcon: String = ""
) : Parcelable {

    /**
     * The room's picture under the bingo images folder [bingoImagesUrl], named by its clean URL.
     */
    fun getImageIcon(bingoImagesUrl: String): String = "${bingoImagesUrl.trimEnd('/')}/$gameCleanUrl.png"
}

fun getImageIcon(game: BingoGameDomain, bingoImagesUrl: String): String = game.getImageIcon(bingoImagesUrl)
