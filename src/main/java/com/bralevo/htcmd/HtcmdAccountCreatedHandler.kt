/*
 * Handles the accountCreated command by reading userId and username from the command. It updates
 * the analytics customer id to that userId, then sends an account_created event with both values
 * filled into its {username} and {userId} placeholders.
 */
package com.bralevo.htcmd

import com.bralevo.middle.analytics.Analytics
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.webkit.Htcmd

open class HtcmdAccountCreatedHandler constructor(
    analytics: Analytics
) : HtcmdAnalyticsEventHandler(
    ACTION_NAME,
    analytics
) {
    override fun onCommand(command: Htcmd) {
        command.run {
            val userId = get("userId")
            val username = get("username")
            analytics.updateCustomerId(userId)
            analytics.sendEvent(
                Events.just("account_created")
                    .withPlaceholder("{username}", username)
                    .withPlaceholder("{userId}", userId)
            )
        }
    }

    private companion object {
        const val ACTION_NAME = "accountCreated"
    }
}
