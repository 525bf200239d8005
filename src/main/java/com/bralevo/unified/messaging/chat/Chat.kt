package com.bralevo.unified.messaging.chat

import android.content.Context
import com.bralevo.middle.data.Repository
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.messaging.WidgetMessagingWrapper
import okhttp3.OkHttpClient

/**
 * The brand's own chat: the "chat" widget page, opened with the player's web-chat token.
 * [Chat.reset] drops the page kept from the last opening.
 */
internal class Chat(
    context: Context,
    repository: Repository,
    getUrls: GetUrls,
    private val userService: UserService,
    okHttpClient: OkHttpClient
) : WidgetMessagingWrapper(context, getUrls, okHttpClient, "chat", Chat) {

    companion object : Cache()

    override suspend fun urlParams(): Map<String, String> =
        mapOf("token" to userService.getWebChatTempToken().orEmpty())
}
