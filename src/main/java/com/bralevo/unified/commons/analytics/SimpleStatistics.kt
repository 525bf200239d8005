/*
 * Contract for reporting an opened screen, with an optional sub-page that defaults to null.
 */
package com.bralevo.unified.commons.analytics

interface SimpleStatistics {
    fun onScreenOpened(screen: String?, subPage: String? = null)
}
