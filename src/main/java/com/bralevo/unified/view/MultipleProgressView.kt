/*
 * Draws a horizontal bar split into consecutive colored sections, clipped to a rounded rectangle.
 * Each section's width is its value's share of a total. Callers set colors, total, sections and
 * optional per-section interpolators, then change openPosition to animate the sections growing;
 * setting openPosition or sections redraws. The clip path is built once, after the first layout,
 * from the size and corner radius at that moment, so the corner radius has to be set before layout
 * to take effect.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.annotation.ColorInt
import com.bralevo.unified.commons.AndroidUtils

/*
*  Custom view class that supports progress in several sections, each one with a different color.
*/

class MultipleProgressView : View {
    private var backgroundColor = 0

    private var cornerRadius = 0


    /**
     * Denominator for section widths: a section equal to total fills the full width.
     */
    private var total = 0L

    /**
     * Animation progress passed to each section's interpolator. With the default interpolator, 0
     * hides the sections and 1 shows them at full width.
     */
    var openPosition: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var sections = longArrayOf()

    /**
     * onDraw reads colors by section index, so there must be at least as many colors as sections.
     */
    private var colors: IntArray? = null
    private val interpolators = SparseArray<Interpolator>()
    private val paint: Paint = Paint()
    /**
     * Alpha factor from 0 to 1, applied to every section color but not to the background.
     */
    var alphaCustom = 1f

    internal var path: Path = Path()

    /**
     * This constructor is used when the view is created in code.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        // The rounded clip path is built once the view has been laid out
        val vto = viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = width
                val height = height
                path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()),
                        AndroidUtils.dpToPx(context, cornerRadius).toFloat(),
                        AndroidUtils.dpToPx(context, cornerRadius).toFloat(), Path.Direction.CW)
            }
        })

    }


    override fun onDraw(canvas: Canvas) {
        paint.isAntiAlias = true
        canvas.clipPath(path)
        super.onDraw(canvas)
        // Paint background
        var left = 0f
        paint.color = backgroundColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        // Paint sections
        for (i in sections.indices) {
            val color = sections[i]
            @ColorInt val sectionColor = colors!![i]
            // Example: total 200, section 50 and width 400 give 100 px, which is then scaled by
            // the interpolated openPosition.
            val sectionWidth = color / total.toFloat() * width
            val animatedWidth = sectionWidth * (interpolators[i]).getInterpolation(openPosition)
            paint.color = sectionColor
            paint.alpha =(255 * alphaCustom).toInt()
            canvas.drawRect(left, 0f, left + animatedWidth, height.toFloat(), paint)
            // Sections are laid end to end, each starting where the previous animated one ended.
            left += animatedWidth
        }
    }

    /**
     * Stores the color for onDraw instead of setting a view background, and does not trigger a
     * redraw by itself.
     */
    override fun setBackgroundColor(@ColorInt backgroundColor: Int) {
        this.backgroundColor = backgroundColor
    }



    fun setColors(vararg colors: Int) {
        this.colors = colors
    }

    fun setCornerRadius(cornerRadius: Int) {
        this.cornerRadius = cornerRadius
    }

    fun setTotal(total: Long) {
        this.total = total
    }

    fun setInterpolator(section: Int, interpolator: Interpolator) {
        interpolators.put(section, interpolator)
    }

    /**
     * Any section without an interpolator gets the shared default, so onDraw finds one for every
     * index.
     */
    fun setSections(vararg sections: Long) {
        this.sections = sections
        for (i in this.sections.indices) {
            if (interpolators[i] == null) {
                interpolators.put(i, DEFAULT_INTERPOLATOR)
            }
        }
        invalidate()
    }

    companion object {
        @JvmField
        val DEFAULT_INTERPOLATOR = AccelerateDecelerateInterpolator()
    }
}
