/*
 * Extension helpers that map a MotionEvent to the grid child under it and filter that child by a
 * touch radius. They also provide integer Point geometry for straight lines between points.
 */
package com.zennetix.sportsdk.login.pattern_login.pattern_view

import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.widget.GridView

fun <T : View> GridView.getChildAt(event: MotionEvent?): T? =
    getChildAt(pointToPosition(event?.x?.toInt() ?: return null, event.y.toInt())) as? T

fun GridView.getPatternPointAt(event: MotionEvent?, touchDetectionRadius: Int? = null): PatternPoint? =
    getChildAt<PatternPoint>(event)?.let {
        // Returns null only when a radius is given and detectedTouch is false. Without a radius
        // the child is always returned.
        if (!(touchDetectionRadius?.let { radius -> it.detectedTouch(event, radius) } != false)) return null
        it
    }

fun getCoordinates(event: MotionEvent?) = Coordinates(event?.x ?: 0f, event?.y ?: 0f)

fun Point.straightLineEquationTo(point: Point): (Int) -> Float {
    val slope = slopeTo(point)
    // Intercept b = y − slope·x. For example, (0,0)→(2,4) gives slope 2 and offset 0, so f(3) = 6.
    val offset = -slope * x + y
    return { it * slope + offset }
}
/**
 * This is float division, so equal x values give an infinite or NaN slope instead of throwing.
 */
fun Point.slopeTo(point: Point) = ((point.y - y).toFloat() / (point.x - x))
infix fun Point.isVerticalTo(point: Point) = this.x == point.x
infix fun Point.isHorizontalTo(point: Point) = this.y == point.y
/**
 * The inequalities are strict, so endpoints don't count, and the order of pointA and pointB
 * doesn't matter.
 */
fun Point.isHorizontallyLocatedBetween(pointA: Point, pointB: Point) =
    (pointA.x < x && x < pointB.x) || (pointB.x < x && x < pointA.x)
fun Point.isLocatedVerticallyBetween(pointA: Point, pointB: Point) =
    (pointB.y < y && y < pointA.y) || (pointA.y < y && y < pointB.y)
fun View.redrawView() {
    invalidate()
}
