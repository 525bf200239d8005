package com.bralevo.unified.dialogs.alert

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.HtmlUtils
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertCheckBoxListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.AlertUrlListener
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.dialogs.CustomMovementMethod
import com.bralevo.unified.dialogs.UrlClickListener
import com.bralevo.unified.dialogs.alert.list.OnItemClickListener
import com.bralevo.unified.dialogs.alert.list.section.GameItemSection
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's standard alert: a title, a text (html, or a web page), an optional icon or list
 * of games and up to three buttons. Everything it shows comes from the arguments its [Builder] put
 * on the dialog fragment, so it survives recreation. A button press reports the alert's request id,
 * the button id and the extras to the [AlertButtonListener] that hosts the dialog (parent fragment
 * first, then the activity) and closes the alert unless told otherwise.
 */
class Alert(val fragment: AbstractAlertDialogFragment, private val cancelableOnTouchOutside: Boolean) : OnAlertDismissClickListener {

    private val args: Bundle
        get() = fragment.fragmentArguments ?: Bundle()

    val requestId: Int
        get() = args.getInt(KEY_REQUEST_ID, NO_REQUEST_ID)

    val surviveLogout: Boolean
        get() = args.getBoolean(KEY_SURVIVE_LOGOUT)

    /**
     * Set while the alert listens for link clicks in its text (see [Builder.listenUrlClicks]).
     */
    var urlListener: AlertUrlListener? = null

    val urlClickListener: UrlClickListener = AlertUrlClickListener(this)

    /**
     * Runs once after the alert closed; not kept across recreation.
     */
    var postAction: (() -> Unit)? = null

    private var cancelled = false

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_alert, container, false)
        val context = view.context
        val style = alertStyle(context)
        view.findViewById<View>(R.id.alert_content)?.applyBasicStyle(style?.getStyleByKey(STYLE_CONTENT))

        bindIcon(view.findViewById(R.id.alert_icon))
        view.findViewById<TextView>(R.id.alert_title)?.let { title ->
            args.getString(KEY_TITLE)?.let {
                title.text = it
                title.visibility = View.VISIBLE
                title.applyStyle(style?.getStyleByKey(STYLE_TITLE))
            }
        }
        view.findViewById<TextView>(R.id.alert_message)?.let { bindMessage(it, style) }
        view.findViewById<ViewGroup>(R.id.alert_web_content)?.let { bindWebContent(it) }
        view.findViewById<RecyclerView>(R.id.alert_items)?.let { bindItems(it, style) }
        view.findViewById<CheckBox>(R.id.alert_checkbox)?.let { bindCheckBox(it) }
        // A cancelable alert that its builder gives no button (a waiting message, a window session message) shows
        // Close, which reports the close button (BUTTON_CLOSE_ID) to its host as back does.
        if (fragment.isCancelable && listOf(KEY_POSITIVE, KEY_NEGATIVE, KEY_NEUTRAL).all { args.getString(it) == null }) {
            args.putString(KEY_NEUTRAL, I18N.get("LOBBY_POPUP_CLOSE"))
        }
        bindButton(view.findViewById(R.id.alert_positive_button), KEY_POSITIVE, KEY_POSITIVE_ID,
            BUTTON_POSITIVE, args.getString(KEY_POSITIVE_STYLE) ?: STYLE_POSITIVE_BUTTON, style)
        bindButton(view.findViewById(R.id.alert_negative_button), KEY_NEGATIVE, KEY_NEGATIVE_ID,
            BUTTON_NEGATIVE, STYLE_NEGATIVE_BUTTON, style)
        bindButton(view.findViewById(R.id.alert_neutral_button), KEY_NEUTRAL, KEY_NEUTRAL_ID,
            AlertDialogConstants.BUTTON_CLOSE_ID, STYLE_NEUTRAL_BUTTON, style)
        return view
    }

    fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(fragment.fragmentActivity, R.style.Theme_AlertDialog) {
            override fun cancel() {
                cancelled = true
                super.cancel()
            }
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside)
        return dialog
    }

    fun onActivityCreated(savedInstanceState: Bundle?) {
        urlListener = if (args.getBoolean(KEY_LISTEN_URL_CLICKS)) {
            (fragment.fragmentParent as? AlertUrlListener) ?: (fragment.fragmentActivity as? AlertUrlListener)
        } else {
            null
        }
    }

    fun onConfigurationChanged(view: View?, newConfig: Configuration) {
        // The content is laid out again by the window; nothing is kept per orientation.
    }

    fun onSaveInstanceState(outState: Bundle) {
        // Everything shown is in the fragment arguments, which the fragment saves itself.
    }

    fun onDismiss(dialog: DialogInterface) {
        postAction?.invoke()
        postAction = null
        // Closed by a touch outside or by back: the host learns of it as of the close button, so
        // an alert without buttons (a waiting message, a window session message) ends too.
        if (cancelled) {
            cancelled = false
            host()?.onAlertButtonClicked(requestId, AlertDialogConstants.BUTTON_CLOSE_ID, args.getBundle(KEY_EXTRAS))
        }
    }

    fun onPause() {
        urlListener = null
    }

    fun onResume() {
        onActivityCreated(null)
    }

    override fun dismissDialog() {
        fragment.dismissFragmentAllowingStateLoss()
    }

    /**
     * Reports a pressed button to the host and closes the alert unless the builder said not to.
     */
    fun onButtonClicked(buttonId: Int) {
        val listener = host()
        if (args.getBoolean(KEY_DISMISS_ON_BUTTON_CLICK, true)) {
            dismissDialog()
        }
        listener?.onAlertButtonClicked(requestId, buttonId, args.getBundle(KEY_EXTRAS))
    }

    /**
     * Opens a link of the alert's text and tells the url listener which one it was.
     */
    fun openUrl(url: String, activity: Activity) {
        urlListener?.onAlertUrlClicked(requestId, url)
        val application = activity.applicationContext as LobbyApplication
        Utils.openUrlWithMode(
            activity,
            urls = application.middleLayer.getUrls,
            rawUrl = url,
            clientType = application.middleLayer.repository.configs.licenseeSettings.clientType
        )
    }

    /**
     * Resolves a url template of the alert's text and opens the url it gives.
     */
    fun onUrlTemplateClickListener(template: String) {
        val application = fragment.fragmentActivity.applicationContext as LobbyApplication
        fragment.lifecycleScope.launch {
            UrlTemplateTask(Dispatchers.IO, Logger, this@Alert, application, template).run()
        }
    }

    private fun host(): AlertButtonListener? =
        (fragment.fragmentParent as? AlertButtonListener) ?: (fragment.fragmentActivity as? AlertButtonListener)

    private fun alertStyle(context: Context): Style? =
        (context.applicationContext as? LobbyApplication)?.middleLayer?.repository?.commonStyles?.getConfigStyle(ALERT_STYLE)

    private fun bindIcon(icon: ImageView?) {
        val url = args.getString(KEY_ICON) ?: return
        icon ?: return
        icon.visibility = View.VISIBLE
        (icon.layoutParams as? LinearLayout.LayoutParams)?.gravity = args.getInt(KEY_ICON_GRAVITY, android.view.Gravity.START)
        GlideImageProvider.ImageLoaderBuilder.forView(icon).path(url).build()
    }

    private fun bindMessage(message: TextView, style: Style?) {
        val plain = args.getString(KEY_MESSAGE)
        val html = args.getString(KEY_CONTENT_DATA)
        if (plain == null && html == null) return
        message.visibility = View.VISIBLE
        message.applyStyle(style?.getStyleByKey(STYLE_MESSAGE))
        if (args.containsKey(KEY_MESSAGE_GRAVITY)) {
            message.gravity = args.getInt(KEY_MESSAGE_GRAVITY)
        }
        if (html != null) {
            message.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, ImageLoaderForSpannable(message.context, message), null)
            message.movementMethod = CustomMovementMethod.Builder()
                .withUrlClickListener(urlClickListener)
                .withUrlTemplateClickListener(UrlTemplateClickHandler(this))
                .build()
        } else {
            // The callers' messages are html too (the game removal lists its games one a "<br>" line, the login
            // screens' errors are the ones they show as html).
            message.text = HtmlUtils.fromHtml(plain)
        }
    }

    private fun bindWebContent(container: ViewGroup) {
        val rawHtml = args.getString(KEY_RAW_HTML)
        val contentUrl = args.getString(KEY_CONTENT_URL)
        if (rawHtml == null && contentUrl == null) return
        container.visibility = View.VISIBLE
        val webView = WebView(container.context)
        val height = args.getInt(KEY_WEB_VIEW_HEIGHT)
        container.addView(
            webView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (height != 0) container.resources.getDimensionPixelSize(height) else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        if (contentUrl != null) {
            webView.loadUrl(contentUrl)
        } else {
            webView.loadDataWithBaseURL(null, rawHtml!!, "text/html", "UTF-8", null)
        }
    }

    /**
     * Shows the check box when the builder gave it a text; each change is kept in the arguments
     * (so it survives recreation) and reported to the host's [AlertCheckBoxListener].
     */
    private fun bindCheckBox(checkBox: CheckBox) {
        val text = args.getString(KEY_CHECKBOX_TEXT) ?: return
        checkBox.text = text
        checkBox.isChecked = args.getBoolean(KEY_CHECKBOX_CHECKED)
        checkBox.visibility = View.VISIBLE
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            args.putBoolean(KEY_CHECKBOX_CHECKED, isChecked)
            val listener = (fragment.fragmentParent as? AlertCheckBoxListener) ?: (fragment.fragmentActivity as? AlertCheckBoxListener)
            listener?.onAlertCheckBoxStateChanged(requestId, isChecked)
        }
    }

    private fun bindItems(list: RecyclerView, style: Style?) {
        val items = args.getStringArrayList(KEY_ITEMS) ?: return
        val application = list.context.applicationContext as? LobbyApplication ?: return
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val itemListener = args.getSerializable(KEY_ITEM_LISTENER) as? OnItemClickListener<LobbyGameInfo>
        list.visibility = View.VISIBLE
        list.layoutManager = LinearLayoutManager(list.context)
        val adapter = SectionableRecyclerAdapter(null, null)
        adapter.addSection(GameItemSection(list.context, application.middleLayer, this, itemListener, style, items))
        list.adapter = adapter
    }

    private fun bindButton(button: TextView?, titleKey: String, idKey: String, defaultId: Int, styleKey: String, style: Style?) {
        button ?: return
        val title = args.getString(titleKey) ?: return
        button.visibility = View.VISIBLE
        button.text = title
        if (!args.getBoolean(KEY_NO_BUTTON_STYLE)) {
            button.applyButtonStyle(style?.getStyleByKey(styleKey))
            button.visibility = View.VISIBLE
        }
        val buttonId = args.getInt(idKey, defaultId)
        button.setOnClickListener { onButtonClicked(buttonId) }
    }

    /**
     * Loads the images of an html text and redraws the text when one arrives.
     */
    inner class ImageLoaderForSpannable(val context: Context, val view: TextView) : Html.ImageGetter {
        override fun getDrawable(source: String): Drawable {
            val urlDrawable = URLDrawable(context.resources)
            fragment.lifecycleScope.launch {
                SpannableImageTask(this@ImageLoaderForSpannable, source, urlDrawable, Logger).load()
            }
            return urlDrawable
        }
    }

    /**
     * An empty placeholder for an html image until [setDrawable] gives it the loaded one.
     */
    class URLDrawable(resources: Resources) : BitmapDrawable(resources, null as Bitmap?) {
        private var drawable: Drawable? = null

        fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }
    }

    /**
     * Collects what the alert shows; [show] opens it in a fragment manager.
     */
    class Builder {
        val arguments: Bundle = Bundle()

        fun requestId(requestId: Int) = apply { arguments.putInt(KEY_REQUEST_ID, requestId) }

        fun title(title: String?) = apply { arguments.putString(KEY_TITLE, title) }

        fun message(message: String?) = apply { arguments.putString(KEY_MESSAGE, message) }

        fun messageGravity(gravity: Int) = apply { arguments.putInt(KEY_MESSAGE_GRAVITY, gravity) }

        /**
         * The text as html; its links and url templates open when tapped.
         */
        fun contentData(html: String?) = apply { arguments.putString(KEY_CONTENT_DATA, html) }

        /**
         * A whole html page shown in a web view.
         */
        fun rawHtml(html: String?) = apply { arguments.putString(KEY_RAW_HTML, html) }

        fun contentUrl(url: String?) = apply { arguments.putString(KEY_CONTENT_URL, url) }

        fun webViewContentHeight(heightRes: Int) = apply { arguments.putInt(KEY_WEB_VIEW_HEIGHT, heightRes) }

        fun alertIcon(url: String?) = apply { arguments.putString(KEY_ICON, url) }

        fun alertIconGravity(gravity: Int) = apply { arguments.putInt(KEY_ICON_GRAVITY, gravity) }

        fun positiveButton(title: String?) = apply { arguments.putString(KEY_POSITIVE, title) }

        fun positiveButtonId(id: Int) = apply { arguments.putInt(KEY_POSITIVE_ID, id) }

        fun positiveButtonStyle(styleKey: String) = apply { arguments.putString(KEY_POSITIVE_STYLE, styleKey) }

        fun negativeButton(title: String?) = apply { arguments.putString(KEY_NEGATIVE, title) }

        fun negativeButtonId(id: Int) = apply { arguments.putInt(KEY_NEGATIVE_ID, id) }

        fun neutralButton(title: String?) = apply { arguments.putString(KEY_NEUTRAL, title) }

        fun neutralButtonId(id: Int) = apply { arguments.putInt(KEY_NEUTRAL_ID, id) }

        /**
         * The buttons keep the platform look instead of the configured alert style.
         */
        fun noButtonStyle() = apply { arguments.putBoolean(KEY_NO_BUTTON_STYLE, true) }

        fun extras(extras: Bundle?) = apply { arguments.putBundle(KEY_EXTRAS, extras) }

        fun dismissOnButtonClick(dismiss: Boolean) = apply { arguments.putBoolean(KEY_DISMISS_ON_BUTTON_CLICK, dismiss) }

        fun listenUrlClicks(listen: Boolean) = apply { arguments.putBoolean(KEY_LISTEN_URL_CLICKS, listen) }

        fun surviveLogout(survive: Boolean) = apply { arguments.putBoolean(KEY_SURVIVE_LOGOUT, survive) }

        fun checkbox(text: String?, checked: Boolean) = apply {
            arguments.putString(KEY_CHECKBOX_TEXT, text)
            arguments.putBoolean(KEY_CHECKBOX_CHECKED, checked)
        }

        /**
         * The games (by game code) the alert lists.
         */
        fun setItemsList(gameCodes: List<String>) = apply { arguments.putStringArrayList(KEY_ITEMS, ArrayList(gameCodes)) }

        fun setOnItemListClickListener(listener: OnItemClickListener<*>) = apply { arguments.putSerializable(KEY_ITEM_LISTENER, listener) }

        fun build(): AlertDialogFragmentSupport = AlertDialogFragmentSupport().also { it.arguments = arguments }

        /**
         * Shows the alert unless [fragmentManager] is null or has already saved its state;
         * [postAction] runs once the alert closed.
         */
        fun show(fragmentManager: FragmentManager?, tag: String?, postAction: (() -> Unit)? = null) {
            if (fragmentManager == null || fragmentManager.isStateSaved) return
            val dialog = build()
            dialog.alert.postAction = postAction
            dialog.show(fragmentManager, tag)
        }
    }

    companion object {
        const val NO_REQUEST_ID = -1
        const val ALERT_STYLE = "alert:alert_"
        const val STYLE_CONTENT = "view:alert_content"
        const val STYLE_TITLE = "label:alert_title"
        const val STYLE_MESSAGE = "label:alert_message"
        const val STYLE_POSITIVE_BUTTON = "button:alert_positive_button"
        const val STYLE_NEGATIVE_BUTTON = "button:alert_negative_button"
        const val STYLE_NEUTRAL_BUTTON = "button:alert_neutral_button"

        /** The ids a positive and a negative button report when the builder sets none (the hosts read 0 and 2). */
        const val BUTTON_POSITIVE = 0
        const val BUTTON_NEGATIVE = 2

        private const val KEY_REQUEST_ID = "alert_request_id"
        private const val KEY_TITLE = "alert_title"
        private const val KEY_MESSAGE = "alert_message"
        private const val KEY_MESSAGE_GRAVITY = "alert_message_gravity"
        private const val KEY_CONTENT_DATA = "alert_content_data"
        private const val KEY_RAW_HTML = "alert_raw_html"
        private const val KEY_CONTENT_URL = "alert_content_url"
        private const val KEY_WEB_VIEW_HEIGHT = "alert_web_view_height"
        private const val KEY_ICON = "alert_icon"
        private const val KEY_ICON_GRAVITY = "alert_icon_gravity"
        private const val KEY_POSITIVE = "alert_positive"
        private const val KEY_POSITIVE_ID = "alert_positive_id"
        private const val KEY_POSITIVE_STYLE = "alert_positive_style"
        private const val KEY_NEGATIVE = "alert_negative"
        private const val KEY_NEGATIVE_ID = "alert_negative_id"
        private const val KEY_NEUTRAL = "alert_neutral"
        private const val KEY_NEUTRAL_ID = "alert_neutral_id"
        private const val KEY_NO_BUTTON_STYLE = "alert_no_button_style"
        private const val KEY_EXTRAS = "alert_extras"
        private const val KEY_DISMISS_ON_BUTTON_CLICK = "alert_dismiss_on_button_click"
        private const val KEY_LISTEN_URL_CLICKS = "alert_listen_url_clicks"
        private const val KEY_SURVIVE_LOGOUT = "alert_survive_logout"
        private const val KEY_ITEMS = "alert_items"
        private const val KEY_CHECKBOX_TEXT = "alert_checkbox_text"
        private const val KEY_CHECKBOX_CHECKED = "alert_checkbox_checked"
        private const val KEY_ITEM_LISTENER = "alert_item_listener"

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
