/*
 * Builds a developer panel dialog whose buttons each start one app flow on demand. Some handlers
 * fake server events by dispatching canned messages through the network connector's event manager;
 * others open screens such as update, maintenance, login and the single-app selector, post a local
 * notification, or send fixed htcmd commands to the sports web view client. onCreateView inflates
 * the layout, then onViewCreated fills the status labels (biometric class, last scope, device id)
 * and binds each button to a private handler, passing along the root view, preferences or bitmap
 * it captured. Most handlers close the dialog with dismissAllowingStateLoss after acting, while
 * some leave it open so several actions can be tried in a row. The companion holds preference
 * keys, canned JSON payloads and fixed free-spin bonus fixtures, built once and shared by every
 * instance.
 */
package com.bralevo.unified.debug

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.bralevo.casino.common.types.game.common.notification.PlayerDialogInfo
import com.bralevo.casino.common.types.game.common.notification.PlayerToasterDialogInfo
import com.bralevo.casino.common.types.game.dialogs.AdvancedBonusDialogInfo
import com.bralevo.casino.common.types.game.dialogs.BonusDialog
import com.bralevo.casino.common.types.game.dialogs.FreeSpinBonusData
import com.bralevo.casino.common.types.game.dialogs.FreeSpinConfiguration
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingResponse
import com.bralevo.casino.gateway.game.messages.WaitingMessagesResponse
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogNotification
import com.bralevo.casino.gateway.game.messages.common.PlayerToasterDialogNotification
import com.bralevo.gateway.api.messages.NoMoreConnectionsNotification
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.R as MiddleR
import com.bralevo.middle.bottomtoast.inbox.Message
import com.bralevo.middle.features.fragmentscope.FragmentScopeHelper
import com.bralevo.middle.geturls.GetUrlsImpl
import com.bralevo.middle.model.config.DynamicErrorManager
import com.bralevo.middle.notifications.LocalNotificationPublisher
import com.bralevo.singleapp.SingleAppSelectorActivity
import com.bralevo.unified.MainActivity
import com.bralevo.unified.common.MenuActionHandler
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.fsb2.AdvancedBonusDialogInfoParcelable
import com.bralevo.unified.commons.fsb2.AdvancedBonusDialogInfoParcelable.Companion.toParcelable
import com.bralevo.unified.commons.fsb2.FreeSpinBonusDataParcelable
import com.bralevo.unified.commons.fsb2.FreeSpinBonusDataParcelable.Companion.toParcelable
import com.bralevo.unified.commons.utils.PendingIntentUtils
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.dialogs.brokengame.BrokenGameDialog
import com.bralevo.unified.gamemenu.GameMenuDialog
import com.bralevo.unified.html.R
import com.bralevo.unified.login.nativelogin.LoginFragment
import com.bralevo.unified.maintenance.MaintenanceActivity
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.splashscreen.SplashScreenActivity
import com.bralevo.unified.sportswrapper.BaseSportsWrapperFragment
import com.bralevo.unified.update.UpdateActivity
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.onNext

import dagger.android.support.DaggerDialogFragment

import java.math.BigDecimal
import java.util.Arrays

import javax.inject.Inject

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Dialog fragment holding the debug buttons. Because it extends DaggerDialogFragment, Dagger
 * injects its fields when it attaches, so middle is ready by the time onViewCreated binds the
 * handlers. The handlers reach their host through activity or context. Those that use activity?.
 * or context?. do nothing without a host, and those that use requireActivity, requireContext, a
 * hard cast or !! throw instead.
 */
class DebugWindow : DaggerDialogFragment() {

    /**
     * Entry point to the shared services the handlers use: network connector, lobby dialogs,
     * repositories, settings and inbox state. It is lateinit, so reading it before injection,
     * which means before the fragment attaches, throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var middle: MiddleLayer

    /**
     * Inflates debug_window_casino without attaching it to container, as a fragment must; the
     * dialog machinery adds the returned view to its own window. Binding waits until
     * onViewCreated, when the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.debug_window_casino, container, false)
    }

    /**
     * Fills the status labels and binds every button. Buttons looked up with ?. are optional: if
     * the layout has no such id, that block is skipped, and several of them are also switched to
     * VISIBLE here. Buttons looked up without ?. must exist in the layout, because a null from
     * findViewById would throw on the setOnClickListener call and stop the rest of the setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps the dialog's root view under its own name so the single-app and htcmd handlers can
        // take a context from it rather than from the clicked button.
        val rootView = view

        // Fakes a refused connection; see noMoreConnectionsClicked.
        view.findViewById<Button>(R.id.no_more_connection).setOnClickListener { noMoreConnectionsClicked(it) }

        // BIOMETRIC CLASS
        context?.let {

            // Built from the fragment's context, so the whole biometric block is skipped when
            // there is no context and the label keeps its layout text.
            val biometricManager = BiometricManager.from(it)

            // Reports the strongest authenticator that can be used right now. The branches are
            // tried in order and the first that returns BIOMETRIC_SUCCESS wins. For example, a
            // phone with only a screen PIN fails STRONG and WEAK, passes DEVICE_CREDENTIAL, and
            // shows "DEVICE_CREDENTIAL"; a phone with none of these shows "NONE".
            val biometricClass = when {
                biometricManager.canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS ->
                    "BIOMETRIC_STRONG"
                // A device whose enrolled biometrics are only class 2 ends up here, because the
                // STRONG check above has already failed.
                biometricManager.canAuthenticate(BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS ->
                    "BIOMETRIC_WEAK"
                // Reached only when no biometric class is usable, so this branch reflects whether
                // a PIN, pattern or password is set.
                biometricManager.canAuthenticate(DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS ->
                    "DEVICE_CREDENTIAL"
                else -> "NONE"
            }

            val biometric_class_label = view.findViewById<TextView>(R.id.biometric_class)
            biometric_class_label.text = "Biometric class: $biometricClass"
        }

        // SCOPE
        val scope = FragmentScopeHelper.getLastScopeForTransitionPage()
        // Shows the name of the scope FragmentScopeHelper last recorded for a transition page. It
        // is read once when the view is built, so it does not refresh while the dialog stays open.
        val scope_id = view.findViewById<TextView>(R.id.scope)
        scope_id.text = "Last scope: ${scope.name}"

        // url_params is looked up as a plain View, so any view type in the layout works. Its
        // handler opens an input dialog that outlives this one.
        view.findViewById<View>(R.id.url_params).setOnClickListener { urlParamsClicked(it) }

        // The VISIBLE assignment and the listener run only when the button exists; the handler
        // hands log sending to AndroidUtils.
        view.findViewById<Button>(R.id.send_logs)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { sendLogsClicked(it) }
        }

        // Nothing is fetched. The handler only reports one fixed lobby game to the bottom toast
        // manager as downloaded.
        view.findViewById<Button>(R.id.download_game)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { downloadGameClicked(it) }
        }

        // Passes rootView as well as the clicked button, because the handler builds its intent
        // from the dialog's own context.
        view.findViewById<Button>(R.id.single_app_chooser)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { singleAppChooserClicked(rootView, it) }
        }

        // Posts a sample inbox message to the bottom toast manager without any server round trip.
        view.findViewById<Button>(R.id.inbox)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { inboxClicked(it) }
        }

        // This button and the next change the unread count held in the inbox state flow by one;
        // the decrease handler keeps the count at zero or above.
        view.findViewById<Button>(R.id.increaseInboxMessage)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { increaseInboxMessageClicked(it) }
        }

        view.findViewById<Button>(R.id.decreaseInboxMessage)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { decreaseInboxMessageClicked(it) }
        }

        // The two orientation buttons leave the dialog open, so portrait and landscape can be
        // tried back to back.
        view.findViewById<Button>(R.id.force_portrait)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { forcePortraitClicked(it) }
        }

        view.findViewById<Button>(R.id.force_landcape)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { forceLandscapeClicked(it) }
        }

        // From here on, the optional buttons keep whatever visibility the layout gives them; only
        // a listener is attached.
        view.findViewById<Button>(R.id.test_crash)?.apply {
            setOnClickListener { testCrashClicked(it) }
        }

        // Runs the VelveTec error flow in a coroutine and closes the dialog; see velvetecClicked.
        view.findViewById<Button>(R.id.velvetec)?.apply {
            setOnClickListener {
                velvetecClicked(it)
            }
        }

        // Runs the phone verification progress flow the same way as the VelveTec button.
        view.findViewById<Button>(R.id.phone_verification)?.apply {
            setOnClickListener {
                phoneVerificationClicked(it)
            }
        }

        view.findViewById<Button>(R.id.scope_dialog).setOnClickListener {
            scopeDialogClicked(it)
        }

        // Injects a fake waiting-messages response into the event manager, as if the server had
        // sent it.
        view.findViewById<Button>(R.id.waiting_message).setOnClickListener {
            waitingMessageClicked(it)
        }

        // Shows a plain bonus message through the lobby's common dialogs; this dialog stays open.
        view.findViewById<Button>(R.id.bonus_message).setOnClickListener {
            bonusMessageClicked(it)
        }

        // Shows the bonus notification for a fixed list of games; this dialog also stays open.
        view.findViewById<Button>(R.id.bonus_notification).setOnClickListener {
            bonusNotificationClicked(it)
        }

        // Passes the root view so the fallback branch can open the page with the dialog's context
        // when the host is not a GlobalNavigator.
        view.findViewById<Button>(R.id.htcmd).setOnClickListener {
            htcmdClicked(view, it)
        }

        // This button and the htcmd buttons after it feed fixed command strings straight into the
        // sports wrapper's shared web view client, so they have an effect only while that client
        // is set. None of them closes the dialog.
        view.findViewById<Button>(R.id.htcmd_sports_book_ready).setOnClickListener {
            htcmdSportsbookReady(it)
        }

        view.findViewById<Button>(R.id.htcmd_portal_ready).setOnClickListener {
            htcmdPortalReady(it)
        }

        view.findViewById<Button>(R.id.htcmd_open_login).setOnClickListener {
            htcmdOpenLogin(it)
        }

        view.findViewById<Button>(R.id.htcmd_open_casino_page).setOnClickListener {
            htcmdOpenCasinoPage(it)
        }

        view.findViewById<Button>(R.id.htcmd_logout).setOnClickListener {
            htcmdLogout(it)
        }

        view.findViewById<Button>(R.id.htcmd_promotions).setOnClickListener {
            htcmdOpenPromotionsPage(it)
        }

        view.findViewById<Button>(R.id.sports_htcmd_goToExternalPage).setOnClickListener {
            htcmdGoToExternalPage(it)
        }

        // Opened once in MODE_PRIVATE (0) and shared by the toaster and engagement handlers. It is
        // null only when the fragment has no context, and then both handlers just close the
        // dialog.
        val preferences: SharedPreferences? = context?.getSharedPreferences(DEBUG_PREFS_NAME, 0)
        // Each click reads the stored message again, so a value saved under SAVED_TOASTER_MESSAGE
        // between clicks is used without reopening the dialog.
        view.findViewById<Button>(R.id.toaster_message).setOnClickListener {
            toasterMessageClicked(preferences, it)
        }

        // Same flow as the toaster button, but it builds a PlayerDialogNotification from the
        // engagement message key.
        view.findViewById<Button>(R.id.engagement_dialog).setOnClickListener {
            engagementDialogClicked(preferences, it)
        }

        // Both update buttons open UpdateActivity. Only the is_force extra differs: true here,
        // false for optional_update.
        view.findViewById<Button>(R.id.force_update).setOnClickListener {
            forceUpdateClicked(it)
        }

        view.findViewById<Button>(R.id.optional_update).setOnClickListener {
            optionalUpdateClicked(it)
        }

        // Shows the broken-games dialog for four fixed game codes.
        view.findViewById<Button>(R.id.broken_games_dialog).setOnClickListener {
            brokenGamesDialogClicked(it)
        }

        // There are two rate prompts: rate_us passes the support fragment manager, and
        // rate_us_stars passes the activity itself.
        view.findViewById<Button>(R.id.rate_us).setOnClickListener {
            rateUsClicked(it)
        }

        view.findViewById<Button>(R.id.rate_us_stars).setOnClickListener {
            rateUsStarsClicked(it)
        }

        // Reading licensee settings goes through the repository and may throw. The try keeps such
        // a failure from ending onViewCreated, so the buttons below are still bound and only the
        // native login button is left as the layout has it.
        try {
            val config = middle.repository.configs.licenseeSettings
            // The native login button is bound only when web login is enabled and the host is
            // MainActivity. That is what lets showNativeLoginClicked cast activity to MainActivity
            // without checking.
            if (config.isWebLoginEnabled && (activity is MainActivity)) {
                view.findViewById<Button>(R.id.show_native_login)?.apply {
                    visibility = View.VISIBLE
                    setOnClickListener { showNativeLoginClicked(it) }
                }
            }
        } catch (e: Exception) {
            e.localizedMessage
            Logger::class.java
        }

        // Restarts through SplashScreenActivity with a maintenance-page flag; this dialog is not
        // dismissed.
        view.findViewById<Button>(R.id.show_native_maintenance).setOnClickListener {
            showNativeMaintenanceClicked(it)
        }

        // Shows the Slovakian regulation popup and closes this dialog.
        view.findViewById<Button>(R.id.slovakian)?.apply {
            setOnClickListener {
                slovakianClicked(it)
            }
        }

        view.findViewById<Button>(R.id.show_game_menu)?.apply {
            setOnClickListener { showGameMenuClicked(it) }
        }

        // The notification icon is decoded once here, when the view is built, and every click of
        // the button reuses that same Bitmap as the large icon.
        view.findViewById<Button>(R.id.local_notification)?.apply {
            val bm = BitmapFactory.decodeResource(this.context.resources, MiddleR.drawable.notification_icon)
            setOnClickListener { localNotificationClicked(bm, it) }
        }

        // Opens the native validation tool over this dialog, which stays open.
        view.findViewById<View>(R.id.native_validation_tool).setOnClickListener {
            nativeValidationToolClicked(it)
        }

        // Has an effect only when the host is SplashScreenActivity; under any other host the click
        // does nothing.
        view.findViewById<View>(R.id.show_unknown_country).setOnClickListener {
            showUnknownCountryClicked(it)
        }

        // Opens the lobby's JSON error screen for the country-request error code.
        view.findViewById<View>(R.id.json_country_request_error).setOnClickListener {
            jsonCountryRequestErrorClicked(it)
        }

        // Starts MaintenanceActivity and then finishes the host activity.
        view.findViewById<View>(R.id.maintenance_url).setOnClickListener {
            maintenanceUrlClicked(it)
        }

        // Dispatches a canned UK reality-check response through the event manager.
        view.findViewById<Button>(R.id.uk_reality_check_dialog_message_info).setOnClickListener {
            ukRealityCheckClicked(it)
        }

        // Shows the device id generated by the settings. It is read once at view creation, and
        // this line needs middle to be injected already.
        view.findViewById<TextView>(R.id.device_id).text = "Device id: ${middle.settings.generatedDeviceId}"
    }

    /**
     * Dispatches a NoMoreConnectionsNotification on the connector's event manager, so its
     * listeners react as if further connections were refused, then closes the dialog. This handler
     * and the others use dismissAllowingStateLoss so that a dismiss after onSaveInstanceState does
     * not throw.
     */
    private fun noMoreConnectionsClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
        middle.network.networkManager.connector.eventManager.dispatchEvent(NoMoreConnectionsNotification())
        dismissAllowingStateLoss()
    }

    /**
     * Looks up one fixed lobby game and, if the repository knows it, reports it as downloaded to
     * the bottom toast manager. An unknown identifier gives null and nothing is reported, but the
     * dialog is still closed.
     */
    private fun downloadGameClicked(view: View) {
        val gameIdentifier = "gpas_bwizard_pop"
        val launchGameInfo = middle.gamesRepository.getLobbyGame(gameIdentifier)
        launchGameInfo?.let {
            middle.bottomToastManager.onGameDownloaded(it)
        }
        dismissAllowingStateLoss()
    }

    /**
     * Starts the single-app selector with the intent built for a region change, using the root
     * view's context. With no host activity the start is skipped, but the dismiss still runs.
     */
    private fun singleAppChooserClicked(rootView: View, @Suppress("UNUSED_PARAMETER") view: View) {
            activity?.startActivity(
                SingleAppSelectorActivity.createIntentOnRegionChange(
                    rootView.context
                )
            )
        dismissAllowingStateLoss()
    }

    /**
     * Feeds one hand-built Message to onInboxReceived: a fixed id, a short title and an HTML body
     * with bold, italic, underline, image and anchor markup, so inbox rendering can be checked
     * offline.
     */
    private fun inboxClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        middle.bottomToastManager.onInboxReceived(
            Message(
                "7549cbb7-9638-4e68-925c-04f75ab01756",
                "orem ipsum",
                "<strong>test</strong> <em>test</em> <u>test</u><img src=\"https://cdn.theorg.com/870dd34b-f321-488e-9308-2ed4b770712f_small.jpg\"\\><a href=\"https://www.google.com\">test<\\a>"
            )
        )
        dismissAllowingStateLoss()
    }

    /**
     * Adds one to the unread count in the inbox state flow and pushes the result with onNext. The
     * max keeps the result at zero or above: from 4 the flow becomes 5, and from -3 it would
     * become 0, not -2.
     */
    private fun increaseInboxMessageClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        val newValue = middle.inboxMessagesManager.inboxMessagesStateFlow.value + 1
        middle.inboxMessagesManager.inboxMessagesStateFlow.onNext(max(newValue, 0))
        dismissAllowingStateLoss()
    }

    /**
     * Subtracts one and clamps at zero, so the count never goes negative: from 2 it becomes 1, and
     * from 0 it computes -1 and pushes 0. Clicking again at zero keeps pushing 0.
     */
    private fun decreaseInboxMessageClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        val newValue = middle.inboxMessagesManager.inboxMessagesStateFlow.value - 1
        middle.inboxMessagesManager.inboxMessagesStateFlow.onNext(max(newValue, 0))
        dismissAllowingStateLoss()
    }

    /**
     * Locks the host activity to portrait. The setting stays on the activity after the dialog
     * closes, until something sets another orientation; without a host nothing changes.
     */
    private fun forcePortraitClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Landscape counterpart of forcePortraitClicked, with the same host rules.
     */
    private fun forceLandscapeClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * Turns Crashlytics collection on first, so the crash that follows is recorded, then throws a
     * RuntimeException from the click listener on the main thread, which ends the process. The
     * message includes the package name when the clicked view has a context.
     */
    private fun testCrashClicked(view: View?) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        Thread.setDefaultUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler())
        throw RuntimeException("Crash from debug button for ${view?.context?.packageName}")
    }

    /**
     * Launches on the fragment's lifecycleScope with no extra context, so the coroutine starts on
     * that scope's main dispatcher and is tied to this fragment's lifecycle.
     * showVelveTecErrorDialog receives Dispatchers.IO plus a fresh Job as the context for its own
     * work. The dismiss runs right after the launch call, not after the flow finishes.
     */
    private fun velvetecClicked(view: View) {
        lifecycleScope.launch(context = EmptyCoroutineContext) {
            showVelveTecErrorDialog(Dispatchers.IO + Job())
        }
        dismissAllowingStateLoss()
    }

    /**
     * Same launch pattern as velvetecClicked, for showPhoneVerificationProgress, and it also
     * closes the dialog straight away.
     */
    private fun phoneVerificationClicked(view: View) {
        lifecycleScope.launch(context = EmptyCoroutineContext) {
            showPhoneVerificationProgress(Dispatchers.IO + Job())
        }
        dismissAllowingStateLoss()
    }

    /**
     * Unlike the velvetec and phone verification handlers, this one does not dismiss the dialog,
     * so it stays open while the scope dialog runs.
     */
    private fun scopeDialogClicked(view: View) {
        // Launched on lifecycleScope like the other coroutine handlers, so the scope dialog's
        // coroutine follows this fragment's lifecycle.
        lifecycleScope.launch(context = EmptyCoroutineContext) {
            showScopeDialog()
        }
    }

    /**
     * Builds a fake WaitingMessagesResponse from a canned JSON string and dispatches it as if the
     * server had sent it. The JSON has empty lists for alerts, dialog messages, dialogs and
     * logins, plus one waiting toaster whose toasterInfoJson is itself a JSON string, which is why
     * it is escaped twice.
     */
    private fun waitingMessageClicked(view: View) {
        val mockWaitingMessage = "{\"data\":{\"waitingAlerts\":[],\"waitingDialogMessages\":[],\"waitingDialogs\":[],\"waitingLogins\":[],\"waitingToasterMessages\":[{\"toasterInfoJson\":\"{\\\"_type\\\":\\\"com.pt.casino.platform.playermessage.PlayerDialogNotification\\\",\\\"dialogData\\\":{\\\"timeToDisplay\\\":{\\\"value\\\":30,\\\"timeUnit\\\":\\\"SECONDS\\\"},\\\"dialogAsButtonInput\\\":\\\"toaster_clicked\\\",\\\"displayBehavior\\\":\\\"immediate\\\",\\\"_type\\\":\\\"com.pt.casino.platform.playermessage.ToasterDialogData\\\",\\\"closeButtonInput\\\":\\\"toaster_closed\\\"},\\\"message\\\":\\\"BonusTest3\\\",\\\"dialogId\\\":\\\"uN1I0GYQLL+OSB8I19qOBw\\\"}\"}]},\"ID\":48301,\"umid\":53}"
        val gson = Gson()
        // Gson returns null only for empty input, so for this fixed literal the !! below holds. A
        // malformed literal would throw JsonSyntaxException here instead.
        val waitingMessageResponse = gson.fromJson(mockWaitingMessage, WaitingMessagesResponse::class.java)
        val eventManager = middle.network.networkManager.connector.eventManager
        // Dispatching through the connector's event manager lets the listeners that handle real
        // responses process this one too.
        eventManager.dispatchEvent(waitingMessageResponse!!)
        dismissAllowingStateLoss()
    }

    /**
     * Shows a message dialog through the lobby's common dialogs with a fixed id and text. The cast
     * needs a host activity and throws without one. The debug dialog stays open.
     */
    private fun bonusMessageClicked(view: View) {
        val commonDialogsManager = middle.lobby.commonDialogs
        commonDialogsManager.showMessageDialog(
            activity as FragmentActivity, "debugBonusMessage", -1, "Congratulations, you have been assigned a bonus on Sportbook. Go and check it!", null
        )
    }

    /**
     * Shows the bonus notification for a fixed list of lobby game identifiers and the fixed
     * "FM_BONUS_DETAIL" argument, on the activity's support fragment manager. Like
     * bonusMessageClicked, it needs a host and leaves this dialog open.
     */
    private fun bonusNotificationClicked(view: View) {
        middle.lobby.showBonusNotificationWithGames(
            (activity as FragmentActivity).supportFragmentManager,
            listOf(
                "ccc",
                "irm50",
                "gpas_pblast_pop",
                "popc",
                "scrdstns",
                "gpas_lcrash_pop",
                "gpas_eliminators_pop",
                "jdlo",
                "gpas_ridetiger_pop",
                "asct",
                "frtf",
                "gpas_krbbeast_pop",
                "batrid",
                "upgdm",
                "toptf",
                "jqw",
                "astrob",
                "aeolus",
                "supman2",
                "gpas_hice_pop",
                "ashjcb",
                "xmn",
                "ccccny",
                "gpas_jlcomic_pop",
                "vf42186",
                "vf42185",
                "vf41099",
                "vf41098",
                "pop_frwrksfrnz_eye",
                "ashbmbg",
                "batpen",
                "glr",
                "kjtt",
                "pop_rbtssplndr_eye",
                "pop_champnsvlhll_eye",
                "pop_wildchase_qsp",
                "gpas_cfdfang_pop",
                "wlg",
                "pop_caravantcro_eye",
                "pop_arcanegems_qsp",
                "pop_colossus_qsp",
                "pop_stickybandit_qsp",
                "mnkmn",
                "batfree"
            ),
            "FM_BONUS_DETAIL"
        )
    }

    /**
     * Opens the htcmd test page in one of two ways. If the context is a GlobalNavigator, it is
     * used as a MenuActionHandler to show the page, with the htcmd URL first and the page URL
     * second, and the dialog closes. Otherwise the lobby opens the same pair through
     * ExternalPageParams, which takes the page URL first, and the dialog stays open.
     */
    private fun htcmdClicked(rootView: View, view: View) {
        // A fragment's context is its host activity, so this cast checks whether the hosting
        // activity implements GlobalNavigator.
        val activityEx: MenuActionHandler? = context as? GlobalNavigator
        if (activityEx != null) {
            activityEx.showExternalPage(
                "htcmd://test",
                "https://native-uat.example/UAT/upload/htcmd.html")
            dismissAllowingStateLoss()
            return
        }

        middle.lobby.openUrl(rootView.context, ExternalPageParams("https://native-uat.example/UAT/upload/htcmd.html", "htcmd://test"))
    }

    /**
     * Sends the sportsbookReady command to the sports wrapper's static web view client. When that
     * field is null, the ?. call makes this a no-op.
     */
    private fun htcmdSportsbookReady(view: View?) {
        BaseSportsWrapperFragment._webViewClient?.onHtcmd("htcmd://sportsbookReady")
    }

    /**
     * Same as htcmdSportsbookReady, with the portalReady command.
     */
    private fun htcmdPortalReady(view: View?) {
        BaseSportsWrapperFragment._webViewClient?.onHtcmd("htcmd://portalReady")
    }

    /**
     * Same pattern, asking the web view client to open login.
     */
    private fun htcmdOpenLogin(view: View?) {
        BaseSportsWrapperFragment._webViewClient?.onHtcmd("htcmd://openLogin")
    }

    /**
     * Same pattern, with the openCasinoPage command.
     */
    private fun htcmdOpenCasinoPage(view: View?) {
        BaseSportsWrapperFragment._webViewClient?.onHtcmd("htcmd://openCasinoPage")
    }

    /**
     * Same pattern, with the logout command.
     */
    private fun htcmdLogout(view: View?) {
        BaseSportsWrapperFragment._webViewClient?.onHtcmd("htcmd://logout")
    }

    /**
     * Same pattern, with the openPromotionsPage command.
     */
    private fun htcmdOpenPromotionsPage(view: View?) {
        BaseSportsWrapperFragment._webViewClient?.onHtcmd("htcmd://openPromotionsPage")
    }

    /**
     * The command carries a pageUrl query parameter whose own value has a further openIn=browser
     * parameter. The whole string goes to onHtcmd as it is, without encoding.
     */
    private fun htcmdGoToExternalPage(view: View?) {
        BaseSportsWrapperFragment._webViewClient?.onHtcmd("htcmd://goToExternalPage?pageUrl=https://www.google.com?openIn=browser")
    }

    /**
     * Shows an input dialog that adds extra URL parameters to getUrls. Default wraps the text in a
     * plain AutotestUrl, GLU 6 wraps it with Position.Center, and Cancel just closes. The
     * AlertDialog is built on the clicked view's context, so it stays on screen after this
     * fragment is dismissed right after show().
     */
    private fun urlParamsClicked(view: View) {
        val builder = AlertDialog.Builder(view.context)
        builder.setTitle("Please input new params")
        val input = EditText(view.context)
        // A text class without the multi-line flag gives a single-line plain text field.
        input.inputType = InputType.TYPE_CLASS_TEXT
        builder.setView(input)

        // The text is read when the button is pressed, not when the dialog opens, so the last
        // thing typed is used.
        builder.setPositiveButton("Default") { _, _ ->
            middle.getUrls.addAdditionalParams(GetUrlsImpl.AutotestUrl(input.text.toString()))
        }

        builder.setNeutralButton("GLU 6") { _, _ ->
            middle.getUrls.addAdditionalParams(input.text.toString().run {
                GetUrlsImpl.AutotestUrl(this, GetUrlsImpl.AutotestUrl.Position.Center)
            })
        }

        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
        }

        builder.show()
        dismissAllowingStateLoss()
    }

    /**
     * Builds a PlayerToasterDialogInfo from the saved toaster JSON, or from the default when none
     * is saved, wraps it in a notification and dispatches it on a new thread, then closes the
     * dialog without waiting. With null preferences nothing is sent. The default argument is
     * evaluated on every call, so each click advances counter even when a saved value is returned.
     */
    private fun toasterMessageClicked(preferences: SharedPreferences?, view: View) {
        if (preferences != null) {
            val toasterMessage =
                preferences.getString(SAVED_TOASTER_MESSAGE, DEFAULT_TOASTER_MESSAGE)

            //parsing the message simulation
            val dialogInfo = PlayerToasterDialogInfo()
            // The JSON is only stored on the info object here; nothing in this method parses it.
            dialogInfo.dialogInfoJson = toasterMessage
            val notification = PlayerToasterDialogNotification(dialogInfo)

            // dispatchEvent is called on this new worker thread, not on the main thread.
            Thread { sendToasterMessage(notification) }.start()
        }
        dismissAllowingStateLoss()
    }

    /**
     * Keeps the thread body to one call and dispatches on whatever thread calls it.
     */
    private fun sendToasterMessage(message: PlayerToasterDialogNotification) {
        middle.network.networkManager.connector.eventManager.dispatchEvent(message)
    }

    /**
     * Engagement counterpart of toasterMessageClicked. It reads SAVED_ENGAGEMENT_DIALOG_MESSAGE or
     * the constant default, wraps it in PlayerDialogInfo and PlayerDialogNotification, and
     * dispatches on a new thread. Unlike the toaster default, this default never changes between
     * clicks.
     */
    private fun engagementDialogClicked(preferences: SharedPreferences?, view: View) {
        if (preferences != null) {
            val engagementDialogMessage =
                preferences.getString(SAVED_ENGAGEMENT_DIALOG_MESSAGE, DEFAULT_ENGAGEMENT_DIALOG_MESSAGE)
            //parsing the message simulation
            val dialogInfo = PlayerDialogInfo()
            dialogInfo.dialogInfoJson = engagementDialogMessage
            val notification = PlayerDialogNotification(dialogInfo)

            Thread { sendEngagementMessage(notification) }.start()
        }
        dismissAllowingStateLoss()
    }

    /**
     * Same role as sendToasterMessage, for the engagement notification.
     */
    private fun sendEngagementMessage(message: PlayerDialogNotification) {
        middle.network.networkManager.connector.eventManager.dispatchEvent(message)
    }

    /**
     * Opens UpdateActivity in forced mode through the fragment's own startActivity, which needs
     * the fragment to be attached to a host.
     */
    private fun forceUpdateClicked(view: View) {
        val intent = Intent(context, UpdateActivity::class.java)
        intent.putExtra("is_force", true)
        startActivity(intent, null)
        dismissAllowingStateLoss()
    }

    /**
     * Same screen as forceUpdateClicked with is_force set to false; the dialog closes the same
     * way.
     */
    private fun optionalUpdateClicked(view: View) {
        val intent = Intent(context, UpdateActivity::class.java)
        intent.putExtra("is_force", false)
        startActivity(intent, null)
        dismissAllowingStateLoss()
    }

    /**
     * Shows the broken-game dialog for four fixed game codes on the host's framework
     * fragmentManager, not the support one. The !! throws if there is no host.
     */
    private fun brokenGamesDialogClicked(view: View) {
        BrokenGameDialog.show(activity?.fragmentManager!!, Arrays.asList("aogs", "ccccny", "hlf2", "nian"), false, false, null)
        dismissAllowingStateLoss()
    }

    /**
     * Shows the rate-my-app dialog on the host's support fragment manager. It does nothing without
     * a host and leaves this dialog open.
     */
    private fun rateUsClicked(view: View) {
        activity?.supportFragmentManager?.let {
            middle.lobby.commonDialogs.showRateMyAppDialog(it)
        }
    }

    /**
     * Shows the star-rating dialog from the host activity, with the same host rules as
     * rateUsClicked.
     */
    private fun rateUsStarsClicked(view: View) {
        activity?.let {
            middle.lobby.commonDialogs.showRateAppDialog(it)
        }
    }

    /**
     * Opens the native login screen on MainActivity with a LoginFragment built with noSearch. The
     * unchecked cast relies on the binding condition in onViewCreated.
     */
    private fun showNativeLoginClicked(view: View) {
        (activity as MainActivity).showLogin(LoginFragment.Builder().noSearch().build())
        dismissAllowingStateLoss()
    }

    /**
     * Starts SplashScreenActivity with the showMaintenancePage extra. The current activity keeps
     * running underneath and this dialog is not dismissed.
     */
    private fun showNativeMaintenanceClicked(view: View) {
        activity?.startActivity(Intent(context, SplashScreenActivity::class.java).apply {
            putExtra("showMaintenancePage", true)
        })
    }

    /**
     * Shows the Slovakian regulation popup on the support fragment manager of the required
     * activity, which throws when detached, then closes this dialog.
     */
    private fun slovakianClicked(view: View) {
        middle.lobby.commonDialogs.showSlovakianRegulationPopup(
            requireActivity().supportFragmentManager,
            false,
            true,
            true
        )
        dismissAllowingStateLoss()
    }

    /**
     * Passes a required context to AndroidUtils.sendLogs, so a detached fragment throws
     * IllegalStateException before any logs are sent.
     */
    private fun sendLogsClicked(view: View) {
        AndroidUtils.sendLogs(requireContext())
        dismissAllowingStateLoss()
    }

    private fun showGameMenuClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
    }

    /**
     * Posts a local notification that, when tapped, opens the promotions page through a deep link.
     * The intent URI uses the package name plus ".notification" as its scheme and carries
     * notification id "1" and isExternalDeepLinkSource false. The same 1 is the PendingIntent
     * request code and the notification id, so each click replaces the earlier notification
     * instead of adding another.
     */
    private fun localNotificationClicked(bm: Bitmap, view: View) {
        // Intent action and DeepLink URI
        val intent = Intent(android.content.Intent.ACTION_VIEW).apply {
            data = Uri.parse("${requireContext().packageName}.notification://pages/promotions")
            putExtra(LocalNotificationPublisher.LOCAL_NOTIFICATION_ID, "1")
            putExtra("isExternalDeepLinkSource", false)
        }

        // From Android O a notification needs a channel, so the builder takes the channel id from
        // resources; older versions use the constructor without a channel.
        val builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationCompat.Builder(requireContext(),
                    requireContext().getString(MiddleR.string.notification_channel_id)
                )
            } else {
                NotificationCompat.Builder(requireContext())
            }

        // The small icon is a separate status-bar drawable, while the bitmap decoded in
        // onViewCreated is the large icon. Auto-cancel removes the notification once it is tapped.
        builder.setSmallIcon(MiddleR.drawable.status_bar_icon)
            .setLargeIcon(bm)
            .setContentTitle("Promotions Page")
            .setContentText("Description placeholder")
            .setStyle(NotificationCompat.BigTextStyle().bigText("Description placeholder"))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(
                PendingIntent.getActivity(
                    this.context, 1, intent, PendingIntentUtils.updateCurrentFlag)
            )
            .setAutoCancel(true)

        // If the color resource is missing, ContextCompat.getColor throws
        // Resources.NotFoundException. The catch prints a line and the notification is posted
        // without an accent color.
        try {
            builder.setColor(ContextCompat.getColor(
                requireContext(),
                MiddleR.color.color_notification
            )
            )
        } catch (e: Exception) {
            println("android_small_icon_color is not set in configs")
        }

        val notification = builder.build()

        // Both the lookup and the cast are nullable, so with no context or service the cancel and
        // notify calls below are skipped.
        val notificationManager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancel(1)
        notificationManager?.notify(1, notification)

        dismissAllowingStateLoss()
    }

    /**
     * Shows the native validation tool over this dialog through the host's support fragment
     * manager. The !! throws when the fragment is detached, and the debug dialog stays open.
     */
    private fun nativeValidationToolClicked(view: View) {
        NativeValidationToolFragment.show(activity!!.supportFragmentManager)
    }

    private fun showUnknownCountryClicked(view: View) {
        (activity as? SplashScreenActivity)?.showUnknownCountry()
    }

    /**
     * Opens the lobby's JSON error screen for the country-request error code with the required
     * context; this dialog stays open.
     */
    private fun jsonCountryRequestErrorClicked(view: View) {
        middle.lobby.showJsonErrorActivity(
            requireContext(),
            DynamicErrorManager.Bet365ErrorCodes.JSON_COUNTRY_REQUEST_ERROR,
            ""
        )
    }

    /**
     * Starts MaintenanceActivity with a URL in EXTRA_TEXT, then finishes the host activity so back
     * does not return to it. startActivity comes first, while the fragment still has its host.
     */
    private fun maintenanceUrlClicked(view: View) {
        startActivity(Intent(requireContext(), MaintenanceActivity::class.java).apply {
            putExtra(Intent.EXTRA_TEXT, "https://google.com")
        }, null)
        requireActivity().finish()
    }

    /**
     * Same flow as waitingMessageClicked for a canned UK reality-check response. The JSON carries
     * a dialog id, a message with escaped HTML, two actions and when to show the dialog, and it is
     * dispatched through the event manager as if from the server.
     */
    private fun ukRealityCheckClicked(view: View) {
        val mockValue = "{\"data\":{\"dialogId\":\"L2G8Cz4dEZQ3S/N9uqBfPQ\",\"message\":\"Your gaming session has now reached 15 minutes.\\nYou have requested a Reality Check after every 15 minutes of play.\\n                            To continue playing select Continue playing below or to stop playing click Stop playing\\u003cbr/\\u003e Account History can be found \\u003ca href\\u003d\\u0027https://www.operator.example/my-history\\u0027 target\\u003d\\u0027_blank\\u0027\\u003e here \\u003c/a\\u003e. \\u003cbr/\\u003e\",\"actions\":[\"stopgaming\",\"reset\"],\"showDialogAt\":\"endOfRound\"},\"ID\":47597,\"umid\":105}"

        val gson = Gson()
        val result = gson.fromJson(mockValue, UKRealityCheckResponsibleGamingResponse::class.java)
        val eventManager = middle.network.networkManager.connector.eventManager
        // The !! holds for this non-empty literal, for the same reason as in
        // waitingMessageClicked.
        eventManager.dispatchEvent(result!!)
        dismissAllowingStateLoss()
    }

    /**
     * Constants and fixtures shared by every instance. As companion members they live in static
     * fields, so fsb2Bonus and fsbBonuses are built once, when DebugWindow is first initialized,
     * and then reused.
     */
    companion object {

        val TAG: String = this::class.java.simpleName

        /**
         * Name of the preferences file onViewCreated opens; both SAVED_ keys are read from it.
         */
        const val DEBUG_PREFS_NAME = "debug_prefs"
        /**
         * Key for a stored toaster JSON. When it is absent, the counter-stamped default below is
         * used.
         */
        const val SAVED_TOASTER_MESSAGE = "toaster_debug_saved_message"

        /**
         * Key for a stored engagement dialog JSON. When it is absent,
         * DEFAULT_ENGAGEMENT_DIALOG_MESSAGE is used.
         */
        const val SAVED_ENGAGEMENT_DIALOG_MESSAGE = "engagement_dialog_debug_saved_message"
        /**
         * Default engagement payload: a dialog JSON with close, cancel, cashier and launch-game
         * buttons, an image URL and long HTML text, so all four button kinds appear in one dialog.
         */
        const val DEFAULT_ENGAGEMENT_DIALOG_MESSAGE = "{\"feature\":\"engagement\",\"_type\":\"com.pt.casino.platform.playermessage.PlayerDialogNotification\",\"dialogData\":{\"buttons\":[{\"buttonInput\":\"close\",\"buttonText\":\"\",\"buttonType\":\"close\"},{\"buttonInput\":\"Cancel\",\"buttonText\":\"Cancel\",\"buttonType\":\"cancel\"},{\"buttonInput\":\"cashier\",\"buttonText\":\"cashier\",\"buttonType\":\"actionable\",\"action\":{\"_type\":\"com.pt.casino.platform.playermessage.DialogButtonActionOpenCashier\",\"page\":\"Deposit\"}},{\"buttonInput\":\"lauch_game\",\"buttonText\":\"lauch_game\",\"buttonType\":\"actionable\",\"action\":{\"_type\":\"com.pt.casino.platform.playermessage.DialogButtonActionOpenGame\",\"gameCode\":\"7eml_7emezzo\"}}],\"imageUrl\":\"https://www.google.com/images/branding/googlelogo/1x/googlelogo_light_color_272x92dp.png\",\"_type\":\"com.pt.casino.platform.playermessage.CustomImageAndButtonsDialogData\"},\"messageId\":\"Native test pop-up all types\",\"message\":\"<p><a href=\\\"https://translate.google.com.ua\\\">Test pop-up in app(APP)<\\/a><\\/p>\\n<p><a href=\\\"https://translate.google.com.ua?openIn=browser\\\">Test pop-up in browser<\\/a><\\/p>\\nLorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.\\nLorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.\",\"dialogId\":\"GKTQa+u9vLjmTJoaGa6bDw\",\"dialogSubscriptionTypes\":[\"advanced-dialog-nongame\",\"advanced-dialog\"]}"

        // Each read bumps the counter so every toaster message differs
        private val DEFAULT_TOASTER_MESSAGE: String
            get() = "{\"feature\":\"engagement\",\"_type\":\"com.pt.casino.platform.playermessage.PlayerDialogNotification\",\"dialogData\":{\"timeToDisplay\":{\"value\":10,\"timeUnit\":\"SECONDS\"},\"dialogAsButtonInput\":\"launch_game\",\"displayBehavior\":\"afterGameRoundAndAutoplay\",\"imageUrl\":\"https://assets.example/upload/gold-fish-icon.png\",\"_type\":\"com.pt.casino.platform.playermessage.ToasterDialogData\",\"closeButtonInput\":\"Close\",\"dialogAsButtonAction\":{\"_type\":\"com.pt.casino.platform.playermessage.DialogButtonActionOpenGame\",\"gameCode\":\"qro\"}},\"messageId\":\"Native Toaster GPAS Cross-launch (Native Game)\",\"message\":\"Toaster message with launch Anaconda Wild game  ${++counter}\",\"dialogId\":\"DHb+8KHcI5ePTd+BJLVd6A\"}"

        /**
         * Running number for the toaster default. It starts at 0 and is pre-incremented on each
         * read, so the first read gives 1, the second 2, and so on for the life of the process.
         */
        private var counter = 0

        /**
         * Looks up a fragment under TAG in the given framework FragmentManager and dismisses it
         * only if it is a GameMenuDialog. Any other fragment, or none, is left alone.
         */
        fun hide(fm: android.app.FragmentManager) {
            val fragment = fm.findFragmentByTag(TAG) as? GameMenuDialog
            fragment?.dismissAllowingStateLoss()
        }

        @Suppress("UNUSED_PARAMETER") fun show(fragmentManager: FragmentManager) {
        }

        /**
         * Fixed advanced bonus dialog fixture: a declinable BonusDialog carrying one free-spin
         * bonus with a long list of eligible game codes and four spin tiers, converted once to its
         * Parcelable form.
         */
        val fsb2Bonus: AdvancedBonusDialogInfoParcelable = AdvancedBonusDialogInfo().apply {
            _type = "com.pt.casino.platform.playermessage.PlayerDialogNotification"
            dialogId = "1|4378411"
            message =
                "Congratulations, you just received a  free spins! Please continue to enjoy yourself in our Casino."
            messageId = "FreeSpinBonus2"
            // The nested objects are filled with apply, so each setter runs on the fresh instance
            // before it is assigned to its parent.
            dialogData = BonusDialog().apply {
                _type = "com.pt.casino.platform.playermessage.BonusDialog"
                declinable = true
                bonusData = FreeSpinBonusData().apply {
                    _type = "com.pt.casino.platform.bonus.FreeSpinBonusData"
                    bonusId = "4378421"
                    bonusTemplateId = "60761"
                    showEligibleGames = true
                    gameCodes = listOf(
                        "gpas_engage_pop",
                        "pop_2692_gtbsga",
                        "pop_85a4a3ca_rbp",
                        "pop_emoticoins_mcg",
                        "ccc",
                        "pop_1001059_mga",
                        "pop_monopolymill_sci",
                        "pop_240019_thksga",
                        "gpas_soice_pop",
                        "pop_whobride_mob_ntn",
                        "pop_70513_bgtsga",
                        "pop_bpdrgntrsr_blp",
                        "gpas_dwpc1_pop",
                        "pop_mysticmin_isbsga",
                        "pop_1000042_mga",
                        "pop_1236c632_eye",
                        "pop_jonventeyera_prp",
                        "ashndm",
                        "pop_390_bsf",
                        "ashneg",
                        "pop_e33b4c04_pngsga",
                        "pop_3759d787_qsp",
                        "pop_vryfruiy_sci",
                        "pop_11533_sntifo",
                        "pop_00151_ntn",
                        "testRelease_gameCode",
                        "gpas_robcopccd1_pop",
                        "mzctz",
                        "pop_dracmbhtm_ntnsga",
                        "ashneo",
                        "pop_70318_lbxsga",
                        "pop_hell_apl",
                        "pop_12114_sntifo",
                        "pop_fdbc7ed4_grtifo",
                        "pba_small",
                        "pop_484370bb_pngsga",
                        "pop_277_bsf",
                        "pop_00038_ntn",
                        "gpas_ccskingofa_pop",
                        "pop_c8536ccc_eye",
                        "pop_jingspnmb_ntnsga",
                        "pop_18290247_eye",
                        "GameCodeAOTR",
                        "gpas_vemptrnojp_pop",
                        "pop_809f0ae3_pngifo",
                        "pop_grandnationa_ing",
                        "pop_8123ffe0_eye",
                        "vb_4802",
                        "vb_4801",
                        "pop_jumannmb_ntnsga",
                        "vb_4803",
                        "pop_2001498002_igt",
                        "gpas_mountexpa1_pop",
                        "pop_7011_ids1x2",
                        "gpas_pmoonsllb1_pop",
                        "vb_7068",
                        "vb_8399",
                        "vb_8398",
                        "vb_7066",
                        "gpas_jrushpp_pop",
                        "vb_8397",
                        "vb_7067",
                        "pop_25vegas_prgsga",
                        "vb_8396",
                        "vb_8395",
                        "vb_7065",
                        "pop_4d44d689_mtp",
                        "pop_1001048_mga",
                        "rodz",
                        "safu",
                        "pop_slvrdmnsd_rdksga",
                        "vb_8390",
                        "pop_904436_isb",
                        "pop_3876_sntifo",
                        "pop_908_ntnifo",
                        "pop_fruitbask59_prp",
                        "pop_626fb918_ntnsga",
                        "pop_d7f99472_eye",
                        "pop_70148_nxgsga",
                        "pop_bp_dndscrcrd_blp",
                        "rodl",
                        "pop_magicalfor_prp",
                        "pop_9383_pngifo",
                        "pop_vs25gladi_prgsga",
                        "pop_2001269002_igt",
                        "pop_00192_ntn",
                        "pop_3da6f984_qsp",
                        "pop_insrshhrs_ingprp",
                        "vb_7097",
                        "vb_7095",
                        "vb_7096",
                        "vb_7093",
                        "vb_7094",
                        "pop_9432_pngifo",
                        "cbells",
                        "vb_7091",
                        "vb_7092",
                        "amvp",
                        "vb_7090",
                        "pop_vs1mstrjk_prgsga",
                        "cam",
                        "pop_tysonslot_ing",
                        "vb_4828",
                        "pop_brnngdsrd_mcgsga",
                        "vb_4827",
                        "pop_b2ee3b02_graprp",
                        "vb_4829",
                        "pop_7b5c6eb0_pngsga",
                        "pop_trickrtrt9x6_ldg",
                        "vb_4824",
                        "car",
                        "vb_4823",
                        "vb_4826",
                        "pop_heartsofveni_sci",
                        "vb_4825",
                        "pop_n00013_ntnifo",
                        "pop_196968_wzd",
                        "wells",
                        "vb_4822",
                        "pop_10508_egtifo",
                        "pop_goldtamob_ntnsga",
                        "pop_rf_adl",
                        "tcp",
                        "vb_7088",
                        "pop_copthelotsfg_blp",
                        "vb_7086",
                        "pop_crazyfaces_esp",
                        "vb_7087",
                        "bjtous",
                        "vb_7085",
                        "pop_12676_pngifo",
                        "pop_fortunesofra_blp",
                        "pop_3860_sntifo",
                        "pop_elemennmb_ntnsga",
                        "pop_907460_isb",
                        "gpas_driseul_pop",
                        "rofl",
                        "ramfor",
                        "pop_8d4a4695_pngsga",
                        "pop_d43a2aaa_pngifo"
                    )
                    // The four tiers rise in bet value and fall in count. In each, bet value times
                    // count is 200 (5×40, 10×20, 20×10, 25×8), and remainingCount equals
                    // initialCount.
                    freeSpinConfigurations = listOf(
                        FreeSpinConfiguration().apply {
                            betValue = BigDecimal.valueOf(5)
                            configurationId = "21"
                            remainingCount = 40
                            initialCount = 40
                        },
                        FreeSpinConfiguration().apply {
                            betValue = BigDecimal.valueOf(10)
                            configurationId = "22"
                            remainingCount = 20
                            initialCount = 20
                        },
                        FreeSpinConfiguration().apply {
                            betValue = BigDecimal.valueOf(20)
                            configurationId = "23"
                            remainingCount = 10
                            initialCount = 10
                        },
                        FreeSpinConfiguration().apply {
                            betValue = BigDecimal.valueOf(25)
                            configurationId = "24"
                            remainingCount = 8
                            initialCount = 8
                        }
                    )
                }
            }
        }.toParcelable()

        /**
         * List of four free-spin bonuses with ids 4378421 to 4378424, all on the same template and
         * game list, converted to Parcelables by the map at the end. They cover a bonus with
         * several tiers, bonuses with one tier, and bonuses with and without winnings or an end
         * date.
         */
        val fsbBonuses: List<FreeSpinBonusDataParcelable> = listOf(
            FreeSpinBonusData().apply {
                _type = "com.pt.casino.platform.bonus.FreeSpinBonusData"
                bonusId = "4378421"
                bonusTemplateId = "60761"
                showEligibleGames = true
                gameCodes = listOf(
                    "gpas_engage_pop",
                    "pop_2692_gtbsga",
                    "pop_85a4a3ca_rbp",
                    "pop_emoticoins_mcg",
                    "ccc",
                    "pop_1001059_mga",
                    "pop_monopolymill_sci",
                    "pop_240019_thksga",
                    "gpas_soice_pop",
                    "pop_whobride_mob_ntn",
                    "pop_70513_bgtsga",
                    "pop_bpdrgntrsr_blp",
                    "gpas_dwpc1_pop",
                    "pop_mysticmin_isbsga",
                    "pop_1000042_mga",
                    "pop_1236c632_eye",
                    "pop_jonventeyera_prp",
                    "ashndm",
                    "pop_390_bsf",
                    "ashneg",
                    "pop_e33b4c04_pngsga",
                    "pop_3759d787_qsp",
                    "pop_vryfruiy_sci",
                    "pop_11533_sntifo",
                    "pop_00151_ntn",
                    "testRelease_gameCode",
                    "gpas_robcopccd1_pop",
                    "mzctz",
                    "pop_dracmbhtm_ntnsga",
                    "ashneo",
                    "pop_70318_lbxsga",
                    "pop_hell_apl",
                    "pop_12114_sntifo",
                    "pop_fdbc7ed4_grtifo",
                    "pba_small",
                    "pop_484370bb_pngsga",
                    "pop_277_bsf",
                    "pop_00038_ntn",
                    "gpas_ccskingofa_pop",
                    "pop_c8536ccc_eye",
                    "pop_jingspnmb_ntnsga",
                    "pop_18290247_eye",
                    "GameCodeAOTR",
                    "gpas_vemptrnojp_pop",
                    "pop_809f0ae3_pngifo",
                    "pop_grandnationa_ing",
                    "pop_8123ffe0_eye",
                    "vb_4802",
                    "vb_4801",
                    "pop_jumannmb_ntnsga",
                    "vb_4803",
                    "pop_2001498002_igt",
                    "gpas_mountexpa1_pop",
                    "pop_7011_ids1x2",
                    "gpas_pmoonsllb1_pop",
                    "vb_7068",
                    "vb_8399",
                    "vb_8398",
                    "vb_7066",
                    "gpas_jrushpp_pop",
                    "vb_8397",
                    "vb_7067",
                    "pop_25vegas_prgsga",
                    "vb_8396",
                    "vb_8395",
                    "vb_7065",
                    "pop_4d44d689_mtp",
                    "pop_1001048_mga",
                    "rodz",
                    "safu",
                    "pop_slvrdmnsd_rdksga",
                    "vb_8390",
                    "pop_904436_isb",
                    "pop_3876_sntifo",
                    "pop_908_ntnifo",
                    "pop_fruitbask59_prp",
                    "pop_626fb918_ntnsga",
                    "pop_d7f99472_eye",
                    "pop_70148_nxgsga",
                    "pop_bp_dndscrcrd_blp",
                    "rodl",
                    "pop_magicalfor_prp",
                    "pop_9383_pngifo",
                    "pop_vs25gladi_prgsga",
                    "pop_2001269002_igt",
                    "pop_00192_ntn",
                    "pop_3da6f984_qsp",
                    "pop_insrshhrs_ingprp",
                    "vb_7097",
                    "vb_7095",
                    "vb_7096",
                    "vb_7093",
                    "vb_7094",
                    "pop_9432_pngifo",
                    "cbells",
                    "vb_7091",
                    "vb_7092",
                    "amvp",
                    "vb_7090",
                    "pop_vs1mstrjk_prgsga",
                    "cam",
                    "pop_tysonslot_ing",
                    "vb_4828",
                    "pop_brnngdsrd_mcgsga",
                    "vb_4827",
                    "pop_b2ee3b02_graprp",
                    "vb_4829",
                    "pop_7b5c6eb0_pngsga",
                    "pop_trickrtrt9x6_ldg",
                    "vb_4824",
                    "car",
                    "vb_4823",
                    "vb_4826",
                    "pop_heartsofveni_sci",
                    "vb_4825",
                    "pop_n00013_ntnifo",
                    "pop_196968_wzd",
                    "wells",
                    "vb_4822",
                    "pop_10508_egtifo",
                    "pop_goldtamob_ntnsga",
                    "pop_rf_adl",
                    "tcp",
                    "vb_7088",
                    "pop_copthelotsfg_blp",
                    "vb_7086",
                    "pop_crazyfaces_esp",
                    "vb_7087",
                    "bjtous",
                    "vb_7085",
                    "pop_12676_pngifo",
                    "pop_fortunesofra_blp",
                    "pop_3860_sntifo",
                    "pop_elemennmb_ntnsga",
                    "pop_907460_isb",
                    "gpas_driseul_pop",
                    "rofl",
                    "ramfor",
                    "pop_8d4a4695_pngsga",
                    "pop_d43a2aaa_pngifo"
                )
                // The same four tiers as in fsb2Bonus, with the same counts.
                freeSpinConfigurations = listOf(
                    FreeSpinConfiguration().apply {
                        betValue = BigDecimal.valueOf(5)
                        configurationId = "21"
                        remainingCount = 40
                        initialCount = 40
                    },
                    FreeSpinConfiguration().apply {
                        betValue = BigDecimal.valueOf(10)
                        configurationId = "22"
                        remainingCount = 20
                        initialCount = 20
                    },
                    FreeSpinConfiguration().apply {
                        betValue = BigDecimal.valueOf(20)
                        configurationId = "23"
                        remainingCount = 10
                        initialCount = 10
                    },
                    FreeSpinConfiguration().apply {
                        betValue = BigDecimal.valueOf(25)
                        configurationId = "24"
                        remainingCount = 8
                        initialCount = 8
                    }
                )
                // This first bonus sets both an end date and winnings of 12.
                endDate = "2022-01-24"
                winnings = BigDecimal.valueOf(12)
            },
            FreeSpinBonusData().apply {
                // Second bonus: a single tier (bet 10, 20 spins), winnings 25 and no end date.
                _type = "com.pt.casino.platform.bonus.FreeSpinBonusData"
                bonusId = "4378422"
                bonusTemplateId = "60761"
                showEligibleGames = true
                gameCodes = listOf(
                    "gpas_engage_pop",
                    "pop_2692_gtbsga",
                    "pop_85a4a3ca_rbp",
                    "pop_emoticoins_mcg",
                    "ccc",
                    "pop_1001059_mga",
                    "pop_monopolymill_sci",
                    "pop_240019_thksga",
                    "gpas_soice_pop",
                    "pop_whobride_mob_ntn",
                    "pop_70513_bgtsga",
                    "pop_bpdrgntrsr_blp",
                    "gpas_dwpc1_pop",
                    "pop_mysticmin_isbsga",
                    "pop_1000042_mga",
                    "pop_1236c632_eye",
                    "pop_jonventeyera_prp",
                    "ashndm",
                    "pop_390_bsf",
                    "ashneg",
                    "pop_e33b4c04_pngsga",
                    "pop_3759d787_qsp",
                    "pop_vryfruiy_sci",
                    "pop_11533_sntifo",
                    "pop_00151_ntn",
                    "testRelease_gameCode",
                    "gpas_robcopccd1_pop",
                    "mzctz",
                    "pop_dracmbhtm_ntnsga",
                    "ashneo",
                    "pop_70318_lbxsga",
                    "pop_hell_apl",
                    "pop_12114_sntifo",
                    "pop_fdbc7ed4_grtifo",
                    "pba_small",
                    "pop_484370bb_pngsga",
                    "pop_277_bsf",
                    "pop_00038_ntn",
                    "gpas_ccskingofa_pop",
                    "pop_c8536ccc_eye",
                    "pop_jingspnmb_ntnsga",
                    "pop_18290247_eye",
                    "GameCodeAOTR",
                    "gpas_vemptrnojp_pop",
                    "pop_809f0ae3_pngifo",
                    "pop_grandnationa_ing",
                    "pop_8123ffe0_eye",
                    "vb_4802",
                    "vb_4801",
                    "pop_jumannmb_ntnsga",
                    "vb_4803",
                    "pop_2001498002_igt",
                    "gpas_mountexpa1_pop",
                    "pop_7011_ids1x2",
                    "gpas_pmoonsllb1_pop",
                    "vb_7068",
                    "vb_8399",
                    "vb_8398",
                    "vb_7066",
                    "gpas_jrushpp_pop",
                    "vb_8397",
                    "vb_7067",
                    "pop_25vegas_prgsga",
                    "vb_8396",
                    "vb_8395",
                    "vb_7065",
                    "pop_4d44d689_mtp",
                    "pop_1001048_mga",
                    "rodz",
                    "safu",
                    "pop_slvrdmnsd_rdksga",
                    "vb_8390",
                    "pop_904436_isb",
                    "pop_3876_sntifo",
                    "pop_908_ntnifo",
                    "pop_fruitbask59_prp",
                    "pop_626fb918_ntnsga",
                    "pop_d7f99472_eye",
                    "pop_70148_nxgsga",
                    "pop_bp_dndscrcrd_blp",
                    "rodl",
                    "pop_magicalfor_prp",
                    "pop_9383_pngifo",
                    "pop_vs25gladi_prgsga",
                    "pop_2001269002_igt",
                    "pop_00192_ntn",
                    "pop_3da6f984_qsp",
                    "pop_insrshhrs_ingprp",
                    "vb_7097",
                    "vb_7095",
                    "vb_7096",
                    "vb_7093",
                    "vb_7094",
                    "pop_9432_pngifo",
                    "cbells",
                    "vb_7091",
                    "vb_7092",
                    "amvp",
                    "vb_7090",
                    "pop_vs1mstrjk_prgsga",
                    "cam",
                    "pop_tysonslot_ing",
                    "vb_4828",
                    "pop_brnngdsrd_mcgsga",
                    "vb_4827",
                    "pop_b2ee3b02_graprp",
                    "vb_4829",
                    "pop_7b5c6eb0_pngsga",
                    "pop_trickrtrt9x6_ldg",
                    "vb_4824",
                    "car",
                    "vb_4823",
                    "vb_4826",
                    "pop_heartsofveni_sci",
                    "vb_4825",
                    "pop_n00013_ntnifo",
                    "pop_196968_wzd",
                    "wells",
                    "vb_4822",
                    "pop_10508_egtifo",
                    "pop_goldtamob_ntnsga",
                    "pop_rf_adl",
                    "tcp",
                    "vb_7088",
                    "pop_copthelotsfg_blp",
                    "vb_7086",
                    "pop_crazyfaces_esp",
                    "vb_7087",
                    "bjtous",
                    "vb_7085",
                    "pop_12676_pngifo",
                    "pop_fortunesofra_blp",
                    "pop_3860_sntifo",
                    "pop_elemennmb_ntnsga",
                    "pop_907460_isb",
                    "gpas_driseul_pop",
                    "rofl",
                    "ramfor",
                    "pop_8d4a4695_pngsga",
                    "pop_d43a2aaa_pngifo"
                )
                freeSpinConfigurations = listOf(
                    FreeSpinConfiguration().apply {
                        betValue = BigDecimal.valueOf(10)
                        configurationId = "22"
                        remainingCount = 20
                        initialCount = 20
                    }
                )
                winnings = BigDecimal.valueOf(25)
            },
            FreeSpinBonusData().apply {
                // Third bonus: only the bet-20 tier with 10 spins, plus an end date and winnings
                // 4.
                _type = "com.pt.casino.platform.bonus.FreeSpinBonusData"
                bonusId = "4378423"
                bonusTemplateId = "60761"
                showEligibleGames = true
                gameCodes = listOf(
                    "gpas_engage_pop",
                    "pop_2692_gtbsga",
                    "pop_85a4a3ca_rbp",
                    "pop_emoticoins_mcg",
                    "ccc",
                    "pop_1001059_mga",
                    "pop_monopolymill_sci",
                    "pop_240019_thksga",
                    "gpas_soice_pop",
                    "pop_whobride_mob_ntn",
                    "pop_70513_bgtsga",
                    "pop_bpdrgntrsr_blp",
                    "gpas_dwpc1_pop",
                    "pop_mysticmin_isbsga",
                    "pop_1000042_mga",
                    "pop_1236c632_eye",
                    "pop_jonventeyera_prp",
                    "ashndm",
                    "pop_390_bsf",
                    "ashneg",
                    "pop_e33b4c04_pngsga",
                    "pop_3759d787_qsp",
                    "pop_vryfruiy_sci",
                    "pop_11533_sntifo",
                    "pop_00151_ntn",
                    "testRelease_gameCode",
                    "gpas_robcopccd1_pop",
                    "mzctz",
                    "pop_dracmbhtm_ntnsga",
                    "ashneo",
                    "pop_70318_lbxsga",
                    "pop_hell_apl",
                    "pop_12114_sntifo",
                    "pop_fdbc7ed4_grtifo",
                    "pba_small",
                    "pop_484370bb_pngsga",
                    "pop_277_bsf",
                    "pop_00038_ntn",
                    "gpas_ccskingofa_pop",
                    "pop_c8536ccc_eye",
                    "pop_jingspnmb_ntnsga",
                    "pop_18290247_eye",
                    "GameCodeAOTR",
                    "gpas_vemptrnojp_pop",
                    "pop_809f0ae3_pngifo",
                    "pop_grandnationa_ing",
                    "pop_8123ffe0_eye",
                    "vb_4802",
                    "vb_4801",
                    "pop_jumannmb_ntnsga",
                    "vb_4803",
                    "pop_2001498002_igt",
                    "gpas_mountexpa1_pop",
                    "pop_7011_ids1x2",
                    "gpas_pmoonsllb1_pop",
                    "vb_7068",
                    "vb_8399",
                    "vb_8398",
                    "vb_7066",
                    "gpas_jrushpp_pop",
                    "vb_8397",
                    "vb_7067",
                    "pop_25vegas_prgsga",
                    "vb_8396",
                    "vb_8395",
                    "vb_7065",
                    "pop_4d44d689_mtp",
                    "pop_1001048_mga",
                    "rodz",
                    "safu",
                    "pop_slvrdmnsd_rdksga",
                    "vb_8390",
                    "pop_904436_isb",
                    "pop_3876_sntifo",
                    "pop_908_ntnifo",
                    "pop_fruitbask59_prp",
                    "pop_626fb918_ntnsga",
                    "pop_d7f99472_eye",
                    "pop_70148_nxgsga",
                    "pop_bp_dndscrcrd_blp",
                    "rodl",
                    "pop_magicalfor_prp",
                    "pop_9383_pngifo",
                    "pop_vs25gladi_prgsga",
                    "pop_2001269002_igt",
                    "pop_00192_ntn",
                    "pop_3da6f984_qsp",
                    "pop_insrshhrs_ingprp",
                    "vb_7097",
                    "vb_7095",
                    "vb_7096",
                    "vb_7093",
                    "vb_7094",
                    "pop_9432_pngifo",
                    "cbells",
                    "vb_7091",
                    "vb_7092",
                    "amvp",
                    "vb_7090",
                    "pop_vs1mstrjk_prgsga",
                    "cam",
                    "pop_tysonslot_ing",
                    "vb_4828",
                    "pop_brnngdsrd_mcgsga",
                    "vb_4827",
                    "pop_b2ee3b02_graprp",
                    "vb_4829",
                    "pop_7b5c6eb0_pngsga",
                    "pop_trickrtrt9x6_ldg",
                    "vb_4824",
                    "car",
                    "vb_4823",
                    "vb_4826",
                    "pop_heartsofveni_sci",
                    "vb_4825",
                    "pop_n00013_ntnifo",
                    "pop_196968_wzd",
                    "wells",
                    "vb_4822",
                    "pop_10508_egtifo",
                    "pop_goldtamob_ntnsga",
                    "pop_rf_adl",
                    "tcp",
                    "vb_7088",
                    "pop_copthelotsfg_blp",
                    "vb_7086",
                    "pop_crazyfaces_esp",
                    "vb_7087",
                    "bjtous",
                    "vb_7085",
                    "pop_12676_pngifo",
                    "pop_fortunesofra_blp",
                    "pop_3860_sntifo",
                    "pop_elemennmb_ntnsga",
                    "pop_907460_isb",
                    "gpas_driseul_pop",
                    "rofl",
                    "ramfor",
                    "pop_8d4a4695_pngsga",
                    "pop_d43a2aaa_pngifo"
                )
                freeSpinConfigurations = listOf(
                    FreeSpinConfiguration().apply {
                        betValue = BigDecimal.valueOf(20)
                        configurationId = "23"
                        remainingCount = 10
                        initialCount = 10
                    }
                )
                endDate = "2022-01-24"
                winnings = BigDecimal.valueOf(4)
            },
            FreeSpinBonusData().apply {
                // Fourth bonus: only the bet-25 tier with 8 spins and an end date; winnings are
                // never set on it.
                _type = "com.pt.casino.platform.bonus.FreeSpinBonusData"
                bonusId = "4378424"
                bonusTemplateId = "60761"
                showEligibleGames = true
                gameCodes = listOf(
                    "gpas_engage_pop",
                    "pop_2692_gtbsga",
                    "pop_85a4a3ca_rbp",
                    "pop_emoticoins_mcg",
                    "ccc",
                    "pop_1001059_mga",
                    "pop_monopolymill_sci",
                    "pop_240019_thksga",
                    "gpas_soice_pop",
                    "pop_whobride_mob_ntn",
                    "pop_70513_bgtsga",
                    "pop_bpdrgntrsr_blp",
                    "gpas_dwpc1_pop",
                    "pop_mysticmin_isbsga",
                    "pop_1000042_mga",
                    "pop_1236c632_eye",
                    "pop_jonventeyera_prp",
                    "ashndm",
                    "pop_390_bsf",
                    "ashneg",
                    "pop_e33b4c04_pngsga",
                    "pop_3759d787_qsp",
                    "pop_vryfruiy_sci",
                    "pop_11533_sntifo",
                    "pop_00151_ntn",
                    "testRelease_gameCode",
                    "gpas_robcopccd1_pop",
                    "mzctz",
                    "pop_dracmbhtm_ntnsga",
                    "ashneo",
                    "pop_70318_lbxsga",
                    "pop_hell_apl",
                    "pop_12114_sntifo",
                    "pop_fdbc7ed4_grtifo",
                    "pba_small",
                    "pop_484370bb_pngsga",
                    "pop_277_bsf",
                    "pop_00038_ntn",
                    "gpas_ccskingofa_pop",
                    "pop_c8536ccc_eye",
                    "pop_jingspnmb_ntnsga",
                    "pop_18290247_eye",
                    "GameCodeAOTR",
                    "gpas_vemptrnojp_pop",
                    "pop_809f0ae3_pngifo",
                    "pop_grandnationa_ing",
                    "pop_8123ffe0_eye",
                    "vb_4802",
                    "vb_4801",
                    "pop_jumannmb_ntnsga",
                    "vb_4803",
                    "pop_2001498002_igt",
                    "gpas_mountexpa1_pop",
                    "pop_7011_ids1x2",
                    "gpas_pmoonsllb1_pop",
                    "vb_7068",
                    "vb_8399",
                    "vb_8398",
                    "vb_7066",
                    "gpas_jrushpp_pop",
                    "vb_8397",
                    "vb_7067",
                    "pop_25vegas_prgsga",
                    "vb_8396",
                    "vb_8395",
                    "vb_7065",
                    "pop_4d44d689_mtp",
                    "pop_1001048_mga",
                    "rodz",
                    "safu",
                    "pop_slvrdmnsd_rdksga",
                    "vb_8390",
                    "pop_904436_isb",
                    "pop_3876_sntifo",
                    "pop_908_ntnifo",
                    "pop_fruitbask59_prp",
                    "pop_626fb918_ntnsga",
                    "pop_d7f99472_eye",
                    "pop_70148_nxgsga",
                    "pop_bp_dndscrcrd_blp",
                    "rodl",
                    "pop_magicalfor_prp",
                    "pop_9383_pngifo",
                    "pop_vs25gladi_prgsga",
                    "pop_2001269002_igt",
                    "pop_00192_ntn",
                    "pop_3da6f984_qsp",
                    "pop_insrshhrs_ingprp",
                    "vb_7097",
                    "vb_7095",
                    "vb_7096",
                    "vb_7093",
                    "vb_7094",
                    "pop_9432_pngifo",
                    "cbells",
                    "vb_7091",
                    "vb_7092",
                    "amvp",
                    "vb_7090",
                    "pop_vs1mstrjk_prgsga",
                    "cam",
                    "pop_tysonslot_ing",
                    "vb_4828",
                    "pop_brnngdsrd_mcgsga",
                    "vb_4827",
                    "pop_b2ee3b02_graprp",
                    "vb_4829",
                    "pop_7b5c6eb0_pngsga",
                    "pop_trickrtrt9x6_ldg",
                    "vb_4824",
                    "car",
                    "vb_4823",
                    "vb_4826",
                    "pop_heartsofveni_sci",
                    "vb_4825",
                    "pop_n00013_ntnifo",
                    "pop_196968_wzd",
                    "wells",
                    "vb_4822",
                    "pop_10508_egtifo",
                    "pop_goldtamob_ntnsga",
                    "pop_rf_adl",
                    "tcp",
                    "vb_7088",
                    "pop_copthelotsfg_blp",
                    "vb_7086",
                    "pop_crazyfaces_esp",
                    "vb_7087",
                    "bjtous",
                    "vb_7085",
                    "pop_12676_pngifo",
                    "pop_fortunesofra_blp",
                    "pop_3860_sntifo",
                    "pop_elemennmb_ntnsga",
                    "pop_907460_isb",
                    "gpas_driseul_pop",
                    "rofl",
                    "ramfor",
                    "pop_8d4a4695_pngsga",
                    "pop_d43a2aaa_pngifo"
                )
                freeSpinConfigurations = listOf(
                    FreeSpinConfiguration().apply {
                        betValue = BigDecimal.valueOf(25)
                        configurationId = "24"
                        remainingCount = 8
                        initialCount = 8
                    }
                )
                // The closing map turns each bonus into its Parcelable form and keeps the order
                // 4378421 to 4378424.
                endDate = "2022-01-24"
            }
        ).map { it.toParcelable() }
    }
}
