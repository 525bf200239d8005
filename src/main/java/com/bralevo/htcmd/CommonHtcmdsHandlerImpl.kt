/*
 * Assembles the standard set of htcmd command handlers for a web page and hands them, together
 * with the listener registrar, to MultipleHtcmdsHandler. Each constructor dependency goes into the
 * built-in handler that needs it, and middleLayer is split into its deep-link navigator and
 * analytics for the handlers that use those.
 */
package com.bralevo.htcmd

import android.content.Context

import androidx.lifecycle.LifecycleCoroutineScope

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.fa.FAHelper
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler
import com.bralevo.unified.commons.webkit.HtcmdDeepLinkHandler
import com.bralevo.unified.commons.webkit.HtcmdListenerRegistrar
import com.bralevo.unified.commons.webkit.HtcmdMessage
import com.bralevo.unified.commons.webkit.MultipleHtcmdsHandler
import com.bralevo.unified.header.BaseHeaderContract

/**
 * Open so subclasses can add their own handlers through extraCommands. These are concatenated
 * ahead of the built-in list, so the resulting list holds the extras first and the twelve
 * built-ins after them. With the default empty list, only the built-ins are passed.
 */
open class CommonHtcmdsHandlerImpl constructor(
    middleLayer: MiddleLayer,
    navigator: BaseHeaderContract.Navigator?,
    urlContainer: UrlContainer,
    urlOpener: UrlOpener,
    commandHost: CommandHost,
    urlInTabOpener: UrlInTabOpener,
    uiScope: LifecycleCoroutineScope,
    titleView: TitleView,
    jsonCommandExecutor: (HtcmdMessage) -> Unit,
    registrar: HtcmdListenerRegistrar,
    context: Context,
    extraCommands: List<HtcmdCommandEventHandler> = emptyList()
) : MultipleHtcmdsHandler(
    registrar,
    extraCommands + listOf(
        HtcmdCloseHandler(navigator),
        HtcmdDeepLinkHandler(middleLayer.deepLinkNavigator),
        FAHelper(),
        HtcmdRegistrationSuccessEventHandler(
            navigator,
            middleLayer,
            commandHost,
            urlContainer
        ),
        HtcmdRegistrationCompletedEvent(navigator),
        HtcmdOpenCustomTabHandler(urlInTabOpener),
        HtcmdGoToExternalHandler(
            uiScope,
            middleLayer,
            urlOpener
        ),
        HtcmdAccountCreatedHandler(middleLayer.analytics),
        HtcmdChangeTitleHandler(titleView),
        HtcmdPortalEventHandler(middleLayer.analytics),
        HtcmdActionCommandHandler(jsonCommandExecutor),
        HtcmdOpenSelectStateHandler(context)
    )
)
