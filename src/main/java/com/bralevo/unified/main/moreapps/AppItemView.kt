/*
 * A RelativeLayout list row that shows one app from the more-apps list: its icon, its title and a
 * download progress bar that follows the app's download state. newInstance inflates the row, and
 * onFinishInflate binds the child views. init supplies the model and click listener, and update
 * binds an AppInfo; update must run before the row is attached, because onAttachedToWindow
 * dereferences app. Both update and onAttachedToWindow look up the DownloadItem on the IO
 * dispatcher, drop the result if a different app was bound in the meantime, and register
 * downloadServiceListener. That listener's callbacks go through onDownloadStateChanged to the
 * switchTo methods, which show either progressView or rippleView; detaching unregisters it and
 * cancels pending work.
 */
package com.bralevo.unified.main.moreapps

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.DownloadService
import com.bralevo.middle.model.AppInfo
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.moreapps.MoreAppsModel
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.getNewUiScope
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.ProgressViewWithAnimation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    /**
     * Set only by the lookup coroutines, and only for the app still bound; it stays null until a
     * lookup succeeds, is passed as-is to onItemClick, and lets listener callbacks ignore events
     * for other rows.
     */
    private var downloadItem: DownloadItem? = null
    private var description: TextView? = null
    private var app: AppInfo? = null
    private var moreAppsModel: MoreAppsModel? = null
    private var onItemClickListener: OnItemClickListener? = null
    private lateinit var appImageView: ImageView
    private lateinit var progressView: ProgressViewWithAnimation
    /**
     * Kept for the view's whole life: onDetachedFromWindow calls cancelChildren on it, and later
     * attaches and updates launch into it again.
     */
    private val uiScope: CoroutineScope =
        getNewUiScope()
    private lateinit var rippleView: View

    override fun onFinishInflate() {
        super.onFinishInflate()

        appImageView = findViewById(R.id.appIcon)
        progressView = findViewById(R.id.progressView)
        description = findViewById(R.id.appDescription)
        rippleView = findViewById(R.id.ripple_effect_button)

        // rippleView is GONE while a download is shown as running or paused, so taps reach
        // selfClickListener only in the default state.
        rippleView.setOnClickListener(selfClickListener)
    }

    fun applyStyle(itemStyle: Style) {
        // description is set in onFinishInflate, so this must run after inflation; a missing
        // progress style key leaves progressView unstyled.
        description!!.applyStyle(itemStyle.getStyleByKey("label:title"))
        itemStyle.getStyleByKey("loading_bar:progress_game_item_download")?.let { progressView.applyStyle(it) }
    }

    fun init(
        moreAppsModel: MoreAppsModel,
        onItemClickListener: OnItemClickListener
    ) {
        this.moreAppsModel = moreAppsModel
        this.onItemClickListener = onItemClickListener
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // app must already be set by update, or this throws.
        if (app!!.isInstalled) {
            switchToDownloaded()
        } else {
            // Captured so the coroutine can check by identity, after it resumes, that the row was
            // not rebound while the lookup ran.
            val currentApp = app

            val iologger = Logger
            uiScope.launch {
                try {
                    // Adding a fresh Job detaches the IO block from uiScope's job, so cancelling
                    // the row's coroutines does not cancel the lookup itself; a null result throws
                    // at !! and ends up in the catch below.
                    val downloadItem = withContext(Dispatchers.IO + Job()) {
                        moreAppsModel!!.downloadItemForApp(context, app!!)!!
                    }
                    // dont continue if App has changed
                    if (app !== currentApp) return@launch
                    this@AppItemView.downloadItem = downloadItem

                    iologger.javaClass
                    // No listener is registered for an item that is already Downloaded, but its
                    // state is still applied below, unlike in update.
                    if (downloadItem.state != DownloadItem.State.Downloaded) {
                        DownloadManager.get().addListener(downloadServiceListener)
                    }
                    onDownloadStateChanged(downloadItem.state)
                } catch (throwable: Throwable) {
                    // Cancellation is rethrown, wrapped, so the coroutine still ends as cancelled;
                    // the message names the class from stackTrace[2]. Any other failure is
                    // swallowed and leaves the row as it was.
                    if (throwable is CancellationException) {
                        throw CancellationException(
                            "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                            throwable
                        )
                    }
                    iologger.javaClass
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        DownloadManager.get().removeListener(downloadServiceListener)
        uiScope.cancelChildren()
    }

    /**
     * app is assigned first, so coroutines still running from an earlier binding fail their
     * identity check and discard their result.
     */
    fun update(app: AppInfo) {
        this.app = app
        val iologger = Logger

        iologger.javaClass
        if (app.isInstalled) {
            switchToDownloaded()
        } else {

            uiScope.launch {
                try {
                    val downloadItem = withContext(Dispatchers.IO + Job()) {
                        moreAppsModel!!.downloadItemForApp(context, app)!!
                    }

                    // dont continue if App has changed
                    if (this@AppItemView.app !== app) return@launch
                    this@AppItemView.downloadItem = downloadItem

                    iologger.javaClass

                    // Unlike onAttachedToWindow, a Downloaded item leaves the row's visibility
                    // untouched here.
                    if (downloadItem.state != DownloadItem.State.Downloaded) {
                        DownloadManager.get().addListener(downloadServiceListener)
                        onDownloadStateChanged(downloadItem.state)
                    }
                } catch (throwable: Throwable) {
                    if (throwable is CancellationException) {
                        throw CancellationException(
                            "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                            throwable
                        )
                    }
                    iologger.javaClass
                }
            }

        }

        // The cast requires the application class to be LobbyApplication; any other class throws
        // ClassCastException.
        val middlelayer: MiddleLayer = (context.applicationContext as LobbyApplication).middleLayer

        // The configured placeholder is applied before the icon URI is handed to Glide.
        AndroidUtils.setPlaceholder(appImageView,
            middlelayer.repository.configs.layoutInfo.placeholderImage)
        GlideImageProvider().setImageURI(appImageView, Uri.parse(app.iconImage))
        description!!.text = app.title
    }

    /**
     * Every callback compares the reported item with == against the stored downloadItem and
     * applies UI changes through uiScope, so nothing is applied after the row's coroutines are
     * cancelled.
     */
    private val downloadServiceListener: DownloadService.DownloadServiceListener =
        object : DownloadService.DownloadServiceListener {
            override fun stateChanged(downloadItem: DownloadItem) {
                Logger.javaClass
                if (downloadItem == this@AppItemView.downloadItem) {
                    uiScope.launch { onDownloadStateChanged(downloadItem.state) }
                }
            }

            override fun onProgress(downloadItem: DownloadItem) {
                // Read before launching, so the UI shows the percentage as it was when the
                // callback fired.
                val progressPercentage = downloadItem.progressPercentage

                Logger.javaClass
                if (downloadItem == this@AppItemView.downloadItem) {
                    uiScope.launch { progressView.progress = progressPercentage }
                }
            }

            override fun onFailed(downloadItem: DownloadItem, exception: Exception?) {
                Logger.javaClass
                if (downloadItem == this@AppItemView.downloadItem
                ) {
                    uiScope.launch { onDownloadStateChanged(downloadItem.state) }
                }
            }
        }

    /**
     * Requires downloadItem to be set. For example, InQueue with Wi-Fi shows the bar at the
     * current percentage, as Paused does; without Wi-Fi it shows the default view. Downloaded and
     * every unlisted state also show the default view.
     */
    fun onDownloadStateChanged(state: DownloadItem.State) {

        val progressPercentage = downloadItem!!.progressPercentage

        Logger.javaClass

        when (state) {
            DownloadItem.State.InQueue -> if (AndroidUtils.hasWiFiConnection(context)) {
                switchToPaused()
                progressView.progress = progressPercentage
            } else {
                switchToDefault()
            }
            DownloadItem.State.Downloading -> {
                switchToDownloading()
                progressView.progress = progressPercentage
            }
            DownloadItem.State.Paused -> {
                switchToPaused()
                progressView.progress = progressPercentage
            }
            DownloadItem.State.Downloaded -> switchToDefault()
            else -> {
                switchToDefault()
            }
        }
    }

    /**
     * Show Downloader.
     */
    private fun switchToDownloading() {
        progressView.visibility = View.VISIBLE
        rippleView.visibility = View.GONE

    }

    /**
     * Show Resumer.
     */
    private fun switchToPaused() {
        progressView.visibility = View.VISIBLE
        rippleView.visibility = View.GONE
    }

    /**
     * Show default view with the progress bar hidden.
     */
    private fun switchToDefault() {
        progressView.visibility = View.GONE

        rippleView.visibility = View.VISIBLE
    }

    /**
     * Same visibility as switchToDefault; used when the bound app is already installed, without
     * any lookup.
     */
    private fun switchToDownloaded() {
        progressView.visibility = View.GONE
        rippleView.visibility = View.VISIBLE
    }

    private val selfClickListener = OnClickListener {
        // downloadItem may still be null here if its lookup is pending or failed.
        if (app != null && onItemClickListener != null) {
            onItemClickListener!!.onItemClick(app!!, downloadItem)
        }
    }

    /**
     * Callback for taps on the row; onItemClick gets the bound app and its DownloadItem, or null
     * if none has loaded yet.
     */
    interface OnItemClickListener {
        fun onItemClick(app: AppInfo, downloadItem: DownloadItem?)
        fun onProgressClick(downloadItem: DownloadItem)
    }

    companion object {
        private const val MORE_APPS_ITEM = "MoreAppsItem"

        /**
         * The layout root must be an AppItemView, or the cast fails. onFinishInflate runs during
         * inflation, so the child views are bound when this returns; the row is not attached to
         * parent.
         */
        fun newInstance(context: Context, parent: ViewGroup): AppItemView {
            return LayoutInflater.from(context)
                .inflate(R.layout.view_more_app_section_item, parent, false) as AppItemView
        }
    }
}
