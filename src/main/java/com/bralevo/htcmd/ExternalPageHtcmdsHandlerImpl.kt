/*
 * Builds the handler set for external pages by reusing CommonHtcmdsHandlerImpl and adding a
 * game-launch handler after the caller's extra commands. It then exposes doLogin by delegating to
 * the registration-success handler in that set. The launch handler takes its games repository,
 * common dialogs and useBingoRoomAsRoomId setting from middleLayer, plus the source page name used
 * for analytics.
 */
package com.bralevo.htcmd

import android.content.Context

import androidx.lifecycle.LifecycleCoroutineScope

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler
import com.bralevo.unified.commons.webkit.HtcmdListenerRegistrar
import com.bralevo.unified.commons.webkit.HtcmdMessage
import com.bralevo.unified.header.BaseHeaderContract

class ExternalPageHtcmdsHandlerImpl constructor(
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
    gameLauncher: GameLauncher,
    analyticsSourcePage: String,
    extraCommands: List<HtcmdCommandEventHandler>
) : CommonHtcmdsHandlerImpl(
    middleLayer = middleLayer,
    navigator = navigator,
    urlContainer = urlContainer,
    urlOpener = urlOpener,
    commandHost = commandHost,
    urlInTabOpener = urlInTabOpener,
    uiScope = uiScope,
    titleView = titleView,
    jsonCommandExecutor = jsonCommandExecutor,
    registrar = registrar,
    context = context,
    extraCommands = extraCommands + listOf(
        HtcmdLaunchGameHandler(
            gameLauncher = gameLauncher,
            context = context,
            gamesRepository = middleLayer.gamesRepository,
            commonDialogs = middleLayer.lobby.commonDialogs,
            analyticsSourcePage = analyticsSourcePage,
            useBingoRoomAsRoomId = middleLayer.repository.configs.licenseeSettings.useBingoRoomAsRoomId
        )
    )
), ExternalPageHtcmdHandler {

    /**
     * Searches commands for the first HtcmdRegistrationSuccessEventHandler and forwards both
     * arguments to its doLogin. CommonHtcmdsHandlerImpl places one such handler in the list it
     * passes to its superclass. Callers that omit checkLogin get false, because an override takes
     * the default declared on the interface.
     */
    override fun doLogin(command: Htcmd, checkLogin: Boolean) {
        (commands.firstOrNull { it is HtcmdRegistrationSuccessEventHandler } as HtcmdRegistrationSuccessEventHandler)
            .doLogin(command, checkLogin)
    }
}
