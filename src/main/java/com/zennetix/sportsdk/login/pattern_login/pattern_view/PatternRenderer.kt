package com.zennetix.sportsdk.login.pattern_login.pattern_view

import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent

/**
 * Keeps the points chosen so far and draws the lines joining them, plus the line from the last point to the finger.
 */
internal class PatternRenderer(private val delegate: PatternRendererDelegate) {

    val linePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    var inProgressLine: LineInfo? = null

    val selectedCells = SelectedPatternViewCells()

    fun drawPatternOn(canvas: Canvas) {
        val cells = selectedCells.cells
        for (i in 1 until cells.size) {
            val start = cells[i - 1].center
            val end = cells[i].center
            canvas.drawLine(start.x.toFloat(), start.y.toFloat(), end.x.toFloat(), end.y.toFloat(), linePaint)
        }
        inProgressLine?.let { canvas.drawLine(it.start.x, it.start.y, it.end.x, it.end.y, linePaint) }
    }

    /**
     * The line follows the finger from the last chosen point, or from the touched point when none is chosen yet.
     */
    fun renderInProgressLine(motionEvent: MotionEvent?, touchedPatternPoint: PatternPoint?) {
        val from = selectedCells.cells.lastOrNull() ?: touchedPatternPoint ?: return
        inProgressLine = LineInfo(Coordinates(from.center.x.toFloat(), from.center.y.toFloat()), getCoordinates(motionEvent))
    }

    /**
     * Adds the touched point, first adding the free points the line to it passes over, nearest first.
     */
    fun addPointToPattern(point: PatternPoint?, gridCellViews: List<PatternPoint>) {
        if (point == null || point.isAlreadyInPattern) return
        selectedCells.cells.lastOrNull()?.let { last ->
            gridCellViews
                .filter { it !== point && !it.isAlreadyInPattern && it.isLocatedOnLineBetween(last.center, point.center) }
                .sortedBy { (it.center.x - last.center.x) * (it.center.x - last.center.x) + (it.center.y - last.center.y) * (it.center.y - last.center.y) }
                .forEach { selectedCells.add(it) }
        }
        selectedCells.add(point)
    }

    fun highlightPatternAndRender(state: PatternPointState) {
        selectedCells.withNewState(state)
        delegate.patternRendererDelegateShouldDrawPattern()
    }

    fun resetPointsInPatternAndRender() {
        selectedCells.empty()
        inProgressLine = null
        delegate.patternRendererDelegateShouldDrawPattern()
    }
}
