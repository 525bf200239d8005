/*
 * An indeterminate loading view with a two-step hide. prepareToHideLoadingView arms a flag, and
 * hideLoadingView hides the view only while that flag is armed, then clears it.
 * forceHideLoadingView hides the view whatever the flag holds.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import com.bralevo.unified.navigation.VerticalsLoadingViewNavigator

class VerticalsLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LoadingView(context, attrs, defStyle), VerticalsLoadingViewNavigator {

    override var preparedToHideLoadingView: Boolean = false

    init {
        progressView.isIndeterminate = true
    }

    override fun forceHideLoadingView() {
        // Leaves the flag as it is, so a later hideLoadingView can still act on an earlier
        // prepare.
        visibility = GONE
    }

    override fun hideLoadingView() {
        if (preparedToHideLoadingView) {
            visibility = GONE
            preparedToHideLoadingView = false
        }
    }

    override fun prepareToHideLoadingView() {
        preparedToHideLoadingView = true
    }

    override fun showLoadingView() {
        visibility = VISIBLE
        // Disarms the flag, so a hide call after a show does nothing until prepare is called
        // again.
        preparedToHideLoadingView = false
    }
}
