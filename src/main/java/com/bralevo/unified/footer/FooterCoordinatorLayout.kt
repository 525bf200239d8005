/*
 * A CoordinatorLayout that, before each draw, repositions the footer inside a scrolling child. For
 * a RecyclerView it translates the footer toward the bottom of the visible area. For a
 * NestedScrollView it decides whether the app bar may be dragged. Attaching registers the pre-draw
 * listener and records the display height, and detaching removes the listener. setDependency
 * installs a drag callback on the AppBarLayout's behavior that reads enableScroll, and
 * setDependantChildView picks the child; both reset state, and nothing happens until both have
 * been called. Subclasses can override applyChanges, needToSetupVerticalMeasurements and
 * setupVerticalMeasurements to change when and how the footer moves.
 */
package com.bralevo.unified.footer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.unified.R

public open class FooterCoordinatorLayout : CoordinatorLayout {

    /**
     * The scrolling child whose footer is handled; onPreDraw only acts on RecyclerView and
     * NestedScrollView instances.
     */
    private var dependantChildView: View? = null
    private var dependency: AppBarLayout? = null
    /**
     * Read by the drag callback installed in setDependency; reset sets it to true, and each
     * pre-draw recomputes it for a NestedScrollView child.
     */
    private var enableScroll = false
    /**
     * Set once a FooterBarLayout footer passes the checks in layoutChildren; reset clears it.
     */
    private var childViewPrepared = false
    /**
     * Display height in pixels, taken in onAttachedToWindow and compared with on-screen bottom
     * coordinates, so it is 0 until attached.
     */
    private var screenHeight: Int = 0
    // Height of view behind footer we need to take in account
    private var additionBottomPadding: Int = 0

    private val listener = OnPreDrawListener()
    /**
     * Replaced in setDependency by the app bar's own behavior when it has one, so the offset read
     * in layoutChildren belongs to the app bar being scrolled.
     */
    private var dependencyBehavior = AppBarLayout.Behavior()

    private inner class OnPreDrawListener : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            dependantChildView?.let {
                if (dependency != null) {
                    when (it) {
                        is RecyclerView -> layoutChildren(it)

                        is NestedScrollView -> {
                            dependency?.let { appBarLayout -> layoutChildren(it, appBarLayout) }
                        }
                    }
                }
            }
            // Returning true lets the frame draw; the listener only updates translation and the
            // drag flag.
            return true
        }
    }

    /**
     * Runs whenever the child or dependency changes, so the app bar stays draggable until the next
     * pre-draw recomputes enableScroll.
     */
    private fun reset() {
        childViewPrepared = false
        enableScroll = true
    }

    protected open fun applyChanges(recycler: RecyclerView): Boolean {
        val footer = getFooterView(recycler) ?: return false
        // True when the footer's bottom is at or above the list's bottom on screen, or when it
        // already carries a translation that may need updating; e.g. footer bottom 1800 and list
        // bottom 1900 gives true.
        return getViewBottomPositionY(footer) <= getViewBottomPositionY(recycler) || footer.getTranslationY() != 0f
    }


    protected fun getFooterView(recycler: RecyclerView): View? {
        // The last laid-out child, which is not necessarily the adapter's last item; null when the
        // list has no children.
        return recycler.getChildAt(recycler.childCount - 1)
    }


    protected fun getViewBottomPositionY(view: View): Int {
        val footerLocation = IntArray(2)
        view.getLocationOnScreen(footerLocation)
        // getLocationOnScreen reports the top edge including any translation, so a translated
        // footer reports its moved position.
        return footerLocation[1] + view.height
    }


    private fun isFirstViewVisible(recyclerView: RecyclerView): Boolean {

        // Grid is tested before linear because GridLayoutManager extends LinearLayoutManager; for
        // both, item 0 must be completely visible.
        return if (GridLayoutManager::class.java.isInstance(recyclerView.layoutManager)) {
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            layoutManager.findFirstCompletelyVisibleItemPosition() == 0
        } else if (GridLayoutManager::class.java.isInstance(recyclerView.layoutManager)) {
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            layoutManager.findFirstVisibleItemPosition() == 0
        } else if (LinearLayoutManager::class.java.isInstance(recyclerView.layoutManager)) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            layoutManager.findFirstCompletelyVisibleItemPosition() == 0
        } else false

    }

    /**
     * @return true is footer(the last view ) is full visible
     */
    private fun isFooterFullVisible(recyclerView: RecyclerView): Boolean {
        // In a grid, if the last completely visible position is not a footer, the last partly
        // visible one is used; the position is then read as a child index.
        var lastVisible =
                when {
                    GridLayoutManager::class.java.isInstance(recyclerView.layoutManager) -> {
                        val layoutManager = recyclerView.layoutManager as GridLayoutManager
                        var position = layoutManager.findLastCompletelyVisibleItemPosition()
                        if (!FooterBarLayout::class.java.isInstance(recyclerView.getChildAt(position))) {
                            position = layoutManager.findLastVisibleItemPosition()
                        }
                        position
                    }

                    LinearLayoutManager::class.java.isInstance(recyclerView.layoutManager) -> {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    }
                    else -> -1
                }

        // -1 covers both no visible position and an unsupported layout manager.
        return lastVisible != -1 && FooterBarLayout::class.java.isInstance(recyclerView.getChildAt(lastVisible))
    }

    protected open fun needToSetupVerticalMeasurements(recycler: RecyclerView): Boolean {
        // The footer is only adjusted while the list starts at its top and the footer is fully
        // shown, meaning the content fits without scrolling.
        return isFirstViewVisible(recycler) && isFooterFullVisible(recycler)
    }

    protected open fun setupVerticalMeasurements(recycler: RecyclerView, yToSet: Float) {
        val footer = getFooterView(recycler) ?: return
        footer.translationY = yToSet
    }

    /**
     * We need have scroll only when we have our icons list view to scrollable
     *
     * @param child
     * @param dependency
     */
    private fun layoutChildren(child: NestedScrollView, dependency: View) {
        // Without a view with id footer, enableScroll keeps its last value; otherwise dragging is
        // allowed when the footer ends below the screen or the app bar is fully collapsed, with
        // |top| equal to its height.
        child.findViewById<View?>(R.id.footer)?.let { footer ->
            enableScroll = getViewBottomPositionY(footer) > screenHeight ||
                    Math.abs(dependency.top) == dependency.height
        }
    }


    private fun layoutChildren(recycler: RecyclerView) {

        if (!needToSetupVerticalMeasurements(recycler)) {
            return
        }

        val footer = getFooterView(recycler)
        if (footer !is FooterBarLayout) return

        childViewPrepared = true

        val footerBottomOffset = getViewBottomPositionY(footer)
        // Read before any change so that later sums can remove the current translation and work
        // from the untranslated position.
        val footerTranslationY = footer.getTranslationY()
        val recyclerBottomOffset = getViewBottomPositionY(recycler)

        when {
            applyChanges(recycler) -> {
                // The negated behavior offset, i.e. how far the app bar has been scrolled away.
                val yToSet = -dependencyBehavior.topAndBottomOffset.toFloat()
                // Tests whether the untranslated footer, moved by yToSet, ends exactly at screen
                // height; e.g. bottom 1700 with translation 20 and yToSet 100 gives 1780, which
                // matches a 1780 px screen.
                val isAtScreenBottom =
                        footerBottomOffset - footerTranslationY + yToSet == screenHeight.toFloat()

                setupVerticalMeasurements(
                    recycler, when {

                        isAtScreenBottom -> {
                            yToSet
                        }

                        else -> {
                            // Otherwise the footer moves by the gap between the list bottom and
                            // its untranslated bottom plus padding, never upward; e.g. 1900 −
                            // (1750 + 40 − 50) = 160.
                            Math.max(recyclerBottomOffset - (footerBottomOffset + additionBottomPadding - footerTranslationY), 0.0f)
                        }
                    }
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(listener)
        // Read once per attach, so the value is not refreshed until the view is attached again.
        screenHeight = (this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay.height
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnPreDrawListener(listener)
    }

    /**
     * Added to the footer's bottom before the gap is computed, reducing the translation by this
     * many pixels.
     */
    fun setAdditionBottomPadding(additionPadding: Int) {
        additionBottomPadding = additionPadding
    }

    fun setDependantChildView(dependantChildView: View) {
        this.dependantChildView = dependantChildView
        reset()
    }

    fun setDependency(dependency: AppBarLayout) {
        this.dependency = dependency

        // Both casts throw if the app bar is not a direct CoordinatorLayout child or has a
        // behavior of another type.
        val layoutParams = dependency.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior != null) {
            dependencyBehavior = behavior as AppBarLayout.Behavior
        }

        dependencyBehavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return enableScroll
            }
        })

        // Assigned back so the default behavior is installed when the app bar had none.
        layoutParams.behavior = dependencyBehavior
        reset()
    }

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
