/*
 * Displays one promotion as a banner card. It loads the banner image over a placeholder and styles
 * the labels, buttons and progress bar from keyed entries of a Style. For promotions that open an
 * app, it shows that app's download progress. newInstance inflates the layout and sets style and
 * middleLayer, and onFinishInflate finds the child views; both must happen before update, which
 * rebinds every part of the view to a PromotionItem. Download callbacks and opt-in tag changes are
 * posted to uiScope before they touch views, and clicks go to bannerClickListener.
 */
package com.bralevo.unified.view.bannerview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.DownloadService
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.coroutines.getIoScopeNonCancelable
import com.bralevo.unified.utils.coroutines.getNewUiScope
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyGameIconBackgroundColor
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.ProgressViewWithAnimation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class BannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), View.OnClickListener, GlideImageProvider.RecyclableView {

    /**
     * Set by newInstance and read throughout update for the corner radius and keyed sub-styles, so
     * update throws if it runs before this is assigned.
     */
    lateinit var style: Style

    private lateinit var progressView: ProgressViewWithAnimation
    lateinit var image: ImageView
    lateinit var actionBtn: AppCompatButton
    lateinit var background: ImageView
    lateinit var clickableArea: View
    private lateinit var promotionName: TextView
    /**
     * Nullable, so update skips the background color when the inflated layout has no such label.
     */
    private var backgroundLabel: TextView? = null
    private lateinit var separator: View
    private lateinit var moreInfo: TextView
    private lateinit var optInLabel: TextView

    lateinit var bannerInfo: PromotionItem
    lateinit var middleLayer: IMiddleLayer
    /**
     * Must be assigned before a click or a Downloaded state reaches this view, since both call it.
     */
    lateinit var bannerClickListener: BannerViewListener

    /**
     * Assigned only in update, for OpenApp promotions whose app is not installed, and the listener
     * is registered only after that assignment.
     */
    private lateinit var downloadItem: DownloadItem
    private val uiScope = getNewUiScope()
    /**
     * Cancelled at the start of each tag subscription in update, so a reused view collects the tag
     * flow for only its current banner.
     */
    private var playerTagsJob: Job? = null

    /**
     * Every callback compares the item with downloadItem using ==, so notifications for other
     * downloads are ignored.
     */
    private val downloadServiceListener: DownloadService.DownloadServiceListener = object : DownloadService.DownloadServiceListener {
        override fun stateChanged(item: DownloadItem) {
            Logger.d("BannerItemView downloadServiceListener stateChanged ${item.id} ${item.state}")
            if (item == downloadItem) {
                uiScope.launch {
                    onDownloadStateChanged(item.state)
                }
            }
        }

        override fun onProgress(item: DownloadItem) {
            Logger.d("onProgress ${item.id}")
            if (item == downloadItem) {
                // The percentage is read before launching, so the UI coroutine applies the value
                // from this callback.
                val progress = item.progressPercentage
                uiScope.launch { progressView.progress = progress }
            }
        }

        override fun onFailed(item: DownloadItem, e: Exception?) {
            Logger.d("onFailed ${item.id}, $e")
            if (item == downloadItem) {
                uiScope.launch { onDownloadStateChanged(item.state) }
            }
        }
    }

    /**
     * Both actionBtn and clickableArea register this view as their listener, so either one selects
     * the banner.
     */
    override fun onClick(view: View) {
        bannerClickListener.bannerSelected(bannerInfo)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // update registers the listener again when it rebinds an OpenApp banner that still needs
        // its download.
        DownloadManager.get().removeListener(downloadServiceListener)
    }

    /**
     * The downloading and paused states differ only in name here; both show the progress bar.
     */
    private fun switchToDownloading() {
        progressView.visibility = View.VISIBLE
    }

    private fun switchToDownloaded() {
        progressView.visibility = View.GONE
    }

    private fun switchToPaused() {
        progressView.visibility = View.VISIBLE
    }

    fun switchToDefault() {
        progressView.visibility = View.GONE
    }

    /**
     * Renders a download state using the item's current percentage. InQueue shows the bar only on
     * Wi-Fi, so a queued item at 40% shows a bar at 40% on Wi-Fi and no bar otherwise. Reaching
     * Downloaded selects the banner as a click would.
     */
    private fun onDownloadStateChanged(state: DownloadItem.State) {
        val progress = downloadItem.progressPercentage
        when (state) {
            DownloadItem.State.Downloading -> {
                switchToDownloading()
                progressView.progress = progress
            }
            DownloadItem.State.Downloaded -> {
                // Selection comes before the bar is hidden, so a finished download opens the
                // promotion at once.
                bannerClickListener.bannerSelected(bannerInfo)
                switchToDefault()
            }
            DownloadItem.State.Paused -> {
                switchToPaused()
                progressView.progress = progress
            }
            DownloadItem.State.InQueue -> {
                if (AndroidUtils.hasWiFiConnection(context)) {
                    switchToPaused()
                    progressView.progress = progress
                } else {
                    switchToDefault()
                }
            }
            else -> switchToDefault()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        progressView = findViewById(R.id.view_game_progress)
        image = findViewById(R.id.promotion_image)

        actionBtn = findViewById<View>(R.id.action_button) as AppCompatButton
        // This default text is replaced in update when the promotion has its own action text.
        actionBtn.text = I18N.get("LOBBY_PROMOTION_ACTION_BUTTON_TEXT_JOIN_NOW")
        actionBtn.setOnClickListener(this)

        background = findViewById(R.id.placeholder_background)

        clickableArea = findViewById(R.id.clickable_area)
        clickableArea.setOnClickListener(this)

        promotionName = findViewById(R.id.promotion_name)
        backgroundLabel = findViewById(R.id.background_label)
        separator = findViewById(R.id.separator)

        moreInfo = findViewById(R.id.more_info)
        optInLabel = findViewById(R.id.opt_in_text)
    }

    override fun recycle() {
        // Releases the image through GlideImageProvider when the view is recycled.
        GlideImageProvider().recycleImage(image)
    }

    /**
     * Rebinds the view to a promotion. The view can be reused for another banner, so every field
     * is set again here.
     */
    fun update(bannerInfo: PromotionItem) {
        // Detached first so the previous banner's download cannot drive this view; it is added
        // again below only when needed.
        DownloadManager.get().removeListener(downloadServiceListener)
        this.bannerInfo = bannerInfo

        val imageUrl = ImageHandlerContainer.instance?.resolveImageUrlNoDpi(bannerInfo.image)
        val uri = Uri.parse(imageUrl)

        // The placeholder stays visible until onResourceReady hides it, so it remains shown if the
        // load fails.
        AndroidUtils.setPlaceholder(
            background,
            middleLayer.repository.configs.layoutInfo.placeholderImage
        )
        background.visibility = View.VISIBLE
        background.applyGameIconBackgroundColor(
            null,
            middleLayer.repository.configs.layoutInfo.placeholderBgColor,
            ImageHandlerContainer.instance?.defColor
        )

        GlideImageProvider.ImageLoaderBuilder.forView(image)
            .path(uri!!)
            .radius(AndroidUtils.dpToPixels(context, style.cornerRadius!!))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Resolves the host's IP on the IO dispatcher and sends a failure event with
                    // the error message, host and IP; any error, including cancellation, is only
                    // logged.
                    uiScope.launch(EmptyCoroutineContext) {
                        try {
                            val targetIp = withContext(Dispatchers.IO + Job()) {
                                AndroidUtils.getIpAddress(uri.host)
                            }
                            middleLayer.analytics.sendEvent(
                                Events.just("lobby_banner_display_failure")
                                    .withPlaceholder("{details}", e!!.message)
                                    .withPlaceholder("{targetHost}", uri.host)
                                    .withPlaceholder("{targetIp}", targetIp)
                            )
                        } catch (t: Throwable) {
                            if (t is CancellationException) {
                                // A cancellation is logged wrapped with the class name taken from
                                // stack frame index 2 of the current thread.
                                Logger.e(CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, t))
                            } else {
                                Logger.e(t)
                            }
                        }
                    }

                    // Returning false lets Glide go on with its own failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    background.visibility = View.GONE

                    // The success event is sent only for images fetched from the network, not for
                    // those served from Glide's memory or disk cache.
                    if (dataSource == DataSource.REMOTE) {
                        uiScope.launch(EmptyCoroutineContext) {
                            try {
                                val targetIp = withContext(Dispatchers.IO + Job()) {
                                    AndroidUtils.getIpAddress(uri.host)
                                }
                                middleLayer.analytics.sendEvent(
                                    Events.just("lobby_banner_display_success")
                                        .withPlaceholder("{targetHost}", uri.host)
                                        .withPlaceholder("{targetIp}", targetIp)
                                )
                            } catch (t: Throwable) {
                                if (t is CancellationException) {
                                    Logger.e(CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, t))
                                } else {
                                    Logger.e(t)
                                }
                            }
                        }
                    }
                    // Returning false lets Glide set the drawable on the target as usual.
                    return false
                }
            })
            .build()

        promotionName.text = I18N.get(bannerInfo.name)

        applyBasicStyle(style)

        actionBtn.applyButtonStyle(style.getStyleByKey(JOIN_NOW))

        // The opt-in label is shown only while the player holds the promotion's opt-in tag.
        if (middleLayer.repository.userInfo.hasTag(bannerInfo.optInPlayerTag)) {
            optInLabel.visibility = View.VISIBLE
            optInLabel.applyButtonStyle(style.getStyleByKey(OPT_IN))
        } else {
            optInLabel.visibility = View.GONE
        }

        // Redraw when the player's opt-in tag changes
        playerTagsJob?.cancel()
        // Collected on the IO scope; only changes for this banner's tag re-check the player's
        // tags, and the view changes are posted to uiScope.
        playerTagsJob = middleLayer.userService.playerTagsChangeFlow
            .onEach {
                if (it.tag == bannerInfo.optInPlayerTag) {
                    uiScope.launch {
                        if (middleLayer.repository.userInfo.hasTag(bannerInfo.optInPlayerTag)) {
                            optInLabel.visibility = View.VISIBLE
                            optInLabel.applyButtonStyle(style.getStyleByKey(OPT_IN))
                        } else {
                            optInLabel.visibility = View.GONE
                        }
                        invalidate()
                    }
                }
            }
            .onCompletion {
            }
            .catch {
                // A flow error is logged and ends collection, so later tag changes no longer
                // update this banner.
                Logger.e(it)
            }
            .launchIn(getIoScopeNonCancelable())

        // The progress bar takes the banner's corner radius by writing it into the keyed sub-style
        // before applying it.
        style.getStyleByKey("loading_bar:progress_game_item_download")?.let {
            it.cornerRadius = style.cornerRadius
            progressView.applyStyle(it)
        }

        // The button is shown only when the promotion has action text, which is localized before
        // display.
        if (!TextUtils.isEmpty(bannerInfo.actionButtonText)) {
            val actionText = I18N.get(bannerInfo.actionButtonText)
            actionBtn.text = actionText
            actionBtn.visibility = View.VISIBLE
        } else {
            actionBtn.visibility = View.GONE
        }

        // Blank or missing colors are skipped; any other value is parsed with Color.parseColor.
        style.background_description_color
            .takeIf { !it.isNullOrBlank() }
            ?.let { backgroundLabel?.setBackgroundColor(Color.parseColor(it)) }

        promotionName.applyStyle(style.getStyleByKey(PROMOTION_NAME))
        separator.applyBasicStyle(style.getStyleByKey("separator:separator_"))

        // With no more-info text, the text in the view is cleared.
        if (bannerInfo.moreInfoText.isNullOrEmpty().not()) {
            moreInfo.text = I18N.get(bannerInfo.moreInfoText)
        } else {
            moreInfo.text = ""
        }

        moreInfo.applyStyle(style.getStyleByKey(MORE_INFO))

        // The click listener is set only when a URL is present. A listener from an earlier binding
        // is removed otherwise.
        bannerInfo.actionData?.moreInfoUrl
            .takeIf { !it.isNullOrBlank() }
            ?.let { url ->
                moreInfo.setOnClickListener {
                    bannerClickListener.onMoreInfoClicked(url)
                }
            } ?: moreInfo.setOnClickListener(null)


        // For OpenApp, an installed app or an already downloaded item hides the bar. Otherwise the
        // listener is registered and the current state is rendered at once. All other actions hide
        // the bar.
        if (bannerInfo.actionData != null && ActionType.OpenApp == bannerInfo.action) {
            // Both actionData and its package name are asserted non-null for OpenApp promotions.
            val packageName = bannerInfo.actionData!!.appPackageName!!
            if (AndroidUtils.isInstalled(context, packageName)) {
                switchToDownloaded()
            } else {
                downloadItem = Utils.getDownloadItemForPromotions(context, bannerInfo)
                if (downloadItem.state != DownloadItem.State.Downloaded) {
                    DownloadManager.get().addListener(downloadServiceListener)
                    onDownloadStateChanged(downloadItem.state)
                } else {
                    switchToDownloaded()
                }
            }
        } else {
            switchToDefault()
        }

        clickableArea.contentDescription = bannerInfo.description

        // The whole banner and its clickable area share the promotion description for
        // accessibility.
        contentDescription = bannerInfo.description
    }

    companion object {
        const val JOIN_NOW = "button:join_now"
        const val PROMOTION_NAME = "promotion_name"
        const val MORE_INFO = "label:more_info"
        const val OPT_IN = "label:opt_in"

        /**
         * Picks the layout from the view type and injects style and middleLayer. Promotion3 gets
         * view_banner_item_3, Promotion4 gets the popup layout, and every other type gets
         * view_banner_item.
         */
        fun newInstance(
            context: Context,
            parent: ViewGroup,
            viewType: BannerViewType,
            style: Style,
            middleLayer: IMiddleLayer
        ): BannerItemView {
            val layout: Int = when (viewType) {
                BannerViewType.Promotion3 -> R.layout.view_banner_item_3
                BannerViewType.Promotion4 -> R.layout.view_banner_item_with_popup
                else -> R.layout.view_banner_item
            }

            val view =
                LayoutInflater.from(context).inflate(layout, parent, false) as BannerItemView
            view.style = style
            view.middleLayer = middleLayer
            return view
        }
    }
}
