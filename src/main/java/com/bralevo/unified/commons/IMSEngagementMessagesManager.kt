/*
 * Declares the engagement-message manager contract, extending MessageCallback with subscription,
 * activity lifecycle hooks and pending-message processing.
 */
package com.bralevo.unified.commons

import androidx.fragment.app.FragmentActivity

/**
 * Engagement Messages
 *
 */
interface IMSEngagementMessagesManager : MessageCallback {
    fun subscribe()
    fun onResume(activity: FragmentActivity)
    fun onPause()

    fun clearMessages()
    fun processPendingMessagesAfterGameRound()
    fun processPendingMessages(immediate: Boolean = true)
}
