/*
 * Renders one selectable dot of a pattern grid and runs hit tests against it. Construction
 * inflates the pattern_point layout into this RelativeLayout and keeps pointIcon; every state
 * assignment calls redrawView, and dispatchDraw rebuilds pointIcon's dot background and ring image
 * from the current state. center comes from the layout bounds, and both detectedTouch and
 * isLocatedOnLineBetween measure against it, so before layout (all bounds 0) every point reports a
 * center of (0,0).
 */
package com.zennetix.sportsdk.login.pattern_login.pattern_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.extensions.dpToPixel
import com.zennetix.sportsdk.repository.data.toColor

import kotlin.math.abs
import kotlin.math.roundToInt

class PatternPoint(context: Context, var position: Int): RelativeLayout(context) {

    val pointIcon: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.pattern_point, this, true)
        // The !! makes construction throw if the inflated layout has no pointIcon, so a built
        // instance always has one.
        pointIcon  = findViewById<ImageView>(R.id.pointIcon)!!
    }

    /**
     * Starts UNSELECTED; each assignment, even of the same value, calls redrawView.
     */
    var state: PatternPointState = PatternPointState.UNSELECTED
        set(value) {
            field = value
            redrawView()
        }

    /**
     * The hit area is a square, not a circle: with tolerance 40 and center (140,140), a touch at
     * (170,175) hits, while (181,140) misses; center uses left/top, so it is in the parent's
     * coordinate space.
     */
    fun detectedTouch(event: MotionEvent?, tolerance: Int): Boolean {
        val coordinates = getCoordinates(event)
        val deltaX = abs(coordinates.x - center.x)
        val deltaY = abs(coordinates.y - center.y)

        return deltaX <= tolerance && deltaY <= tolerance
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val paint = Paint()
        // Uses the configured pattern color when SDK.config supplies one, otherwise the
        // PatternColor resource.
        paint.color = SDK.config?.style?.colors?.patternColor.toColor() ?: ContextCompat.getColor(context, R.color.PatternColor)

        // A fresh 80dp square bitmap is allocated on every draw pass.
        val bitmap = Bitmap.createBitmap(dpToPixel(80f).toInt(), dpToPixel(80f).toInt(), Bitmap.Config.ARGB_8888)

        val pointIconCanvas = Canvas(bitmap)
        // Paints a filled 5dp-radius dot at the bitmap's middle, so the dot is always visible
        // whatever the state.
        pointIconCanvas.drawCircle(dpToPixel(80f) / 2, dpToPixel(80f) / 2, dpToPixel(5f), paint)

        pointIcon.background = BitmapDrawable(resources, bitmap)

        val layerdrawable: LayerDrawable

        // The when must cover every state for layerdrawable to be definitely assigned; the three
        // branches differ only in the ring's stroke color.
        when(state){
            PatternPointState.SELECTED -> {
                val circleColorDrawable = GradientDrawable()
                with(circleColorDrawable){
                    shape = GradientDrawable.OVAL
                    setSize(dpToPixel(10f).toInt(), dpToPixel(10f).toInt())
                }

                val ringDrawable = GradientDrawable()
                with(ringDrawable){
                    shape = GradientDrawable.OVAL
                    setSize(dpToPixel(80f).toInt(), dpToPixel(80f).toInt())
                    setStroke(dpToPixel(3f).toInt(), SDK.config?.style?.colors?.patternColor.toColor() ?: ContextCompat.getColor(context, R.color.PatternColor))
                }

                layerdrawable = LayerDrawable(arrayOf(circleColorDrawable, ringDrawable))

            }

            PatternPointState.UNSELECTED -> {
                val circleColorDrawable = GradientDrawable()
                with(circleColorDrawable){
                    shape = GradientDrawable.OVAL
                    setSize(dpToPixel(10f).toInt(), dpToPixel(10f).toInt())
                }

                val ringDrawable = GradientDrawable()
                with(ringDrawable){
                    shape = GradientDrawable.OVAL
                    setSize(dpToPixel(80f).toInt(), dpToPixel(80f).toInt())
                    // With a transparent stroke, the 80dp ring is drawn but not visible, leaving
                    // only the dot.
                    setStroke(dpToPixel(3f).toInt(), SDK.config?.style?.colors?.transparent.toColor() ?: ContextCompat.getColor(context, R.color.transparent))
                }

                layerdrawable = LayerDrawable(arrayOf(circleColorDrawable, ringDrawable))
            }
            
            PatternPointState.ERROR -> {
                val circleColorDrawable = GradientDrawable()
                with(circleColorDrawable){
                    shape = GradientDrawable.OVAL
                    setSize(dpToPixel(10f).toInt(), dpToPixel(10f).toInt())
                }

                val ringDrawable = GradientDrawable()
                with(ringDrawable){
                    shape = GradientDrawable.OVAL
                    setSize(dpToPixel(80f).toInt(), dpToPixel(80f).toInt())
                    // Error color comes from SDK.config's patternErrorColor, falling back to the
                    // PatternErrorColor resource.
                    setStroke(dpToPixel(3f).toInt(), SDK.config?.style?.colors?.patternErrorColor.toColor() ?: ContextCompat.getColor(context, R.color.PatternErrorColor))
                }

                layerdrawable = LayerDrawable(arrayOf(circleColorDrawable, ringDrawable))
            }
        }


        pointIcon.setImageDrawable(layerdrawable)
    }

    val center: Point
        get() {
            val point = Point()
            // Integer division truncates odd sizes: left 100, right 181 gives 100 + 81/2 = 140.
            point.x = (left + ((right - left) / 2))
            point.y = (top + ((bottom - top) / 2))

            return point
        }

    val isAlreadyInPattern: Boolean
        get() = state == PatternPointState.SELECTED

    /**
     * Picks a test by the orientation of A to B: horizontal and vertical pairs use alignment plus
     * betweenness, and any other pair uses the line equation; e.g. A(0,0), B(200,200) with center
     * (100,100) gives 100 == 100 inside the box, so true.
     */
    fun isLocatedOnLineBetween(pointA: Point, pointB: Point): Boolean {

        if (pointA.isHorizontalTo(pointB)) {

            return center.isHorizontalTo(pointA) && center.isHorizontallyLocatedBetween(pointA, pointB)
        }

        if (pointA.isVerticalTo(pointB)) {

            return center.isVerticalTo(pointA) && center.isLocatedVerticallyBetween(pointA, pointB)
        }

        // Diagonal line: the center must satisfy the line equation and lie inside the bounding box of A and B
        val isLocatedOnStraightBetween = (pointA.straightLineEquationTo(pointB)(center.x)).roundToInt() == center.y
        // Despite its name, this requires the center to lie between A and B on both axes, not only
        // horizontally.
        val isLocatedBetweenHorizontally = center.isHorizontallyLocatedBetween(pointA, pointB) && center.isLocatedVerticallyBetween(pointA, pointB)

        // The equation value must round to exactly center.y, so an off-line center fails even by
        // one pixel.
        return isLocatedOnStraightBetween && isLocatedBetweenHorizontally
    }
}
