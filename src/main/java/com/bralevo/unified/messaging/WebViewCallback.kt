/*
 * Bridges JavaScript in a web view to Kotlin. Each @JavascriptInterface method logs its own name
 * and pushes an Event into a shared flow, which consumers read through flow.
 */
package com.bralevo.unified.messaging

import android.webkit.JavascriptInterface
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class WebViewCallback {
    companion object {
        const val LOG_TAG = "ChatWebViewCallbacks"
    }

    /**
     * This flow has no replay, so events pushed while no collector is active are not kept.
     */
    private val eventSubject = MutableSharedFlow<Event>()
    val flow: Flow<Event> get() =eventSubject
    @JavascriptInterface
    fun onShouldLoginCallback() {
        Logger.d(LOG_TAG, "onShouldLoginCallback")
        // Sends ERROR, the same event as onErrorCallback, so consumers cannot tell the two apart.
        eventSubject.onNext(Event.ERROR)
    }

    @JavascriptInterface
    fun onErrorCallback() {
        Logger.d(LOG_TAG, "onErrorCallback")
        eventSubject.onNext(Event.ERROR)
    }

    @JavascriptInterface
    fun onCloseChat() {
        Logger.d(LOG_TAG, "onCloseChat")
        eventSubject.onNext(Event.CLOSED)
    }

    @JavascriptInterface
    fun onInboxLoadedCallback() {
        Logger.d(LOG_TAG, "onInboxLoadedCallback")
        // Inbox and chat loading both map to LOADED.
        eventSubject.onNext(Event.LOADED)
    }

    @JavascriptInterface
    fun onChatLoadedCallback() {
        Logger.d(LOG_TAG, "onChatLoadedCallback")
        eventSubject.onNext(Event.LOADED)
    }
}
