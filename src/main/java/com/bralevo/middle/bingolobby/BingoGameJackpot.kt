/*
 * Holds one bingo game's jackpot details, mostly as ready-formatted display strings, and is
 * Parcelable through @Parcelize so it can travel inside Android bundles and intents.
 */
package com.bralevo.middle.bingolobby

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BingoGameJackpot(
    var active: Boolean,
    var name: String,
    var id: String,
    var amount: String,
    var payout: String,
    var winTrigger: String? = null,
    var winnerCommunity: String,
    var communityShare: String,
    var seedAndReseed: String,
    var contrib: String?,
    var splitPrice: String? = null,
    var allocation: String? = null,
    var totalJackpotAmount: Long?,
) : Parcelable
