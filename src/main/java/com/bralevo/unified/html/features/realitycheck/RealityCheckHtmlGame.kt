/*
 * Adapts RealityCheckGame to an HTML game. It takes the network manager, busy manager and lobby
 * from the HtmlGameContext and builds the defer and immediate dialog strategies over the lobby's
 * reality check dialogs and the MessageManager. On a dialog button click, the base handling runs
 * first. Then the message manager is told the dialog is no longer shown, and the game closes when
 * the button id is stopgaming.
 */
package com.bralevo.unified.html.features.realitycheck

import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.busy.BusyManager
import com.bralevo.unified.html.features.realitycheck.strategy.DeferRealityCheckMessageShowStrategyHtml
import com.bralevo.unified.html.features.realitycheck.strategy.ImmediateShowStrategyHtml
import com.bralevo.unified.html.game.HtmlGameContext
import com.bralevo.unified.html.protocols.MessageManager
import com.bralevo.unified.realitycheck.RealityCheckGame

internal class RealityCheckHtmlGame(
    private val context: HtmlGameContext,
    private val messageManager: MessageManager
) : RealityCheckGame(context.gameWrapper.lobby.getNetworkManager()) {

    override val busyManager: BusyManager.GameBusyManager = context.gameBusyManager

    private val lobby: GamesLobbyInterface = context.gameWrapper.lobby

    // Strategy that defers reality check dialogs.
    override val deferStrategy: DeferRealityCheckMessageShowStrategyHtml =
        DeferRealityCheckMessageShowStrategyHtml.getInstance(
            context,
            lobby.getRealityCheckDialogs(),
            messageManager
        )

    // Strategy to show reality check dialog immediately.
    override val immediateStrategy =
        ImmediateShowStrategyHtml(context.activity, lobby.getRealityCheckDialogs(), messageManager)

    override fun realityCheckDialogButtonClicked(dialogId: String, buttonId: String) {
        super.realityCheckDialogButtonClicked(dialogId, buttonId)
        messageManager.onRealityCheckShown(false)
        // Any other button id leaves the game open after the message manager is updated.
        if (buttonId == "stopgaming") {
            context.closeGame()
        }
    }
}
