package com.bralevo.unified.game.gameswheel.view

import android.graphics.Rect

class Circle {

    /**
     * Returns the x-coordinate of the face of the wheel.
     * @return the x-coordinate of the face of the wheel
     */
    var centerX = 0f
        internal set

    /**
     * Returns the y-coordinate of the face of the wheel.
     * @return the y-coordinate of the face of the wheel
     */
    var centerY = 0f
        internal set

    /**
     * Returns the radius of the wheel.
     * @return the radius of the wheel
     */
    var radius = 0f
        internal set

    constructor() {}

    constructor(centerX: Float, centerY: Float, radius: Float) {
        this.centerX = centerX
        this.centerY = centerY
        this.radius = radius
    }

    internal fun angleTo(x: Float, y: Float): Float {
        // The y difference is inverted because screen y grows downward, giving
        // counterclockwise-positive angles in -π..π.
        return Math.atan2((centerY - y).toDouble(), (x - centerX).toDouble()).toFloat()
    }

    internal fun angleToDegrees(x: Float, y: Float): Float {
        return Math.toDegrees(angleTo(x, y).toDouble()).toFloat()
    }

    // Returns true if touch screen coordinates are within the wheel circle.
    internal fun contains(x: Float, y: Float): Boolean {
        val dX = centerX - x
        val dY = centerY - y
        // Compares squared distances to avoid a square root; points on the edge count as inside.
        return dX * dX + dY * dY <= radius * radius
    }

    /**
     * Rounds each edge to whole pixels, so the rect may differ from the circle by up to half a
     * pixel per side.
     */
    internal val boundingRect: Rect
        get() = Rect(
                Math.round(centerX - radius),
                Math.round(centerY - radius),
                Math.round(centerX + radius),
                Math.round(centerY + radius))

    override fun toString(): String {
        return "Radius: $radius X: $centerX Y: $centerY"
    }

    companion object {

        /**
         * @param angle input angle in degrees to wrap into -180..180
         * @return angle wrapped to -180..180
         */
        internal fun clamp180(angle: Float): Float {
            // Adding 360 before the second modulo keeps the result positive, because Kotlin's %
            // keeps the dividend's sign. Example: -190 gives (-10 + 360) % 360 - 180 = 170.
            return (((angle + 180) % 360 + 360) % 360) - 180
        }

        // Wraps value into 0 until range, negative values included.
        internal fun clamp(value: Int, range: Int): Int {
            return if (value < 0)
                // Example: value -1, range 5: floor(-0.2) = -1, so -1 + 5 = 4. Values below -range
                // are not fully wrapped, e.g. -7 gives 3.
                value + Math.floor((value / range.toFloat()).toDouble()).toInt() * -1 * range
            else
                value % range
        }

        /**
         * Calculate the wrapped difference between two angles, limited to the shortest path.
         * @param degreesA firstAngle
         * @param degreesB secondAngle
         * @return the signed angular distance between firstAngle and secondAngle, derived by
         * subtracting secondAngle from firstAngle and wrapped into -180..180.
         */
        internal fun shortestAngle(degreesA: Float, degreesB: Float): Float {
            // Corrects only once, so inputs should already be within -180..180 for the result to
            // stay in range.
            var difference = degreesA - degreesB
            if (difference > 180) {
                difference -= 360f
            } else if (difference < -180) {
                difference += 360f
            }
            return difference
        }
    }

}
