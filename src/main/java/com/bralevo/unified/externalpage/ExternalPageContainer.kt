package com.bralevo.unified.externalpage

/**
 * The host of an external page; the page asks it to close the screen.
 */
interface ExternalPageContainer {
    fun onCloseScreen()
}
