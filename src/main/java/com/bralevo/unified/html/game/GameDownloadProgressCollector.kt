/*
 * Forwards each download progress value unchanged to the fragment's loading screen view.
 */
package com.bralevo.unified.html.game

class GameDownloadProgressCollector(private val fragment: HtmlGameFragment) {
    suspend operator fun invoke(value: Int) {
        fragment.loadingScreenView.setGameDownloadProgress(value)
    }
}
