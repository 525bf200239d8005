/*
 * Runs the app-update screen. It chooses between the forced and optional dialogs and sends the
 * download button either to a Google Play page or to an in-app download whose progress it passes
 * to the view. The in-app download collects the update manager's flow in the lifecycle scope and
 * keeps the Job in updateJob, so a later resume does not start the collection again.
 */
package com.bralevo.unified.update

import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class UpdatePresenter(
    private val middleLayer: MiddleLayer,
    private val view: UpdateContract.View,
    private val navigator: UpdateContract.Navigator,
    private val updateGoogleUrlFromJson: String?,
    private val isForce: Boolean,
    private val isGooglePlay: Boolean,
    private val uiScope: LifecycleCoroutineScope
) : UpdateContract.Presenter {

    /**
     * Null until the first in-app download starts, and inactive once that flow completes, fails or
     * its scope is cancelled.
     */
    private var updateJob: Job? = null

    override fun onResume() {
        view.showUpdateDownloadProgress()
        // An update already running when the screen resumes is rejoined through the download path,
        // so progress is shown again instead of the choice dialog.
        // A collection this presenter already started keeps reporting progress, so it is not
        // started again.
        if (updateJob?.isActive == true) {
            return
        } else if (middleLayer.updateManager.isUpdateActive()) {
            onDownloadClicked()
        } else if (isForce) {
            view.showForceUpdate()
        } else {
            view.showOptionalUpdate()
        }
    }

    override fun onPause() = Unit

    override fun onBackPressed() {
        // In forced mode the back key does nothing, so the user cannot leave this screen that way.
        if (!isForce) navigator.navigateBack()
    }

    override fun onContinueClicked() {
        // Continue leaves the screen in both modes, but only the optional mode reports the click.
        navigator.navigateBack()
        if (!isForce) {
            middleLayer.analytics.sendEvent(
                Events.just("not_force_app_update").withPlaceholder("{update_button_click}", "LOBBY_UPDATE_OPTIONAL_UPDATE_CONTINUE")
            )
        }
    }

    override fun onDownloadClicked() {
        if (!isForce) {
            middleLayer.analytics.sendEvent(
                Events.just("not_force_app_update").withPlaceholder("{update_button_click}", "LOBBY_UPDATE_OPTIONAL_UPDATE_DOWNLOAD")
            )
        }
        if (isGooglePlay) {
            // The configured URL is used only when it is a Google Play link; when it is null or
            // any other link, the store's app page opens instead.
            if (updateGoogleUrlFromJson != null && AndroidUtils.isGooglePlayLink(updateGoogleUrlFromJson)) {
                navigator.navigateToGooglePlayExternalPage(updateGoogleUrlFromJson)
            } else {
                navigator.navigateToGooglePlayAppPage()
            }
        } else {
            view.showUpdateDownloadProgress()
            // flowOn moves only the upstream update work to IO; onEach and catch run in uiScope,
            // so the view calls stay on that scope's dispatcher.
            updateJob = middleLayer.updateManager.update()
                .flowOn(Dispatchers.IO)
                .onEach {
                    // intData holds the download progress, or 1 for a forced update when an update is available
                    when (it.type) {
                        // Type 0 is ignored, type 1 resets the bar to zero, type 2 sets it to
                        // intData, and type 3 switches back to a dialog, the forced one only when
                        // intData is 1.
                        0 -> {}
                        1 -> {
                            view.setUpdateDownloadProgress(0)
                        }
                        2 -> {
                            view.setUpdateDownloadProgress(it.intData)
                        }
                        3 -> {
                            when (it.intData) {
                                1 -> view.showForceUpdate()
                                else -> view.showOptionalUpdate()
                            }
                        }
                        else -> Logger.e(LOG_TAG, "Unknown update event type: ${it.type}")
                    }
                }
                .onCompletion { }
                .catch {
                    // catch sits below onEach, so it handles failures thrown by the update flow
                    // and by these view calls alike, after which the collection ends.
                    view.showError()
                }
                .launchIn(uiScope)
        }
    }

    companion object {
        const val LOG_TAG = "UpdatePresenter"
    }
}
