package com.bralevo.unified.category

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle

/**
 * The controls bar above a games grid: a search button that reports to its [Listener].
 */
class CategoryControlsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface Listener {
        fun searchButtonClicked()
    }

    private var listener: Listener? = null

    private val searchButton = ImageView(context).apply {
        setOnClickListener { listener?.searchButtonClicked() }
    }

    init {
        val size = resources.getDimensionPixelSize(R.dimen.header_button_height)
        addView(searchButton, LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setSearchVisibility(visible: Boolean) {
        searchButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The bar takes the controls style of the screen, the button its search button style.
     */
    fun applyStyle(style: Style) {
        applyBasicStyle(style.getStyleByKey(STYLE_CONTROLS))
        searchButton.applyButtonStyle(style.getStyleByKey(STYLE_SEARCH_BUTTON), true)
    }

    companion object {
        const val STYLE_CONTROLS = "view:category_controls"
        const val STYLE_SEARCH_BUTTON = "button:search_button"
    }
}
