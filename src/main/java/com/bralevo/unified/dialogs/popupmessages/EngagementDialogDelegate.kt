/*
 * Drives an engagement popup dialog on behalf of a dialog fragment, built from a JSON description
 * of its message, image and buttons. onCreate parses the JSON and fetches the middle layer.
 * onCreateView and onViewCreated then build a fixed-width, untitled window, pick a layout stub,
 * style it, load the HTML message into a WebView and fill up to three button slots. Every button
 * click goes through one listener that dispatches on the action type: it opens a URL, the cashier,
 * a game, or a shop or map page. Most paths then submit the button input to the game service and
 * dismiss. onCreate must run before the view callbacks, because both lateinit fields are read
 * there.
 */
package com.bralevo.unified.dialogs.popupmessages

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.Window
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView

import androidx.activity.ComponentDialog
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope

import com.google.gson.Gson
import com.bralevo.casino.client.game.proxy.api.platform.IGameService
import com.bralevo.game.GameLayer
import com.bralevo.game.web.Html5HtcmdConfigUrlAdapter
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.features.krise.SuiteHelper
import com.bralevo.middle.features.toastermessage.json.DialogInfo
import com.bralevo.middle.features.toastermessage.json.SubmitInfoJson
import com.bralevo.middle.model.config.get
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.ext.onBackPressedDispatcher
import com.bralevo.unified.commons.game.GameLauncher
import com.bralevo.unified.commons.transit.TransitAction
import com.bralevo.unified.commons.transit.TransitActivity
import com.bralevo.unified.commons.webkit.DepositNavigator
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.externalpage.ExternalPageActivity
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.convertLabelStyleToCss
import com.bralevo.utils.IoUtils

import java.util.LinkedList

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.bralevo.middle.features.toastermessage.json.Button as DialogButton

/**
 * Wraps the hosting fragment, the raw dialog JSON and the lifecycle scope that shop and map clicks
 * launch their coroutines in.
 */
class EngagementDialogDelegate(
    val iEngagementDialogFragment: IEngagementDialogFragment,
    val json: String,
    val lifecycleScope: LifecycleCoroutineScope
) {

    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var dialogInfo: DialogInfo
    private lateinit var middleLayer: MiddleLayer
    /**
     * Holds the slot taken by the last "cancel" entry, or null when no slot was left for it.
     */
    private var cancelButton: Button? = null


    fun onCreate(savedInstanceState: Bundle?) {
        // Gson throws here on malformed JSON, before any view exists.
        dialogInfo = Gson().fromJson(json, DialogInfo::class.java)
        // The cast throws ClassCastException if the application object is not a LobbyApplication.
        middleLayer = (iEngagementDialogFragment.fragmentActivity.application as LobbyApplication).middleLayer
    }

    /**
     * The dialog's back callback hands the press to the hosting activity's dispatcher, so the
     * activity's own back handling decides what happens.
     */
    fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ComponentDialog(iEngagementDialogFragment.fragmentActivity, R.style.Theme_AlertDialog).apply {
            addOnBackPressedCallback {
                iEngagementDialogFragment.fragmentActivity.onBackPressedDispatcher.onBackPressed()
            }
        }

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Outside touches never close the popup; only a button or back can end it.
        iEngagementDialogFragment.dialog.setCanceledOnTouchOutside(false)
        // Window.requestFeature must run before any content is set, which is why it happens here,
        // before the layout is inflated.
        iEngagementDialogFragment.dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val lp: WindowManager.LayoutParams = iEngagementDialogFragment.dialog.window!!.attributes
        // constraints on width
        lp.width = AndroidUtils.dpToPixels(iEngagementDialogFragment.fragmentActivity, 320)
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        // Writing the params back through setAttributes makes the window apply the new width and
        // soft-input mode.
        iEngagementDialogFragment.dialog.window?.attributes = lp
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.popup_message_layout, container, false)
    }

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Exactly one of the two stubs is inflated; applyViewStyle later styles the constraint
        // view only in the single-content case.
        if (dialogInfo.hasImageAndMessage) {
            view.findViewById<ViewStub>(R.id.image_and_text_content).inflate()
        } else {
            view.findViewById<ViewStub>(R.id.image_or_text_content).inflate()
        }
        applyViewStyle(view)
        val message = view.findViewById<WebView>(R.id.textViewWebView)
        val close = view.findViewById<Button>(R.id.close)
        close.setOnClickListener(onClickListener)
        // The message holder keeps its layout visibility unless the message has non-whitespace
        // text. The transparent WebView lets the holder's configured background show through.
        dialogInfo.message?.let { msg ->
            if (msg.isNotBlank()) {
                view.findViewById<View>(R.id.message_holder).visibility = View.VISIBLE
                message.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        // The image view is revealed only for a non-blank URL; Glide scales the image with
        // fitCenter.
        if (!dialogInfo.dialogData?.imageUrl.isNullOrBlank()) {
            val imageView = view.findViewById<ImageView>(R.id.imageView2)
            imageView.visibility = View.VISIBLE
            GlideImageProvider.ImageLoaderBuilder.forView(imageView).also {
                it.fitCenter = true
            }.path(Uri.parse(dialogInfo.dialogData?.imageUrl)).build()
        }
        // The message HTML may run scripts and use DOM storage. With wide viewport off, the page
        // is laid out at the WebView's own width.
        message.settings.javaScriptEnabled = true
        message.settings.loadWithOverviewMode = true
        message.settings.useWideViewPort = false
        message.settings.domStorageEnabled = true
        // Link handling goes through UnifiedWebViewClient, with an adapter built from the
        // command-mapping config. The listener below then takes over every navigation.
        val config = middleLayer.repository.commandMappingConfig.get()
        val adapter = Html5HtcmdConfigUrlAdapter(config)
        val webViewClient = UnifiedWebViewClient(adapter)
        webViewClient.listener = vebViewStateListener
        message.webViewClient = webViewClient

        // Buttons must be created before talkBackInit, which reads their visibility and content
        // descriptions.
        createButton(view)

        talkBackInit(view)
        // Hidden debug option: saves the dialog's json to the debug preferences on click.
        view.findViewById<View>(R.id.debug_save_button).apply {
            visibility = View.GONE
            setOnClickListener {
                context.getSharedPreferences("debug_prefs", Context.MODE_PRIVATE).edit {
                    putString("engagement_dialog_debug_saved_message", json)
                    apply()
                }
            }
        }
    }

    fun onSaveInstanceState(outState: Bundle) {

    }

    fun onConfigurationChanged(newConfig: Configuration) {
    }

    fun onPause() {
    }

    fun onResume() {

    }

    /**
     * Only shouldOverrideUrlLoading has behaviour here. Returning true stops the WebView from
     * loading the link itself, and openRawUrl opens it with closeDialog false, so the popup stays
     * on screen.
     */
    private val vebViewStateListener = object : UnifiedWebViewClient.StateChangedListener {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}

        override fun onPageFinished(view: WebView, url: String) {}

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {}

        override fun onPageTimeout() {}

        override fun onInterceptRequest() {
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {}

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            openRawUrl(url, false)
            return true
        }
    }

    private fun applyViewStyle(view: View) {
        // All popup styles come from one config section; getStyleByKey may return null, which the
        // calls below tolerate.
        val popupMsgStyle =
            this.middleLayer.lobbyRepository.commonStyles.requireConfigStyle(POPUP_MESSAGE_STYLE)
        view.findViewById<View>(R.id.close)?.applyButtonStyle(popupMsgStyle.getStyleByKey("button:close_button"))
        view.findViewById<View>(R.id.message_holder)
            .applyBasicStyle(popupMsgStyle.getStyleByKey("view:text_area_background"))
        // The popup_view background is applied only in the image-or-text layout.
        if (!dialogInfo.hasImageAndMessage) {
            view.findViewById<View>(R.id.constraint)
                .applyBasicStyle(popupMsgStyle.getStyleByKey("view:popup_view"))
        }
        view.findViewById<View>(R.id.button_background_layout)
            .applyBasicStyle(popupMsgStyle.getStyleByKey("view:buttons_bar_background"))
        val messageStyle = popupMsgStyle.getStyleByKey("label:popup_message")
        // The message is loaded only when a label style exists and the message is non-blank.
        // Otherwise the WebView stays empty.
        messageStyle?.let {
            if (!dialogInfo.message.isNullOrBlank()) {
                // The raw template holds $style$ and $content$ placeholders. For message "Hi",
                // $content$ becomes "Hi" and $style$ becomes the CSS derived from the label style
                // for that text. The message goes in as raw HTML, unescaped.
                val template = IoUtils.readStream(view.context.resources.openRawResource(R.raw.engagement_template))
                val dataHtml = template.replace("\$style\$", convertLabelStyleToCss(view.context, it, dialogInfo.message!!))
                    .replace("\$content\$", dialogInfo.message!!)
                // Passing a null base URL loads the built HTML as data, with no origin page.
                view.findViewById<WebView>(R.id.textViewWebView).loadDataWithBaseURL(
                    null, dataHtml, "text/html", "utf-8", null
                )
            }
        }
    }

    /**
     * Slots are handed out in order button1, button2, button3, and poll returns null once all
     * three are taken. For entries [actionable, cancel, actionable, actionable], the slots go to
     * the first three, and the fourth gets null and stays hidden. "close" entries reuse the close
     * button and take no slot; unknown types are skipped.
     */
    private fun createButton(view: View) {
        val buttonsList = LinkedList(listOf(view.findViewById<Button>(R.id.button1),
            view.findViewById<Button>(R.id.button2),
            view.findViewById<Button>(R.id.button3)))
        // A null button list means zero iterations, and null entries are skipped.
        for (i in 0 until (dialogInfo.dialogData?.buttons?.size ?: 0)) {
            val button = dialogInfo.dialogData?.buttons?.get(i) ?: continue
            val btn = when (button.buttonType) {
                "cancel" -> buttonsList.poll().apply {
                    val cancelStyle = middleLayer
                        .lobbyRepository
                        .commonStyles
                        .requireConfigStyle(POPUP_MESSAGE_STYLE)
                        .getStyleByKey(POPUP_CANCEL_BUTTON_STYLE)
                    cancelButton = this
                    this?.text = " "
                    // The visible label is set from HTML on a later main-thread message. The
                    // content description is set right away, so talkBackInit already sees it.
                    this?.post {
                        this?.text = Html.fromHtml(button.buttonText)
                    }
                    this?.contentDescription = Html.fromHtml(button.buttonText)

                    this?.applyButtonStyle(cancelStyle)
                }
                "close" -> view.findViewById<Button>(R.id.close)
                "actionable" -> {
                    if (buttonsList.isNotEmpty()) {
                        buttonsList.poll().apply {
                            val actionableStyle = middleLayer
                                .lobbyRepository
                                .commonStyles
                                .requireConfigStyle(POPUP_MESSAGE_STYLE)
                                .getStyleByKey(POPUP_ACTION_BUTTON_STYLE)
                            button.buttonText?.let {
                                // Labels without a "<br>" tag (any case) are forced onto a single
                                // line; labels with one may wrap.
                                if (!it.contains("<br>", true)) {
                                    this?.setSingleLine()
                                }
                            }

                            this?.applyButtonStyle(actionableStyle)
                            this?.text = " "
                            this?.post {
                                this.text = Html.fromHtml(button.buttonText)
                            }
                            this?.contentDescription = Html.fromHtml(button.buttonText)
                        }
                    } else {
                        null
                    }
                }
                else -> {
                    null
                }
            }
            (btn)?.apply {
                visibility = View.VISIBLE
                tag = button
                setOnClickListener(onClickListener)
            }
        }
    }

    /**
     * A close button with no "close" entry has no tag, so button is null here, nothing is
     * submitted and the dialog just dismisses.
     */
    private val onClickListener = View.OnClickListener {
        val button = it.tag as DialogButton?
        if (it.id == R.id.close) {
            sendResponseAndDismiss(button?.buttonInput)
            return@OnClickListener
        }
        // Action types not matched below, or a null action, fall through to the submit-and-dismiss
        // at the end. URL, cashier and game actions also reach that line after opening their
        // target.
        when (button?.action?.type) {
            "com.pt.casino.platform.playermessage.DialogButtonActionOpenUrl" ->
                button?.action?.url?.also { openRawUrl(it, true) }
            "com.pt.casino.platform.playermessage.DialogButtonActionOpenCashier" -> openDeposit()
            "com.pt.casino.platform.playermessage.DialogButtonActionOpenGame" ->
                button?.action?.gameCode?.also { openGame(it) }
            "com.pt.casino.platform.playermessage.DialogButtonActionOpenGameFeatureShop" -> {
                // The shop URL is built on the IO dispatcher inside the lifecycle scope. Input is
                // submitted and the dialog dismissed only after the page opens, and the early
                // return skips the final submit.
                lifecycleScope.launch(EmptyCoroutineContext) {
                    try {
                        val kriseUrl = withContext(Dispatchers.IO + Job()) {
                            SuiteHelper.toShopPage().replacePlaceholders(
                                middleLayer
                                    .getUrls
                                    .getUrl(
                                        UrlType.KRISE.id,
                                        mapOf(),
                                        SuiteHelper.suiteParamsForLobby(button?.action?.gameSuiteCode)
                                    )
                            )
                        }
                        openKriseUrl(kriseUrl)
                        middleLayer.analytics.sendEvent(
                            Events.just("shop_opened")
                                .withPlaceholder("{shop_source}", "engagement_msg")
                        )

                        sendResponseAndDismiss(button?.buttonInput)
                    } catch (e: Throwable) {
                        // failures are ignored, the dialog stays open
                    }
                }
                return@OnClickListener
            }
            "com.pt.casino.platform.playermessage.DialogButtonActionOpenGameSuiteMap" -> {
                // Same flow as the shop action, but for the map page and the "map_opened" event.
                lifecycleScope.launch(EmptyCoroutineContext) {
                    try {
                        val kriseUrl = withContext(Dispatchers.IO + Job()) {
                            SuiteHelper.toMapPage().replacePlaceholders(
                                middleLayer
                                    .getUrls
                                    .getUrl(
                                        UrlType.KRISE.id,
                                        mapOf(),
                                        SuiteHelper.suiteParamsForLobby(button?.action?.gameSuiteCode)
                                    )
                            )
                        }
                        openKriseUrl(kriseUrl)
                        middleLayer.analytics.sendEvent(
                            Events.just("map_opened")
                                .withPlaceholder("{map_source}", "engagement_msg")
                        )

                        sendResponseAndDismiss(button?.buttonInput)
                    } catch (e: Throwable) {
                        // failures are ignored, the dialog stays open
                    }
                }
                return@OnClickListener
            }
        }
        // Reached by every non-close click except the shop and map actions, which return early.
        sendResponseAndDismiss(button?.buttonInput)
    }

    /**
     * When Utils.openUrlWithMode invokes the lambda, it passes the resolved page URL, and
     * ExternalPageActivity is started for a result with request code 257. Bonus messages are shown
     * only for WebView links (closeDialog false). This method never dismisses; button callers
     * dismiss afterwards.
     */
    private fun openRawUrl(url: String, closeDialog: Boolean) {
        Utils.openUrlWithMode(
            iEngagementDialogFragment.fragmentActivity,
            middleLayer.getUrls,
            url,
            middleLayer.repository.configs.licenseeSettings.clientType
        ) { pageUrl, _, _ ->
            with(iEngagementDialogFragment.fragmentActivity) {
                startActivityForResult(
                    Intent(this, ExternalPageActivity::class.java).apply {
                        putExtra("com.bralevo.unified.url", pageUrl)
                        putExtra(
                            "com.bralevo.regulation.LobbyRegulationBarView",
                            middleLayer.repository.configs.licenseeSettings.statusBarOnExternalPageFromGame.hideTimeStatusBar
                        )
                        // Uri.getBooleanQueryParameter gives false when isIFrameRequired is
                        // absent, "false" or "0", and true for any other value:
                        // "?isIFrameRequired=1" yields true.
                        putExtra("com.bralevo.unified.usePostMessageWrapper",
                            Uri.parse(pageUrl).getBooleanQueryParameter("isIFrameRequired", false))
                        putExtra("com.bralevo.unified.showBonusMessages", !closeDialog)
                        action = "com.bralevo.unified.externalpage.sample"
                    },
                    257
                )
            }
        }
    }

    /**
     * Input is submitted only when non-null, and an empty string is still sent. The dialog is
     * dismissed in both cases.
     */
    private fun sendResponseAndDismiss(buttonInput: String?) {
        buttonInput?.also {
            middleLayer.network
                .networkManager
                .getServiceImplementation(IGameService::class.java)
                .dialogSubmit(Gson().toJson(SubmitInfoJson().apply {
                    dialogId = dialogInfo.dialogId
                    input = buttonInput
                }
                ))
        }
        dismiss()
    }

    private fun openDeposit() {
        // DepositNavigator is checked first, so an activity implementing both uses showDeposit.
        // Any other activity opens nothing, but the dialog is still dismissed.
        when (val activity = iEngagementDialogFragment.fragmentActivity) {
            is DepositNavigator -> {
                activity.showDeposit()
            }

            is TransitActivity -> {
                activity.transitAction(TransitAction.OpenDepositTransitAction)
            }
        }
        dismiss()
    }

    private fun openKriseUrl(url: String) {
        // Only activities that are ExternalPageNavigator open the page. For others nothing opens,
        // yet the caller still submits and dismisses.
        if (iEngagementDialogFragment.fragmentActivity is ExternalPageNavigator) {
            (iEngagementDialogFragment.fragmentActivity as ExternalPageNavigator).openUrl(
                ExternalPageParams(
                    url = url,
                    fromGame = true,
                    isKrise = true,
                    showBonusMessages = false
                )
            )
        }
    }

    private fun openGame(code: String) {
        val activity = iEngagementDialogFragment.fragmentActivity
        // Live mode is chosen only when the dialog's product type equals PRODUCT_TYPE_LIVE.
        val isLive = dialogInfo.productType == DialogInfo.PRODUCT_TYPE_LIVE

        val args = GameLayer.Helper.analyticsParams(source = "engagement_msg")
        // GameLauncher activities run the game directly, and TransitActivity gets a transit
        // action. Other activities open no game but are still dismissed.
        when (activity) {
            is GameLauncher -> activity.runGameForReal(code, args, isLive)
            is TransitActivity -> {
                activity.transitAction(TransitAction.OpenGameTransitAction(code, args, isLive))
            }
        }
        dismiss()
    }

    fun dismiss() {
        iEngagementDialogFragment.dismissFragmentAllowingStateLoss()
    }

    fun getActivity(): Activity {
        return iEngagementDialogFragment.fragmentActivity
    }

    fun getDialog(): Dialog {
        return iEngagementDialogFragment.dialog
    }

    /**
     * Builds one spoken summary from the message text and the labels of visible buttons, each
     * followed by a newline. It is set on the message holder and announced. For message
     * "<b>Win</b>", visible button1 "Play" and close labelled "Close", the result is
     * "Win\nPlay\nClose\n".
     */
    private fun talkBackInit(view: View) {
        view.findViewById<View>(R.id.message_holder)?.also {
            val close = view.findViewById<View>(R.id.close)
            val button1 = view.findViewById<Button>(R.id.button1)
            val button2 = view.findViewById<Button>(R.id.button2)
            val button3 = view.findViewById<Button>(R.id.button3)

            val contentDescriptionMsg = StringBuilder()
            // Html.fromHtml runs only for a non-null message; an empty result is skipped below.
            val msg = dialogInfo.message?.let { Html.fromHtml(it) }
            if (!msg.isNullOrEmpty()) {
                // A newline follows the message, so the first button label is announced
                // separately.
                contentDescriptionMsg.append(msg).append('\n')
            }

            // isVisible checks only this view's own visibility flag. Hidden slots, left at their
            // layout visibility by createButton, are left out.
            if (button1.isVisible) {
                if (!button1.contentDescription.isNullOrEmpty()) {
                    contentDescriptionMsg.append(button1.contentDescription.toString()).append('\n')
                }
            }

            if (button2.isVisible) {
                if (!button2.contentDescription.isNullOrEmpty()) {
                    contentDescriptionMsg.append(button2.contentDescription.toString()).append('\n')
                }
            }

            if (button3.isVisible) {
                if (!button3.contentDescription.isNullOrEmpty()) {
                    contentDescriptionMsg.append(button3.contentDescription.toString()).append('\n')
                }
            }

            // The close label comes from the layout's content description; the other buttons get
            // theirs in createButton.
            if (close.isVisible) {
                if (!close.contentDescription.isNullOrEmpty()) {
                    contentDescriptionMsg.append(close.contentDescription).append('\n')
                }
            }
            it.contentDescription = contentDescriptionMsg.toString()
            it.announceForAccessibility(contentDescriptionMsg.toString())
        }
    }

    /**
     * Keys into the common style config: the popup section, then the action and cancel button
     * styles within it.
     */
    companion object {
        val POPUP_MESSAGE_STYLE = "enhanced_message:popup_message"
        val POPUP_ACTION_BUTTON_STYLE = "button:actionable_button"
        val POPUP_CANCEL_BUTTON_STYLE = "button:cancel_button"
    }
}
