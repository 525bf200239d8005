package com.bralevo.middle.deviceprint

import android.webkit.WebView
import com.bralevo.middle.model.sdk.SdkInfo
import kotlinx.coroutines.flow.Flow

/**
 * A device fingerprint provider configured from the licensee's SDK list.
 */
interface DevicePrint {
    val blackBox: String

    fun init(sdkConfig: Map<String, SdkInfo>, iovationRegistrationEnabled: Boolean, iovationPasEnabled: Boolean)

    fun inject(webView: WebView, messagesFlow: Flow<String>)
}
