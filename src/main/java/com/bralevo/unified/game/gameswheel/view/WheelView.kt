package com.bralevo.unified.game.gameswheel.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.bralevo.unified.game.gameswheel.view.adapter.WheelAdapter
import com.bralevo.unified.game.gameswheel.view.transformer.FadingSelectionTransformer
import com.bralevo.unified.game.gameswheel.view.transformer.WheelItemTransformer
import com.bralevo.unified.game.gameswheel.view.transformer.WheelSelectionTransformer
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * A wheel of items: the adapter's items sit one after another on a circle, [itemAngle] degrees
 * apart, and the selected one sits at [selectionAngle] (degrees, counterclockwise from the right).
 * Dragging turns the wheel, letting go settles it on the nearest item, and a tap on an item
 * reports a click and turns the wheel to it.
 */
open class WheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnWheelItemClickListener {
        fun onWheelItemClick(parent: WheelView, position: Int, cloned: Boolean)
    }

    interface OnWheelItemSelectedListener {
        fun onWheelItemSelected(parent: WheelView, itemDrawable: Drawable?, position: Int)
    }

    interface OnWheelItemVisibilityChangeListener {
        fun onItemVisibilityChange(adapter: WheelAdapter, position: Int, isVisible: Boolean)
    }

    /**
     * Where an item is: its circle, its signed angle from the selection in degrees, and that angle
     * relative to the angle at which items leave the view (-1..1 while visible).
     */
    class ItemState {
        val bounds = Circle()
        var angleFromSelection = 0f
            internal set
        var relativePosition = 0f
            internal set
        var isVisible = false
            internal set
    }

    /** The circle the item centres lie on. */
    protected val wheelBounds = Circle()
    protected var wheelItemRadius = 0f
    protected var itemAngle = 0f
    private var visibleAngle = 90f

    var selectionAngle: Float = 0f
        set(value) {
            field = value
            updateWheel()
        }

    var wheelItemTransformer: WheelItemTransformer? = null
        set(value) {
            field = value
            invalidate()
        }

    var wheelSelectionTransformer: WheelSelectionTransformer? = FadingSelectionTransformer()
        set(value) {
            field = value
            invalidate()
        }

    var adapter: WheelAdapter? = null
        set(value) {
            val old = field
            itemStates.forEachIndexed { i, state ->
                if (state.isVisible && old != null) visibilityListener?.onItemVisibilityChange(old, i, false)
            }
            field = value
            itemStates = List(value?.getCount() ?: 0) { ItemState() }
            lastSelected = -1
            scroll = scroll.coerceIn(0f, maxScroll)
            updateWheel()
        }

    /** The adapter position at the selection angle; fractional while the wheel turns. */
    private var scroll = 0f

    var selected: Int
        get() = scroll.roundToInt()
        set(value) {
            settleAnimator?.cancel()
            scroll = value.toFloat().coerceIn(0f, maxScroll)
            updateWheel()
        }

    private var itemStates: List<ItemState> = emptyList()
    private var lastSelected = -1
    private val itemRect = Rect()
    private var clickListener: OnWheelItemClickListener? = null
    private var selectedListener: OnWheelItemSelectedListener? = null
    private var visibilityListener: OnWheelItemVisibilityChangeListener? = null
    private var settleAnimator: ValueAnimator? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastTouchAngle = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    private val maxScroll: Float
        get() = (itemStates.size - 1).coerceAtLeast(0).toFloat()

    fun setOnWheelItemClickListener(listener: OnWheelItemClickListener?) {
        clickListener = listener
    }

    fun setOnWheelItemSelectedListener(listener: OnWheelItemSelectedListener?) {
        selectedListener = listener
        lastSelected = -1
        updateWheel()
    }

    fun setOnWheelItemVisibilityChangeListener(listener: OnWheelItemVisibilityChangeListener?) {
        visibilityListener = listener
    }

    /**
     * Places the wheel in a view of the given size: its circle, the item radius and the angle
     * between items. By default the wheel is centred in the view.
     */
    protected open fun layoutWheel(width: Int, height: Int) {
        val size = minOf(width, height)
        wheelItemRadius = size / 10f
        wheelBounds.centerX = width / 2f
        wheelBounds.centerY = height / 2f
        wheelBounds.radius = size / 2f - wheelItemRadius
        itemAngle = spacingFor(wheelItemRadius, wheelBounds.radius)
    }

    /** The angle that keeps neighbouring items of the given radius apart on a wheel of radius [wheelRadius]. */
    protected fun spacingFor(itemRadius: Float, wheelRadius: Float): Float =
        if (wheelRadius <= 0f) 360f else Math.toDegrees(2.3 * itemRadius / wheelRadius).toFloat().coerceAtMost(360f)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutWheel(w, h)
        visibleAngle = findVisibleAngle(w, h)
        updateWheel()
    }

    /** The smallest angle from the selection at which an item lies wholly outside the view. */
    private fun findVisibleAngle(w: Int, h: Int): Float {
        val probe = ItemState()
        for (degrees in 1..180) {
            placeItem(probe, degrees.toFloat())
            val r = probe.bounds.boundingRect
            if (!Rect.intersects(r, Rect(0, 0, w, h))) return degrees.toFloat()
        }
        return 180f
    }

    private fun placeItem(state: ItemState, angleFromSelection: Float) {
        val radians = Math.toRadians((selectionAngle + angleFromSelection).toDouble())
        state.bounds.centerX = wheelBounds.centerX + wheelBounds.radius * cos(radians).toFloat()
        // Screen y grows downward, so counterclockwise angles move up.
        state.bounds.centerY = wheelBounds.centerY - wheelBounds.radius * sin(radians).toFloat()
        state.bounds.radius = wheelItemRadius
        state.angleFromSelection = angleFromSelection
        state.relativePosition = angleFromSelection / visibleAngle
    }

    private fun updateWheel() {
        val adapter = adapter
        itemStates.forEachIndexed { position, state ->
            placeItem(state, (position - scroll) * itemAngle)
            val visible = width > 0 && abs(state.relativePosition) < 1f
            if (visible != state.isVisible) {
                state.isVisible = visible
                if (adapter != null) visibilityListener?.onItemVisibilityChange(adapter, position, visible)
            }
        }
        val selected = selected
        if (adapter != null && itemStates.isNotEmpty() && selected != lastSelected) {
            lastSelected = selected
            selectedListener?.onWheelItemSelected(this, adapter.getDrawable(selected), selected)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val adapter = adapter ?: return
        // Farthest first, so the items near the selection are drawn over their neighbours.
        itemStates.indices.filter { itemStates[it].isVisible }
            .sortedByDescending { abs(itemStates[it].angleFromSelection) }
            .forEach { position ->
                val drawable = adapter.getDrawable(position) ?: return@forEach
                val state = itemStates[position]
                val transformer = wheelItemTransformer
                if (transformer != null) transformer.transform(state, itemRect) else itemRect.set(state.bounds.boundingRect)
                drawable.bounds = itemRect
                wheelSelectionTransformer?.transform(drawable, state)
                drawable.draw(canvas)
            }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (itemStates.isEmpty()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                settleAnimator?.cancel()
                lastTouchAngle = wheelBounds.angleToDegrees(event.x, event.y)
                downX = event.x
                downY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && hypot(event.x - downX, event.y - downY) > touchSlop) dragging = true
                val angle = wheelBounds.angleToDegrees(event.x, event.y)
                if (dragging && itemAngle > 0f) {
                    val delta = Circle.clamp180(angle - lastTouchAngle)
                    scroll = (scroll - delta / itemAngle).coerceIn(0f, maxScroll)
                    updateWheel()
                }
                lastTouchAngle = angle
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    settleTo(scroll.roundToInt())
                } else {
                    val position = itemAt(event.x, event.y)
                    if (position >= 0) {
                        performClick()
                        clickListener?.onWheelItemClick(this, position, false)
                        settleTo(position)
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> settleTo(scroll.roundToInt())
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /** The visible item under the point, the one nearest the selection if several are; -1 if none. */
    private fun itemAt(x: Float, y: Float): Int =
        itemStates.indices.filter { itemStates[it].isVisible && itemStates[it].bounds.contains(x, y) }
            .minByOrNull { abs(itemStates[it].angleFromSelection) } ?: -1

    private fun settleTo(position: Int) {
        settleAnimator?.cancel()
        settleAnimator = ValueAnimator.ofFloat(scroll, position.toFloat()).apply {
            duration = SETTLE_DURATION
            addUpdateListener {
                scroll = it.animatedValue as Float
                updateWheel()
            }
            start()
        }
    }

    companion object {
        /** The wheel's side of the screen, for subclasses that sit on an edge. */
        const val LEFT = 0
        const val RIGHT = 1

        private const val SETTLE_DURATION = 200L
    }
}
