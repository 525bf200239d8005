/*
 * A horizontal swipe-to-act control: the user drags the image child sideways, the container widens
 * by the drag distance, and dragging past the swipe width fires an action. The touch listener on
 * the image turns finger movement into a signed offset. Every change to that offset, from the
 * finger or from a ValueAnimator, goes through changeCurrentSwipeWidth, which requests layout,
 * reports progress, moves between the closed, swiping and opened states and fires the action.
 * onMeasure and onLayout read the offset to size the view and place the background, text and image
 * children. Glide image loading and SavedState-based restore report to their own listeners or
 * fields alongside.
 */
package com.bralevo.unified.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.GlideImageProvider

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Children are created in code, not inflated: an optional background image, the round image that
 * takes touches, a one-line text label and an optional foreground image, drawn in that order.
 */
class SwipeActionView : ViewGroup {
    /**
     * Radius in pixels, used both as the radius for the loaded image and as the circle the
     * placeholder bitmap is shrunk to fit.
     */
    private val draweeViewRadius = context.resources.getDimension(R.dimen.phone_24dp_w)

    /**
     * Copy-on-write lists let a listener add or remove listeners from inside a callback, since
     * each notify loop iterates over a snapshot.
     */
    private val swipeListenerList = CopyOnWriteArrayList<SwipeListener>()
    private val stateListenerList = CopyOnWriteArrayList<StateListener>()
    private val actionListenerList = CopyOnWriteArrayList<ActionListener>()
    private val imageListenerList = CopyOnWriteArrayList<ImageListener>()
    /**
     * The image child; it carries the touch listener, so drags only start on it.
     */
    private var draweeView: ImageView? = null
    private var textView: TextView? = null
    private var foregroundImageView: ImageView? = null
    private var backgroundImageView: ImageView? = null
    /**
     * MODE_LEFT lets the offset grow only positive (the image moves right), MODE_RIGHT only
     * negative; the attribute default is MODE_RIGHT.
     */
    @Mode
    var mode = 0
        private set
    /**
     * Distance in pixels the drag must exceed to open; also the divisor for progress and the cap
     * on the text's measured width.
     */
    private var swipeWidth = 0
    private var swipeTextOffset = 0
    private var swipeTextMaxWidth = 0
    private var closeDuration: Long = 0
    private var bounceDuration: Long = 0
    @State
    var state = STATE_CLOSED
        private set
    /**
     * Signed drag offset: 0 when closed, kept in 0..swipeWidth+1 in left mode and -swipeWidth-1..0
     * in right mode by the touch clamp. Example: swipeWidth 200, left mode, offset 201 means
     * opened.
     */
    private var currentSwipeWidth = 0
    private var autoClose = false
    /**
     * Fraction of swipeWidth the bounce animation overshoots to.
     */
    private var bounce = 0f
    /**
     * Last raw screen X seen by the touch listener; moves are measured as deltas from it.
     */
    private var previousX = 0f
    /**
     * The running animation, if any; it is cancelled before a new one starts or a touch begins, so
     * the finger and an animation do not drive the offset together.
     */
    private var animator: Animator? = null
    /**
     * When true, touches on the image are refused at ACTION_DOWN and reaching the opened state
     * does not fire the action. It is saved and restored with the instance state.
     */
    var isSwipeDisabled: Boolean = false
    /**
     * True only while the bounce animation runs; it suppresses the action and keeps background and
     * text out of layout.
     */
    private var isActionDisabled: Boolean = false

    /**
     * Each constructor hands off to initialize, which reads attributes and builds the children.
     */
    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context, attrs)
    }

    /**
     * Source-retained, so lint can check which ints are passed as a mode or state.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(MODE_LEFT, MODE_RIGHT)
    annotation class Mode

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(STATE_CLOSED, STATE_SWIPING, STATE_OPENED)
    annotation class State

    /**
     * Receives abs(offset)/swipeWidth; this can slightly pass 1, e.g. 201/200 = 1.005 at the clamp
     * limit.
     */
    interface SwipeListener {
        fun onSwipe(progress: Float)
    }

    /**
     * Called once per transition, only when the state actually changes.
     */
    interface StateListener {
        fun onStateChanged(@State state: Int)
    }

    /**
     * Called each time the state enters opened, unless actions or swiping are disabled.
     */
    interface ActionListener {
        fun onAction()
    }

    /**
     * Receives the outcome of the Glide load started by setImageUri; the failure throwable may be
     * null.
     */
    interface ImageListener {
        fun onImageLoaded()
        fun onImageLoadFailed(throwable: Throwable?)
    }

    /**
     * Adding a listener that is already present is ignored, so each one is notified once per
     * event; the other add methods follow the same rule.
     */
    fun addActionListener(listener: ActionListener) {
        if (!actionListenerList.contains(listener)) {
            actionListenerList.add(listener)
        }
    }

    fun addImageListener(listener: ImageListener) {
        if (!imageListenerList.contains(listener)) {
            imageListenerList.add(listener)
        }
    }

    fun addStateListener(listener: StateListener) {
        if (!stateListenerList.contains(listener)) {
            stateListenerList.add(listener)
        }
    }

    fun addSwipeListener(listener: SwipeListener) {
        if (!swipeListenerList.contains(listener)) {
            swipeListenerList.add(listener)
        }
    }

    /**
     * Cancels any running animation, then animates the offset through the given keyframes. Each
     * frame goes through changeCurrentSwipeWidth, so states, progress and the action follow an
     * animation just as they follow the finger.
     */
    private fun animateSwipe(duration: Long, listener: Animator.AnimatorListener, vararg values: Int) {
        if (animator != null) {
            animator!!.cancel()
        }
        val swipeAnimator = ValueAnimator.ofInt(*values)
        swipeAnimator.addUpdateListener(animatorUpdateListener)
        swipeAnimator.addListener(listener)
        swipeAnimator.duration = duration
        animator = swipeAnimator
        swipeAnimator.start()
    }

    /**
     * Animates current, 0, overshoot, 0, with the overshoot on the mode's side. Example:
     * swipeWidth 200, bounce 0.33, right mode: moveX 66, keyframes current, 0, -66, 0.
     */
    private fun bounce() {
        val moveX = (swipeWidth * bounce).toInt()
        animateSwipe(
            bounceDuration, bounceAnimatorListener, currentSwipeWidth,
            0, if (mode == MODE_RIGHT) -moveX else moveX, 0
        )
    }

    /**
     * The single place the offset changes. An equal value returns early, so a zero-pixel move
     * produces no callbacks. State follows abs(offset): 0 is closed, above swipeWidth is opened,
     * anything between is swiping. Example with swipeWidth 200: 150 gives swiping, 201 gives
     * opened plus the action, 0 gives closed.
     */
    private fun changeCurrentSwipeWidth(value: Int) {
        if (value == currentSwipeWidth) {
            return
        }
        currentSwipeWidth = value
        requestLayout()
        // Progress goes out before any state callback for the same step.
        notifySwipe(abs(currentSwipeWidth.toFloat()) / swipeWidth)
        if (currentSwipeWidth == 0) {
            if (state != STATE_CLOSED) {
                state = STATE_CLOSED
                notifyStateChanged(STATE_CLOSED)
            }
        } else if (abs(currentSwipeWidth) > swipeWidth) {
            if (state != STATE_OPENED) {
                state = STATE_OPENED
                notifyStateChanged(STATE_OPENED)
                // The action fires only on entering opened, so staying above the threshold does
                // not repeat it; dropping back into swiping and crossing again does.
                if (!isActionDisabled && !isSwipeDisabled) {
                    notifyAction()
                    // close() cancels any running animation, including one whose update led here,
                    // and animates back to 0.
                    if (autoClose) {
                        close()
                    }
                }
            }
        } else if (state != STATE_SWIPING) {
            state = STATE_SWIPING
            notifyStateChanged(STATE_SWIPING)
        }
    }

    /**
     * Animates from the current offset to 0 over closeDuration; its listener only clears the
     * animator reference at the end.
     */
    private fun close() {
        animateSwipe(closeDuration, swipeAnimatorListener, currentSwipeWidth, 0)
    }

    /**
     * Stops any animation and jumps straight to 0, notifying listeners synchronously; an already
     * closed view gets no callbacks.
     */
    fun closeImmediate() {
        if (animator != null) {
            animator!!.cancel()
        }
        if (state != STATE_CLOSED) {
            changeCurrentSwipeWidth(0)
        }
    }

    // Shrinks the size step by step, keeping its ratio, until its diagonal fits into a circle of the given radius
    private fun getScaledWidthAndHeight(width: Int, height: Int, k: Float, radius: Float): Pair<Int, Int> {
        // Non-positive sizes end the recursion with (0, 0).
        if (width <= 0 || height <= 0) {
            return Pair(0, 0)
        }
        var actualWidth = width
        val diagonal = sqrt((actualWidth * actualWidth + height * height).toDouble())
        return if (diagonal / 2 <= radius) {
            Pair(actualWidth, height)
        } else {
            // The longer side loses 2*k pixels (truncated) per step and the shorter side 2, with k
            // the long-to-short ratio, so the proportions roughly hold. Example: 60x30, k 2,
            // radius 30: half-diagonals 33.5 and 31.3, then 29.07 at 52x26, which is returned.
            if (actualWidth > height) {
                actualWidth -= (2 * k).toInt()
                getScaledWidthAndHeight(actualWidth, height - 2, k, radius)
            } else if (height > actualWidth) {
                actualWidth -= 2
                getScaledWidthAndHeight(actualWidth, height - (2 * k).toInt(), k, radius)
            } else {
                // Square sizes shrink by 2 on both sides.
                getScaledWidthAndHeight(actualWidth - 2, height - 2, k, radius)
            }
        }
    }

    /**
     * Reads all attributes before recycling the typed array, then adds children; the order of the
     * addView calls sets drawing order, background lowest and foreground on top.
     */
    private fun initialize(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwipeActionView)
        // -1 marks an absent text appearance and skips applying one.
        val swipeTextAppearance = typedArray.getResourceId(R.styleable.SwipeActionView_android_textAppearance, -1)
        mode = typedArray.getInteger(R.styleable.SwipeActionView_swipeMode, MODE_RIGHT)
        swipeWidth = typedArray.getDimensionPixelSize(
            R.styleable.SwipeActionView_swipeWidth,
            resources.getDimensionPixelSize(R.dimen.swipe_action_view_default_swipe_width)
        )
        val background = typedArray.getDrawable(R.styleable.SwipeActionView_swipeBackground)
        val backgroundHorizontalPadding = typedArray.getDimensionPixelSize(R.styleable.SwipeActionView_swipeBackgroundHorizontalPadding, 0)
        swipeTextOffset = typedArray.getDimensionPixelSize(R.styleable.SwipeActionView_swipeTextOffset, 0)
        // -1 means no maximum; onMeasure then caps the text at swipeWidth alone.
        swipeTextMaxWidth = typedArray.getDimensionPixelSize(R.styleable.SwipeActionView_swipeTextMaxWidth, -1)
        // the image padding is read but not applied
        typedArray.getDimensionPixelSize(R.styleable.SwipeActionView_imagePadding, 0)
        val foregroundDrawable = typedArray.getDrawable(R.styleable.SwipeActionView_imageForeground)
        autoClose = typedArray.getBoolean(R.styleable.SwipeActionView_autoClose, false)
        closeDuration = typedArray.getInteger(R.styleable.SwipeActionView_closeDuration, DEFAULT_CLOSE_DURATION_MS).toLong()
        // With base and pbase of 1, the fraction is returned as written.
        bounce = typedArray.getFraction(R.styleable.SwipeActionView_bounce, 1, 1, DEFAULT_BOUNCE)
        bounceDuration = typedArray.getInteger(R.styleable.SwipeActionView_bounceDuration, DEFAULT_BOUNCE_DURATION_MS).toLong()
        typedArray.recycle()
        if (background != null) {
            backgroundImageView = ImageView(context)
            // Horizontal padding insets the stretched background image inside the widening area.
            backgroundImageView!!.setPadding(backgroundHorizontalPadding, 0, backgroundHorizontalPadding, 0)
            backgroundImageView!!.scaleType = ImageView.ScaleType.FIT_XY
            backgroundImageView!!.setImageDrawable(background)
            addView(backgroundImageView)
        }
        draweeView = ImageView(context)
        draweeView!!.scaleType = ImageView.ScaleType.CENTER
        addView(draweeView)
        draweeView!!.setOnTouchListener(draweeTouchListener)
        textView = TextView(context)
        textView!!.maxLines = 1
        // The label is kept to one ellipsized line because its width is capped at measure time.
        textView!!.ellipsize = TextUtils.TruncateAt.END
        if (swipeTextAppearance != -1) {
            textView!!.setTextAppearance(context, swipeTextAppearance)
        }
        addView(textView)
        if (foregroundDrawable != null) {
            foregroundImageView = ImageView(context)
            foregroundImageView!!.scaleType = ImageView.ScaleType.FIT_XY
            foregroundImageView!!.setImageDrawable(foregroundDrawable)
            addView(foregroundImageView)
        }

        // Resets the runtime state before any touch, layout or restore can happen.
        state = STATE_CLOSED
        isActionDisabled = false
        isSwipeDisabled = false
        currentSwipeWidth = 0
        previousX = 0f
        animator = null
    }

    private fun notifyAction() {
        for (actionListener in actionListenerList) {
            actionListener.onAction()
        }
    }

    private fun notifyImageLoadFailed(throwable: Throwable?) {
        for (imageListener in imageListenerList) {
            imageListener.onImageLoadFailed(throwable)
        }
    }

    private fun notifyImageLoaded() {
        for (imageListener in imageListenerList) {
            imageListener.onImageLoaded()
        }
    }

    private fun notifyStateChanged(@State state: Int) {
        for (stateListener in stateListenerList) {
            stateListener.onStateChanged(state)
        }
    }

    private fun notifySwipe(progress: Float) {
        for (swipeListener in swipeListenerList) {
            swipeListener.onSwipe(progress)
        }
    }

    /**
     * Cancels the animation so no update keeps changing the offset and requesting layout after
     * detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator != null) {
            animator!!.cancel()
        }
    }

    /**
     * Places children from the signed offset. In left mode (offset of 0 or more) the image sits at
     * x = offset and the text ends swipeTextOffset to its left; in right mode the image stays at 0
     * and the text starts swipeTextOffset past its right edge. Example: image 100 wide, offset 60:
     * the view is 160 wide, the image spans 60..160.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val isLeftOrientation = currentSwipeWidth >= 0
        val selfWidth = measuredWidth
        val selfHeight = measuredHeight
        val draweeMeasuredWidth = draweeView!!.measuredWidth
        val draweeMeasuredHeight = draweeView!!.measuredHeight
        val draweeLeft = if (isLeftOrientation) currentSwipeWidth else 0
        val draweeTop = 0
        val draweeRight = draweeLeft + draweeMeasuredWidth
        val draweeBottom = draweeTop + draweeMeasuredHeight
        draweeView!!.layout(draweeLeft, draweeTop, draweeRight, draweeBottom)
        if (foregroundImageView != null) {
            foregroundImageView!!.layout(draweeLeft, draweeTop, draweeRight, draweeBottom)
        }
        // While closed or during a bounce, the text keeps its previous position and the background
        // collapses to zero size.
        if (currentSwipeWidth != 0 && !isActionDisabled) {
            if (backgroundImageView != null) {
                backgroundImageView!!.layout(0, 0, draweeMeasuredWidth + abs(currentSwipeWidth), selfHeight)
            }
            val textMeasuredWidth = textView!!.measuredWidth
            val textMeasuredHeight = textView!!.measuredHeight
            // The text is centered vertically in the view.
            val textTop = (selfHeight - textMeasuredHeight) / 2
            val textLeft: Int
            val textRight: Int
            if (isLeftOrientation) {
                textLeft = selfWidth - draweeMeasuredWidth - swipeTextOffset - textMeasuredWidth
                textRight = textLeft + textMeasuredWidth
            } else {
                textLeft = draweeMeasuredWidth + swipeTextOffset
                textRight = textLeft + textMeasuredWidth
            }
            textView!!.layout(textLeft, textTop, textRight, textTop + textMeasuredHeight)
        } else {
            if (backgroundImageView != null) {
                backgroundImageView!!.layout(0, 0, 0, 0)
            }
        }
    }

    /**
     * Width is the image's measured width plus abs(offset) and height is the image's height, so
     * the view grows only as far as the drag. Background and text are measured under the same
     * condition onLayout uses to place them. Example: image 100, offset -40 gives a view 140 wide.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        draweeView!!.measure(widthMeasureSpec, heightMeasureSpec)
        if (foregroundImageView != null) {
            foregroundImageView!!.measure(widthMeasureSpec, heightMeasureSpec)
        }
        val draweeMeasuredWidth = draweeView!!.measuredWidth
        val selfWidth = draweeMeasuredWidth + abs(currentSwipeWidth)
        val draweeMeasuredHeight = draweeView!!.measuredHeight
        if (currentSwipeWidth != 0 && !isActionDisabled) {
            if (backgroundImageView != null) {
                backgroundImageView!!.measure(
                    MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(draweeMeasuredHeight, MeasureSpec.AT_MOST)
                )
            }
            // Text width is capped at swipeWidth, or at the smaller of swipeWidth and
            // swipeTextMaxWidth when the latter is set.
            textView!!.measure(
                MeasureSpec.makeMeasureSpec(
                    if (swipeTextMaxWidth < 0) swipeWidth else min(swipeWidth, swipeTextMaxWidth),
                    MeasureSpec.AT_MOST
                ),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
            )
        }
        setMeasuredDimension(selfWidth, draweeMeasuredHeight)
    }

    /**
     * A swiping state restores as closed with offset 0; opened restores at the full swipeWidth on
     * the mode's side. Listeners are not told about the restored state, and isActionDisabled is
     * not part of the saved data.
     */
    public override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState
        val superState = savedState.superState
        super.onRestoreInstanceState(superState)
        when (savedState.state) {
            STATE_CLOSED, STATE_SWIPING -> {
                this.state = STATE_CLOSED
                currentSwipeWidth = 0
            }
            STATE_OPENED -> {
                this.state = STATE_OPENED
                currentSwipeWidth = if (mode == MODE_LEFT) {
                    swipeWidth
                } else {
                    -swipeWidth
                }
            }
            else -> {
            }
        }
        isSwipeDisabled = savedState.isSwipeDisabled
    }

    /**
     * Saves only the state and the swipe-disabled flag; on restore, the offset is rebuilt from
     * them.
     */
    public override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState, state, isSwipeDisabled)
    }

    /**
     * Animates to the full swipeWidth on the mode's side over closeDuration. It stops at
     * swipeWidth, not past it, so the state ends as swiping and the action does not fire.
     */
    private fun open() {
        animateSwipe(closeDuration, swipeAnimatorListener, currentSwipeWidth, if (mode == MODE_RIGHT) -swipeWidth else swipeWidth)
    }

    /**
     * Removing an absent or null listener leaves the list unchanged.
     */
    fun removeActionListener(listener: ActionListener?) {
        actionListenerList.remove(listener)
    }

    fun removeImageListener(listener: ImageListener?) {
        imageListenerList.remove(listener)
    }

    fun removeStateListener(listener: StateListener?) {
        stateListenerList.remove(listener)
    }

    fun removeSwipeListener(listener: SwipeListener?) {
        swipeListenerList.remove(listener)
    }

    /**
     * Always sets an inset grey oval behind the image first. With null, the placeholder is shown
     * centered; otherwise the builder gets the URI, draweeViewRadius as radius, the placeholder
     * for loading and error, and a listener, then builds the request.
     */
    fun setImageUri(uri: Uri?) {
        val drawable = GradientDrawable()
        drawable.setColor(ContextCompat.getColor(context, R.color.button_dark_grey))
        drawable.shape = GradientDrawable.OVAL
        val imagePadding = context.resources.getDimension(R.dimen.phone_6dp_w).toInt()
        draweeView!!.background = InsetDrawable(drawable, imagePadding, imagePadding, imagePadding, imagePadding)
        val draweeViewRadiusPx = draweeViewRadius.toInt()
        if (uri == null) {
            draweeView!!.scaleType = ImageView.ScaleType.CENTER
            draweeView!!.setImageDrawable(getPlaceholder())
            return
        }

        val builder = GlideImageProvider.ImageLoaderBuilder.forView(draweeView!!)
            .path(uri)
        builder.radius(draweeViewRadiusPx)
        builder.placeholderDrawable(getPlaceholder())
            .errorDrawable(getPlaceholder())
            .listener(object : RequestListener<Drawable>{
                // Lives in this request's listener object, so each setImageUri call reports
                // onImageLoaded at most once.
                var onImageLoadedNotificationWasSent = false

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // Listeners receive the Glide failure, which may be null.
                    val throwable: Throwable? = e
                    notifyImageLoadFailed(throwable)
                    // Returning false lets Glide still apply the error drawable to the target.
                    return false
                }

                override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // Loaded images are cropped to fill, unlike the centered placeholder.
                    this@SwipeActionView.draweeView!!.scaleType = ImageView.ScaleType.CENTER_CROP
                    if (!onImageLoadedNotificationWasSent) {
                        onImageLoadedNotificationWasSent = true
                        notifyImageLoaded()
                    }
                    return false
                }
            })
            .build()
    }

    /**
     * Parses a non-null string into a Uri; null passes through as null and shows the placeholder.
     */
    fun setImageUri(uri: String?) {
        setImageUri(if (uri != null) Uri.parse(uri) else null)
    }

    /**
     * Looks up the placeholder drawable by the name in the application's configuration, decodes it
     * and scales it so its diagonal fits the image circle; k is the long-to-short ratio, at least
     * 1. If decoding yields null, an empty BitmapDrawable is returned.
     */
    private fun getPlaceholder(): BitmapDrawable {
        val middleLayer = (context.applicationContext as LobbyApplication).middleLayer
        val resId = AndroidUtils.drawableByName(
            context,
            middleLayer.repository.configs.layoutInfo.placeholderImage
        )
        val bitmap = BitmapFactory.decodeResource(context.resources, resId) ?: return BitmapDrawable()
        val k = (max(bitmap.width.toFloat() / bitmap.height, bitmap.height.toFloat() / bitmap.width))
        val size = getScaledWidthAndHeight(bitmap.width, bitmap.height, k, draweeViewRadius)
        val width = size.first
        val height = size.second
        return BitmapDrawable(context.resources, Bitmap.createScaledBitmap(bitmap, width, height, true))
    }

    /**
     * Sets the label shown beside the image while swiping.
     */
    fun setSwipeText(swipeText: CharSequence?) {
        textView!!.setText(swipeText)
    }

    fun setSwipeText(@StringRes swipeText: Int) {
        textView!!.setText(swipeText)
    }

    /**
     * Drag handling on the image. Raw screen X is used, so the image moving during layout does not
     * change the measured deltas.
     */
    private val draweeTouchListener: OnTouchListener = OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false here means no later events of this gesture reach the listener.
                if (isSwipeDisabled) {
                    return@OnTouchListener false
                }
                // Grabbing the image during an animation stops it and hands control to the finger.
                if (animator != null) {
                    animator!!.cancel()
                }
                previousX = event.rawX
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val currentRawX = event.rawX
                val touchDiffX = currentRawX - previousX
                previousX = currentRawX
                val diffX = touchDiffX.roundToInt()
                var nextSwipeWidth = currentSwipeWidth + diffX
                // Example in left mode, swipeWidth 200: offset 190 and a 30 px move give 220,
                // clamped to 201, which opens.
                when (mode) {
                    MODE_LEFT -> nextSwipeWidth = max(0, min(swipeWidth + 1, nextSwipeWidth))
                    MODE_RIGHT -> nextSwipeWidth = max(-swipeWidth - 1, min(0, nextSwipeWidth))
                    else -> {}
                }
                changeCurrentSwipeWidth(nextSwipeWidth)
                true
            }
            // Releasing mid-swipe animates back to closed; an opened view stays open unless
            // autoClose has already closed it.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (state == STATE_SWIPING) {
                    close()
                }
                true
            }
            else -> false
        }
    }

    /**
     * Feeds every animated int into the same path the finger uses.
     */
    private val animatorUpdateListener: ValueAnimator.AnimatorUpdateListener = ValueAnimator.AnimatorUpdateListener { animation -> changeCurrentSwipeWidth(animation.animatedValue as Int) }

    /**
     * Used by close and open; it clears the animator reference once the animation is done. A
     * cancel leaves the reference, and the next animateSwipe replaces it.
     */
    private val swipeAnimatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            animator = null
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Disables the action for the length of the bounce, so it cannot fire and background and text
     * stay hidden.
     */
    private val bounceAnimatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            isActionDisabled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            isActionDisabled = false
            animator = null
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Parcelable holder for the state int and the disabled flag; the write order in writeToParcel
     * must match the read order in the Parcel constructor.
     */
    class SavedState : BaseSavedState {
        @State
        val state: Int
        val isSwipeDisabled: Boolean

        constructor(superState: Parcelable?, @State state: Int, isSwipeDisabled: Boolean) : super(superState) {
            this.state = state
            this.isSwipeDisabled = isSwipeDisabled
        }

        constructor(`in`: Parcel) : super(`in`) {
            state = `in`.readInt()
            // The flag travels as one byte, 1 or 0.
            isSwipeDisabled = `in`.readByte().toInt() != 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(state)
            out.writeByte((if (isSwipeDisabled) 1 else 0).toByte())
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which the Parcelable machinery looks up
             * by name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls<SavedState>(size)
                }
            }
        }
    }

    /**
     * Modes and states are plain ints, checked only at source level through the Mode and State
     * annotations; durations are in milliseconds, and bounce is a fraction of swipeWidth.
     */
    companion object {
        const val MODE_LEFT = 1
        const val MODE_RIGHT = 2

        const val DEFAULT_CLOSE_DURATION_MS = 300

        const val DEFAULT_BOUNCE = 0.33f
        const val DEFAULT_BOUNCE_DURATION_MS = 500

        const val STATE_CLOSED = 1
        const val STATE_SWIPING = 2
        const val STATE_OPENED = 3
    }
}
