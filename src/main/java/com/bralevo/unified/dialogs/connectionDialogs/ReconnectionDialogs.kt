/*
 * Shows and dismisses the reconnection-related dialogs, each identified in the FragmentManager by
 * one of the companion's tag strings. The show methods build an Alert with a request id, localized
 * text and buttons mapped from DialogAction values, then attach it under its tag. The hide methods
 * look up the same tag and dismiss only when the fragment found is a DialogFragment. The loading,
 * logged-out and session-invalid show methods check the tag first and return early when a dialog
 * is already attached. Button ids and titles come from two exhaustive when mappings over
 * DialogAction.
 */
package com.bralevo.unified.dialogs.connectionDialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.ReconnectionManager.DialogAction
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert

class ReconnectionDialogs {

    companion object {
        /**
         * A tag is the only link between a show call and its later hide or visibility check, so
         * each pair must use the same constant.
         */
        const val NO_CONNECTION_DIALOG = "NoConnectionDialog"
        const val CANNOT_CONNECT_DIALOG = "CannotConnectDialog"
        const val LOADING_DIALOG = "loadingDialog"
        const val WAS_LOG_OUT_DIALOG = "wasLogOutDialog"
        const val SESSION_INVALID_DIALOG = "sessionInvalid"
    }

    fun hideLoadDialog(fragmentManager: FragmentManager) {
        val loadDialog = fragmentManager.findFragmentByTag(LOADING_DIALOG)
        if (loadDialog is DialogFragment) {
            // dismissAllowingStateLoss lets the dismissal go through even after the host's state
            // has been saved, where a plain dismiss would throw.
            loadDialog.dismissAllowingStateLoss()
        }
    }

    /**
     * A missing tag yields null, which fails the is check, so this is true only when a
     * DialogFragment is registered under the tag.
     */
    fun isNoConnectionDialogVisible(fragmentManager: FragmentManager): Boolean =
        fragmentManager.findFragmentByTag(NO_CONNECTION_DIALOG) is DialogFragment

    fun hideNoConnectionDialog(fragmentManager: FragmentManager) {
        val noConnectionDialog = fragmentManager.findFragmentByTag(NO_CONNECTION_DIALOG)
        if (noConnectionDialog is DialogFragment) {
            noConnectionDialog.dismissAllowingStateLoss()
        }
    }

    fun hideCannotConnectDialog(fragmentManager: FragmentManager) {
        val cannotConnectDialog = fragmentManager.findFragmentByTag(CANNOT_CONNECT_DIALOG)
        if (cannotConnectDialog is DialogFragment) {
            cannotConnectDialog.dismissAllowingStateLoss()
        }
    }

    fun hideWasLogOutDialog(fragmentManager: FragmentManager) {
        val logOutDialog = fragmentManager.findFragmentByTag(WAS_LOG_OUT_DIALOG)
        if (logOutDialog is DialogFragment) {
            logOutDialog.dismissAllowingStateLoss()
        }
    }

    fun hideSessionInvalidDialog(fragmentManager: FragmentManager) {
        val sessionInvalidDialog = fragmentManager.findFragmentByTag(SESSION_INVALID_DIALOG)
        if (sessionInvalidDialog is DialogFragment) {
            sessionInvalidDialog.dismissAllowingStateLoss()
        }
    }

    fun showLoadDialog(fragmentManager: FragmentManager, messageId: String?, isLobbyClosed: Boolean) {
        // Keeps at most one loading dialog per manager: a repeated call leaves the existing
        // dialog, and its original message, in place.
        if (checkIsOpenDialog(fragmentManager, LOADING_DIALOG)) {
            return
        }

        ReconnectionDialog.create(messageId, isLobbyClosed).show(fragmentManager, LOADING_DIALOG)
    }


    /**
     * Unlike the logged-out and session-invalid variants, this does not check the tag first, and
     * the nullable manager is handed straight to Alert's show; dismissOnButtonClick(false) means a
     * button press alone does not close it.
     */
    fun showNoConnectionDialog(dialogFragmentManager: FragmentManager?, vararg actions: ReconnectionManager.DialogAction) {
        val builder = Alert.builder()
        buildActions(builder, *actions)
        builder.requestId(1)
            .message(I18N.get("LOBBY_CONNECTING_ISSUES_MESSAGE"))
            .dismissOnButtonClick(false)
            .show(dialogFragmentManager, NO_CONNECTION_DIALOG)
    }


    fun showCannotConnectDialog(dialogFragmentManager: FragmentManager?, vararg actions: ReconnectionManager.DialogAction) {
        val builder = Alert.builder()
        buildActions(builder, *actions)
        builder.requestId(2)
            .message(I18N.get("LOBBY_RECONNECTION_CANNOT_CONNECT"))
            .dismissOnButtonClick(false)
            .show(dialogFragmentManager, CANNOT_CONNECT_DIALOG)
    }

    fun showWasLogOutDialog(fragmentManager: FragmentManager, vararg actions: ReconnectionManager.DialogAction) {

        if (checkIsOpenDialog(fragmentManager, WAS_LOG_OUT_DIALOG)) {
            return
        }

        val builder = Alert.builder()
        buildActions(builder, *actions)
        // The logged-out and session-invalid dialogs share title and message text and differ only
        // in request id (116 versus 117) and tag.
        builder.requestId(116)
            .title(I18N.get("LOBBY_RECONNECTION_LOGIN_FAILED_TITLE"))
            .message(I18N.get("LOBBY_RECONNECTION_LOGIN_FAILED_MESSAGE"))
            .dismissOnButtonClick(true)
            .show(fragmentManager, WAS_LOG_OUT_DIALOG)
    }

    fun showSessionInvalidDialog(fragmentManager: FragmentManager, vararg actions: ReconnectionManager.DialogAction) {

        if (checkIsOpenDialog(fragmentManager, SESSION_INVALID_DIALOG)) {
            return
        }

        val builder = Alert.builder()
        buildActions(builder, *actions)
        builder.requestId(117)
            .title(I18N.get("LOBBY_RECONNECTION_LOGIN_FAILED_TITLE"))
            .message(I18N.get("LOBBY_RECONNECTION_LOGIN_FAILED_MESSAGE"))
            .dismissOnButtonClick(true)
            .show(fragmentManager, SESSION_INVALID_DIALOG)
    }

    /**
     * Shared guard for the show methods; a null tag is passed through unchanged to
     * findFragmentByTag.
     */
    fun checkIsOpenDialog(dialogFragmentManager: FragmentManager, dialogTag: String?) =
        dialogFragmentManager.findFragmentByTag(dialogTag) is DialogFragment

    /**
     * Maps actions to buttons by count: a single action becomes the positive button, with two or
     * more the first is negative and the second positive, and a third becomes neutral; an empty
     * array and any actions past the third add nothing. Example: (Close, Retry) gives a negative
     * Close button with id 102 and a positive Retry button with id 101.
     */
    fun buildActions(alertBuilder: Alert.Builder, vararg actions: DialogAction) {
        if (actions.size == 1) {
            alertBuilder.positiveButton(buttonTitleForAction(actions[0]))
            alertBuilder.positiveButtonId(buttonIdForAction(actions[0]))
        }

        if (actions.size >= 2) {
            alertBuilder.negativeButton(buttonTitleForAction(actions[0]))
            alertBuilder.negativeButtonId(buttonIdForAction(actions[0]))
            alertBuilder.positiveButton(buttonTitleForAction(actions[1]))
            alertBuilder.positiveButtonId(buttonIdForAction(actions[1]))
        }

        if (actions.size >= 3) {
            alertBuilder.neutralButton(buttonTitleForAction(actions[2]))
            alertBuilder.neutralButtonId(buttonIdForAction(actions[2]))
        }
    }

    /**
     * Position in the array is ignored here: only the presence of CloseReLogin adds a button,
     * placed as positive but with the negative-button style. An empty array switches the builder
     * to the no-button style, while a non-empty array without CloseReLogin changes nothing.
     */
    fun buildActionsLoading(alertBuilder: Alert.Builder, vararg actions: DialogAction) {

        if (actions.contains(DialogAction.CloseReLogin)) {
            alertBuilder.positiveButton(buttonTitleForAction(DialogAction.CloseReLogin))
            alertBuilder.positiveButtonId(buttonIdForAction(DialogAction.CloseReLogin))
            alertBuilder.positiveButtonStyle("button:alert_negative_button")
        }

        if (actions.isEmpty()) {
            alertBuilder.noButtonStyle()
        }
    }

    /**
     * Each action gets its own numeric id; because the when is an expression without else, adding
     * a DialogAction value forces a new branch here and in buttonTitleForAction.
     */
    fun buttonIdForAction(action: DialogAction) = when (action) {
        DialogAction.Retry -> 101
        DialogAction.Close -> 102
        DialogAction.CloseReLogin -> 110
        DialogAction.Ok -> 103
        DialogAction.Retrying -> 104
        DialogAction.CloseInvalidSession -> 118
    }

    fun buttonTitleForAction(action: DialogAction) = when (action) {
        DialogAction.Retry -> I18N.get("LOBBY_POPUP_RETRY")
        // The three close variants share one title and are told apart only by their ids (102, 110,
        // 118).
        DialogAction.Close,
        DialogAction.CloseReLogin,
        DialogAction.CloseInvalidSession -> I18N.get("LOBBY_POPUP_CLOSE")
        DialogAction.Ok -> I18N.get("LOBBY_BUTTON_OK")
        DialogAction.Retrying -> I18N.get("LOBBY_RECONNECTION_RECONNECTING")
    }
}
