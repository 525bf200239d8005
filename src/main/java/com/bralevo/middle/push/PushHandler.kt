/*
 * Base for turning incoming Firebase messages into notifications: subclasses implement
 * handleRemoteMessage, and the shared helpers build intents limited to this app's own package,
 * each marked as opened from a notification and not from an external deep link. parseUrl supplies
 * the Uri that deep-link intents carry, sending outside web links to an in-app webpage route.
 */
package com.bralevo.middle.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.messaging.RemoteMessage
import com.bralevo.middle.R
import com.bralevo.unified.utils.Logger

abstract class PushHandler(
    val context: Context,
    val pushSender: PushSender
) {

    abstract fun handleRemoteMessage(remoteMessage: RemoteMessage)

    /**
     * Prepares intent with uri parsed from string
     */
    fun prepareDeeplinkIntent(link: String?): Intent {
        // The data comes from parseUrl, so a null link still yields an intent, carrying an empty
        // Uri.
        return Intent().apply {
            setPackage(context.packageName)
            action = Intent.ACTION_VIEW
            data = parseUrl(link)
            putExtra(FROM_NOTIFICATION, true)
            putExtra("isExternalDeepLinkSource", false)
        }
    }

    fun prepareRegularIntent(): Intent {
        return Intent().apply {
            setPackage(context.packageName)
            action = "com.bralevo.unified.PUSH_OPEN"
            putExtra(FROM_NOTIFICATION, true)
            putExtra("isExternalDeepLinkSource", false)
        }
    }

    /**
     * Converts url to uri:
     * - http/https urls whose host is not the deep linking host are wrapped into
     *      <package>.notification://pages/webpage?url=...
     * - any other url is parsed unchanged
     */
    fun parseUrl(url: String?): Uri {
        // Null becomes an empty string, which has no scheme and is returned as parsed.
        var uri = Uri.parse(url ?: "")
        val onlineUrl = context.getString(R.string.apps_flyer_unified_deep_linking_host)

        if (uri.scheme?.matches("^http|https$".toRegex()) == true && onlineUrl != uri.host) {
            uri = Uri.Builder()
                .scheme(context.packageName + ".notification")
                .authority("pages")
                .appendPath("webpage")
                .appendQueryParameter("url", url)
                .build()
        }
        Logger.d(PUSH_TAG, "Created or parsed deeplink: $uri")
        return uri
    }

    companion object {
        var PUSH_TAG: String = "PushHandler"

        const val FROM_NOTIFICATION: String = "from_notification"
    }
}
