/*
 * Drives a screen that builds a web view off the main thread and reacts to events from it.
 * onResume shows progress, then init creates and shows the view within a 20-second limit, while
 * observeEvents collects messagingWrapper.events in uiScope. Any failure or error event sets
 * isErrorShown, shows the error screen and stops later resumes from starting again. A close event
 * navigates away.
 */
package com.bralevo.unified.messaging

import com.bralevo.unified.ui.BasePresenter
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.TimeUnit

abstract class MessagingPresenter(
    view: MessagingContract.View,
    val uiScope: CoroutineScope,
    navigator: MessagingContract.Navigator,
    private var isErrorShown: Boolean
) : BasePresenter<MessagingContract.View, MessagingContract.Navigator>(view, navigator), MessagingContract.Presenter {
    companion object {
        /**
         * 20 seconds converted to milliseconds, 20000, the unit withTimeout expects.
         */
        private val TIMEOUT =TimeUnit.SECONDS.toMillis(20)
    }
    abstract val messagingWrapper: MessagingWrapperInterface
    /**
     * Holds the running collector of messagingWrapper.events, so a new subscription can cancel the
     * old one.
     */
    private var eventsJob: Job? = null
    private fun init() {
        uiScope.launch {
            try {
                val webView = withContext(Dispatchers.IO + Job()) {
                    withTimeout(TIMEOUT) {
                        messagingWrapper.createView()
                    }
                }
                view.show(webView)
                onInitialized()
            }catch (t:Throwable){
                // Plain cancellation of uiScope is passed on. A timeout is also a cancellation
                // exception, but it falls through to the error screen.
                if (t is CancellationException && t !is TimeoutCancellationException) throw t
                isErrorShown=true
                view.showError()
                view.hideProgress()
                // Reset runs in its own coroutine, so the error UI is already shown whatever reset
                // does.
                uiScope.launch {
                    try {
                        messagingWrapper.reset()
                    }catch (t:Throwable){
                        // a failed reset leaves the error screen as it is
                    }
                }
            }
        }
    }

    open fun observeEvents() {
        // Cancelling first keeps a single collector, so each event is handled only once.
        eventsJob?.cancel()
        eventsJob = messagingWrapper.events
            .flowOn(Dispatchers.IO)
            .onEach {
                Logger.d("MessageScreen", "Event::${it.name}")
                when (it) {
                    Event.LOADED -> view.hideProgress()
                    // Both kinds lead to the same error screen. isErrorShown is only ever set to
                    // true in this class, so later resumes no longer reload.
                    Event.LOGIN_REQUIRED, Event.ERROR -> {
                        isErrorShown = true
                        view.showError()
                        view.hideProgress()
                    }
                    Event.CLOSED -> {
                        onClose()
                    }
                }
            }
            .onCompletion { }
            .catch {
                Logger.d("MessageScreen", "Event::error ${it.message}")
            }
            .launchIn(uiScope)
    }

    fun onClose() {
        navigator?.closeCurrentScreen()
    }

    override fun onErrorClosed() {
        onClose()
    }

    private fun onInitialized() {
        view.hideProgress()
    }

    override fun onResume() {
        // Each resume without an error calls observeEvents again, replacing the previous collector in
        // uiScope.
        if (!isErrorShown) {
            view.showProgress()
            init()
            observeEvents()
        }
    }
}
