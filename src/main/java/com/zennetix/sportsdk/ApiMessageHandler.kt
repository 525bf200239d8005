package com.zennetix.sportsdk

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.utils.ApiMessageViewModel
import com.zennetix.sportsdk.utils.MessageFromApi

/**
 * The JavaScript interface through which the web content posts its messages, json {"type": ..., "data": {...}};
 * each is handed to the delegates on the main thread.
 */
class ApiMessageHandler(
    private val eventDelegate: ApiMessageEventHandlerDelegate,
    private val viewDelegate: OpenViewHandlerDelegate
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun postMessage(message: String) {
        val messageFromApi = try {
            Gson().fromJson(message, MessageFromApi::class.java)
        } catch (e: JsonSyntaxException) {
            Log.e(TAG, "Unreadable message: $message", e)
            null
        } ?: return
        mainHandler.post { handle(ApiMessageViewModel(messageFromApi)) }
    }

    fun handle(viewModel: ApiMessageViewModel) {
        val data = viewModel.data
        when (viewModel.type) {
            "error" -> eventDelegate.apiMessageHandlerReceivedErrorMessage(data?.message.orEmpty())
            "apiInitialized" -> eventDelegate.apiMessageHandlerReceivedApiInitialized(ApiLoginState.fromRawValue(data?.loginState))
            "loggedIn" -> eventDelegate.apiMessageHandlerReceivedLoggedIn(data?.user)
            "loggedOut" -> eventDelegate.apiMessageHandlerReceivedLoggedOut(ApiLogoutReason.fromRawValue(data?.reason))
            "language" -> data?.language?.let { eventDelegate.apiMessageHandlerDidReceiveLanguage(SharedPrefKeys.LANGUAGE, it) }
            "mojitoVersion" -> data?.version?.let { eventDelegate.apiMessageHandlerDidReceiveMojito(it) }
            "getWrapperVersion" -> eventDelegate.apiMessageHandlerSendWrapperVersion()
            "openView" -> when (data?.view) {
                ViewType.LoginView.rawValue -> viewDelegate.apiMessageHandlerReceivedOpenLogin(data.animated ?: true)
                ViewType.SettingsView.rawValue -> viewDelegate.apiMessageHandlerReceivedOpenSettings(data.animated ?: true)
                ViewType.CustomView.rawValue -> viewDelegate.apiMessageHandlerReceivedOpenCustom(data)
                else -> Log.w(TAG, "Unknown view: ${data?.view}")
            }
            "rememberMe" -> viewDelegate.apiMessageHandlerDidReceiveRememberMe(data?.value ?: false)
            "widgetLogin" -> viewDelegate.apiMessageHandlerDidReceiveWidgetLogin()
            "alert" -> data?.message?.let { viewDelegate.apiMessageHandlerDidReceiveAlertMessage(it) }
            else -> viewDelegate.apiMessageHandlerDidReceive(data)
        }
    }

    companion object {
        const val INTERFACE_NAME = "nativeApiMessageHandler"
        private const val TAG = "ApiMessageHandler"
    }
}
