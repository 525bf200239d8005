/*
 * Base fragment that hosts messaging content for a presenter. The presenter hands views to show,
 * which swaps them into the container, and it also toggles the loading overlay and opens external
 * pages. The fragment also turns JavaScript alert and confirm dialogs from a web view into native
 * alerts. showWebViewAlert stores the pending JsResult, and onAlertButtonClicked confirms or
 * cancels it, then clears it. Views are looked up in onViewCreated, so show and the progress
 * methods assume it has run.
 */
package com.bralevo.unified.messaging

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.externalpage.ExternalPageActivity
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.view.LoadingView

abstract class ExternalMessagingFragment :
    BaseFragment<MessagingContract.Presenter, MessagingContract.Navigator>(), MessagingContract.View, AlertButtonListener {

    protected var messagingContainer: ViewGroup? = null
    private var loadingView: LoadingView? = null
    /**
     * Pending JavaScript dialog result: set by showWebViewAlert, answered and nulled on a button
     * click, and cancelled when state is saved.
     */
    protected var webViewConfirmationResult: JsResult? = null
    protected abstract val style: Style

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required, so a missing bundle throws IllegalStateException, while a
        // missing key defaults to false.
        popBackStack = requireArguments().getBoolean(POP_BACK_STACK, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_messaging, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        // hide alert before saving state
        middle.lobby.commonDialogs.hideDialog(childFragmentManager, FM_TAG_WEBVIEW_MESSAGING)
        // The dialog was just hidden and can no longer answer, so the waiting script is released
        // with a cancel.
        webViewConfirmationResult?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        messagingContainer = findViewById(R.id.container)
        loadingView = findViewById<LoadingView>(R.id.loading_view)
        loadingView!!.progressView.isIndeterminate = true
        style?.let { style ->
            messagingContainer?.applyBasicStyle(style)
            // A "loading" sub-style clears the loading view's own background before that sub-style
            // is applied to it.
            style.getStyleByKey(STYLE_LOADING)?.let {
                loadingView!!.background = null
                loadingView?.applyBasicStyle(it)
            }
            style.getStyleByKey("progress:progress_")?.let { loadingView!!.progressView.applyStyle(it) }
        }
    }

    override fun openExternalPage(url: String) {
        // The lambda, when openUrlWithMode invokes it, opens the url inside ExternalPageActivity
        // and ignores its three arguments.
        Utils.openUrlWithMode(
            context,
            middle.getUrls,
            url,
            middle.repository.configs.licenseeSettings.clientType
        ) { _, _, _ ->
            val intent = Intent(activity, ExternalPageActivity::class.java).apply {
                putExtra("com.bralevo.unified.url", url)
                putExtra(
                    "com.bralevo.regulation.LobbyRegulationBarView",
                    middle.repository.configs.licenseeSettings.statusBarOnExternalPageFromGame.hideTimeStatusBar
                )
                putExtra(
                    "com.bralevo.unified.usePostMessageWrapper",
                    Uri.parse(url).getBooleanQueryParameter("isIFrameRequired", false)
                )
                putExtra("com.bralevo.unified.showBonusMessages", false)
                putExtra("com.bralevo.unified.hideHeaderButtons", true)
                action = "com.bralevo.unified.externalpage.sample"
            }
            // The activity starts this, so the result with request code 257 goes to the host
            // activity, not this fragment; it throws if the fragment is detached.
            activity!!.startActivityForResult(intent, 257)
        }
    }

    override fun show(view: android.view.View?) {
        // The container is cleared first, so a null view leaves it empty.
        messagingContainer!!.removeAllViews()
        if (view == null) return
        val parent = view.parent
        // A view can have only one parent, so detaching it first keeps addView from throwing
        // IllegalStateException.
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
        messagingContainer!!.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun showProgress() {
        loadingView!!.visibility = View.VISIBLE
    }

    abstract override fun showError()

    override fun hideProgress() {
        loadingView!!.visibility = View.GONE
    }

    fun showWebViewAlert(message: String?, jsResult: JsResult?, withCancelButton: Boolean) {
        // A null message shows nothing and leaves any earlier pending JsResult as it was.
        if (message != null) {
            webViewConfirmationResult = jsResult
            Logger.d("JsResult: $jsResult")
            Alert.builder()
                .requestId(ALERT_ID_WEBVIEW_CONFIRMATION)
                .message(message)
                .positiveButton(I18N.get("LOBBY_POPUP_OK"))
                .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
                .apply {
                    // When withCancelButton is false only OK is offered, so the dialog can only
                    // confirm the JsResult.
                    if (withCancelButton) {
                        negativeButton(I18N.get("LOBBY_POPUP_CANCEL"))
                            .negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID)
                    }
                }
                .show(childFragmentManager, FM_TAG_WEBVIEW_MESSAGING)
        }
    }

    // AlertButtonListener
    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        when (requestId) {
            ALERT_ID_WEBVIEW_CONFIRMATION -> {
                // These match the button ids set in showWebViewAlert.
                when (buttonType) {
                    AlertDialogConstants.BUTTON_POSITIVE_ID -> {
                        Logger.d("JsResult confirm: $webViewConfirmationResult")
                        webViewConfirmationResult?.confirm()
                    }
                    AlertDialogConstants.BUTTON_NEGATIVE_ID -> {
                        Logger.d("JsResult cancel: $webViewConfirmationResult")
                        webViewConfirmationResult?.cancel()
                    }
                }
                // Cleared after any button so the same script dialog cannot be answered twice;
                // other button types clear it without answering.
                webViewConfirmationResult = null
            }
            // Closing the error alert only notifies the presenter, if one is attached.
            ALERT_ID_MESSAGING_ERROR -> presenter?.onErrorClosed()
        }
    }

    /**
     * The request ids tell onAlertButtonClicked which alert a click came from. The fragment tags
     * let the dialogs be found in childFragmentManager, as onSaveInstanceState does when it hides
     * the web-view alert.
     */
    companion object {
        const val STYLE_LOADING = "loading"
        const val FM_TAG_WEBVIEW_MESSAGING = "MessagingWebViewAlert"
        const val ALERT_ID_WEBVIEW_CONFIRMATION = 21001
        const val FM_TAG_MESSAGING_ERROR = "MessagingErrorAlert"
        const val ALERT_ID_MESSAGING_ERROR = 21000
        const val POP_BACK_STACK = "popBackStack"
    }
}
