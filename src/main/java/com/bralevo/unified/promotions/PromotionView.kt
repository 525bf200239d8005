/*
 * A promotion list item that binds a PromotionItem to styled labels, an icon loaded with Glide
 * over a placeholder, an opt-in label and a download progress bar, and passes taps to a
 * PromotionsCallback. update is the entry point: it stores the item, looks up styles by the
 * companion keys, starts the icon load, picks a download state for OpenApp items, and starts
 * collecting player-tag changes. The download listener and the tag job are set up in update and
 * removed in onDetachedFromWindow. onAttachedToWindow binds again if that job was cancelled.
 * onMeasure reads the stored item's style to size the icon area.
 */
package com.bralevo.unified.promotions

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.DownloadService
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.ext.dpToPixels
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyGameIconBackgroundColor
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setViewBackground
import com.bralevo.unified.view.ProgressViewWithAnimation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Both constructors need a non-null AttributeSet, so the view is built by layout inflation, as in
 * newInstance.
 */
class PromotionView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * These view references stay null until onFinishInflate runs; update and onMeasure use many of
     * them with !!, so either one throws if it runs before inflation finishes.
     */
    private var progressView: ProgressViewWithAnimation? = null
    private var iconBackground: ImageView? = null
    private var icon: ImageView? = null
    private var nameText: TextView? = null
    private var detailedDescription: TextView? = null
    private var morInfoText: TextView? = null
    private var optInLabel: TextView? = null
    private var moreInfoBtn: View? = null
    private var callback: PromotionsCallback? = null
    private var detailedDescriptionDivider: View? = null
    /**
     * The item from the last update call; onMeasure, both click listeners and
     * onDownloadStateChanged read it.
     */
    private var pageInfo: PromotionItem? = null
    private var moreInfoDivider: View? = null
    private var detailedDescriptionArea: View? = null
    private var nextArrow: ImageView? = null
    private var pinImage: ImageView? = null
    private var iconContainer: View? = null

    /**
     * Set only for OpenApp items whose package is not installed; the download listener compares
     * incoming items with it using equals.
     */
    internal var downloadItem: DownloadItem? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so download
     * callbacks posted through it run on that thread.
     */
    internal var handler = Handler()
    private var tagsJob: Job? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        progressView = findViewById(R.id.view_game_progress)
        iconContainer = findViewById(R.id.icon_container)
        icon = findViewById(R.id.view_promotion_icon)
        iconBackground = findViewById(R.id.placeholder_background)
        // clickListener is a property initializer, so it is already set by construction time,
        // before inflation finishes and this line runs.
        icon!!.setOnClickListener(clickListener)
        nameText = findViewById(R.id.promotion_name)
        detailedDescription = findViewById(R.id.promotion_detailed_description)
        morInfoText = findViewById(R.id.more_info_text)
        optInLabel = findViewById(R.id.opt_in_text)
        detailedDescriptionDivider = findViewById(R.id.detailed_description_divider)
        moreInfoDivider = findViewById(R.id.more_info_divider)
        detailedDescriptionArea = findViewById(R.id.detailed_description_area)
        moreInfoBtn = findViewById(R.id.more_info_btn)
        moreInfoBtn!!.setOnClickListener(onMoreClickListener)
        nextArrow = findViewById<View>(R.id.arrow_next) as ImageView
        pinImage = findViewById<View>(R.id.pin_icon) as ImageView
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass gives the icon a measured width, and the icon height is worked out from
        // it. For example, a width of 540 px gives 540 / 3.375 = 160 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Padding is added so that the ratio applies to the icon's full box and not only to its
        // content area.
        val iconWidth = icon!!.measuredWidth + ViewCompat.getPaddingStart(icon!!) + icon!!.paddingEnd
        val iconHeight = (iconWidth / ICON_RATIO).toInt()
        val styles: Style? = pageInfo?.style
        // A null hasImageBorders is treated as false here, as in update.
        if (styles != null && styles.hasImageBorders == true) {
            // In landscape with image borders, the container and the placeholder fill the row
            // height and only the icon takes the ratio height. In every other case the container
            // takes that height.
            if (AndroidUtils.isLandscape(context)) {
                iconContainer!!.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                iconBackground!!.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                icon!!.layoutParams.height = iconHeight
            } else {
                iconContainer!!.layoutParams.height = iconHeight
            }
        } else iconContainer!!.layoutParams.height = iconHeight
        // The layout params were changed after the first pass, so the view is measured again for
        // them to take effect in this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setCallback(callback: PromotionsCallback) {
        this.callback = callback
    }

    /**
     * May run more than once for the same view, both from the adapter and from the player-tag flow
     * below. Each call registers another download listener when the app is not installed and
     * replaces the previous flow collection, which runs in a non-cancelable scope.
     */
    fun update(pageInfo: PromotionItem) {
        this.pageInfo = pageInfo
        val styles = pageInfo.style
        val itemStyle = styles?.getStyleByKey(PROMOTION_CONTAINER)
        applyBasicStyle(itemStyle)
        nameText?.applyStyle(styles?.getStyleByKey(PROMOTION_NAME_ID))
        detailedDescription?.applyStyle(styles?.getStyleByKey(PROMOTION_DESCRIPTION_ID))
        morInfoText?.applyStyle(styles?.getStyleByKey(MORE_INFO_ID))
        nextArrow?.applyStyle(styles?.getStyleByKey(NEXT_ARROW_ID))
        pinImage?.applyStyle(styles?.getStyleByKey(PIN_PROMO_IMAGE))
        pinImage?.visibility = if (pageInfo.isPinned) View.VISIBLE else View.GONE

        // This sets cornerRadius on the Style object taken from the item, so the change stays on
        // that style for later binds.
        styles?.getStyleByKey("loading_bar:progress_game_item_download")?.let { style ->
            style.cornerRadius = resources.getDimensionPixelOffset(
                R.dimen.promotion_screen_view_icon_conner_radius
            )
            progressView!!.applyStyle(style)
        }
        // Both dividers use the same separator background color.
        styles?.getStyleByKey("separator:separator_")?.let { style ->
            val color = style.backgroundColor
            detailedDescriptionDivider!!.setViewBackground(color)
            moreInfoDivider!!.setViewBackground(color)
        }

        // The application context must be a LobbyApplication, or this cast throws.
        val middleLayer = (context.applicationContext as LobbyApplication).middleLayer

        // The placeholder image stays visible under the icon until Glide reports the real image as
        // ready.
        AndroidUtils.setPlaceholder(
            iconBackground!!,
            middleLayer.repository.configs.layoutInfo.placeholderImage
        )
        iconBackground!!.visibility = View.VISIBLE

        middleLayer.repository.configs.layoutInfo.placeholderBgColor.let {
            // When ImageHandlerContainer.instance is null, color is null, and null is still passed
            // as the default color.
            ImageHandlerContainer.instance?.defColor.let { color ->
                iconBackground!!.applyGameIconBackgroundColor(null, it, color)
            }
        }
        // With borders, the container loses its top and start margins. Landscape also drops the
        // bottom margin and portrait drops the end margin. Icon and placeholder both get the
        // border dimension as padding, so the border shows around the image.
        if (styles?.hasImageBorders == true) {
            val params: ViewGroup.MarginLayoutParams =
                iconContainer!!.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 0
            params.marginStart = 0
            if (AndroidUtils.isLandscape(context)) {
                params.bottomMargin = 0
            } else {
                params.marginEnd = 0
            }
            val padding = resources.getDimensionPixelSize(R.dimen.promotion_screen_item_image_border)
            icon!!.setPadding(padding, padding, padding, padding)
            iconBackground!!.setPadding(padding, padding, padding, padding)
            requestLayout()
        }

        icon?.let { iconView ->
            val imageLoader =
                GlideImageProvider.ImageLoaderBuilder.forView(iconView)
                    .path(Uri.parse(ImageHandlerContainer.instance?.resolveImageUrlNoDpi(pageInfo.image)))
            // cornerRadius is read as dp and turned into pixels before it goes to the loader.
            itemStyle?.cornerRadius?.let {
                imageLoader
                    .radius(context.dpToPixels(it.toInt()))
            }
            imageLoader.listener(
                object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide still put the drawable into the target; the
                        // only extra step is hiding the placeholder.
                        iconBackground?.visibility = View.GONE
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the placeholder stays visible, and false leaves error
                        // handling to Glide.
                        return false
                    }
                }
            )
                .build()
        }
        // This keeps the icon drawn above the placeholder background in their shared parent.
        icon!!.bringToFront()
        nameText!!.text = I18N.get(pageInfo.name)
        val description: String? = I18N.get(pageInfo.description)
        // A null or blank translation hides the whole description area; otherwise the same text
        // also becomes the icon's content description.
        if (!description.isNullOrBlank()) {
            detailedDescriptionArea?.visibility = View.VISIBLE
            detailedDescription!!.apply {
                text = description
                icon!!.contentDescription = description
            }
        } else {
            detailedDescriptionArea?.visibility = View.GONE
        }

        // A null or blank moreInfoText falls back to the localized default label.
        morInfoText?.let { moreInfoView ->
            val moreInfo = pageInfo.moreInfoText?.let {
                if (it.isNotBlank()) it else null
            } ?: I18N.get("LOBBY_PROMOTIONS_SCREEN_MORE_INFO")
            moreInfoView.text = moreInfo
        }

        // The more-info button shows only when the item's style has a label:more_info entry.
        if (styles?.getStyleByKey(MORE_INFO_ID) == null) {
            moreInfoBtn!!.visibility = View.GONE
        } else {
            moreInfoBtn!!.visibility = View.VISIBLE
        }
        // OpenApp items need actionData.appPackageName; if it is null, this line throws. An
        // installed package counts as downloaded, and the listener is added only while the
        // download is not yet complete.
        if (pageInfo.action == ActionType.OpenApp) {
            val packageName = pageInfo.actionData!!.appPackageName!!

            if (AndroidUtils.isInstalled(context, packageName)) {
                switchToDownloaded()
            } else {
                downloadItem = Utils.getDownloadItemForPromotions(context, pageInfo)

                if (downloadItem!!.state != DownloadItem.State.Downloaded) {
                    DownloadManager.get().addListener(downloadServiceListener)
                    // The current state is applied at once, so the progress bar is right before
                    // any listener callback comes in.
                    onDownloadStateChanged(downloadItem!!.state)
                } else
                    switchToDownloaded()
            }
        } else switchToDefault()

        invalidate()

        // The opt-in label shows only when the user already has this item's opt-in tag.
        if (middleLayer.repository.userInfo.hasTag(pageInfo.optInPlayerTag)) {
            optInLabel?.visibility = View.VISIBLE
            optInLabel?.applyButtonStyle(styles?.getStyleByKey(OPT_IN))
        } else optInLabel?.visibility = View.GONE

        // Refresh the item when the player's opt-in tag changes
        tagsJob?.cancel()
        // Only events for this item's opt-in tag lead to a new bind with the captured item; errors
        // are logged through catch and do not reach the scope.
        tagsJob = middleLayer.userService.playerTagsChangeFlow.onEach {
            if (it.tag == pageInfo.optInPlayerTag) {
                update(pageInfo)
            }
        }.onCompletion { }.catch { Logger.error(it) }.launchIn(uiScopeNonCancelable)
    }

    /**
     * Default and Downloaded both only hide the progress bar; Downloading and Paused show it. The
     * states differ only in the branch that calls them.
     */
    fun switchToDefault() {
        progressView!!.visibility = View.GONE
    }

    fun switchToDownloaded() {
        progressView!!.visibility = View.GONE
    }

    fun switchToDownloading() {
        progressView!!.visibility = View.VISIBLE
    }

    fun switchToPaused() {
        progressView!!.visibility = View.VISIBLE
    }

    /**
     * This does nothing until update has set pageInfo.
     */
    var clickListener: View.OnClickListener = View.OnClickListener {
        pageInfo?.let {
            callback?.onBannerClicked(it)
        }
    }

    /**
     * If there is no more-info URL, the tap works like a banner tap; otherwise only the URL goes
     * to the callback.
     */
    var onMoreClickListener: View.OnClickListener = View.OnClickListener {
        pageInfo?.let {
            if (it.actionData?.moreInfoUrl.isNullOrEmpty()) {
                callback?.onBannerClicked(it)
            } else
                callback?.onMoreInfoClicked(it.actionData!!.moreInfoUrl!!)
        }
    }


    /**
     * Callbacks arrive for every download the manager handles. Each one is checked against this
     * view's item and then posted through handler before any view is touched.
     */
    private var downloadServiceListener: DownloadService.DownloadServiceListener = object :
        DownloadService.DownloadServiceListener {

        override fun stateChanged(downloadItem: DownloadItem) {
            Logger.verbose("stateChanged: ${downloadItem.id} ${downloadItem.state}")
            if (downloadItem == this@PromotionView.downloadItem)
                handler.post {
                    onDownloadStateChanged(downloadItem.state)
                }
        }

        override fun onFailed(downloadItem: DownloadItem, e: Exception?) {
            Logger.verbose("onFailed: ${downloadItem.id} $e")
            if (downloadItem == this@PromotionView.downloadItem)
                handler.post {
                    onDownloadStateChanged(downloadItem.state)
                }
        }

        override fun onProgress(downloadItem: DownloadItem) {
            Logger.verbose("onProgress: ${downloadItem.id}")
            if (downloadItem == this@PromotionView.downloadItem)
                handler.post {
                    // Progress updates change only the bar's value; whether it shows is set in
                    // onDownloadStateChanged.
                    progressView!!.progress = downloadItem.progressPercentage
                }
        }
    }

    /**
     * This needs downloadItem to be set, because progressPercentage is read before the state is
     * checked.
     */
    fun onDownloadStateChanged(state: DownloadItem.State) {
        val progress = downloadItem!!.progressPercentage
        Logger.verbose("onDownloadStateChanged: $state; progress $progress")
        when (state) {
            DownloadItem.State.Downloading -> {
                switchToDownloading()
                progressView!!.progress = progress
            }
            DownloadItem.State.Downloaded -> {
                // A download that completes while it is bound starts the banner action on its own,
                // as if the user tapped it.
                pageInfo?.let { callback?.onBannerClicked(it) }
                switchToDefault()
            }
            DownloadItem.State.InQueue -> {
                // A queued download shows as paused with its progress only on Wi-Fi; without Wi-Fi
                // the bar is hidden.
                if (AndroidUtils.hasWiFiConnection(context)) {
                    switchToPaused()
                    progressView!!.progress = progress
                } else {
                    switchToDefault()
                }
            }
            DownloadItem.State.Paused -> {
                switchToPaused()
                progressView!!.progress = progress
            }
            else -> switchToDefault()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This removes the listener that update added; each further update call can add it again.
        DownloadManager.get().removeListener(downloadServiceListener)
        tagsJob?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view that was detached and then attached again binds once more, which brings back the
        // tag collection and, if needed, the download listener. If update never ran, tagsJob is
        // null and nothing happens.
        if (tagsJob?.isCancelled == true) pageInfo?.let { update(it) }
    }

    internal companion object {
        const val PROMOTION_CONTAINER = "view:promotion_container"
        const val OPT_IN = "label:opt_in"
        const val PROMOTION_NAME_ID = "label:promotion_name"
        const val PROMOTION_DESCRIPTION_ID = "label:promotion_description"
        const val MORE_INFO_ID = "label:more_info"
        const val DESCRIPTION_DIVIDER_ID = "description_divider"
        /**
         * The icon's width-to-height ratio used by onMeasure.
         */
        const val ICON_RATIO = 3.375F
        const val NEXT_ARROW_ID = "imageview:next_arrow"
        const val PIN_PROMO_IMAGE = "imageview:pinned_promotion"
        /**
         * attachToRoot is false, so the parent only supplies layout params. The root of
         * view_promotion_item must be a PromotionView, or the cast throws.
         */
        fun newInstance(context: Context, parent: ViewGroup): PromotionView {
            return (LayoutInflater.from(context)
                .inflate(R.layout.view_promotion_item, parent, false) as PromotionView)
        }
    }
}
