/*
 * Inbox screen fragment, built like the chat one on the shared messaging fragment. It supplies the
 * inbox style, an inbox error alert and an InboxPresenter. An optional message id travels from
 * newInstance through the fragment arguments under MESSAGE_ID, and createPresenter reads it back
 * for the presenter.
 */
package com.bralevo.unified.messaging.inbox

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.ext.put
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.messaging.ExternalMessagingFragment
import com.bralevo.unified.messaging.MessagingContract

internal class InboxFragment : ExternalMessagingFragment() {

    /**
     * Throws when no style exists for this key, because the lookup result is forced non-null.
     */
    override val style: Style
        get() = middle.lobbyRepository.getCommonStyles().getConfigStyle("screen_inbox:inbox")!!

    companion object {

        const val MESSAGE_ID = "messageId"

        fun newInstance(messageId: String? = null, popBackStack: Boolean = false): Fragment {
            val fragment = InboxFragment()
            fragment.arguments = Bundle().apply {
                // Leaves the key out when messageId is null, so getString in createPresenter
                // returns null.
                messageId?.let { put(MESSAGE_ID, it) }
                put("popBackStack", popBackStack)
            }

            return fragment
        }
    }

    override fun showError() {
        // Unlike the chat screen, this also shows nothing while the fragment is hidden or
        // detached, or while the user is logged out.
        if (!isAdded || isHidden || isDetached || !middle.userService.userState.isLoggedIn) return

        Alert.builder().requestId(ExternalMessagingFragment.ALERT_ID_MESSAGING_ERROR)
            .message(I18N.get("LOBBY_INBOX_ERROR"))
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .show(childFragmentManager, ExternalMessagingFragment.FM_TAG_MESSAGING_ERROR)
    }

    /**
     * The activity cast and context!! throw if the host is not a navigator or the fragment has no
     * context.
     */
    override fun createPresenter(savedInstanceState: Bundle?): MessagingContract.Presenter {
        return InboxPresenter(
            this,
            lifecycleScope,
            activity as MessagingContract.Navigator,
            middle,
            childFragmentManager.findFragmentByTag(ExternalMessagingFragment.FM_TAG_MESSAGING_ERROR) != null,
            context!!,
            arguments?.getString(MESSAGE_ID)
        )
    }
}
