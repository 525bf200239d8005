/*
 * Supplies the chat screen to the shared messaging activity: start builds an intent for this class
 * and hands it to the shared launcher, fragmentInstance returns a new ChatFragment, and
 * resetMessaging resets Chat.
 */
package com.bralevo.unified.messaging.chat

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.bralevo.unified.messaging.MessagingActivity

internal class ChatActivity : MessagingActivity() {

    internal companion object {

        fun start(context: Context) {
            val intent = Intent(context, ChatActivity::class.java)
            MessagingActivity.startIntent(context, intent)
        }
    }

    override fun fragmentInstance(): Fragment {
        return ChatFragment.newInstance()
    }

    override fun resetMessaging() {
        Chat.reset()
    }
}
