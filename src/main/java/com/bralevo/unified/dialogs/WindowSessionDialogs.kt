/*
 * Builds and shows Alert dialogs for bonus notifications: a plain bonus message with optional
 * confirm and cancel buttons, and a list of game codes with a close button. Each public method
 * gets a configured Alert.Builder from a private helper and shows it with the caller's fragment
 * manager and tag.
 */
package com.bralevo.unified.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.windowsession.BonusNotification
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.alert.list.OnItemClickListener

class WindowSessionDialogs {
    companion object {
        private fun createBuilder(notification: BonusNotification) : Alert.Builder {
            val builder = Alert.builder()
            // The notification is parcelled into the extras, so it goes with the alert.
            val bundle = Bundle().apply { putParcelable(WindowSessionNotification.BUNDLE_KEY, notification) }
            // Buttons are added only when confirmation is needed, with fixed ids 105 and 106.
            if (notification.isNeedConfirmation) {
                builder.positiveButton(notification.positiveButtonTitle)
                        .negativeButton(notification.negativeButtonTitle)
                        .positiveButtonId(105)
                        .negativeButtonId(106)
            }
            // The request id comes from the notification, unlike the fixed id 13 used for the
            // games list.
            return builder.requestId(notification.bonusRequestId)
                    .message(getDialogMessage(notification))
                    .surviveLogout(notification.survivesLogout)
                    .extras(bundle)
        }

        private fun createBonusWithGamesBuilder(gameCodes: List<String>, listener: OnItemClickListener<*>): Alert.Builder {
            return Alert.builder().setItemsList(gameCodes)
                    .requestId(13)
                    .setOnItemListClickListener(listener)
                    .positiveButton(I18N.get("LOBBY_POPUP_CLOSE"))
                    .positiveButtonId(102)
                    .title(I18N.get("LOBBY_BONUS_WITH_GAMES_TITLE"))
        }

        @JvmStatic
        fun showBonusDialog(fm: FragmentManager?, bonusNotification: BonusNotification, tag: String?) {
            createBuilder(bonusNotification).show(fm, tag)
        }

        @JvmStatic
        fun showBonusWithGamesDialog(fm: FragmentManager?, gamesCode: List<String>, onItemClickListener: OnItemClickListener<*>, tag: String?) {
            createBonusWithGamesBuilder(gamesCode, onItemClickListener).show(fm, tag)
        }


        @JvmStatic
        private fun getDialogMessage(notification: BonusNotification): String? {
            // Null params count as empty, so the notification's own message is used.
            val messageCodes = notification.params ?: emptyList()
            // Params containing "sbBonusMessage" replace the message with a localized text,
            // whatever the notification's message is.
            return if (messageCodes.contains("sbBonusMessage")) I18N.get("LOBBY_SB_BONUS_MESSAGE") else notification.message
        }
    }
}
