/*
 * Hosts a games wheel with an arrow that slides it open or shut, and keeps a lazily loaded icon
 * for each visible game. setGames reorders the games with repositionItems, wraps each in a
 * WheelGameItem and installs an Adapter whose drawables are those items' icons; click and
 * selection callbacks index that same reordered list. When the wheel reports an item visible, its
 * icon is fetched on Dispatchers.IO, composed with the shadow frame in createIcon and stored; when
 * the item is hidden, its icon is dropped and recycled. visibleItems is shared by both paths, and
 * animateClose records the slide distance that animateOpen reuses.
 */
package com.bralevo.unified.game.gameswheel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bralevo.unified.R
import com.bralevo.unified.commons.game.multiple.MultipleGamesWheel
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.game.gameswheel.view.WheelView
import com.bralevo.unified.game.gameswheel.view.WheelViewUnified
import com.bralevo.unified.game.gameswheel.view.adapter.WheelAdapter
import com.bralevo.unified.game.gameswheel.view.adapter.WheelArrayAdapter
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.getNewUiScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MultipleGamesWheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), MultipleGamesWheel {

    /**
     * Exposed as a field so RepositionedItemClickListener can read it when a wheel item is
     * clicked.
     */
    @JvmField
    var onGameClickListener: MultipleGamesWheel.OnGameClickListener? = null

    /**
     * Always true, so createIcon takes the circle-masking branch.
     */
    private val clipToCircle = true
    private lateinit var arrowButton: ImageView
    private lateinit var wheelView: WheelViewUnified
    private lateinit var closedBackground: View
    private lateinit var gameNameView: TextView
    /**
     * Starts open; onFinishInflate applies it through setOpened, and the arrow click toggles on
     * it.
     */
    private var opened = true
    private lateinit var shadowBitmap: Bitmap
    private lateinit var shadowRect: Rect
    private lateinit var iconDestRect: Rect
    private lateinit var iconBounds: Rect
    private lateinit var shadowDestRect: Rect

    /**
     * Kept so a new slide can cancel one still running.
     */
    private var lastAnimation: ViewPropertyAnimator? = null

    private var totalItemRadius: Int = 0
    private var iconItemRadius: Int = 0
    private var totalItemDiameter: Int = 0
    private var iconDiameter: Int = 0

    /**
     * Stays 0 until the first animateClose; animateOpen treats 0 as a cue to compute the offset
     * afresh.
     */
    private var hideTranslationDistance = 0

    private var loginState: Boolean = false
    /**
     * The initializer does not run this setter. Assignments such as the one in newInstance do, and
     * the setter touches lateinit views, so it can only be set after onFinishInflate.
     */
    private var alignWheelLeft = false
        set(value) {
            field = value
            updateWheelPositionDependsOnHand()
        }

    private val uiScope = getNewUiScope()

    /**
     * Items with a load in flight or an icon in place; a load that finishes after its item left
     * this set throws its bitmap away.
     */
    private val visibleItems = HashSet<WheelGameItem>()

    companion object {

        const val OPEN_ANIMATION_DURATION = 300

        fun newInstance(
            context: Context,
            container: ViewGroup,
            loginState: Boolean = false,
            alignWheelLeft: Boolean = false
        ): MultipleGamesWheelView {
            // The layout's root must be this class or the cast fails; the flags are assigned
            // afterwards because the alignWheelLeft setter needs the views found during inflation.
            val view = LayoutInflater.from(context).inflate(
                R.layout.view_multiple_games_wheel,
                container,
                false
            ) as MultipleGamesWheelView
            view.loginState = loginState
            view.alignWheelLeft = alignWheelLeft
            return view
        }
    }

    /**
     * Icon loads are launched in uiScope, which is cleared here when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiScope.cancelChildren()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        arrowButton = findViewById(R.id.arrow_button)
        wheelView = findViewById(R.id.wheelViewInner)
        wheelView?.apply {
            setOnWheelItemVisibilityChangeListener(object : WheelView.OnWheelItemVisibilityChangeListener {
                override fun onItemVisibilityChange(adapter: WheelAdapter, i: Int, visible: Boolean) {
                    // The casts hold because update installs an Adapter of WheelGameItem.
                    val item = (adapter as WheelArrayAdapter<*>).mItems[i] as WheelGameItem
                    if (visible) {
                        visibleItems.add(item)
                        uiScope.launch {
                            // The added Job() makes the load its own job rather than a child of
                            // this launch.
                            val icon = withContext(Dispatchers.IO + Job()) { getBitmap(item.iconUri) }
                            // The item scrolled away while loading, so the fresh icon is freed and
                            // not stored.
                            if (item !in visibleItems) {
                                icon.bitmap?.recycle()
                                return@launch
                            }
                            // An item shown twice before its first load ends can get a second
                            // icon; the older one is recycled.
                            val previous = item.icon
                            item.icon = icon
                            previous?.bitmap?.recycle()
                            wheelView.invalidate()
                        }
                    } else {
                        // A hidden item's icon is recycled to free memory, and Adapter.getDrawable
                        // returns null for it until it is visible again.
                        visibleItems.remove(item)
                        val drawable = item.icon
                        item.icon = null
                        if (drawable != null) {
                            val bitmap = drawable.bitmap
                            bitmap?.recycle()
                        }
                    }
                }
            })

            setWheelWidth(resources.getDimensionPixelOffset(R.dimen.wheel_width))
        }

        closedBackground = findViewById(R.id.closedBackground)
        gameNameView = findViewById(R.id.game_name)

        totalItemRadius = resources.getDimensionPixelOffset(R.dimen.total_wheel_item_radius)
        iconItemRadius = resources.getDimensionPixelOffset(R.dimen.icon_wheel_item_radius)

        shadowBitmap = BitmapFactory.decodeResource(resources, R.drawable.game_border_wheel)

        shadowRect = Rect(0, 0, shadowBitmap.width, shadowBitmap.height)

        totalItemDiameter = totalItemRadius * 2

        iconDiameter = iconItemRadius * 2

        shadowDestRect = Rect(0, 0, totalItemDiameter, totalItemDiameter)

        // Centres the icon inside the shadow square; for example, diameters 80 and 60 give an
        // offset of 10 and an icon rect of (10, 10, 70, 70).
        val iconDest = (totalItemDiameter - iconDiameter) / 2

        iconDestRect = Rect(
            iconDest,
            iconDest,
            iconDest + iconDiameter,
            iconDest + iconDiameter
        )
        iconBounds = Rect(0, 0, iconDiameter, iconDiameter)

        arrowButton.setOnClickListener {
            if (opened) animateClose() else animateOpen()
        }
        wheelView.wheelItemTransformer = MultipleGamesWheelTransformer()
        setOpened(opened)
    }

    override fun open() {
        // Posted, so it runs on the UI thread after messages already queued.
        post {
            setVisible(true)
            animateOpen()
        }
    }

    override fun close() {
        post {
            // Unlike open, this switches state without a slide and leaves hideTranslationDistance
            // as it was.
            setVisible(false)
            setOpened(false)
        }
    }

    override fun setGames(games: List<LobbyGameInfo>) {
        update(games)
    }

    override fun setOnGameClickListener(listener: MultipleGamesWheel.OnGameClickListener) {
        this.onGameClickListener = listener
    }

    override fun setVisible(isVisible: Boolean) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun getView(): View {
        return this
    }

    private fun setOpened(opened: Boolean) {
        this.opened = opened
        // INVISIBLE keeps the wheel in layout, so its width and left stay valid for the slide
        // math.
        wheelView.visibility = if (opened) View.VISIBLE else View.INVISIBLE
        closedBackground.visibility = if (opened) View.INVISIBLE else View.VISIBLE
        gameNameView.visibility = if (opened) View.VISIBLE else View.GONE
        updateArrows(opened)
    }

    private fun addRule(view: View, leftRule: Int, rightRule: Int, anchor: Int) =
        (view.layoutParams as LayoutParams).addRule(if (alignWheelLeft) leftRule else rightRule, anchor)

    private fun removeRule(view: View, leftRule: Int, rightRule: Int) =
        (view.layoutParams as LayoutParams).removeRule(if (alignWheelLeft) leftRule else rightRule)

    private fun addRule(view: View, leftRule: Int, rightRule: Int) =
        (view.layoutParams as LayoutParams).addRule(if (alignWheelLeft) leftRule else rightRule)

    /**
     * The arrow points toward where the wheel would move, so its direction flips with both the
     * side and the open state.
     */
    private fun updateArrows(opened: Boolean) {
        val resource = if (alignWheelLeft) {
            if (opened) R.drawable.arrow_left else R.drawable.arrow_right
        } else {
            if (opened) R.drawable.arrow_right else R.drawable.arrow_left
        }
        arrowButton.setImageResource(resource)
    }

    private fun updateWheelPositionDependsOnHand() {
        val position = if (alignWheelLeft) WheelView.LEFT else WheelView.RIGHT
        wheelView.position = position
        wheelView.selectionAngle = if (alignWheelLeft) 0f else 180f
        wheelView.setBackgroundResource(if (alignWheelLeft) R.drawable.wheel_left else R.drawable.wheel_right)
        closedBackground.setBackgroundResource(if (alignWheelLeft) R.drawable.wheel_left else R.drawable.wheel_right)
        if (alignWheelLeft) {
            (closedBackground.layoutParams as LayoutParams).leftMargin =
                resources.getDimensionPixelOffset(R.dimen.wheel_close_bg_margin)
        } else {
            (closedBackground.layoutParams as LayoutParams).rightMargin =
                resources.getDimensionPixelOffset(R.dimen.wheel_close_bg_margin)
        }

        // Each view gets the rule for the chosen side and then loses the opposite rule, so
        // switching sides never leaves both parent alignments set; the name label sits beside the
        // wheel, on its inner side.
        addRule(wheelView, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT)
        addRule(closedBackground, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT)
        addRule(arrowButton, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT)
        addRule(gameNameView, RelativeLayout.RIGHT_OF, RelativeLayout.LEFT_OF, R.id.wheelViewInner)

        removeRule(wheelView, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_LEFT)
        removeRule(closedBackground, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_LEFT)
        removeRule(arrowButton, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_LEFT)
        removeRule(gameNameView, RelativeLayout.LEFT_OF, RelativeLayout.RIGHT_OF)

        updateArrows(opened)
    }

    private fun animateClose() {
        gameNameView.visibility = View.GONE
        lastAnimation?.cancel()
        // translationXBy is relative, so the wheel first snaps back to rest, and a cancelled slide
        // cannot leave an offset behind.
        wheelView.translationX = 0f
        // Left-aligned: the distance that puts the wheel's right edge on the closed background's
        // right edge; right-aligned: the distance that puts its left edge on the background's left
        // edge.
        hideTranslationDistance = if (alignWheelLeft) {
            closedBackground.right - wheelView.width
        } else {
            closedBackground.left - wheelView.left
        }
        animateTranslationX(hideTranslationDistance, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Swaps the slid-out wheel for the closed background only once the slide ends.
                setOpened(false)
            }
        })
    }

    private fun animateOpen() {
        lastAnimation?.cancel()
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                setOpened(true)
            }
        }
        wheelView.visibility = View.VISIBLE
        closedBackground.visibility = View.INVISIBLE
        // Taken when no animated close has happened yet, for example after close() or at start:
        // the wheel is first placed at the hidden offset and then slid by its negative back to 0.
        if (hideTranslationDistance == 0) {
            val startOffset = if (alignWheelLeft) {
                closedBackground.right - wheelView.width
            } else {
                closedBackground.left - wheelView.left
            }
            wheelView.translationX = startOffset.toFloat()
            animateTranslationX(-startOffset, listener)
        } else {
            wheelView.translationX = hideTranslationDistance.toFloat()
            animateTranslationX(-hideTranslationDistance, listener)
        }
    }

    private fun animateTranslationX(translationDistance: Int, listener: AnimatorListenerAdapter) {
        lastAnimation = wheelView.animate()
            .setDuration(OPEN_ANIMATION_DURATION.toLong())
            .translationXBy(translationDistance.toFloat())
            .setListener(listener)
        // Non-null here because it was assigned on the line above.
        lastAnimation!!.start()
    }

    // Even positions in descending order, followed by odd positions in ascending order.
    private fun repositionItems(list: List<LobbyGameInfo>): List<LobbyGameInfo> {
        val reposition = ArrayList<LobbyGameInfo>()
        // Picks the last even index: size 5 starts at 4 and size 4 starts at 2, so size 5 gives
        // [4, 2, 0, 1, 3] and size 4 gives [2, 0, 1, 3]. An empty list starts at −2 and both loops
        // skip, giving an empty result.
        var i = list.size - (if ((list.size - 1) % 2 != 0) 2 else 1)
        while (i >= 0) {
            reposition.add(list[i])
            i -= 2
        }
        i = 1
        while (i <= list.size - (if ((list.size - 1) % 2 != 1) 2 else 1)) {
            reposition.add(list[i])
            i += 2
        }
        return reposition
    }

    private fun update(data: List<LobbyGameInfo>) {
        val items = repositionItems(data)
        // Click and selection positions are indexes into the reordered list, not into data.
        wheelView.setOnWheelItemClickListener(RepositionedItemClickListener(items, this))
        wheelView.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener {
            override fun onWheelItemSelected(parent: WheelView, itemDrawable: Drawable?, position: Int) {
                if (position in items.indices) {
                    gameNameView.text = items[position].name
                }
            }
        })

        val games = ArrayList<WheelGameItem>()
        for (info in items) {
            val url = info.getImageIcon("10x10", true, true, loginState)
            games.add(WheelGameItem(info.id, info.name, url))
        }
        wheelView.adapter = Adapter(games)
        // Selects the slot where repositionItems put data[0]: size 5 gives 2 (in [4, 2, 0, 1, 3])
        // and size 4 gives 1 (in [2, 0, 1, 3]); an empty list gives −1.
        val position = if (data.size % 2 != 1) (data.size shr 1) - 1 else data.size shr 1
        wheelView.selected = position
    }

    private inner class Adapter(items: List<WheelGameItem>) : WheelArrayAdapter<WheelGameItem>(items) {

        override fun getDrawable(index: Int): Drawable? {
            return mItems[index].icon
        }
    }

    /**
     * Draws the shadow frame across a totalItemDiameter square, then places a circle-masked copy
     * of the loaded bitmap, iconDiameter wide, in its centre.
     */
    private fun createIcon(loaded: Bitmap): BitmapDrawable {
        val destBitmap = Bitmap.createBitmap(totalItemDiameter, totalItemDiameter, Bitmap.Config.ARGB_8888)
        val bitmapDrawable = BitmapDrawable(destBitmap)
        val destCanvas = Canvas(destBitmap)
        if (clipToCircle) {
            destCanvas.drawARGB(0, 0, 0, 0)
            destCanvas.drawBitmap(shadowBitmap, shadowRect, shadowDestRect, null)
            val diameter = iconDiameter
            val scaledBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
            val scaledCanvas = Canvas(scaledBitmap)
            scaledCanvas.drawARGB(0, 0, 0, 0)
            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = -0xbdbdbe
            // This filled circle is the mask for the SRC_IN draw below.
            scaledCanvas.drawCircle(
                (scaledBitmap.width shr 1).toFloat(),
                (scaledBitmap.height shr 1).toFloat(),
                (scaledBitmap.width shr 1).toFloat(),
                paint
            )
            // SRC_IN keeps the icon's pixels only where the circle was drawn, cutting the icon to
            // a circle.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            val srcRect = Rect(0, 0, loaded.width, loaded.height)
            scaledCanvas.drawBitmap(loaded, srcRect, iconBounds, paint)
            // ADD sums the masked icon with the shadow pixels beneath it in iconDestRect.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
            destCanvas.drawBitmap(scaledBitmap, iconBounds, iconDestRect, paint)
            // The intermediate bitmap is no longer needed; destBitmap stays alive inside the
            // returned drawable.
            scaledBitmap.recycle()
        } else {
            destCanvas.drawBitmap(loaded, Rect(0, 0, loaded.width, loaded.height), shadowDestRect, null)
        }
        return bitmapDrawable
    }

    /**
     * suspendCoroutine runs its block at once on the calling thread, which is Dispatchers.IO when
     * called from the visibility listener. A thrown error or a null bitmap is replaced by a blank
     * 1×1 bitmap, so createIcon still returns the shadow frame.
     */
    suspend fun getBitmap(url: Uri): BitmapDrawable = suspendCoroutine { continuation ->
        val bitmap = try {
            requireNotNull(GlideImageProvider().getBitmap(context, url))
        } catch (e: Throwable) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        continuation.resume(createIcon(bitmap))
    }
}
