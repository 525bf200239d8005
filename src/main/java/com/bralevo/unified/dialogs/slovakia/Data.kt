/*
 * Mutable holder pairing bet and win strings for SB and casino, as totals and monthly figures.
 */
package com.bralevo.unified.dialogs.slovakia

/**
 * All eight fields have defaults, so Data() builds with no arguments.
 */
data class Data(
        var totalBetsSB: String = "",
        var totalWinsSB: String = "",
        var totalBetsCasino: String = "",
        var totalWinsCasino: String = "",
        var monthlyBetsSB: String = "",
        var monthlyWinsSB: String = "",
        var monthlyBetsCasino: String = "",
        var monthlyWinsCasino: String = ""
)
