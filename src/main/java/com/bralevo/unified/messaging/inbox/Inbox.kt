package com.bralevo.unified.messaging.inbox

import android.content.Context
import com.bralevo.middle.data.Repository
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.messaging.WidgetMessagingWrapper
import okhttp3.OkHttpClient

/**
 * The player's inbox: the "inbox" widget page, opened with the player's token and, when given, at
 * the message [messageId]. [Inbox.reset] drops the page kept from the last opening.
 */
internal class Inbox(
    context: Context,
    repository: Repository,
    getUrls: GetUrls,
    private val userService: UserService,
    okHttpClient: OkHttpClient,
    private val messageId: String?
) : WidgetMessagingWrapper(context, getUrls, okHttpClient, "inbox", Inbox) {

    companion object : Cache()

    override suspend fun urlParams(): Map<String, String> =
        mapOf("token" to userService.getToken().orEmpty(), "messageId" to messageId.orEmpty())
}
