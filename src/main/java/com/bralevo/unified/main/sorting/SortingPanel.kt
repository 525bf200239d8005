/*
 * Shows a bar with a filters button and a sort button, styles its parts from a Style object, and
 * shows a badge while any filter is selected. The layout is inflated once in the constructor, and
 * applyStyles can then be called at any time. While the view is attached, each emission of the
 * game-content state flow re-reads the current filters through the middle layer and toggles the
 * badge. Detaching cancels that collection. Callers reach the two buttons through getFiltersView
 * and getSortView.
 */
package com.bralevo.unified.main.sorting

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.main.gamelist.ContentManaging
import com.bralevo.unified.main.gamelist.GameListInteractor
import com.bralevo.unified.utils.coroutines.getNewUiScope
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class SortingPanel : FrameLayout {
    /**
     * Runs the badge collection started in onAttachedToWindow.
     */
    val uiScope: CoroutineScope = getNewUiScope()

    /**
     * Only the two-argument constructor exists, so building the panel in code needs an
     * AttributeSet. With attachToRoot false, the inflated root is added by hand as the panel's
     * child.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_filtering_controls, this, false)
            .also { addView(it) }
    }

    /**
     * Resolved again on every access. The context must be an Activity whose application is a
     * LobbyApplication, or the casts throw ClassCastException.
     */
    private val middleLayer: MiddleLayer
        get() = ((context as Activity).application as LobbyApplication).middleLayer

    /**
     * Each style key is applied to one child view. The buttons use applyButtonStyle, the divider
     * and both containers use applyBasicStyle, and the labels and images use applyStyle.
     */
    fun applyStyles(style: Style) {
        findViewById<View>(R.id.button_filters)
            .applyButtonStyle(style.getStyleByKey("view:filters"))
        findViewById<View>(R.id.button_sort)
            .applyButtonStyle(style.getStyleByKey("view:sorting"))
        findViewById<ImageView>(R.id.filtering_badge)
            .applyStyle(style.getStyleByKey("imageview:filters_badge"))
        findViewById<TextView>(R.id.label_filter)
            .applyStyle(style.getStyleByKey("label:filters"))
        findViewById<TextView>(R.id.label_sort)
            .applyStyle(style.getStyleByKey("label:sorting"))
        findViewById<ImageView>(R.id.image_filter)
            .applyStyle(style.getStyleByKey("imageview:filters"))
        findViewById<ImageView>(R.id.image_sort)
            .applyStyle(style.getStyleByKey("imageview:sorting"))
        findViewById<View>(R.id.divider)
            .applyBasicStyle(style.getStyleByKey("separator:separator_"))
        findViewById<View>(R.id.container_buttons)
            .applyBasicStyle(style.getStyleByKey("view:container"))

        findViewById<View>(R.id.container_filters)
            .applyBasicStyle(style.getStyleByKey("view:background"))
    }

    fun getFiltersView(): View {
        return findViewById(R.id.button_filters)
    }

    fun getSortView(): View {
        return findViewById(R.id.button_sort)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The emitted value is ignored and only triggers a fresh read of the filters. This way the
        // badge matches the filter state at the moment the content changed.
        GameListInteractor.gamesContentStateFlow
            .onEach {
                val filters = ContentManaging.getFilters(middleLayer)
                updateBadge(filters.isAnyFilterSelected())
            }
            .onCompletion {
            }
            // Errors are swallowed so the badge updates stop quietly
            .catch { }
            .launchIn(uiScope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the scope's children stops the badge collection; the scope itself stays
        // active, so a later reattach starts collecting again.
        uiScope.coroutineContext.cancelChildren()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        measureAllChildren

        findViewById<ConstraintLayout>(R.id.button_filters).apply {
            minimumWidth = findViewById<ConstraintLayout>(R.id.button_filters).minimumWidth
        }

        findViewById<LinearLayoutCompat>(R.id.button_sort).apply {
            // Copies the filters button's minimum width onto the sort button, so both buttons
            // share the same minimum width.
            minimumWidth = this@SortingPanel.findViewById<ConstraintLayout>(R.id.button_filters).minimumWidth
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the badge's space in the layout, so toggling it does not
     * shift the neighbouring views.
     */
    fun updateBadge(isAnyFilterSelected: Boolean) {
        findViewById<View>(R.id.filtering_badge).apply {
            visibility = if (isAnyFilterSelected) View.VISIBLE else View.INVISIBLE
        }
    }
}
