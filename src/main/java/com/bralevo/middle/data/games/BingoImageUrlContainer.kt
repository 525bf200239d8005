package com.bralevo.middle.data.games

/**
 * The base URL of the bingo game images.
 */
interface BingoImageUrlContainer {
    val bingoImagesUrl: String
}
