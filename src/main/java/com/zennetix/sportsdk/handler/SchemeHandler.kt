/*
 * Recognises URLs that start with one of a fixed set of schemes and opens them with an ACTION_VIEW
 * intent, returning whether the launch succeeded.
 */
package com.zennetix.sportsdk.handler

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

internal object SchemeHandler {
    private const val HANDLED_SCHEMES = "(tel:|sms:|smsto:|mms:|mmsto:|mailto:|fb:|tg:|intent:).*"

    fun handlesUrl(context: AppCompatActivity, url: String): Boolean {
        return if (matchesUrl(url)) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }

    fun matchesUrl(url: String): Boolean {
        // matches must fit the whole string, so the scheme must begin the URL; the Regex is built
        // anew on each call.
        return url.matches(Regex(HANDLED_SCHEMES))
    }
}
