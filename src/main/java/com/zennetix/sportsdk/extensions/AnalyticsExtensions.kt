package com.zennetix.sportsdk.extensions

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zennetix.sportsdk.repository.data.Config

/**
 * Logs the event named category to Firebase Analytics with its action and optional label, when the config turns
 * Firebase Analytics on.
 */
fun Context.addFirebaseAnalyticsCustomEvent(config: Config, category: String, action: String, label: String? = null) {
    if (!config.features.firebaseAnalytics) return
    val params = Bundle().apply {
        putString("action", action)
        label?.let { putString("label", it) }
    }
    FirebaseAnalytics.getInstance(this).logEvent(category, params)
}
