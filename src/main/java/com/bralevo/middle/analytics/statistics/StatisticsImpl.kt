/*
 * Turns screen and session callbacks into analytics events. A screen open is sent as open_screen
 * only when it differs from the last visit recorded in Events. During a session, each screen open
 * is also counted and sent as screen_viewed. onSessionStart and onSessionEnd bracket a session
 * with isSessionStarted, a timer keyed session_duration and sessionScreenCount, so a repeated
 * start or an end without a start is ignored.
 */
package com.bralevo.middle.analytics.statistics

import android.net.Uri
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.utils.Duration

class StatisticsImpl(
    val settings: Settings,
    val analytics: Analytics,
) : Statistics {

    companion object {
        const val SETTING_KEY_ALL_USERS = "ALL_USERS"

        const val MAX_CHARS_COUNT_IN_URL_PARAM = 36
    }

    private var isSessionStarted = false

    private var sessionScreenCount = 0

    override fun onScreenOpened(screenName: String?, subpage: String?) {
        if (!screenName.isNullOrEmpty()) {
            // Reopening the same screen and subpage as the last recorded visit sends nothing and
            // leaves that record unchanged.
            if (!Events.isLastVisitedScreen(screenName, subpage)) {
                if (screenName != "default") {
                    analytics.sendEvent(
                        Events.just("open_screen").apply {
                            withPlaceholder("{screenName}", screenName)
                            withPlaceholder("{screen_name}", screenName)
                            // This is read before visitScreen below updates the record, so it
                            // names the screen the user came from.
                            withPlaceholder(
                                "{previous_screen_name}",
                                Events.lastVisitedScreen()
                            )
                            subpage?.let {
                                withPlaceholder(
                                    "{screen_subpage}",
                                    trimSubpageURL(it)
                                )
                            }
                        }
                    )
                    // Screens named default are neither sent nor recorded, so the previous screen
                    // stays the last real one.
                    Events.visitScreen(screenName, subpage)
                }
            }
        }

        // Each call during a session counts, even a repeated, default or unnamed screen.
        if (isSessionStarted) {
            sessionScreenCount++
            analytics.sendEvent(
                Events.just("screen_viewed").apply {
                    withPlaceholder("{screenName}", screenName)
                }
            )
        }
    }

    override fun onSessionEnd() {
        if (!isSessionStarted) {
            return
        }

        val sessionDuration = Duration.duration("session_duration")
        analytics.sendEvent(
            Events.just("session_duration").apply {
                withPlaceholder("{sessionDuration}", sessionDuration.toString())
            }
        )
        analytics.sendEvent(
            Events.just("session_screen_count").apply {
                withPlaceholder("{sessionScreenCount}", sessionScreenCount.toString())
            }
        )
        isSessionStarted = false
        sessionScreenCount = 0
    }

    override fun onSessionStart(userName: String?) {
        if (isSessionStarted) {
            return
        }

        Duration.start("session_duration")
        isSessionStarted = true
        sessionScreenCount = 0

        // The set is copied into a mutable set because the stored set is replaced as a whole by
        // setCustomStringSet.
        val set = settings.getCustomStringSet(SETTING_KEY_ALL_USERS)?.toMutableSet() ?: mutableSetOf()
        if (!set.contains(userName)) {
            userName?.let {
                set.add(it)
            }
            analytics.sendEvent(Events.just("on_sign_in_unique"))
            settings.setCustomStringSet(SETTING_KEY_ALL_USERS, set)
        }
    }

    private fun trimSubpageURL(subpage: String): String {
        // Only values over 36 characters are parsed. The query is dropped, path plus fragment is
        // cut to 36 characters, and the authority is used if that is empty. For example, a
        // 20-character path with fragment top gives 24 characters.
        return if (subpage.length > MAX_CHARS_COUNT_IN_URL_PARAM) {
            val subpageUrl = Uri.parse(subpage)
            val subpageHighLevelPath = subpageUrl.path ?: ""
            val host = subpageUrl.authority ?: ""
            val fragment = if (subpageUrl.fragment.isNullOrEmpty()) "" else {  "#${subpageUrl.fragment}" }

            (subpageHighLevelPath + fragment).take(MAX_CHARS_COUNT_IN_URL_PARAM).ifEmpty {
                host
            }
        } else {
            subpage
        }
    }
}
