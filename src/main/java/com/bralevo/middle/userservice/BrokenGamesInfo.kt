/*
 * Sealed base type for broken-game results; BrokenGames extends it.
 */
package com.bralevo.middle.userservice

sealed class BrokenGamesInfo
