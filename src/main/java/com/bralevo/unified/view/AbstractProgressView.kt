/*
 * Draws a circular progress indicator made of a filled inner circle and an outer ring, plus an arc
 * that shows either a percentage or a spinning fixed-length segment. When paused, the view draws a
 * play bitmap in place of the text or the subclass's progress drawing. Geometry, paints, text
 * sizes and the play bitmap are all computed in init. onDraw calls init whenever isInitialized is
 * false, and style, color, layout and layout-param changes clear that flag so the next frame
 * rebuilds everything. applyStyle can also start a bitmap load on the IO dispatcher, and its
 * result is held in pendingBitmap until the next init adopts it.
 */
package com.bralevo.unified.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.getNewUiScope
import com.bralevo.unified.utils.extentions.ImageHandlerContainer

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base class for views that draw circular progress.
 */
abstract class AbstractProgressView : View {

    companion object {
        const val LOG_TAG = "ProgressView"

        /**
         * Turns per second of the indeterminate segment: 1.5 × 360 gives 540 degrees per second.
         */
        const val INDETERMINATE_SPEED = 1.5F
        /**
         * Sweep of the indeterminate segment, in degrees.
         */
        const val INDETERMINATE_SEGMENT = 150
    }

    /**
     * The largest of the four paddings, applied on every side so the circle stays square and
     * centered.
     */
    private var maxPadding: Int = 0

    private val uiScope = getNewUiScope()

    val boundText = Rect()

    var drawText: Boolean = false
    /**
     * Percent value; the sweep uses integer math, so 33 gives 360*33/100 = 118 degrees.
     */
    open var progress: Int = 0

    private var border: Float = 6f
    private var radius: Float = 0.toFloat()
    private var innerCircleRadius: Float = 0.toFloat()

    private var innerCircleColor: Int = 0
    private var outerDiscColor: Int = 0
    private var progressColor: Int = 0
    private var progressInactiveColor: Int = 0
    private var textColor: Int = 0

    private var textSizeDigits = 20f
    private var textSizePercent = 20f
    /**
     * Digit text size actually used when drawing text; init resets it and drawText shrinks it to
     * fit.
     */
    private var textSizeInternal = 0f



    private val innerCircleRect = RectF()
    private val outerDiscRect = RectF()
    private val progressRect = RectF()

    // Paints
    private val innerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerDiscPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressInactivePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val textPaintDigits = Paint(Paint.ANTI_ALIAS_FLAG)
    val textPaintPercent = Paint(Paint.ANTI_ALIAS_FLAG)
    val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Bitmaps
    var playBitmap: Bitmap? = null
    /**
     * Downloaded play bitmap waiting for init to adopt it as playBitmap.
     */
    private var pendingBitmap: Bitmap? = null
    var bitmapRectDest: Rect? = null
    var bitmapRectSrc: Rect? = null

    var text: String = ""
    private var isInitialized: Boolean = false
    var disableDigitProgress = false
    var isIndeterminate: Boolean = false
        set(value) {
            // Resetting the start time makes each new indeterminate spin begin at angle 0.
            field = value
            indeterminateStartTime = System.currentTimeMillis()
        }
    private var indeterminateStartTime: Long = 0

    var isPaused: Boolean
        get() = pausedInternal
        set(isPaused) {
            pausedInternal = isPaused
            invalidate()
        }

    /**
     * Backing flag for isPaused; writing it directly skips the invalidate call.
     */
    var pausedInternal = false

    private fun computeMaxPadding() = Math.max(
        Math.max(
            paddingBottom,
            paddingTop
        ), Math.max(paddingLeft, paddingRight)
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?) : super(context)

    /**
     * Null or empty style fields keep the current color. Each applied value clears isInitialized,
     * so paints are rebuilt on the next draw, though this method does not invalidate for colors.
     */
    fun applyStyle(style: Style?) {
        if (style == null) {
            return
        }

        style.progressOuterCircleColor?.let {
            if (!TextUtils.isEmpty(it)) {
                outerDiscColor = Color.parseColor(it)
                isInitialized = false
            }
        }

        style.progressInnerCircleColor?.let {
            if (!TextUtils.isEmpty(it)) {
                innerCircleColor = Color.parseColor(it)
                isInitialized = false
            }
        }

        style.progressActiveColor?.let {
            if (!TextUtils.isEmpty(it)) {
                progressColor = Color.parseColor(it)
                isInitialized = false
            }
        }

        style.progressInactiveColor?.let {
            if (!TextUtils.isEmpty(it)) {
                progressInactiveColor = Color.parseColor(it)
                isInitialized = false
            }
        }

        style.textColor?.let {
            if (!TextUtils.isEmpty(it)) {
                textColor = Color.parseColor(it)
                isInitialized = false
            }
        }

        style.progressPlayImageUrl?.let {
            if (!TextUtils.isEmpty(it)) {
                // Cancels any earlier load so an older download cannot overwrite the newer
                // pendingBitmap.
                checkPlayBitmapSubscription()
                val loadContext = Dispatchers.IO + Job()
                uiScope.launch {
                    try {
                        val bitmapLoaded = withContext(loadContext) {
                            ImageHandlerContainer.instance?.getBitmap(context, it)
                        }
                        // The bitmap is shown only after init runs. A null result makes init fall
                        // back to the bundled drawable.
                        pendingBitmap = bitmapLoaded
                        isInitialized = false
                        invalidate()
                    } catch (e: Throwable) {
                        // Failures, including cancellation, are only logged
                        val error = if (e is CancellationException) {
                            CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                        } else {
                            e
                        }
                        Logger.e(LOG_TAG, "Cannot load play bitmap: ${error.message}")
                    }
                }
            }
        }
    }

    /**
     * Check/cancel current image subscriptions.
     */
    fun checkPlayBitmapSubscription() {
        // Cancels every coroutine launched in uiScope, which here are the play bitmap loads.
        uiScope.cancelChildren()
    }

    fun disableViewDigitProgress(disable: Boolean) {
        disableDigitProgress = disable
    }

    /**
     * Draws the inner fill, then the full outer ring, then either the spinning segment or the
     * progress arc on top.
     */
    fun drawCircle(canvas: Canvas) {
        val width = width
        val height = height
        canvas.drawCircle(width / 2f, height / 2f, innerCircleRadius, innerCirclePaint)
        canvas.drawArc(outerDiscRect, 0f, 360f, false, outerDiscPaint)

        // Draw indeterminate ring
        if (isIndeterminate) {
            val delta = (System.currentTimeMillis() - indeterminateStartTime)
            // Elapsed time sets the angle, so speed does not depend on frame rate; for example,
            // 1000 ms gives 540 degrees, which Canvas wraps to 180.
            val startAngle = (INDETERMINATE_SPEED * 360 * delta / 1000).toInt()
            canvas.drawArc(progressRect, startAngle.toFloat(), INDETERMINATE_SEGMENT.toFloat(), false, progressPaint)
            // Requesting another frame from inside the draw keeps the spin running for as long as
            // isIndeterminate stays true.
            invalidate()
        } else {
            // Starts at -90 degrees (12 o'clock) and sweeps clockwise. A paused view uses the
            // inactive paint.
            canvas.drawArc(
                progressRect, -90f, (360 * progress / 100).toFloat(), false,
                if (pausedInternal) progressInactivePaint else progressPaint
            )
        }
    }

    abstract fun drawProgress(canvas: Canvas)

    /**
     * Shrinks textSizeInternal one pixel at a time until the text bounds fit the inner circle's
     * width. Before init sets the inner rect, its width is 0, so the method returns without
     * invalidating. It never enlarges the size; only init resets it.
     */
    fun drawText(text: String) {
        this.text = text
        drawText = this.text.isNotEmpty()
        if (drawText) {
            val width = innerCircleRect.width()
            if (width <= 0) {
                return
            }

            textPaintDigits.textSize = textSizeInternal
            this.textPaintDigits.getTextBounds(this.text, 0, this.text.length, boundText)
            while (width < boundText.width()) {
                textSizeInternal += -1f
                this.textPaintDigits.textSize = textSizeInternal
                this.textPaintDigits.getTextBounds(this.text, 0, this.text.length, boundText)
            }
        }
        invalidate()
    }

    fun init() {
        // Restoring the base size on each init lets text grow again after a resize before drawText
        // shrinks it to fit.
        textSizeInternal = resources.getDimensionPixelSize(R.dimen.phone_10dp_h).toFloat()
        maxPadding = computeMaxPadding()
        // Only width is used, so every rect is square. For example, width 200 with padding 10
        // gives radius 90, border 4.5, inner radius 72 and innerCircleRect from 28 to 172.
        radius = (width.toFloat() / 2) - maxPadding

        border = 0.05f * radius
        innerCircleRadius = radius - (border * 4)

        innerCircleRect.set(
            (border * 4) + maxPadding,
            (border * 4) + maxPadding,
            (width - maxPadding).toFloat() - border * 4,
            (width - maxPadding).toFloat() - border * 4
        )
        // The outer ring and the progress arc share the same rect. With a stroke three times the
        // border, the one-border-wide progress arc runs along the ring's middle.
        outerDiscRect.set(
            border * 1.5f + maxPadding,
            border * 1.5f + maxPadding,
            (width - maxPadding).toFloat() - border * 1.5F,
            (width - maxPadding).toFloat() - border * 1.5F
        )
        progressRect.set(
            border * 1.5f + maxPadding,
            border * 1.5f + maxPadding,
            (width - maxPadding).toFloat() - border * 1.5F,
            (width - maxPadding).toFloat() - border * 1.5F
        )

        innerCirclePaint.color = innerCircleColor

        progressPaint.color = progressColor
        progressPaint.strokeWidth = border
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.style = Paint.Style.STROKE

        progressInactivePaint.color = progressInactiveColor
        progressInactivePaint.strokeWidth = border
        progressInactivePaint.isAntiAlias = true
        progressInactivePaint.strokeCap = Paint.Cap.ROUND
        progressInactivePaint.style = Paint.Style.STROKE

        outerDiscPaint.color = outerDiscColor
        outerDiscPaint.strokeWidth = border * 3
        outerDiscPaint.strokeCap = Paint.Cap.ROUND
        outerDiscPaint.style = Paint.Style.STROKE

        // Width 200 gives a digit size of 50 and a percent size of 25.
        textSizeDigits = width / 4f
        textSizePercent = textSizeDigits / 2

        textPaintDigits.textAlign = Paint.Align.CENTER
        textPaintDigits.color = textColor
        textPaintDigits.textSize = textSizeDigits

        textPaintPercent.textAlign = Paint.Align.LEFT
        textPaintPercent.color = textColor
        textPaintPercent.textSize = textSizePercent

        // Frees the old bitmap's memory unless it is the same object about to be reused.
        playBitmap?.let {
            if (!it.isRecycled && it != pendingBitmap) {
                it.recycle()
            }
        }

        playBitmap = pendingBitmap ?: BitmapFactory.decodeResource(this.resources, R.drawable.play_download)
        bitmapRectSrc = Rect(0, 0, playBitmap!!.width, playBitmap!!.height)
        // A centered square a quarter of the width wide; width 200 gives 50, so it spans 75 to
        // 125.
        bitmapRectDest = Rect(
            width / 2 - (0.25 * width).toInt() / 2,
            width / 2 - (0.25 * width).toInt() / 2,
            width / 2 + (0.25 * width).toInt() / 2,
            width / 2 + (0.25 * width).toInt() / 2
        )
        // Set before drawText so that call re-fits the text to the freshly computed inner rect.
        isInitialized = true
        drawText(text)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops bitmap loads once the view leaves the window.
        checkPlayBitmapSubscription()
    }

    /**
     * While paused, the play bitmap is drawn. Otherwise text is drawn if any was set or digit
     * progress is disabled, and the subclass drawProgress runs in all other cases. With digit
     * progress disabled and empty text, nothing is drawn in the center.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isInitialized) {
            init()
        }

        drawCircle(canvas)

        if (!pausedInternal) {

            if (drawText || disableDigitProgress) {
                if (text.isNotEmpty()) {
                    textPaintDigits.textSize = textSizeInternal
                    // Adding half the text height to the center line centers the text vertically
                    // around its baseline.
                    canvas.drawText(text, width / 2f, (height / 2).toFloat() + boundText.height() / 2f, textPaintDigits)
                }
            } else {
                drawProgress(canvas)
            }
        } else {
            if (!playBitmap!!.isRecycled) {
                val bitmap = playBitmap
                val rect = bitmapRectDest
                if (bitmap != null && rect != null) {
                    canvas.drawBitmap(bitmap, bitmapRectSrc, rect, bitmapPaint)
                }
            }
        }
    }

    /**
     * Android calls this only for XML-inflated views. Views built in code keep 0 (transparent)
     * colors until applyStyle or setCircleBackgroundColor sets them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        innerCircleColor = ContextCompat.getColor(context, R.color.inner_circle_color)
        outerDiscColor = ContextCompat.getColor(context, R.color.circle_background_color)
        progressColor = ContextCompat.getColor(context, R.color.progress_color)
        progressInactiveColor = ContextCompat.getColor(context, R.color.progress__inactive_color)
        textColor = ContextCompat.getColor(context, R.color.text_color)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Every layout pass forces the geometry to be recomputed on the next draw.
        isInitialized = false
    }

    /**
     * Uses one color for both the inner fill and the outer ring.
     */
    fun setCircleBackgroundColor(color: Int) {
        innerCircleColor = color
        outerDiscColor = color
        isInitialized = false
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        isInitialized = false
    }

    /**
     * The next init replaces this value with the dimension resource.
     */
    fun setTextSize(textSizeInternal: Float) {
        this.textSizeInternal = textSizeInternal
    }
}
