package com.bralevo.middle.userservice

/**
 * Broken games info has not been initialized yet: the state before any broken games data
 * arrives, distinct from [NoBrokenGames].
 */
object NotInitialized : BrokenGamesInfo()
