package com.bralevo.middle.userservice

/**
 * No broken game is waiting to be resumed.
 */
object NoBrokenGames : BrokenGamesInfo()
