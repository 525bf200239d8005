package com.bralevo.unified.html.game

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope

// Reports the help search position; the page counts from 1, the listener from 0.
internal fun HtmlGameFragment.updateSearchCounterAction(
    selectedIndex: Int,
    totalHighlights: Int
): suspend CoroutineScope.() -> Unit = {
    val listener: WebView.FindListener = gameHelpSearchField
    listener.onFindResultReceived(selectedIndex - 1, totalHighlights, selectedIndex == totalHighlights)
}
