/*
 * Declares the app-facing analytics API on top of SimpleAnalytics: enabling and initialising
 * tracking, customer ID updates, URL rewriting and web view data, with access to the Tracker and
 * the last tagged screen.
 */
package com.bralevo.middle.analytics

import android.content.Intent
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.analytics.SimpleAnalytics

interface Analytics : SimpleAnalytics {
    fun trySendEvent(event: AnalyticsEvent)
    fun setEnabled(enabled: Boolean)
    fun init(initialIntent: Intent, canTrackUserActivity: Boolean)
    fun updateCustomerId(customerId: String?)
    val tracker: Tracker
    val lastTaggedScreen: AnalyticsEvent?
    fun replaceUrlParameters(urlId: String, url: String): String
    fun getSpecificDataToInjectToWebView(urlId: String): String
    fun sendUrlEvent(urlId: String, url: String?)
    override fun sendPendingEvents()
    override fun saveEvents()
}
