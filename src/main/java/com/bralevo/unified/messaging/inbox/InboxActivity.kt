/*
 * Shows an inbox fragment inside the shared messaging screen, opening at an optional message id
 * read from the "messageId" intent extra. Two collectors in the lifecycle scope close the screen:
 * one when the user state turns logged out, one on any login event that is not LoggedIn. Setting
 * the content view builds the bottom toast helper, and closing also clears queued inbox toasts.
 */
package com.bralevo.unified.messaging.inbox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.R
import com.bralevo.unified.bottomtoast.BottomToastHelper
import com.bralevo.unified.messaging.MessagingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class InboxActivity : MessagingActivity() {
    /**
     * Holds the onStart collector so the next onStart can cancel it before launching another.
     */
    private var loginEventJob: Job? = null

    override fun resetMessaging() {
        Inbox.reset()
    }

    /**
     * The extra is null when the caller passed no message id.
     */
    override fun fragmentInstance(): Fragment = InboxFragment.newInstance(intent.getStringExtra("messageId"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With distinctUntilChanged and the filter, states true, true, false, false trigger
        // goToMainScreen once; the empty catch lets any error end collection silently.
        middleLayer.userService.userStateFlow
            .map { it.isLoggedIn }
            .distinctUntilChanged()
            // Leave the inbox once the user is no longer logged in
            .filter { !it }
            .flowOn(Dispatchers.IO)
            .onEach { goToMainScreen() }
            .onCompletion { }
            .catch { }
            .launchIn(lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // Collected from onStart, so a login event that is not LoggedIn closes the screen;
        // launched again on every start, replacing the previous collector.
        loginEventJob?.cancel()
        loginEventJob = middleLayer.userService.loginEventFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                if (it.loginState != LoginState.LoggedIn) {
                    finish()
                }
            }
            .onCompletion { }
            .catch { }
            .launchIn(lifecycleScope)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // The container is looked up in the layout just set by super, so this lookup must follow
        // that call.
        val bottomToastHost = findViewById<LinearLayout>(R.id.messaging_container)
        bottomToastHelper = BottomToastHelper.InboxBottomToastHelper(bottomToastHost, middleLayer)
    }

    override fun closeCurrentScreen() {
        supportFinishAfterTransition()
        // Inbox messages still waiting in the bottom toast queue are dropped once the screen
        // closes.
        middleLayer.bottomToastManager.clearInboxMessagesFromQueue()
    }

    companion object {
        fun start(activity: Activity, messageId: String? = null) {
            if (activity is InboxActivity) {
                activity.finish()
            }
            val intent = Intent(activity, InboxActivity::class.java)
            // The extra is added only for a non-null id.
            messageId?.let {
                intent.putExtra("messageId", it)
            }
            // The request code identifies this screen's result in the caller's onActivityResult;
            // keep it distinct from other request codes.
            activity.startActivityForResult(intent, MessagingActivity.REQUEST_CODE)
        }
    }
}
