/*
 * Implements the CommonDialogs contract: it builds alert dialogs from I18N texts through
 * Alert.builder, opens purpose-built dialog fragments, and manages two snackbars plus an in-layout
 * toaster fragment. Most alerts end in showAlert or a direct Builder.show, always with a
 * FragmentManager and a tag. The tag is the key that isDialogShown, hideDialog, closePopupMessage
 * and the duplicate-tag checks later search for. The instance holds shared state: the current
 * snackbars and a FIFO of lobby messages. showMessageInLobby fills that queue when the activity is
 * not a LobbyActivity, and onLobbyResume drains it. BuilderImpl gathers settings and hands them to
 * showDialog, which goes through createAlertBuilder.
 */
package com.bralevo.unified.dialogs

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.features.fragmentscope.FragmentScopeHelper
import com.bralevo.middle.features.phoneverification.PhoneVerificationHelper
import com.bralevo.middle.ums.message.data.AgeVerificationStatus
import com.bralevo.unified.LobbyActivity
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.DialogType
import com.bralevo.unified.commons.dialogs.PopupContainerProvider
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.fsb2.AdvancedBonusDialogInfoParcelable
import com.bralevo.unified.commons.fsb2.FreeSpinBonusDataParcelable
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.ageverification.AgeVerificationDialog
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.alert.AlertDialogFragmentSupport
import com.bralevo.unified.dialogs.brokengame.BrokenGameDialog
import com.bralevo.unified.dialogs.fsb2.dialog.confirmation.FSB2ConfirmationDialog
import com.bralevo.unified.dialogs.fsb2.dialog.confirmation.FSB2PostConfirmationDialog
import com.bralevo.unified.dialogs.fsb2.dialog.discovery.FSB2DiscoveryDialog
import com.bralevo.unified.dialogs.fsb2.selection.FSB2GameSelectionDialog
import com.bralevo.unified.dialogs.velvetec.VelveTecDialog
import com.bralevo.unified.dialogs.nickname.NicknameMessageDialog
import com.bralevo.unified.dialogs.phoneverification.PhoneVerificationProgressDialog
import com.bralevo.unified.dialogs.popupmessages.EngagementDialogSupport
import com.bralevo.unified.dialogs.qualtrics.QualtricsDialog
import com.bralevo.unified.dialogs.rateapp.RateAppDialog
import com.bralevo.unified.dialogs.scope.ScopeDialogFragment
import com.bralevo.unified.dialogs.slovakia.SlovakianRegulationDialog
import com.bralevo.unified.dialogs.snackbar.VelveTecSnackbar
import com.bralevo.unified.dialogs.snackbar.connection.ConnectionSnackbar
import com.bralevo.unified.dialogs.toaster.dialog.ToasterMessageDialog
import com.bralevo.unified.game.download.GameDownloadErrorHelper
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The instance carries mutable state (snackbar references and the lobby queue), so show/hide pairs
 * and onLobbyResume must be called on the same instance to see each other's effects.
 */
class CommonDialogsImpl : CommonDialogs {
    /**
     * Kept so a later call can compare its duration, dismiss it, or report whether it is shown;
     * null means none was created or it was hidden.
     */
    private var connectionSnackbar: ConnectionSnackbar? = null
    /**
     * Holds the last VelveTec snackbar so the next show or hide can dismiss it before it is
     * replaced or dropped.
     */
    private var velveTecSnackbar: VelveTecSnackbar? = null
    /**
     * LinkedList used as a FIFO queue, so onLobbyResume shows queued messages in the order they
     * were added.
     */
    private val showInLobbyQueue: Queue<DialogData> = LinkedList()

    /**
     * Each call returns a fresh BuilderImpl with default fields, so settings from one dialog never
     * leak into the next.
     */
    override fun builder(): CommonDialogs.Builder {
        return BuilderImpl()
    }

    /**
     * Translates the generic builder fields into an Alert.Builder. Buttons are added only for
     * non-null titles, so with positive "OK" and negative null the alert gets one button, with id
     * 107. Text goes either to contentData or to message, depending on isHtml.
     */
    private fun createAlertBuilder(
        text: String?,
        isHtml: Boolean,
        requestId: Int,
        positiveButton: String?,
        negativeButton: String?,
        extras: Bundle?
    ): Alert.Builder {
        val builder = Alert.builder().requestId(requestId)
        // The isHtml flag decides which Alert field receives the text; the two are mutually
        // exclusive here, and the other stays unset.
        if (isHtml) {
            builder.contentData(text)
        } else {
            builder.message(text)
        }
        // The ids 107 and 108 are the same positive/negative pair used by most alerts in this
        // class, so result handlers can treat them uniformly.
        if (positiveButton != null) {
            builder.positiveButton(positiveButton)
            builder.positiveButtonId(107)
        }
        if (negativeButton != null) {
            builder.negativeButton(negativeButton)
            builder.negativeButtonId(108)
        }
        if (extras != null) {
            builder.extras(extras)
        }
        return builder
    }

    /**
     * Sole consumer of BuilderImpl's collected values; it builds and shows in one step, so nothing
     * is retained after the call.
     */
    private fun showDialog(
        fragmentManager: FragmentManager,
        text: String?,
        isHtml: Boolean,
        requestId: Int,
        tag: String?,
        positiveButton: String?,
        negativeButton: String?,
        extras: Bundle?
    ) {
        createAlertBuilder(text, isHtml, requestId, positiveButton, negativeButton, extras)
            .show(fragmentManager, tag)
    }


    /**
     * skipIfDuplicateTag is stored, not evaluated, when queueing. The duplicate check happens only
     * when the message is finally shown, against the lobby's FragmentManager.
     */
    override fun showMessageInLobby(
        activity: FragmentActivity,
        tag: String?,
        requestId: Int,
        message: String,
        extras: Bundle?,
        withCancel: Boolean,
        skipIfDuplicateTag: Boolean
    ) {
        // Outside the lobby, messages are queued until onLobbyResume
        when (activity) {
            is LobbyActivity -> showMessageDialog(
                activity,
                tag,
                requestId,
                message,
                extras,
                withCancel,
                skipIfDuplicateTag
            )

            else -> showInLobbyQueue.add(
                DialogData(
                    tag,
                    requestId,
                    message,
                    extras,
                    withCancel,
                    skipIfDuplicateTag
                )
            )
        }
    }

    /**
     * Each queued entry is shown on the given activity through the seven-argument
     * showMessageDialog. Duplicate-tag filtering therefore applies per entry at this point, and
     * two queued entries with the same tag and the flag set yield only one dialog if the first is
     * already registered by then.
     */
    override fun onLobbyResume(activity: FragmentActivity) {
        for (data in showInLobbyQueue) {
            showMessageDialog(
                activity,
                data.tag,
                data.requestId,
                data.message,
                data.extras,
                data.withNegative,
                data.skipIfDuplicateTag
            )
        }
        // Cleared after the loop instead of polled inside it, so every entry is processed once
        // before the queue is emptied and the next resume does not show them again.
        showInLobbyQueue.clear()
    }

    /**
     * Short form: OK button only (withCancel false), and it does not run the duplicate-tag check
     * of the seven-argument overload.
     */
    override fun showMessageDialog(
        activity: FragmentActivity,
        tag: String?,
        requestId: Int,
        message: String,
        extras: Bundle?
    ) {
        showMessageDialog(activity, tag, requestId, message, extras, false)
    }

    /**
     * Uses rawHtml rather than the contentData path of createAlertBuilder, with Accept/Decline
     * buttons and a null tag, so it cannot be found later by tag.
     */
    override fun showTermsAndConditionsDialog(
        termsAndConditionsHtmlData: String?,
        manager: FragmentManager,
        requestId: Int
    ) {
        Alert.builder()
            .requestId(requestId)
            .title(I18N.get("LOBBY_TEXT_TERMS_AND_CONDITIONS"))
            .rawHtml(termsAndConditionsHtmlData)
            .positiveButton(I18N.get("LOBBY_POPUP_ACCEPT"))
            .negativeButton(I18N.get("LOBBY_POPUP_DECLINE"))
            .show(manager, null)
    }

    /**
     * The three flags are passed straight to the dialog factory; the fixed tag lets hideDialog or
     * isDialogShown target it by SLOVAKIAN_REGULATION_DIALOG_TAG.
     */
    override fun showSlovakianRegulationPopup(
        fragmentManager: FragmentManager,
        isMandatory: Boolean,
        isAccepted: Boolean,
        isCloseable: Boolean
    ) {
        SlovakianRegulationDialog.getInstance(isMandatory, isAccepted, isCloseable).show(
            fragmentManager,
            SLOVAKIAN_REGULATION_DIALOG_TAG
        )
    }

    override fun showTimeLimitDialog(
        fragmentManager: FragmentManager,
        message: String,
        times: List<String>,
        displayType: DialogType,
        isCloseable: Boolean,
        listener: CommonDialogs.TimeLimitDialogListener
    ) {
        TimeLimitDialog.show(fragmentManager, message, times, displayType, isCloseable, listener)
    }

    /**
     * No duplicate check is made before showing; every call adds a new RateAppDialog under the
     * same tag.
     */
    override fun showRateAppDialog(activity: FragmentActivity) {
        RateAppDialog().show(activity.supportFragmentManager, "RATE_APP_DIALOG_TAG")
    }

    /**
     * Common exit for activity-based alerts; it always uses the activity's supportFragmentManager,
     * never a child manager.
     */
    private fun showAlert(
        activity: FragmentActivity, tag: String?, builder: Alert.Builder
    ) {
        builder.show(activity.supportFragmentManager, tag)
    }

    /**
     * Only a positive (accept) button is set, and NO_GRAVITY leaves text alignment to the dialog's
     * default rather than centering the long text.
     */
    override fun showGDPR(activity: FragmentActivity) {
        val builder = Alert.builder().requestId(52)
        builder
            .title(I18N.get("LOBBY_TEXT_GDPR"))
            .message(I18N.get("LOBBY_POPUP_GDPR_TEXT"))
            .messageGravity(Gravity.NO_GRAVITY)
            .positiveButton(I18N.get("LOBBY_POPUP_ACCEPT"))
            .show(activity.supportFragmentManager, GDPR_DIALOG_TAG)
    }

    /**
     * FragmentManager overload of the activity variant below; both use request 55 and the same
     * tag, so a lookup by "AFTER_KRISE_PENDING_TAG" matches either.
     */
    override fun showKRisePendingDialog(activity: FragmentManager) {
        val builder = Alert.builder().requestId(55)
        builder.message(I18N.get("LOBBY_KRISE_PENDING_MESSAGE"))
            .positiveButton(I18N.get("LOBBY_BUTTON_OK"))
            .negativeButton(I18N.get("LOBBY_BUTTON_LATER"))
            .show(activity, "AFTER_KRISE_PENDING_TAG")
    }

    override fun showKRisePendingDialog(activity: FragmentActivity) {
        val builder = Alert.builder().requestId(55)
        showAlert(
            activity, "AFTER_KRISE_PENDING_TAG", builder
                .message(I18N.get("LOBBY_KRISE_PENDING_MESSAGE"))
                .positiveButton(I18N.get("LOBBY_BUTTON_OK"))
                .negativeButton(I18N.get("LOBBY_BUTTON_LATER"))
        )
    }

    /**
     * Shares the tag "ageVerificationDialogTag" with showConfirmAgeDialog, so hideDialog or
     * isDialogShown on that tag reaches whichever of the two is present.
     */
    override fun showAgeVerificationDialog(activity: FragmentActivity) {
        val builder = Alert.builder().requestId(47)
        val message = I18N.get("LOBBY_AGE_VERIFICATION_DIALOG_MESSAGE")
        builder.message(message).messageGravity(Gravity.CENTER)
            .positiveButtonId(107)
            .positiveButton(I18N.get("LOBBY_AGE_VERIFICATION_DIALOG_YES_BUTTON"))
        showAlert(activity, "ageVerificationDialogTag", builder)
    }

    /**
     * Single-button notice with centered text; positive id 107 matches the other OK-only alerts.
     */
    override fun showUserPolicyDialog(activity: FragmentActivity) {
        val builder = Alert.builder().requestId(69)
        val message = I18N.get("LOBBY_USER_POLICY_DIALOG_MESSAGE")
        builder.message(message).messageGravity(Gravity.CENTER)
            .positiveButtonId(107)
            .positiveButton(I18N.get("LOBBY_BUTTON_OK"))
        showAlert(activity, "userPolicyDialogTag", builder)
    }

    /**
     * No requestId call is made here, so the request id is whatever Alert.builder starts with.
     */
    override fun showUserVerificationDialog(activity: FragmentActivity) {
        val builder = Alert.builder()
        val message = I18N.get("LOBBY_POPUP_BUSINESS_PHASE")
        builder.message(message)
            .positiveButtonId(107)
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
        showAlert(activity, "userVerificationDialogTag", builder)
    }

    /**
     * FragmentManager overload; same request 54, texts and tag as the activity overload below.
     */
    override fun showAfterLoginMessage(fragmentManager: FragmentManager) {
        val builder = Alert.builder().requestId(54)
        builder.message(I18N.get("LOBBY_AFTER_LOGIN_MESSAGE"))
            .positiveButton(I18N.get("LOBBY_BUTTON_OK"))
            .show(fragmentManager, "AFTER_LOGIN_DIALOG_TAG")
    }

    override fun showAfterLoginMessage(activity: FragmentActivity) {
        val builder = Alert.builder().requestId(54)
        showAlert(
            activity, "AFTER_LOGIN_DIALOG_TAG", builder
                .message(I18N.get("LOBBY_AFTER_LOGIN_MESSAGE"))
                .positiveButton(I18N.get("LOBBY_BUTTON_OK"))
        )
    }

    /**
     * The JSON message is passed in the arguments bundle under DIALOG_INFO_JSON, and dialogId
     * doubles as the fragment tag that closePopupMessage later looks up.
     */
    override fun showPopupMessage(
        activity: FragmentActivity,
        dialogId: String,
        message: String,
        onCloseListener: CommonDialogs.OnCloseListener
    ) {
        val bundle = Bundle()
        bundle.putString(DIALOG_INFO_JSON, message)
        val dialog = EngagementDialogSupport()
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, dialogId)
        // Assigned after show() is called; show only schedules the transaction, so the field is
        // set on this instance before it is attached. The listener lives on the instance, not in
        // the arguments bundle.
        dialog.onCloseListener = onCloseListener
    }

    /**
     * Removes by tag through a plain transaction instead of dismiss. commitAllowingStateLoss lets
     * this run after the activity saved its state without throwing; a missing tag is a no-op.
     */
    override fun closePopupMessage(activity: FragmentActivity, dialogId: String) {
        val oldDialog = activity.supportFragmentManager.findFragmentByTag(dialogId)
        if (oldDialog != null) {
            activity.supportFragmentManager
                .beginTransaction()
                .remove(oldDialog)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The checkbox starts unchecked; request 6 with ids 107/108 lets the result handler tell Yes,
     * No and the checkbox state apart.
     */
    override fun showGameExitDialog(activity: FragmentActivity, tag: String) {
        val builder = Alert.builder().requestId(6)
        showAlert(
            activity, tag, builder.message(
                I18N.get("LOBBY_GAME_GAME_EXIT_CONFIRMINATION_MESSAGE")
            )
                .checkbox(I18N.get("LOBBY_GAME_GAME_EXIT_CONFIRMATION_DONT_SHOW_AGAIN"), false)
                .positiveButtonId(107)
                .positiveButton(I18N.get("LOBBY_POPUP_YES"))
                .negativeButtonId(108)
                .negativeButton(I18N.get("LOBBY_POPUP_NO"))
        )
    }

    override fun showGameLaunchExitDialog(activity: FragmentActivity) {
        val builder = Alert.builder().requestId(115)
        showAlert(
            activity, "GAME_LAUNCH_EXIT_DIALOG", builder.message(
                I18N.get("LOBBY_GAME_LAUNCH_EXIT_CONFIRMINATION_MESSAGE")
            )
                .positiveButtonId(107)
                .positiveButton(I18N.get("LOBBY_POPUP_LEAVE"))
                .negativeButtonId(108)
                .negativeButton(I18N.get("LOBBY_POPUP_STAY"))
        )
    }

    /**
     * The caller supplies the tag, which may be null; in that case the dialog cannot be found
     * later by tag.
     */
    override fun showLogoutDialog(activity: FragmentActivity, tag: String?) {
        val builder = Alert.builder().requestId(7)
        showAlert(
            activity, tag, builder.message(
                I18N.get("LOBBY_GAME_GAME_LOGOUT_CONFIRMATION_MESSAGE")
            )
                .positiveButtonId(107)
                .positiveButton(I18N.get("LOBBY_MENU_LOGOUT"))
                .negativeButtonId(108)
                .negativeButton(I18N.get("LOBBY_POPUP_NO"))
        )
    }

    /**
     * The survey URL goes into the dialog's factory, and the tag is the caller's choice.
     */
    override fun showQualtricsDialog(
        fragmentManager: FragmentManager,
        surveyUrl: String,
        tag: String?
    ) {
        QualtricsDialog.newInstance(surveyUrl).show(fragmentManager, tag)
    }

    /**
     * Routed through the five-argument showMessageDialog with request 8, so it gets only an OK
     * button and no duplicate-tag check.
     */
    override fun showConnectionLostDialog(activity: FragmentActivity, tag: String?) {
        showMessageDialog(
            activity,
            tag,
            8,
            I18N.get("LOBBY_GAME_CONNECTION_LOST_MESSAGE"),
            null
        )
    }

    override fun showVelveTecDialog(errors: String, supportFragmentManager: FragmentManager) {
        val tag = "VelveTecDialog"
        // findFragmentByTag returns null when nothing holds the tag, and null fails the
        // DialogFragment test, so the first error opens the dialog.
        val dialog = supportFragmentManager.findFragmentByTag(tag)
        // A new VelveTec dialog is shown only when no DialogFragment already holds this tag, so
        // repeated errors do not stack dialogs. Errors arriving while one is open are not shown.
        if (dialog !is DialogFragment) {
            VelveTecDialog.getDialog(errors).show(supportFragmentManager, tag)
        }
    }

    override fun interruptProgressDialog() {
        // Closes through a static on VelveTecDialog rather than a FragmentManager lookup.
        VelveTecDialog.close()
    }

    /**
     * isReal switches both the message key and the positive label: true gives the real-mode
     * message with a Deposit button, false gives the generic message with Yes. The negative button
     * is No in both cases.
     */
    override fun showInsufficientBalanceDialog(
        activity: FragmentActivity, tag: String?,
        isReal: Boolean
    ) {
        val builder = Alert.builder().requestId(10)
        showAlert(
            activity, tag, builder
                .message(
                    I18N.get(
                        if (isReal) "LOBBY_GAME_INSUFFICIENT_REAL_MODE_MESSAGE"
                        else "LOBBY_GAME_INSUFFICIENT_MESSAGE"
                    )
                )
                .positiveButtonId(107)
                .positiveButton(I18N.get(if (isReal) "LOBBY_POPUP_DEPOSIT" else "LOBBY_POPUP_YES"))
                .negativeButtonId(108)
                .negativeButton(I18N.get("LOBBY_POPUP_NO"))
        )
    }

    /**
     * Joins the names with ", " and appends the singular or plural unavailable text. For ["A",
     * "B"] the result is "A, B" followed by a space and the GAMES_UNAVAILABLE text; for ["A"] it
     * is "A" plus GAME_UNAVAILABLE.
     */
    override fun showGamesNotAvailableMessage(activity: FragmentActivity, gameNames: List<String>) {
        val nameBuilder = StringBuilder()
        for (i in gameNames.indices) {
            nameBuilder.append(gameNames[i])
            // The separator is skipped after the last index, so there is no trailing comma; an
            // empty list leaves the builder empty.
            if (i + 1 != gameNames.size) {
                nameBuilder.append(", ")
            }
        }
        // An empty list has size 0, which is not above 1, so the singular key is used and the
        // message begins with the separating space.
        val message = String.format(
            "%1\$s %2\$s",
            nameBuilder.toString(),
            I18N.get(
                if (gameNames.size > 1) "GAMES_UNAVAILABLE"
                else "GAME_UNAVAILABLE"
            )
        )

        showAlert(
            activity, "showGamesNotAvailableMessage",
            Alert.builder().message(message).positiveButton(I18N.get("LOBBY_POPUP_OK"))
        )
    }

    /**
     * Shown under "lastLoginDialogTag", the same tag as the last-login dialogs, so a tag lookup
     * cannot distinguish them.
     */
    override fun showRateMyAppDialog(fragmentManager: FragmentManager) {
        val message = I18N.get("LOBBY_RATE_US_POPUP_TEXT")
        val builder = Alert.builder()
        builder.title(I18N.get("LOBBY_RATE_US_POPUP_TITLE_APP_NAME_PLACEHOLDER"))
            .requestId(57)
            .message(message)
            .messageGravity(Gravity.CENTER)
            .negativeButton(I18N.get("LOBBY_RATE_US_POPUP_CANCEL"))
            .positiveButton(I18N.get("LOBBY_RATE_US_POPUP_OK"))
            .positiveButtonId(107)
            .show(fragmentManager, "lastLoginDialogTag")
    }

    /**
     * The caller supplies the request id and positive label, while Cancel and ids 107/108 are
     * fixed here.
     */
    override fun showEnablePermissionsDialog(
        activity: FragmentActivity,
        tag: String?,
        requestId: Int,
        message: String,
        positiveButtonTitle: String
    ) {
        showAlert(
            activity, tag, Alert.builder()
                .requestId(requestId)
                .message(message)
                .positiveButtonId(107)
                .positiveButton(positiveButtonTitle)
                .negativeButtonId(108)
                .negativeButton(I18N.get("LOBBY_POPUP_CANCEL"))
        )
    }

    /**
     * Despite the parameter name, this takes a FragmentManager and shows on it directly.
     */
    override fun showPasMessageDialog(activity: FragmentManager, message: String) {
        val builder = Alert.builder().requestId(63)
        builder
            .message(message)
            .positiveButtonId(107)
            .positiveButton(I18N.get("LOBBY_BUTTON_OK"))
            .show(activity, "pasMessageDialog")
    }

    /**
     * Counterpart of showToasterMessageDialog; it removes the toaster fragment by
     * TOASTER_FRAGMENT_TAG, and commitAllowingStateLoss lets this also run after state has been
     * saved.
     */
    override fun closeToasterMessageDialog(activity: FragmentActivity) {
        val ref = activity.supportFragmentManager.findFragmentByTag(TOASTER_FRAGMENT_TAG)
        if (ref != null) {
            activity.supportFragmentManager
                .beginTransaction()
                .remove(ref)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Either creates the toaster fragment with all messages or forwards each message to the
     * existing one. Nothing happens for an empty list, when the activity is not resumed, or when
     * the activity is not a PopupContainerProvider.
     */
    override fun showToasterMessageDialog(
        activity: FragmentActivity,
        messages: List<String>
    ) {
        if (messages.isEmpty()) {
            return
        }
        // Guarding on RESUMED also means state has not been saved, which is why the plain commit()
        // below does not throw.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // The app is in background. Don't create new fragment.
            return
        }
        val args = Bundle()
        args.putStringArrayList(DIALOG_INFO_JSON, ArrayList(messages))
        // Only activities that provide a container id and FragmentManager can host the toaster,
        // because it is added into a layout container rather than shown as a window dialog.
        if (activity is PopupContainerProvider) {
            val provider = activity as PopupContainerProvider
            val oldDialogFragment =
                provider.provideFragmentManager().findFragmentByTag(TOASTER_FRAGMENT_TAG)
            val toasterMessageDialog: ToasterMessageDialog
            // First message batch: the whole list travels in the arguments under DIALOG_INFO_JSON
            // as an ArrayList, since Bundle needs that concrete type.
            if (oldDialogFragment == null) {
                toasterMessageDialog = ToasterMessageDialog()
                toasterMessageDialog.arguments = args
                provider
                    .provideFragmentManager()
                    .beginTransaction()
                    .add(
                        provider.popupFragmentContainerId,
                        toasterMessageDialog,
                        TOASTER_FRAGMENT_TAG
                    )
                    .commit()
            } else {
                // Later batches skip the arguments and call showToaster per message. The safe cast
                // drops messages if the tag is held by a fragment of another type.
                messages.forEach {
                    /* Add the toaster to the queue of the existing fragment. */
                    val toasterDialog = provider
                        .provideFragmentManager()
                        .findFragmentByTag(TOASTER_FRAGMENT_TAG) as? ToasterMessageDialog
                    toasterDialog?.showToaster(it)
                }
            }
        }
    }

    /**
     * OK-only alert with request 60; the fixed tag allows hideDialog by
     * "showLoginElsewhereDialog".
     */
    override fun showLoginElsewhereDialog(activity: FragmentActivity) {
        val builder = Alert.builder().requestId(60)
        showAlert(
            activity, "showLoginElsewhereDialog", builder
                .message(I18N.get("GAMEUI_SINGLE_SESSION_ERROR"))
                .positiveButtonId(107)
                .positiveButton(I18N.get("LOBBY_POPUP_OK"))
        )
    }

    /**
     * The extras bundle is attached to the alert, so data the caller provides travels with the
     * dialog's request 29.
     */
    override fun showLaunchGameConfirmationMessage(
        activity: FragmentActivity,
        extras: Bundle?
    ) {
        val builder = Alert.builder().requestId(29)
        showAlert(
            activity, "showLaunchGameConfirmationMessage", builder
                .message(I18N.get("MULTI_GAME_LAUNCH_GAME_CONFIRMATION_MESSAGE"))
                .positiveButton(I18N.get("LOBBY_POPUP_YES"))
                .positiveButtonId(107)
                .negativeButton(I18N.get("LOBBY_POPUP_NO"))
                .extras(extras)
        )
    }

    /**
     * The icon URL is resolved through ImageHandlerContainer. When no instance exists, the safe
     * call yields null and that null is passed to alertIcon.
     */
    override fun showShareDialog(activity: FragmentActivity, imageName: String) {
        val builder = Alert.builder().requestId(50)
        val imageUrl = ImageHandlerContainer.instance?.resolveImageUrl(activity, imageName)
        builder
            .alertIcon(imageUrl)
            .alertIconGravity(Gravity.CENTER_HORIZONTAL)
            .message(I18N.get("SHARE_DIALOG_MESSAGE"))
            .title(I18N.get("SHARE_DIALOG_TITTLE"))
            .positiveButton(I18N.get("LOBBY_POPUP_SHARE"))
            .positiveButtonId(107)
            .negativeButton(I18N.get("LOBBY_POPUP_CANCEL"))
            .show(activity.supportFragmentManager, FM_SHARE)
    }

    /**
     * Content is loaded from contentUrl with a height from a dimension resource, and postAction is
     * handed to this show overload unchanged.
     */
    override fun showAfterLoginWebDialog(
        contentUrl: String?, fragmentManager: FragmentManager, context: Context,
        postAction: (() -> Unit)?
    ) {
        val alertBuilder = Alert.builder()
        alertBuilder.contentUrl(contentUrl)
        alertBuilder.requestId(71)
        alertBuilder
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .webViewContentHeight(R.dimen.after_login_web_view_content_height)
            .show(
                fragmentManager,
                "AFTER_LOGIN_WEB_DIALOG_TAG",
                postAction
            )
    }

    /**
     * Shows the scope dialog only when no transition scope is pending, the scope registers
     * successfully, the user is logged in, and the licensee setting enables it.
     */
    override suspend fun showScopeDialogIfRequired(
        activity: FragmentActivity,
        scope: FragmentScope?
    ) {
        val middleLayer = (activity.application as LobbyApplication).middleLayer
        // Any pending transition scope other than NOT_SPECIFIED ends the call here, before
        // registration.
        if (middleLayer.landingPageHelper.transitionFragmentScope != FragmentScope.NOT_SPECIFIED) {
            return
        }
        // Because of the early return above, the fallback here can only be NOT_SPECIFIED, so a
        // null scope is registered as NOT_SPECIFIED.
        val currentScope = scope ?: middleLayer.landingPageHelper.transitionFragmentScope
        // registerScope runs first and on every call that gets this far; canScopeDialogBeShown is
        // evaluated only when registration returns true.
        if (FragmentScopeHelper.registerScope(currentScope) && canScopeDialogBeShown(middleLayer)) {
            ScopeDialogFragment.show(activity.supportFragmentManager, currentScope)
        }
    }

    /**
     * Both conditions must hold: a logged-in user and the licensee's scope-dialog flag from the
     * repository configs.
     */
    private fun canScopeDialogBeShown(middleLayer: MiddleLayer): Boolean {
        return middleLayer.userService.userState.isLoggedIn &&
                middleLayer.repository.configs.licenseeSettings.isScopeDialogEnabled
    }

    /**
     * When skipIfDuplicateTag is set and any fragment already holds the tag, the call returns
     * without showing. Otherwise it falls through to the six-argument overload.
     */
    override fun showMessageDialog(
        activity: FragmentActivity,
        tag: String?,
        requestId: Int,
        message: String,
        extras: Bundle?,
        withCancel: Boolean,
        skipIfDuplicateTag: Boolean
    ) {
        if (skipIfDuplicateTag && activity.supportFragmentManager.findFragmentByTag(tag) != null) {
            return
        }
        showMessageDialog(activity, tag, requestId, message, extras, withCancel)
    }

    /**
     * Builds the common OK alert with the given request id and extras; withCancel adds a Cancel
     * button with id 108.
     */
    override fun showMessageDialog(
        activity: FragmentActivity,
        tag: String?,
        requestId: Int,
        message: String,
        extras: Bundle?,
        withCancel: Boolean
    ) {
        val builder = Alert.builder().requestId(requestId).message(message).extras(extras)
            .positiveButtonId(107).positiveButton(
                I18N.get("LOBBY_POPUP_OK")
            )
        if (withCancel) {
            builder.negativeButtonId(108)
                .negativeButton(I18N.get("LOBBY_POPUP_CANCEL"))
        }
        showAlert(activity, tag, builder)
    }

    /**
     * Delegates to the dialog, passing the optional flow, which the dialog may use to report a
     * Boolean result back to the suspending caller.
     */
    override suspend fun showAgeVerificationStatusDialog(
        manager: FragmentManager,
        status: AgeVerificationStatus,
        flow: MutableSharedFlow<Boolean>?
    ) {
        AgeVerificationDialog.show(manager, status, flow)
    }

    /**
     * Title, message and both button labels come from the in-demo age verification keys; request
     * 68 distinguishes its result from showAgeVerificationDialog's 47.
     */
    override fun showConfirmAgeDialog(activity: FragmentActivity) {
        val builder = Alert.builder()
        val title = I18N.get("LOBBY_AGE_VERIFICATION_IN_DEMO_HEADER")
        val message = I18N.get("LOBBY_AGE_VERIFICATION_IN_DEMO_MESSAGE")
        builder.title(title).requestId(68)
            .message(message)
            .positiveButtonId(107)
            .positiveButton(I18N.get("LOBBY_AGE_VERIFICATION_IN_DEMO_CONFIRMATION"))
            .negativeButtonId(108)
            .negativeButton(I18N.get("LOBBY_AGE_VERIFICATION_IN_DEMO_DECLINE"))
        showAlert(activity, "ageVerificationDialogTag", builder)
    }

    override fun showLastLoginDialog(activity: FragmentActivity, userName: String, loginDate: String) {
        // The template is filled by literal replacement of every "{0}" and "{1}". For example,
        // "{0} last logged in {1}" with "user1" and "Mon" becomes "user1 last logged in Mon".
        val message = I18N.get("LOBBY_LAST_LOGIN_POPUP_MESSAGE")
            .replace("{0}", userName)
            .replace("{1}", loginDate)
        showAlert(
            activity, "lastLoginDialogTag", Alert.builder()
                .title(I18N.get("LOBBY_LAST_LOGIN_POPUP_TITLE"))
                .requestId(42).message(message)
                .messageGravity(Gravity.LEFT)
                .positiveButtonId(107)
                .positiveButton(I18N.get("LOBBY_POPUP_CONTINUE"))
        )
    }

    /**
     * FragmentManager twin of the overload above, with the same template filling, request 42 and
     * tag.
     */
    override fun showLastLoginDialog(activity: FragmentManager, userName: String, formattedLoginDate: String) {
        val message = I18N.get("LOBBY_LAST_LOGIN_POPUP_MESSAGE")
            .replace("{0}", userName)
            .replace("{1}", formattedLoginDate)
        Alert.builder()
            .title(I18N.get("LOBBY_LAST_LOGIN_POPUP_TITLE"))
            .requestId(42).message(message)
            .messageGravity(Gravity.LEFT)
            .positiveButtonId(107)
            .positiveButton(I18N.get("LOBBY_POPUP_CONTINUE"))
            .show(activity, "lastLoginDialogTag")
    }

    /**
     * Marked suspend to match the interface; the body only passes the activity's FragmentManager
     * to the dialog's show.
     */
    override suspend fun showDepositAcknowledgmentMessage(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        DepositAcknowledgmentDialog.show(fragmentManager)
    }

    /**
     * Limits and bonus messages share one accept/decline builder and differ only by request id:
     * 119 here, 12 for bonus.
     */
    override fun showLimitsMessageAcceptableDialog(
        activity: FragmentActivity,
        tag: String,
        message: String,
        extras: Bundle
    ) {
        showMessageAcceptableDialog(
            activity,
            tag,
            message,
            extras,
            119
        )
    }

    override fun showBonusMessageAcceptableDialog(
        activity: FragmentActivity,
        tag: String,
        message: String,
        extras: Bundle
    ) {
        showMessageAcceptableDialog(
            activity,
            tag,
            message,
            extras,
            12
        )
    }

    /**
     * Uses button ids 105/106 rather than the 107/108 pair, so accept/decline results are told
     * apart from ordinary Yes/No or OK/Cancel.
     */
    private fun showMessageAcceptableDialog(
        activity: FragmentActivity,
        tag: String?,
        message: String?,
        extras: Bundle?,
        requestId: Int
    ) {
        val builder = Alert.builder().requestId(requestId).message(message)
            .extras(extras).positiveButtonId(105)
        showAlert(
            activity, tag, builder
                .positiveButton(
                    I18N.get("LOBBY_POPUP_ACCEPT"))
                .negativeButtonId(106)
                .negativeButton(I18N.get("LOBBY_POPUP_DECLINE"))
        )
    }

    /**
     * The activity overload forwards extraFlag and no submit callback.
     */
    override fun showBrokenGameDialog(
        activity: FragmentActivity,
        games: List<String>,
        isDismissable: Boolean,
        extraFlag: Boolean
    ) {
        BrokenGameDialog.show(activity.supportFragmentManager, games, isDismissable, extraFlag, null)
    }

    /**
     * The FragmentManager overload always passes false for the flag and forwards the onSubmit
     * callback.
     */
    override fun showBrokenGameDialog(
        activity: FragmentManager,
        games: List<String>,
        isDismissable: Boolean,
        onSubmit: (() -> Unit)?
    ) {
        BrokenGameDialog.show(activity, games, isDismissable, false, onSubmit)
    }

    /**
     * Recreates the snackbar unless one exists, is visible and has the requested duration. A
     * repeat call with the same duration while it is shown does nothing, while a different
     * duration replaces it.
     */
    override fun showConnectionSnackbar(activity: FragmentActivity, duration: Int) {
        if (!isConnectionSnackbarShown() || connectionSnackbar == null || connectionSnackbar!!.duration != duration) {
            if (connectionSnackbar != null) {
                // The old snackbar is dismissed manually before the field is overwritten, so two
                // connection snackbars are not left on screen.
                connectionSnackbar!!.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL)
            }
            connectionSnackbar = ConnectionSnackbar.make(activity, duration)
            connectionSnackbar?.show()
        }
    }

    /**
     * Nulling the field makes isConnectionSnackbarShown return false and forces the next show to
     * build a new one.
     */
    override fun hideConnectionSnackbar() {
        connectionSnackbar?.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL)
        connectionSnackbar = null
    }

    /**
     * Reports false when no snackbar has been created or after hideConnectionSnackbar.
     */
    override fun isConnectionSnackbarShown(): Boolean {
        return connectionSnackbar?.isShown ?: false
    }

    /**
     * Unlike the connection snackbar, this always dismisses and replaces the current one, even
     * when it is already showing.
     */
    override fun showVelveTecSnackbar(activity: FragmentActivity, isAgeVerificationSnackbar: Boolean) {
        velveTecSnackbar?.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL)
        velveTecSnackbar = VelveTecSnackbar.make(activity, isAgeVerificationSnackbar)
        velveTecSnackbar?.show()
    }

    override fun hideVelveTecSnackbar() {
        velveTecSnackbar?.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL)
        velveTecSnackbar = null
    }

    override fun showNickNameMessage(activity: FragmentActivity, isResetToAnonymous: Boolean) {
        NicknameMessageDialog.show(activity, isResetToAnonymous)
    }

    override fun showNickNameMessage(fragmentManager: FragmentManager, isResetToAnonymous: Boolean) {
        NicknameMessageDialog.show(fragmentManager, isResetToAnonymous)
    }

    /**
     * Request id is caller-supplied and the tag is null, so the result arrives only through the
     * request id.
     */
    override fun showBrowserGameDialog(manager: FragmentManager, requestId: Int) {
        val alertBuilder = Alert.builder()
        return alertBuilder.requestId(requestId)
            .message(I18N.get("LOBBY_GAME_AVAILABLE_VIA_BROWSER"))
            .positiveButtonId(107)
            .positiveButton(I18N.get("LOBBY_MOBILE_WEB"))
            .negativeButtonId(108)
            .negativeButton(I18N.get("LOBBY_BUTTON_DISMISS"))
            .show(manager, null)
    }

    /**
     * Suspends until the progress dialog's show returns, and passes its Boolean result through
     * unchanged.
     */
    override suspend fun showPhoneVerificationProcess(activity: FragmentActivity): Boolean {
        return PhoneVerificationProgressDialog.show(activity)
    }

    override fun hidePhoneVerificationProcess(activity: FragmentActivity) {
        PhoneVerificationProgressDialog.hide(activity)
    }

    /**
     * True only when the tag is held by an AlertDialogFragmentSupport; another fragment type under
     * the same tag counts as not shown.
     */
    override fun isDialogShown(activity: FragmentActivity, tag: String): Boolean {
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag)
        return dialog is AlertDialogFragmentSupport
    }

    /**
     * Activity convenience that delegates to the FragmentManager overload using
     * supportFragmentManager.
     */
    override fun hideDialog(activity: FragmentActivity, tag: String) {
        val fragmentManager = activity.supportFragmentManager
        hideDialog(fragmentManager, tag)
    }

    override fun showPhoneVerificationError(activity: FragmentActivity, message: String) {
        val builder = Alert.builder().requestId(64)
        builder.message(message)
            .positiveButtonId(107)
            .positiveButton(I18N.get("LOBBY_BUTTON_OK"))
        // The tag is the simple class name of PhoneVerificationHelper, so hiding this error by tag
        // needs that same name.
        showAlert(activity, PhoneVerificationHelper::class.simpleName, builder)
    }

    /**
     * Each FSB2 dialog is built through its create factory and shown under a tag equal to its
     * class name; no duplicate check is made.
     */
    override fun showFSB2ConfirmationDialog(
        supportFragmentManager: FragmentManager,
        dialogInfo: AdvancedBonusDialogInfoParcelable
    ) {
        FSB2ConfirmationDialog.create(dialogInfo)
            .show(supportFragmentManager, "FSB2ConfirmationDialog")
    }

    override fun showFSB2PostConfirmationDialog(
        supportFragmentManager: FragmentManager,
        dialogInfo: AdvancedBonusDialogInfoParcelable
    ) {
        FSB2PostConfirmationDialog.create(dialogInfo)
            .show(supportFragmentManager, "FSB2PostConfirmationDialog")
    }

    override fun showFSB2DiscoveryDialog(
        supportFragmentManager: FragmentManager,
        freeSpinBonuses: List<FreeSpinBonusDataParcelable>
    ) {
        FSB2DiscoveryDialog.create(freeSpinBonuses)
            .show(supportFragmentManager, "FSB2DiscoveryDialog")
    }

    override fun showFSB2GameSelectionDialog(
        supportFragmentManager: FragmentManager,
        dialogInfo: AdvancedBonusDialogInfoParcelable
    ) {
        FSB2GameSelectionDialog.create(dialogInfo)
            .show(supportFragmentManager, "FSB2GameSelectionDialog")
    }

    override fun showGameDownloadErrorDialog(activity: FragmentActivity, throwable: Throwable) {
        val fragmentManager = activity.supportFragmentManager
        // Only one download-error dialog exists at a time. A throwable that arrives while one is
        // registered under the tag is not displayed.
        val alreadyExists =
            fragmentManager.findFragmentByTag("FM_GAME_DOWNLOAD_ERROR_DIALOG") != null
        if (!alreadyExists) {
            val dialog = GameDownloadErrorHelper.createDialogFragment(
                113,
                throwable
            )
            dialog.show(fragmentManager, "FM_GAME_DOWNLOAD_ERROR_DIALOG")
        }
    }

    /**
     * Only DialogFragments are dismissed; dismissAllowingStateLoss avoids the exception a plain
     * dismiss can throw after state is saved. Other fragments under the tag are left in place.
     */
    override fun hideDialog(fragmentManager: FragmentManager, tag: String) {
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Inner class so show can call the enclosing instance's private showDialog. Setters return
     * this for chaining, and values persist, so repeated show calls reuse them.
     */
    inner class BuilderImpl : CommonDialogs.Builder {
        private var tag: String? = null
        /**
         * Defaults apply when a setter is never called: request id 0, plain text, and no buttons,
         * since createAlertBuilder skips null titles.
         */
        private var requestId: Int = 0
        private var extras: Bundle? = null
        private var message: String? = null
        private var isHtml: Boolean = false
        private var positiveButtonTitle: String? = null
        private var negativeButtonTitle: String? = null

        override fun tag(tag: String?): CommonDialogs.Builder {
            this.tag = tag
            return this
        }

        override fun requestId(requestId: Int): CommonDialogs.Builder {
            this.requestId = requestId
            return this
        }

        override fun extras(extras: Bundle?): CommonDialogs.Builder {
            this.extras = extras
            return this
        }

        override fun message(message: String?): CommonDialogs.Builder {
            this.message = message
            return this
        }

        override fun html(isHtml: Boolean): CommonDialogs.Builder {
            this.isHtml = isHtml
            return this
        }

        override fun positiveButton(positiveButtonTitle: String?): CommonDialogs.Builder {
            this.positiveButtonTitle = positiveButtonTitle
            return this
        }

        override fun negativeButton(negativeButtonTitle: String?): CommonDialogs.Builder {
            this.negativeButtonTitle = negativeButtonTitle
            return this
        }

        /**
         * Uses the activity's supportFragmentManager; nothing is reset afterwards.
         */
        override fun show(activity: FragmentActivity) {
            this@CommonDialogsImpl.showDialog(
                activity.supportFragmentManager,
                message,
                isHtml,
                requestId,
                tag,
                positiveButtonTitle,
                negativeButtonTitle,
                extras
            )
        }

    }

    companion object {
        const val GDPR_DIALOG_TAG = "GDPR_DIALOG_TAG"
        const val FM_SHARE = "DialogShare"
        const val SLOVAKIAN_REGULATION_DIALOG_TAG = "SLOVAKIAN_REGULATION_DIALOG_TAG"
        /**
         * Shared by showToasterMessageDialog and closeToasterMessageDialog; both must use this
         * exact value to find the same fragment.
         */
        const val TOASTER_FRAGMENT_TAG = "taster_fragment"
        /**
         * The same argument key holds a String for popup messages and an ArrayList of Strings for
         * the toaster.
         */
        const val DIALOG_INFO_JSON = "DIALOG_INFO_JSON"
    }

    /**
     * Snapshot of one deferred showMessageInLobby call. withNegative carries the caller's
     * withCancel, and the Bundle is held by reference until onLobbyResume.
     */
    private data class DialogData(
        val tag: String?,
        val requestId: Int,
        val message: String,
        val extras: Bundle?,
        val withNegative: Boolean,
        val skipIfDuplicateTag: Boolean
    )
}
