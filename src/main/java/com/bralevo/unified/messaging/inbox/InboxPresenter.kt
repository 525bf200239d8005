package com.bralevo.unified.messaging.inbox

import android.content.Context

import com.bralevo.middle.IMiddleLayer
import com.bralevo.unified.messaging.MessagingContract
import com.bralevo.unified.messaging.MessagingPresenter
import com.bralevo.unified.messaging.MessagingWrapperInterface

import kotlinx.coroutines.CoroutineScope

internal class InboxPresenter(
    view: MessagingContract.View,
    uiScope: CoroutineScope,
    navigator: MessagingContract.Navigator,
    middleLayer: IMiddleLayer,
    isAlertShown: Boolean,
    context: Context,
    messageId: String?
) : MessagingPresenter(view, uiScope, navigator, isAlertShown), MessagingContract.Presenter {

    override val messagingWrapper: MessagingWrapperInterface = Inbox(context, middleLayer.repository, middleLayer.getUrls, middleLayer.userService, middleLayer.okHttpClient, messageId)
}
