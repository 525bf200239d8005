/*
 * Ordered list of the points selected during one gesture. Each added point is marked SELECTED, and
 * the positions joined together form the pin, so points 1, 5, 9 give "159".
 */
package com.zennetix.sportsdk.login.pattern_login.pattern_view

data class SelectedPatternViewCells(
    var cells: ArrayList<PatternPoint> = arrayListOf()
) {

    fun add(point: PatternPoint) {
        // Points that are already in the pattern are skipped, so a revisited point is not repeated
        // in the pin.
        if (point.isAlreadyInPattern) {
            return
        }

        point.state = PatternPointState.SELECTED
        cells.add(point)
    }

    fun empty() {
        // Points are unselected before the list is replaced. Otherwise the old points would stay
        // marked as selected.
        withNewState(PatternPointState.UNSELECTED)
        cells = arrayListOf()
    }

    val asPin: String
        get() = cells.map { it.position }.joinToString("")

    val selectionInProgress: Boolean
        get() = cells.size > 0

    fun withNewState(state: PatternPointState) {
        cells.forEach {
            it.state = state
        }
    }
}
