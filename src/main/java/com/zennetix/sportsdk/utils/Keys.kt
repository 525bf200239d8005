/*
 * Groups shared constants into nested objects: request codes, launcher and CI key names,
 * notification channel ids, JavaScript source strings for the page-side mojitoNative API, and
 * portal query parameters. The JavaScript helpers build scripts by string interpolation, and only
 * loginScript escapes its arguments. PORTAL_QUERY_PARAMS_STRING and PORTAL_QUERY_PARAMETERS hold
 * the same four pairs in two forms, so a change to one must be mirrored in the other.
 */
package com.zennetix.sportsdk.utils

import org.json.JSONObject

object Keys {

     /**
      * No two of these values are equal, and none equals ErrorCodes.APK_FAILED_TO_OPEN (40125), so
      * matching on a code cannot confuse two of them.
      */
     object Permissions {
        const val ACTION_MANAGE_UNKNOWN_APP_SOURCES = 40124
        const val REQUEST_PERMISSION_LOCATION = 10123
        const val REQUEST_WRITE_PERMISSION = 20123
        const val REQUESTCODE_READ_CAMERA_PERMISSION = 30123
        const val REQUESTCODE_SETTINGS_ACTIVITY = 40123
        const val REQUEST_PUSH_PERMISSION = 40126
        const val REQUESTCODE_IN_APP_UPDATE = 40127
        const val REQUEST_FINE_LOCATION = 50123
        const val REQUEST_COARSE_LOCATION = 60123
        const val REQUEST_BACKGROUND_LOCATION = 70123
        const val REQUEST_POST_NOTIFICATION = 80123
        const val GEO_COMPLY = 123
        const val LOCATION_ENABLE = 124
    }

    object Launcher {
        const val LAUNCHER_INTENT = "launcherData"
        const val URL_KEY = "launcherUrl"
        const val PORTAL_HOST_KEY = "launcherPortalUrl"
        const val USER_KEY = "launcherUser"
        const val PASSWORD_KEY = "launcherPassword"
        const val PORTAL_USER_KEY = "launcherPortalUser"
        const val PORTAL_PASSWORD_KEY = "launcherPortalPassword"
    }

    object ConfigJson {
        const val LANGUAGE_KEY = "insertCurrentLanguageHere"
    }

    object CI {
        const val baseUrlFromCi = "baseUrlFromCI"
        const val envTypeFromCi = "envTypeFromCI"
        const val appNameFromCI = "appNameFromCI"
    }

    object GeoLocation {
        /**
         * 10 * 60 * 1000L = 600,000 ms; the L suffix makes the product a Long.
         */
        const val TEN_MINUTE_INTERVAL = 10 * 60 * 1000L // in milliseconds
    }

    object ErrorCodes {
        const val APK_FAILED_TO_OPEN = 40125
    }

    object PushNotification {
        const val NotificationChannel = "custom_notification_channel"
        const val NotificationChannelRegular = "custom_notification_channel_regular"
    }

    object JavascriptString {
        /**
         * A plain val rather than const, unlike its siblings, though it still holds a fixed
         * string.
         */
        val initWebView = "mojitoNative.api.init();"
        const val isInitialized =  "mojitoNative.api.isInitialized;"
        const val languageKey =  "language"
        @Deprecated("Not available in Mojito 1.71.0")
        const val defaultLanguageKey = "defaultLanguage"
        @Deprecated("Not available in Mojito 1.71.0")
        const val selectedLanguageKey = "selectedLanguage"
        const val closeSettingsView = "mojitoNative.api.hideAppSettings();"
        const val closeLoginView = "mojitoNative.api.hideLoginView();"
        const val logoutScript = "mojitoNative.api.logout();"
        /**
         * The ternary yields null instead of a call error when mojitoNative.api has no
         * getLanguage, so the caller receives null as the script result.
         */
        const val getLanguage = "mojitoNative.api.getLanguage ? mojitoNative.api.getLanguage() : null"
        @Deprecated("Not available in Mojito 1.71.0")
        const val getDefaultLanguage = "mojitoNative.api.getDefaultLanguage ? mojitoNative.api.getDefaultLanguage() : null"
        @Deprecated("Not available in Mojito 1.71.0")
        const val getSelectedLanguage: String = "mojitoNative.api.getSelectedLanguage ? mojitoNative.api.getSelectedLanguage() : null"
        /**
         * JSONObject.quote wraps each argument in double quotes and escapes quotes, backslashes
         * and control characters, so the credentials become JavaScript string literals; for
         * example, a"b becomes "a\"b".
         */
        fun loginScript(userName: String, password: String) = """mojitoNative.api.login(${JSONObject.quote(userName)}, ${JSONObject.quote(password)}); console.log("send username");"""
        /**
         * Expects appVersion without double quotes or backslashes, since it is placed between
         * quotes unescaped.
         */
        fun setWrapperVersionScript(appVersion: String) = """mojitoNative.api.setWrapperVersion({name: "native", version: "$appVersion"});"""
        /**
         * view, key and message are inserted verbatim as JavaScript source, so message must
         * already be a valid expression; for example, key lang and message "en" (with quotes)
         * yield mojitoNative.postData(null, { lang: "en" });.
         */
        fun postMessageScript(view: String = "null", key: String, message: String): String {
            return """mojitoNative.postData($view, { $key: $message });"""
        }
        const val enableBetPlacementButtonScript = "mojito_versioned_api.default.enableBetPlacementButton();"
        const val disableBetPlacementButtonScript = "mojito_versioned_api.default.disableBetPlacementButton();"
        const val enableCashoutButtonScript = "mojito_versioned_api.default.enableCashoutButton();"
        const val disableCashoutButtonScript = "mojito_versioned_api.default.disableCashoutButton();"
    }

    object URL {
        internal const val ADDITIONAL_CONTEXT = "additionalContext=native"
        /**
         * ADDITIONAL_CONTEXT is interpolated at compile time, giving
         * deliveryPlatform=Native&additionalContext=native&hideMenu=1&isWrapper=1.
         */
        internal const val PORTAL_QUERY_PARAMS_STRING = "deliveryPlatform=Native&$ADDITIONAL_CONTEXT&hideMenu=1&isWrapper=1"
        val PORTAL_QUERY_PARAMETERS: Map<String, String> = mapOf(
            "deliveryPlatform" to "Native",
            "additionalContext" to "native",
            "hideMenu" to "1",
            "isWrapper" to "1"
        )
    }
}
