/*
 * Models push payloads from several providers as a sealed hierarchy, where each variant reads a
 * push id and a deep link from the extras of the launching Intent. EzPush reads flat string
 * extras. XtremePush parses a JSON "message" extra with Gson. OtherLevels and NoProvider always
 * give a null id and a NONE link. Any link that is followed first passes through
 * appendQueryParameters, and the usingHtcmd flag picks which parameters are added.
 */
package com.zennetix.sportsdk.push_notifications

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.annotation.Keep
import com.zennetix.sportsdk.extensions.isValidURL
import com.zennetix.sportsdk.utils.Keys
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

sealed class PushProviders {

    abstract fun getPushId(intent: Intent?): String?
    abstract fun getDeepLink(intent: Intent?, usingHtcmd: Boolean, baseUrl: String): DeepLink

    fun appendQueryParameters(deeplink: String, usingHtcmd: Boolean): String{
        val uriBuilder = Uri.parse(deeplink).buildUpon()
        if (usingHtcmd) {
            for (parameter in Keys.URL.PORTAL_QUERY_PARAMETERS) {
                uriBuilder.appendQueryParameter(parameter.key, parameter.value)
            }
        } else {
            uriBuilder.appendQueryParameter("additionalContext", "native")
        }
        return uriBuilder.build().toString()
    }

    @Keep
    data class EzPush(
            @SerializedName("android_custom_icon")
            val notificationIcon: String = "",
            val applicationId: String = "",
            val nid: String = "",
            @SerializedName("android_led")
            val androidLEDColor: String = "",
            @SerializedName("url")
            val redirectUrl: String = "",
            val deeplink: String = "",
            @SerializedName("android_header")
            val title: String = "",
            val message: String = "",
            @SerializedName("android_force_vibration")
            val forceVibrate: Boolean = false,
            @SerializedName("pop_up_type")
            val popupType: Int = -1,
            ): PushProviders(){

        override fun getPushId(intent: Intent?): String? {
            return intent?.extras?.getString("nid")
        }

        /**
         * The "url" extra takes precedence over "deeplink". Only "deeplink" is checked with
         * isValidURL, while "url" is used as given.
         */
        override fun getDeepLink(intent: Intent?, usingHtcmd: Boolean, baseUrl: String): DeepLink {
            val redirectUrl = intent?.extras?.getString("url")
            val deeplinkUrl = intent?.extras?.getString("deeplink")
            // Both extras are removed after being read, so a second call on the same Intent
            // returns NONE.
            intent?.removeExtra("url")
            intent?.removeExtra("deeplink")

            return if (redirectUrl != null) {
                // Any url containing "openExternal=" goes to the external browser unchanged, with
                // no query parameters appended.
                if (redirectUrl.contains("openExternal=")) {
                    DeepLink(DeepLinkType.EXTERNAL_BROWSER, redirectUrl)
                } else {
                    DeepLink(DeepLinkType.DEEPLINK, appendQueryParameters(redirectUrl, usingHtcmd))
                }
            } else if (deeplinkUrl != null && deeplinkUrl.isValidURL()) {
                DeepLink(DeepLinkType.DEEPLINK, appendQueryParameters(deeplinkUrl, usingHtcmd))
            } else {
                DeepLink(DeepLinkType.NONE, null)
            }
        }
    }

    @Keep
    data class XtremePush(
            val message: XtremePushMessage = XtremePushMessage()
    ): PushProviders() {

        /**
         * Malformed JSON is logged and yields null. Exceptions other than JsonSyntaxException
         * propagate to the caller.
         */
        private fun getMessageModel(message: String): XtremePushMessage? {
            return try {
                Gson().fromJson(message, XtremePushMessage::class.java)
            } catch (e: JsonSyntaxException) {
                Log.e("HANDLE DEEP LINK", "Json Deep link Error: ${e.localizedMessage}")
                null
            }
        }

        override fun getPushId(intent: Intent?): String? {
            // get plus toString means a non-string extra is stringified before it is parsed.
            val message = intent?.extras?.get("message")
            message?.let {
                val model = getMessageModel(it.toString())
                model?.apply {
                    // The id is returned only when the "xpush" field equals "yes" exactly. A
                    // missing or unparseable message also ends in null.
                    return if (isXtremePush == "yes") id else null
                }
            }
            return null
        }

        /**
         * Receives the usingHtcmd flag under this name. It returns the decorated link only when
         * the parsed deepLink is non-null and passes isValidURL, and null otherwise.
         */
        private fun handleDeepLinkMessage(message: String, hasFixturesCommand: Boolean): String? {
            return getMessageModel(message)?.run {
                this.toString()
                if (deepLink != null && deepLink.isValidURL()) {
                    return appendQueryParameters(deepLink, hasFixturesCommand)
                }
                return null
            }
        }

        /**
         * Whenever a "message" extra exists, the type is DEEPLINK even if the URL came back null,
         * so callers must check the URL itself.
         */
        override fun getDeepLink(intent: Intent?, usingHtcmd: Boolean, baseUrl: String): DeepLink {
            intent?.extras?.get("message")?.let {message ->
                return DeepLink(DeepLinkType.DEEPLINK, handleDeepLinkMessage(message.toString(), usingHtcmd))
            }
            return DeepLink(DeepLinkType.NONE, null)
        }
    }

    /**
     * Shape of the JSON inside the XtremePush "message" extra. The deepLink, id and isXtremePush
     * fields stay null when their keys are absent.
     */
    @Keep
    data class XtremePushMessage(
            @SerializedName("alert")
            val message: String = "",
            val title: String = "",
            @SerializedName("picture")
            val image: String = "",
            @SerializedName("deeplink")
            val deepLink: String? = null,
            val id: String? = null,
            @SerializedName("xpush")
            val isXtremePush: String? = null
    )

    @Keep
    data class OtherLevels(
            @SerializedName("payload")
            val message: String = "",
            val title: String = "",
            @SerializedName("big_picture")
            val image: String = ""
    ): PushProviders() {
        /**
         * OtherLevels never yields a push id or a deep link, whatever the Intent holds.
         */
        override fun getPushId(intent: Intent?): String? {
            return null
        }

        override fun getDeepLink(intent: Intent?, usingHtcmd: Boolean, baseUrl: String): DeepLink {
            return DeepLink(DeepLinkType.NONE, null)
        }
    }

    @Keep
    data class NoProvider(
            val message: String = "No Push Provider"
    ): PushProviders() {
        /**
         * NoProvider behaves the same way, acting as the fallback when no provider matches.
         */
        override fun getPushId(intent: Intent?): String? {
            return null
        }

        override fun getDeepLink(intent: Intent?, usingHtcmd: Boolean, baseUrl: String): DeepLink {
            return DeepLink(DeepLinkType.NONE, null)
        }
    }
}
