/*
 * Builds one delegate DevicePrint for each SDK config entry whose name matches the Iovation
 * constant ignoring case, then forwards WebView injection to those delegates. init must run before
 * blackBox is read or inject is called: it stores the config and flags and fills the delegate
 * list. inject hands the WebView and message flow to each delegate only when the registration flag
 * is set. Each delegate collects the flow in the shared UI coroutine scope.
 */
package com.bralevo.middle.deviceprint

import android.content.Context
import android.webkit.WebView
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.utils.coroutines.newUiScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

@Suppress("FunctionName")
internal class DevicePrintImpl(
    private val context: Context
) : DevicePrint {

    /**
     * Null until init runs, so reading blackBox before init throws a NullPointerException from the
     * !! operator.
     */
    private var licenseeSdkConfig: Map<String, SdkInfo>? = null
    private var iovationRegistrationEnabled = false
    private var iovationPasEnabled = false

    /**
     * Only init appends to this list and nothing clears it, so calling init twice adds duplicate
     * delegates and inject then reaches each config entry twice.
     */
    private val devicePrints = mutableListOf<DevicePrint>()

    private val uiScope: CoroutineScope = newUiScope

    override val blackBox: String get() {
        var blackBoxValue = ""
        licenseeSdkConfig!!.values.forEach {
            when {
                IOVATION_SDK.equals(it.name, ignoreCase = true) -> blackBoxValue = ""
            }
        }

        return blackBoxValue
    }

    override fun init(
        sdkConfig: Map<String, SdkInfo>,
        iovationRegistrationEnabled: Boolean,
        iovationPasEnabled: Boolean
    ) {
        this.licenseeSdkConfig = sdkConfig
        this.iovationRegistrationEnabled = iovationRegistrationEnabled
        this.iovationPasEnabled = iovationPasEnabled

        sdkConfig.values.forEach {
            when  {
                it.name.equals(IOVATION_SDK, ignoreCase = true) -> {
                    val devicePrint = IovationDevicePrint(context).also {
                        it.init(sdkConfig, iovationRegistrationEnabled, iovationPasEnabled)
                    }
                    devicePrints.add(devicePrint)
                }
                else -> {}
            }
        }
    }

    override fun inject(
        webView: WebView,
        messagesFlow: Flow<String>
    ) {
        /**
         * this is specifically for iovation
         */
        devicePrints.forEach {
            // Uses the flag from the latest init; when it is false, no delegate receives the
            // WebView or the flow.
            if (iovationRegistrationEnabled) {
                it.inject(webView, messagesFlow)
            }
        }
    }

    @Suppress("fun executeJS", "DEPRECATION")
    private fun WebView.executeJS(js: String) {
        // post queues the load on the WebView's UI thread, so this can be called from any thread.
        post {
            loadUrl(js)
        }
    }

    /**
     * Being inner, each delegate launches into the outer class's uiScope.
     */
    private inner class IovationDevicePrint(private val context: Context) : DevicePrint {
        override val blackBox: String get() = ""

        override fun init(
            sdkConfig: Map<String, SdkInfo>,
            iovationRegistrationEnabled: Boolean,
            iovationPasEnabled: Boolean
        ) {

        }

        override fun inject(webView: WebView, messagesFlow: Flow<String>) {

            // flowOn moves only the upstream messagesFlow to Dispatchers.IO; onEach and catch run
            // in uiScope's context, and the launched Job is not kept.
            messagesFlow
                .flowOn(Dispatchers.IO)
                .onEach {
                    it == REGISTRATION_FORM_OPENED
                }
                .onCompletion {
                }
                .catch {
                    // errors are swallowed
                }
                .launchIn(uiScope)
        }
    }

    companion object {
        private const val IOVATION_SDK = "Iovation"
        const val REGISTRATION_FORM_OPENED = "RegistrationFormOpened"
    }
}
