/*
 * Stops the fragment's autoplay when a true flag arrives; false does nothing.
 */
package com.bralevo.unified.html.game

private suspend fun HtmlGameFragment.onViewCreatedAutoplayStop(value: Boolean) {
    if (value) messageManager.stopAutoplay()
}
