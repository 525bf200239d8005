/*
 * A horizontal sliding panel that moves between open (translation 0) and closed (translation
 * -maxOffset, leaving only the icon's width in view). Touches arrive at touchListener: a press
 * records where it started, each move shifts the translation by the finger's movement, and a
 * release is treated either as a click or as a swipe that animates to the open or closed end.
 * Every position change, whether dragged or animated, goes through setPosition, which clamps the
 * translation, updates state and tells the listener when an end is reached. onLayout reapplies the
 * end position for the stored state.
 */
package com.bralevo.unified.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.bralevo.unified.R
import com.bralevo.unified.ice2017.configure.AppConfigureViewBehaviour

@CoordinatorLayout.DefaultBehavior(AppConfigureViewBehaviour::class)
class AppConfigureView : LinearLayout {
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(LEFT, RIGHT)
    annotation class Direction

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(STATE_OPENED, STATE_CLOSED, STATE_MOVING)
    annotation class State

    private var text: TextView? = null
    private var image: ImageView? = null

    /**
     * Starts at 0, which matches no State constant, so onLayout moves nothing until setState is
     * called or a drag sets a state.
     */
    @State
    private var state: Int = 0

    /**
     * Raw X of the last handled move, used to get each move's delta; startX and startY hold the
     * press point for the click test.
     */
    private var previousX: Float = 0.toFloat()
    private var startX: Float = 0.toFloat()
    private var startY: Float = 0.toFloat()

    /**
     * Set by the latest move, it decides on release whether the swipe closes (LEFT) or opens
     * (RIGHT).
     */
    @Direction
    private var direction: Int = 0

    /**
     * Kept so that starting a new animation can cancel one still running.
     */
    private var animator: Animator? = null
    private var listener: Listener? = null

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate()
    }

    /**
     * The layout is inflated with this view as parent, and the icon lookup must succeed because
     * maxOffset reads the icon's width.
     */
    fun inflate() {
        val root = LayoutInflater.from(context).inflate(R.layout.view_app_configure, this@AppConfigureView)
        text = root.findViewById<View>(R.id.app_configure_view_text) as TextView
        image = root.findViewById<View>(R.id.icon) as ImageView
        setOnTouchListener(touchListener)
    }

    /**
     * A 400 px wide view with an 80 px icon gives 320, so the closed translation is -320.
     */
    private val maxOffset: Int
        get() = width - image!!.width

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Only stores the state; the matching position is applied at the next layout.
     */
    fun setState(state: Int) {
        this.state = state
    }

    /**
     * With maxOffset 320, -350 is clamped to -320 and reports STATE_CLOSED, while -100 becomes
     * STATE_MOVING without notifying the listener.
     */
    private fun setPosition(position: Int) {
        var position = position
        if (position <= -maxOffset) {
            position = -maxOffset
            state = STATE_CLOSED
            notifyStateChanged()
        } else if (position >= 0) {
            position = 0
            state = STATE_OPENED
            notifyStateChanged()
        } else {
            state = STATE_MOVING
        }
        ViewCompat.setTranslationX(this, position.toFloat())
    }

    /**
     * Recomputes the end position after layout because maxOffset depends on the current widths; a
     * moving state keeps its translation.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        when (state) {
            STATE_OPENED -> setPosition(0)
            STATE_CLOSED -> setPosition(-maxOffset)
        }
    }

    /**
     * A tap on a closed panel opens it instead of reaching the listener.
     */
    fun handleClick() {
        if (state == STATE_CLOSED) {
            show()
        } else if (listener != null) {
            listener!!.onClick()
        }
    }

    fun swipe() {
        when (direction) {
            LEFT -> hide()
            RIGHT -> show()
        }
    }

    /**
     * A release counts as a click only if it moved less than 30 px on both axes from the press.
     */
    fun isClickAction(previousX: Float, newX: Float, previousY: Float, newY: Float): Boolean {
        val diffX = Math.abs(previousX - newX)
        val diffY = Math.abs(previousY - newY)
        return diffX < CLICK_THRESHOLD && diffY < CLICK_THRESHOLD
    }

    fun changePosition(diffX: Int) {
        setPosition(diffX + ViewCompat.getTranslationX(this).toInt())
    }

    /**
     * Each animated frame goes through setPosition, so clamping and state notifications happen as
     * with a drag.
     */
    fun animate(duration: Long, vararg position: Int) {
        if (animator != null) {
            animator!!.cancel()
        }
        val valueAnimator = ValueAnimator.ofInt(*position)
        valueAnimator.addUpdateListener { animation -> setPosition(animation.animatedValue as Int) }
        valueAnimator.duration = duration
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        animator = valueAnimator
        valueAnimator.start()
    }

    val touchListener: View.OnTouchListener = View.OnTouchListener { view, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = motionEvent.rawX
                previousX = startX
                startY = motionEvent.rawY
                return@OnTouchListener true
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = motionEvent.rawX
                // A zero delta counts as LEFT.
                val diffX = currentX - previousX
                direction = if (diffX > 0) RIGHT else LEFT
                previousX += diffX.toInt()

                changePosition(diffX.toInt())
                return@OnTouchListener true
            }
            MotionEvent.ACTION_UP -> {
                if (isClickAction(startX, motionEvent.rawX, startY, motionEvent.rawY)) {
                    handleClick()
                } else {
                    swipe()
                }
                return@OnTouchListener true
            }
            else -> {
                return@OnTouchListener false
            }
        }
    }

    fun hide() {
        if (state == STATE_CLOSED) {
            return
        }
        val currentPosition = ViewCompat.getTranslationX(this).toInt()
        // Remaining distance to the fully closed position (-maxOffset)
        val absDiff = maxOffset + currentPosition
        val duration = Math.abs(absDiff * ANIMATE_DURATION / maxOffset).toLong()
        animate(duration, currentPosition, -maxOffset)
    }

    fun show() {
        if (state == STATE_OPENED) {
            return
        }
        val currentPosition = ViewCompat.getTranslationX(this).toInt()
        // At -320 this is 150 ms; at -80 integer division gives -37, so 37 ms.
        val duration = Math.abs(currentPosition * ANIMATE_DURATION / maxOffset).toLong()
        animate(duration, currentPosition, 0)
    }

    fun notifyStateChanged() {
        listener?.onStateChanged(this.state)
    }

    interface Listener {
        fun onClick()

        fun onStateChanged(@State state: Int)
    }

    companion object {
        const val STATE_OPENED = 1
        const val STATE_CLOSED = 2
        const val STATE_MOVING = 3

        const val LEFT = 1
        const val RIGHT = 2

        /**
         * Milliseconds for travel across the full maxOffset; shorter distances scale down.
         */
        const val ANIMATE_DURATION = 150
        const val CLICK_THRESHOLD = 30
    }
}
