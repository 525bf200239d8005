/*
 * Finds the GameDetailsScreenVersion whose value equals the given string; null or unmatched input
 * falls back to ONE.
 */
package com.bralevo.middle.data.games

fun from(
    value: String?
): GameDetailsScreenVersion = GameDetailsScreenVersion.values().firstOrNull { it.value == value }
    ?: GameDetailsScreenVersion.ONE
