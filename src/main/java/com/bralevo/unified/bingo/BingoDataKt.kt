/*
 * Prefix a game's icon key to form an info or lobby name, or give an empty string when the key is
 * empty.
 */
@file:JvmName("BingoDataKt")

package com.bralevo.unified.bingo

import com.bralevo.middle.bingolobby.BingoGameDomain

val BingoGameDomain.infoIcon: String
    get() = if (this.gameTypeIcon.isNotEmpty()) "bingo_game_info_${this.gameTypeIcon}" else ""

val BingoGameDomain.infoIconLobby: String
    get() = if (this.gameTypeIcon.isNotEmpty()) "bingo_lobby_${this.gameTypeIcon}" else ""
