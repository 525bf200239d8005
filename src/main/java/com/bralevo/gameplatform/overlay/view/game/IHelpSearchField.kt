package com.bralevo.gameplatform.overlay.view.game

import android.webkit.WebView

/**
 * An interface for help search field.
 */
interface IHelpSearchField : WebView.FindListener {
    /**
     * Tells whether the field may be hidden right now; callers check it before hide().
     */
    val canHide: Boolean

    fun show()

    fun hide()

    fun setHelpSearchEventListener(listener: HelpSearchEventListener)

    /**
     * Shows the search result counter the page's search script reports: the match shown
     * (1-based, 0 when nothing matched) out of [totalMatchesCount].
     */
    fun updateCounter(currentPageNumber: Int, totalMatchesCount: Int)
}
