/*
 * Base activity that handles taps on bottom toast messages. A downloaded-game toast launches the
 * game in real mode. An inbox toast opens the message after a post to the fragment container
 * view's queue. setContentView builds the toast helper over messaging_container, so subclasses
 * must call it before any toast arrives.
 */
package com.bralevo.unified.messaging

import android.view.View
import android.widget.LinearLayout
import com.bralevo.middle.bottomtoast.BottomToastManager
import com.bralevo.middle.bottomtoast.BottomToastMessage
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.bottomtoast.BottomToastHelper
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.navigation.GameRunnerNavigator
import com.bralevo.unified.navigation.PostActionNavigator

abstract class BaseBottomToastHandlerActivity : BaseActivity(), BottomToastManager.ViewLayerInterface, GameRunnerNavigator,
    PostActionNavigator {

    /**
     * Reading this before setContentView has run throws UninitializedPropertyAccessException.
     */
    override lateinit var bottomToastHelper: BottomToastManager.BottomToastHelperInterface

    override fun handleBottomMessageAction(message: BottomToastMessage<*>): Boolean {
        when (message) {
            is BottomToastMessage.DownloadedGame -> {
                runGame(message.gameLaunchGameParams)
            }
            is BottomToastMessage.InboxMessage -> {
                postAction {
                    openInbox(message.messageId)
                }
            }
        }
        // Returns true for every message, including kinds not matched above, which do nothing.
        return true
    }

    override fun postAction(callback: () -> Unit) {
        findViewById<View>(fragmentContainerId).post { callback() }
    }

    override fun runGame(params: LaunchGameParams) {
        // Sets real mode on the caller's params object itself, not on a copy, before launching.
        params.isRealMode = true
        runGameWithParams(params)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        bottomToastHelper = BottomToastHelper.DefaultBottomToastHelper(findViewById<LinearLayout>(R.id.messaging_container), middleLayer)
    }
}
