/*
 * Draws a rounded, translucent dark backdrop over the whole view and a thin bar along its bottom
 * edge whose filled width follows `progress`, from 0 to 100. Setting `progress` clamps the value
 * and invalidates the view, and the next `onDraw` recomputes the bar from the current size.
 * `applyStyle` replaces the bar colour and the backdrop corner radius, and it does not invalidate,
 * so the change shows on the next draw. Each constructor loads the bar height from a dimension
 * resource.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils

class DimmedProgressView : View {
    private val paintBackground: Paint
    private val paintProgress: Paint

    private val rectProgress: RectF
    private var rectBackground: RectF? = null
    var progress: Int = 0
        set(value) {
            // Clamps to 0..100, so -5 becomes 0 and 150 becomes 100, and the bar can never be
            // wider than the view or have negative width.
            field = if (value < 0) 0 else value
            field = if (field > 100) 100 else field
            this.invalidate()
        }
    private var cornerRadius = 0f
    private var progressHeight = 0

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paintBackground = Paint(0)
        paintProgress = Paint(0)

        // Only a reusable rectangle for `onDraw`, which overwrites all four edges on every draw,
        // so these starting values are never drawn.
        rectProgress = RectF(left.toFloat(), (bottom - progressHeight).toFloat(), (right - width * (100 - progress) / 100.toFloat()), bottom.toFloat())

        paintBackground.color = Color.parseColor("#AA000000")
        paintProgress.color = Color.parseColor("#FFFFFF")
        // Assigned after `rectProgress` is built, but `onDraw` reads it afresh, so the bar still
        // gets this resource height.
        progressHeight = resources.getDimension(R.dimen.phone_6dp_h).toInt()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paintBackground = Paint(0)
        paintProgress = Paint(0)

        rectProgress = RectF(left.toFloat(), (bottom - progressHeight).toFloat(), (right - width * (100 - progress) / 100.toFloat()), bottom.toFloat())

        paintBackground.color = Color.parseColor("#AA000000")
        paintProgress.color = Color.parseColor("#FFFFFF")
        progressHeight = resources.getDimension(R.dimen.phone_6dp_h).toInt()
    }

    constructor(context: Context) : super(context) {
        paintBackground = Paint(0)
        paintProgress = Paint(0)

        rectProgress = RectF(left.toFloat(), (bottom - progressHeight).toFloat(), (right - width * (100 - progress) / 100.toFloat()), bottom.toFloat())

        paintBackground.color = Color.parseColor("#AA000000")
        paintProgress.color = Color.parseColor("#FFFFFF")
        progressHeight = resources.getDimension(R.dimen.phone_6dp_h).toInt()
    }

    /**
     * A null style keeps the default white bar and square corners; `Color.parseColor` throws
     * `IllegalArgumentException` for a colour string it cannot parse.
     */
    fun applyStyle(style: Style?) {
        style?.let {
            paintProgress.color = Color.parseColor(it.progressColor)
            this.cornerRadius = AndroidUtils.dpToPixels(context, it.cornerRadius!!).toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Built once from the first layout bounds and never refreshed, so the backdrop keeps its
        // first size if the view is later resized.
        if (rectBackground == null) rectBackground = RectF(0f, 0f, width.toFloat(), height.toFloat())

        // The corner radius applies only to the backdrop; the bar is a plain rectangle drawn over
        // it.
        canvas.drawRoundRect(rectBackground!!, cornerRadius, cornerRadius, paintBackground)

        rectProgress.left = 0f
        rectProgress.top = (height - progressHeight).toFloat()
        // The right edge is the filled fraction of the width; with width 200 and progress 30 it is
        // 200 - 200*70/100f = 60.
        rectProgress.right = (width - width * (100 - progress) / 100.toFloat())
        rectProgress.bottom = height.toFloat()

        canvas.drawRect(rectProgress, paintProgress)
    }

    companion object {
        const val LOG_TAG = "DimmedProgressView"
    }
}
