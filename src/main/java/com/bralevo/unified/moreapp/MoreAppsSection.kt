/*
 * Renders a list section of apps, each row showing a title, a description, a cover image, an
 * optional icon and one button that reads either download or play. For an app that is not
 * installed, bindItem derives a local file from the app link, gets a DownloadItem for it and,
 * unless it is already downloaded, registers a listener with DownloadManager. Download service
 * callbacks for that item are posted through a Handler to onDownloadStateChanged, which swaps the
 * button for a progress bar and back. Button clicks and finished downloads go to the shared
 * OnItemClickListener. The listener is removed again when the row detaches.
 */
package com.bralevo.unified.moreapp

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Priority
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadItemProvider
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.DownloadService
import com.bralevo.middle.model.AppInfo
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyGameIconBackgroundColor
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setCorners
import com.bralevo.unified.view.ProgressViewWithAnimation
import java.io.File

/**
 * The incoming list is copied into a mutable list for the base section, so later changes in the
 * section do not touch the caller's list.
 */
class MoreAppsSection(context: Context, data: List<AppInfo>, val listener: OnItemClickListener, val style:Style) : ArraySection<AppInfo, MoreAppsSection.AppsViewHolder>(context, data.toMutableList()) {

    /**
     * Every row gets the same click listener and style given to the section.
     */
    override fun createViewHolder(parent: ViewGroup): AppsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_app_item, parent, false)
        return AppsViewHolder(view, listener, style)
    }

    class AppsViewHolder(itemView: View, val onItemClickListener: OnItemClickListener, style: Style) : ViewHolderWithData<AppInfo>(itemView) {

        val context: Context
        val tvTitle : TextView
        val tv_Description : TextView
        val svCoverImage : ImageView
        /**
         * Nullable because bindItem checks it first: findViewById yields null when the inflated
         * layout has no such view.
         */
        val svIconImage: ImageView?
        val iconPlaceholderBackground : ImageView?
        val coverImagePlaceholderBackground : ImageView
        val btnPlayOrDownload : TextView
        lateinit var progressView : ProgressViewWithAnimation
        /**
         * Stays null for installed apps; otherwise it holds the item that the download callbacks
         * compare against, so updates for any other item are ignored.
         */
        var downloadItem: DownloadItem? = null
        var appModel: AppInfo? = null
        /**
         * The no-argument Handler is tied to the looper of the thread that builds the holder, and
         * the download callbacks post their view changes through it.
         */
        var handler = Handler()

        init {

            context = itemView.context

            tvTitle = itemView.findViewById(R.id.tv_title)
            tv_Description = itemView.findViewById(R.id.tv_description)
            svCoverImage = itemView.findViewById(R.id.app_cover_image)
            svIconImage = itemView.findViewById(R.id.app_icon_image)
            iconPlaceholderBackground = itemView.findViewById(R.id.placeholder_background)
            coverImagePlaceholderBackground = itemView.findViewById(R.id.app_cover_icon_placeholder_background)
            btnPlayOrDownload = itemView.findViewById(R.id.btn_download)
            progressView = itemView.findViewById(R.id.view_game_progress)

            tvTitle.applyStyle(style.getStyleByKey(STYLE_TITLE))
            tv_Description.applyStyle(style.getStyleByKey(STYLE_DESCRIPTION))

            btnPlayOrDownload.applyButtonStyle(style.getStyleByKey(STYLE_DOWNLOAD), true)

            // If the style has no entry for this key, the progress bar keeps its default look.
            val styleBySystemKey = style.getStyleByKey("loading_bar:progress_game_item_download")

            styleBySystemKey?.let {
                // The corner radius always comes from the dimension resource, overriding whatever
                // the style entry held.
                it.cornerRadius = itemView.context.resources.getDimensionPixelSize(R.dimen.more_apps_round_corner_radius)
                progressView.applyStyle(it)
            }
        }

        var downloadServiceListener = object : DownloadService.DownloadServiceListener {
            override fun stateChanged(item: DownloadItem) {
                Logger.info("DownloadService::stateChanged: ${item.id} to ${item.state}")
                if (item == downloadItem)
                    handler.post { onDownloadStateChanged(item.state) }
            }

            // The parameter shadows the field of the same name, so the field is reached through
            // this@AppsViewHolder.
            override fun onProgress(downloadItem: DownloadItem) {
                val progress = downloadItem.progressPercentage
                Logger.info("DownloadService::progress update: progress:$progress")

                if (downloadItem == this@AppsViewHolder.downloadItem) {
                    handler.post {progressView.progress = progress}
                }
            }

            // On failure the row is redrawn from whatever state the item now reports; the
            // exception is only logged.
            override fun onFailed(downloadItem: DownloadItem, e: Exception?) {
                Logger.info("DownloadService::onFailed: ${downloadItem.id} Exception:${e.toString()}")
                if (downloadItem == this@AppsViewHolder.downloadItem) {
                    handler.post { onDownloadStateChanged(downloadItem.state)}
                }
            }
        }

        /**
         * Maps a download state to the row's look, and does nothing while downloadItem is null.
         * InQueue with WiFi shows the progress bar at the current percentage, and InQueue without
         * WiFi shows the download button. Downloaded calls the click listener by itself and then
         * shows play. A null state or any unlisted state falls back to the download button.
         */
        fun onDownloadStateChanged(state: DownloadItem.State?) {
            downloadItem?.let {
                val progress = it.progressPercentage
                when (state) {
                    DownloadItem.State.InQueue ->
                    {
                        if (AndroidUtils.hasWiFiConnection(itemView.context)) {
                            switchToPaused()
                            progressView.progress = progress
                        } else {
                            switchToDefault()
                        }
                    }
                    DownloadItem.State.Paused -> {
                        switchToPaused()
                        progressView.progress = progress
                    }
                    DownloadItem.State.Downloading -> {
                        switchToDownloading()
                        progressView.progress = progress
                    }
                    DownloadItem.State.Downloaded -> {
                        // Relies on bindItem having set appModel before any state change arrives.
                        onItemClickListener.onItemClick(appModel!!, it)
                        switchToDownloaded()
                    }
                    else -> switchToDefault()
                }
            }
        }

        /**
         * Undoes the addListener call in bindItem, so a detached row stops receiving updates; the
         * next bind registers it again.
         */
        override fun onViewDetachedFromWindow() {
            DownloadManager.get()!!.removeListener(downloadServiceListener)
        }

        fun switchToDefault() {
            progressView.visibility = View.GONE
            btnPlayOrDownload.text = I18N.get("LOBBY_MORE_APPS_DOWNLOAD_BUTTON")
            btnPlayOrDownload.visibility = View.VISIBLE
        }

        fun switchToDownloaded() {
            progressView.visibility = View.GONE
            btnPlayOrDownload.text = I18N.get("LOBBY_MORE_APPS_PLAY_BUTTON")
            btnPlayOrDownload.visibility = View.VISIBLE
        }

        fun switchToDownloading() {
            progressView.visibility = View.VISIBLE
            btnPlayOrDownload.visibility = View.GONE
        }

        /**
         * Looks the same as the downloading state: the progress bar replaces the button.
         */
        fun switchToPaused() {
            progressView.visibility = View.VISIBLE
            btnPlayOrDownload.visibility = View.GONE
        }

        override fun bindItem(appModel: AppInfo, position: Int) {

            this.appModel = appModel

            // An installed app needs no download tracking, so the button reads play.
            if (appModel.isInstalled) {
                downloadItem = null
                switchToDownloaded()
            } else {
                // The file name is the last path segment of the link: a link ending in
                // "/apps/foo.apk" gives "foo.apk", stored as "/MoreApps/foo.apk" under filesDir.
                // The !! throws if the link has no path segment.
                val localFile = Uri.parse(appModel.googlePlayLink).lastPathSegment

                val destination = "$DESTINATION_PATH${localFile!!}"
                val dstFile = File(context.filesDir, destination)

                downloadItem = DownloadItemProvider.forSimpleUrl(appModel.googlePlayLink!!, dstFile)

                // Only unfinished downloads need live updates; an item already downloaded just
                // shows play.
                if (downloadItem!!.state != DownloadItem.State.Downloaded) {
                    DownloadManager.get()!!.addListener(downloadServiceListener)
                    onDownloadStateChanged(downloadItem!!.state)
                } else {
                    switchToDownloaded()
                }
            }

            tvTitle.text = I18N.get(appModel.title)
            tv_Description.text = I18N.get(appModel.description)
            // Sets the button text again after the state handling above. Installed apps read play,
            // downloaded items read play, and everything else reads download. In the paused and
            // downloading states the button is hidden, so this text only shows once it becomes
            // visible.
            val btnTitle : String? = if (appModel.isInstalled) {
                "LOBBY_MORE_APPS_PLAY_BUTTON"
            } else {
                if (downloadItem!!.state != DownloadItem.State.Downloaded) {
                    "LOBBY_MORE_APPS_DOWNLOAD_BUTTON"
                } else {
                    "LOBBY_MORE_APPS_PLAY_BUTTON"
                }
            }

            btnPlayOrDownload.text = I18N.get( btnTitle )

            // The lambda reads the downloadItem field at click time; it is null for installed
            // apps.
            btnPlayOrDownload.setOnClickListener{
                onItemClickListener.onItemClick(appModel, downloadItem)
            }

            var styleCover = Style()
            var styleIcon = Style()

            // The cover defaults to coverImage. It uses coverImageTabLand only on a tablet in
            // landscape, and only when that image is non-empty.
            var iconUrl = appModel.coverImage

            if (AndroidUtils.isTablet(itemView.context) && AndroidUtils.isLandscape(itemView.context)
                && !TextUtils.isEmpty(appModel.coverImageTabLand)) {
                iconUrl = appModel.coverImageTabLand
            }

            styleCover.stringURL = iconUrl
            styleIcon.stringURL = appModel.iconImage

            // Needs the application context to be a LobbyApplication, or the cast throws.
            val middleLayer: MiddleLayer = (context.applicationContext as LobbyApplication).middleLayer
            val defaultBackgroundColor = middleLayer.repository.configs.layoutInfo.placeholderBgColor
            coverImagePlaceholderBackground.applyGameIconBackgroundColor(
                styleCover, defaultBackgroundColor,
                ImageHandlerContainer.instance?.defColor
            )

            // The placeholder is set before any load, so it stays visible when the URL is empty.
            AndroidUtils.setPlaceholder(svCoverImage, middleLayer.repository.configs.layoutInfo.placeholderImage)

            if (!TextUtils.isEmpty(iconUrl)) {

                // Brings the cover above its placeholder background so the loaded image draws on
                // top.
                svCoverImage.bringToFront()

                val builder = GlideImageProvider.ImageLoaderBuilder.forView(svCoverImage)
                    .priority(Priority.IMMEDIATE)
                    .path(Uri.parse(ImageHandlerContainer.instance?.resolveImageUrlNoDpi(iconUrl!!)))
                // Rounds the cover's corners by the phone_3dp_w dimension, truncated to whole
                // pixels.
                builder.radius(context.resources.getDimension(R.dimen.phone_3dp_w).toInt())
                builder.build()

            }
            // This background exists only in layouts that include it, so the color and corner
            // steps run only when it was found.
            if (iconPlaceholderBackground != null) {

                iconPlaceholderBackground!!.applyGameIconBackgroundColor(
                    styleIcon, defaultBackgroundColor,
                    ImageHandlerContainer.instance?.defColor
                )

                // Rounds all four corners of the background drawable to the icon corner radius.
                setCorners(
                    iconPlaceholderBackground.drawable, true, true,
                    true, true, context.resources.getDimension(R.dimen.game_more_apps_icon_corner_radius)
                )
            }

            // The icon view is likewise optional and gets the same placeholder before its image
            // loads.
            if (svIconImage != null) {
                AndroidUtils.setPlaceholder(svIconImage, middleLayer.repository.configs.layoutInfo.placeholderImage)
                svIconImage.bringToFront()
                GlideImageProvider.ImageLoaderBuilder.forView(svIconImage)
                        .priority(Priority.IMMEDIATE)
                        .path(Uri.parse(styleIcon.imageUrl))
                        .build()
            }

            // Brought to front last so the progress bar sits above both images.
            progressView.bringToFront()
        }
    }

    interface OnItemClickListener {
        /**
         * The second argument is the row's DownloadItem, or null for an installed app.
         */
        fun onItemClick(item: AppInfo, item1: DownloadItem?)
        fun onProgressClick(item: DownloadItem)

    }

    companion object {

        const val DESTINATION_PATH_PREFIX = "Android/data/"
        const val DESTINATION_PATH_SUFFIX = "/files/"
        /**
         * Subfolder joined onto the app's filesDir in bindItem; File(parent, child) resolves it
         * under filesDir despite the leading slash.
         */
        const val DESTINATION_PATH = "/MoreApps/"
        /**
         * Style keys that the holder's init looks up to style the description, the title and the
         * download button.
         */
        const val STYLE_DESCRIPTION = "label:game_description"
        const val STYLE_TITLE = "label:game_title"
        const val STYLE_DOWNLOAD = "button:download"
    }
}
