/*
 * A GridView that lays out rowCount × columnCount PatternPoint cells and lets the user draw a
 * pattern across them. Touch events go to a PatternRenderer, which tracks the in-progress line and
 * the selected cells. dispatchDraw then paints the lines over the cells. When the finger lifts,
 * the selected cells become a pin string that is passed to the delegate. An invalid pin switches
 * the view to Error, which recolors the line and ignores touches until a delayed reset. Line
 * colors are stored on the singleton state objects, so they are shared by every PatternView.
 */
package com.zennetix.sportsdk.login.pattern_login.pattern_view

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.GridView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.repository.data.toColor

class PatternView(context: Context, attributes: AttributeSet) : GridView(context, attributes),
    PatternRendererDelegate {

    /**
     * With the default 3 × 3 grid this is 9.
     */
    private val cellCount: Int
        get() = columnCount * rowCount

    private val drawingIsPaused: Boolean
        get() = state == PatternViewState.Error

    private val gridCellViews: List<PatternPoint>
        get() = (1..cellCount).map { getChildAt(it - 1) as PatternPoint }

    var delegate: PatternValidatorDelegate? = null

    private val patternRenderer by lazy { PatternRenderer(this) }
    private val pointTouchDetectionRadius = 50
    private var rowCount = 3
    private var columnCount = 3
    /**
     * Delay in milliseconds before an Error highlight is cleared.
     */
    private var errorHighlightDuration: Long = 1000
    /**
     * The setter keeps the line paint color in step with the state, so changing the state recolors
     * the line at once.
     */
    private var state: PatternViewState = PatternViewState.Regular
        set(value) {
            field = value
            patternRenderer.linePaint.color = value.loadedColor
        }

    init {
        val styledAttr = context.obtainStyledAttributes(attributes, R.styleable.PatternView)
        // A color from the SDK config is used first, and the resource color is used when toColor
        // gives null.
        val patternColor = SDK.config?.style?.colors?.patternColor.toColor()
            ?: ContextCompat.getColor(context, R.color.PatternColor)
        val patternErrorColor = SDK.config?.style?.colors?.patternErrorColor.toColor()
            ?: ContextCompat.getColor(context, R.color.PatternErrorColor)
        setStateColors(lineColor = patternColor, errorLineColor = patternErrorColor)
        configureLineThicknessBasedOn(styledAttr)
        // Both counts must be read before numColumns and the adapter are set, because cellCount
        // depends on them. Both default to 3.
        columnCount = styledAttr.getInteger(R.styleable.PatternView_columnCount, 3)
        rowCount = styledAttr.getInteger(R.styleable.PatternView_rowCount, 3)
        styledAttr.recycle()
        numColumns = columnCount
        // The initial state value never passes through the setter, so the paint color has to be
        // set here.
        patternRenderer.linePaint.color = state.loadedColor
        adapter = PatternListAdapter(context, generatePatternViewCellViews())
    }

    fun configureLineThicknessBasedOn(styledAttr: TypedArray) {
        val lineThickness = styledAttr.getInt(R.styleable.PatternView_lineThickness, 5)
        patternRenderer.linePaint.strokeWidth = lineThickness.toFloat()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The grid is drawn first so the pattern lines appear on top of the cells.
        super.dispatchDraw(canvas)
        patternRenderer.drawPatternOn(canvas = canvas)
    }

    fun generatePatternViewCellViews(): List<PatternPoint> =
        (1..cellCount).map { PatternPoint(context, it) }

    fun highlightDrawnPattern() {
        state = PatternViewState.Error
        patternRenderer.highlightPatternAndRender(PatternPointState.ERROR)
        // After errorHighlightDuration, the reset returns the view to Regular, which re-enables
        // touch handling.
        postDelayed({ resetDrawnPattern() }, errorHighlightDuration)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While paused, returning false means the gesture is not consumed.
        if (drawingIsPaused) return false
        // This is null when the touch is not on any cell or is outside the detection radius.
        val touchedPatternPoint = getPatternPointAt(event, pointTouchDetectionRadius)
        when (event?.action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                patternRenderer.renderInProgressLine(
                    motionEvent = event,
                    touchedPatternPoint = touchedPatternPoint
                )
                patternRenderer.addPointToPattern(
                    touchedPatternPoint,
                    gridCellViews = gridCellViews
                )
                redrawView()
            }
            MotionEvent.ACTION_UP -> {
                // The trailing line is cleared before validation so it is not drawn after the
                // finger lifts.
                patternRenderer.inProgressLine = null
                validatePattern()
            }
            MotionEvent.ACTION_CANCEL -> {
                patternRenderer.inProgressLine = null
                // A cancelled gesture discards the pattern without validating it.
                resetDrawnPattern()
            }
            else -> return false
        }

        return true
    }

    override fun patternRendererDelegateShouldDrawPattern() {
        redrawView()
    }

    fun resetDrawnPattern() {
        state = PatternViewState.Regular
        patternRenderer.resetPointsInPatternAndRender()
    }

    // Color setters
    fun setStateColors(lineColor: Int? = null, errorLineColor: Int? = null) {
        // A null argument keeps the current color. The change reaches every PatternView because
        // the state objects are singletons.
        lineColor?.let { PatternViewState.Regular.loadedColor = it }
        errorLineColor?.let { PatternViewState.Error.loadedColor = it }
    }

    fun validatePattern() {
        val chosenPin = patternRenderer.selectedCells.asPin
        // With no delegate, every pattern counts as valid.
        val validPattern = delegate?.patternValidatorDelegateValidate(chosenPin) ?: true
        if (!validPattern) {
            delegate?.patternValidatorDelegateInvalidPattern()
            highlightDrawnPattern()
        } else {
            delegate?.patternValidatorDelegateValidPattern(chosenPin)
            resetDrawnPattern()
        }
    }

    /**
     * Each state carries its own mutable loadedColor, which setStateColors assigns.
     */
    sealed class PatternViewState {
        abstract var loadedColor: Int
        abstract val defaultColor: Int

        object Regular : PatternViewState() {
            override var loadedColor: Int = 0
            override val defaultColor: Int = 0
        }

        object Error : PatternViewState() {
            override var loadedColor: Int = 0
            override val defaultColor: Int = 0
        }

        fun lineColor(resources: Resources) =
            ResourcesCompat.getColor(resources, defaultColor, null)
    }
}
