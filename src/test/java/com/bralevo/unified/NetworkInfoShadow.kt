package com.bralevo.unified

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The device's part: a phone's mobile network names its type (EDGE, LTE, as TelephonyManager names it), where
 * Robolectric's networks name none; the app's analytics events carry that name (AndroidUtils.getNetworkType). Every
 * network of the device, its default one and those a test sets, names its type as a phone's does (a Wi-Fi network an
 * empty name). Registered in robolectric.properties.
 */
@Implements(NetworkInfo::class)
class NetworkInfoShadow : ShadowNetworkInfo() {

    @Implementation
    protected fun getSubtypeName(): String =
        if (type == ConnectivityManager.TYPE_MOBILE) TelephonyManager.getNetworkTypeName(subtype) else ""
}
