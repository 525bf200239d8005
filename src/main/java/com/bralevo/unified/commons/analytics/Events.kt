/*
 * Builds analytics events with placeholders filled from the wall clock, and keeps the last visited
 * screen and sub-page as process-wide state. visitScreen must record a visit before
 * lastVisitedScreen or isLastVisitedScreen can report it; until then the stored screen is empty
 * and the sub-page is null.
 */
package com.bralevo.unified.commons.analytics

object Events {

    /**
     * Reads the clock twice, so {date} and {timestamp} can differ by a millisecond; screen below
     * fills only {date}.
     */
    fun just(action: String): AnalyticsEvent = AnalyticsEvent(action)
        .withPlaceholder("{date}", System.currentTimeMillis().toString())
        .withPlaceholder("{timestamp}", System.currentTimeMillis().toString())

    fun screen(screenName: String) = AnalyticsEvent(screenName)
        .withPlaceholder("{date}", System.currentTimeMillis().toString())

    fun multiStepEvent(action: String, startTime: Long?): AnalyticsEvent {
        // A missing start time counts as the current time, so elapsed comes out as about zero
        // rather than the full epoch milliseconds.
        val time = startTime ?: System.currentTimeMillis()
        return just(action).apply {
            val completed = System.currentTimeMillis()
            // Elapsed is in milliseconds, and the seconds aliases below truncate when they divide,
            // so 2999 ms becomes "2".
            val elapsed = completed - time

            withPlaceholder("{time}", time.toString())
            withPlaceholder("{timeCompleted}", completed.toString())
            withPlaceholder("{timeElapsed}", elapsed.toString())

            // alias for applicable events, sent in seconds:
            // - App Load Time
            // - Game launching time
            withPlaceholder("{app_load_time}", (elapsed / 1000).toString())
            withPlaceholder("{game_launching_time}", (elapsed / 1000).toString())
        }
    }

    fun gameEvent(action: String, gameName: String, gameId: String): AnalyticsEvent {
        return just(action)
            .withPlaceholder("{gameName}", gameName)
            .withPlaceholder("{gameId}", gameId)
    }

    fun lastVisitedScreen(): String {
        return currentScreen
    }

    private var currentScreen = ""
    private var subPage: String? = null

    /**
     * Sub-pages match when they are equal or both null or empty. For example, a stored ("home",
     * null) matches ("home", "") but not ("home", "promo").
     */
    fun isLastVisitedScreen(screenName: String?, subPage: String?): Boolean {
        return screenName == currentScreen && ((subPage.isNullOrEmpty() && this.subPage.isNullOrEmpty()) || subPage == this.subPage)
    }

    fun visitScreen(screenName: String, subPage: String?) {
        currentScreen = screenName
        this.subPage = subPage
    }
}
