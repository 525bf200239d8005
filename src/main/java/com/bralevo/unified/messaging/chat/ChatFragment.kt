/*
 * Chat screen fragment built on the shared messaging fragment. It supplies the chat style, a chat
 * error alert and a ChatPresenter wired to its own lifecycle scope, its host activity and the
 * middle layer. newInstance stores a popBackStack flag in the fragment arguments.
 */
package com.bralevo.unified.messaging.chat

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.ext.put
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.messaging.ExternalMessagingFragment
import com.bralevo.unified.messaging.MessagingContract

internal class ChatFragment : ExternalMessagingFragment() {

    /**
     * Throws when the common styles have no entry for this key, since the lookup result is forced
     * non-null.
     */
    override val style: Style
        get() = middle.lobbyRepository.getCommonStyles().getConfigStyle("screen_chat:chat")!!

    companion object {

        fun newInstance(popBackStack: Boolean = false): Fragment {
            val fragment = ChatFragment()
            fragment.arguments = Bundle().apply {
                put("popBackStack", popBackStack)
            }

            return fragment
        }
    }

    override fun showError() {
        // Shows no alert unless the fragment is added to its activity.
        if (!isAdded) return

        Alert.builder().requestId(ExternalMessagingFragment.ALERT_ID_MESSAGING_ERROR)
            .message(I18N.get("LOBBY_CHAT_ERROR"))
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .show(childFragmentManager, ExternalMessagingFragment.FM_TAG_MESSAGING_ERROR)
    }

    /**
     * Throws if the host activity does not implement the navigator or the fragment has no context.
     */
    override fun createPresenter(savedInstanceState: Bundle?): MessagingContract.Presenter {
        return ChatPresenter(
            this,
            lifecycleScope,
            activity as MessagingContract.Navigator,
            middle,
            childFragmentManager.findFragmentByTag(ExternalMessagingFragment.FM_TAG_MESSAGING_ERROR) != null,
            context!!
        )
    }
}
