package com.bralevo.unified.dialogs.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

import com.google.android.material.snackbar.ContentViewCallback
import com.bralevo.unified.R

/**
 * Content view of [VelveTecSnackbar].
 */
class VelveTecSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ContentViewCallback {

    /**
     * Inflates its children into itself, so the layout file should use a merge root to avoid an
     * extra wrapper.
     */
    init {
        inflate(context, R.layout.view_snackbar_geo_comply, this)
    }

    /**
     * Entry and exit animation is left to BaseTransientBottomBar; this view adds none.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        // no op. just a callback to be implemented for the parent class.
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        // no op. just a callback to be implemented for the parent class.
    }

    /**
     * Returns insets unchanged without dispatching to children, so no child applies system-bar
     * padding.
     */
    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
        return insets
    }
}
