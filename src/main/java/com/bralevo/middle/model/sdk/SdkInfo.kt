/*
 * Holds one SDK's configuration as read from JSON by Moshi. A root object may carry nested
 * development and production copies of itself. getSdkInfoForBuildType picks one of them by whether
 * the app's ApplicationInfo reports debugging, and falls back to the root when that copy is
 * absent. The push permission flag and apiKey are derived once at construction, while key is
 * recomputed on every read.
 */
package com.bralevo.middle.model.sdk

import android.content.Context
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.filter.Filter
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter, so a missing key takes the constructor default, and a nullable
 * field without a default becomes null.
 */
@JsonClass(generateAdapter = true)
class SdkInfo(
    @Json(name = "name") val name: String?,
    @Json(name = "retry_attempts_count") val retryAttemptsCount: Int = 0,
    @Json(name = "events_bulk_count") val eventsBulkCount: Int = 0,
    @Json(name = "common_params") val commonParams: Map<String, EventParam>?,
    @Json(name = "apiKey") val apiKey1: String?,
    @Json(name = "api_key") val apiKey2: String?,
    @Json(name = "token") val token: String = "",
    @Json(name = "base_url") var baseUrl: String?,
    @Json(name = "server_url") var serverUrl: String?,
    @Json(name = "playstore_key") val playstoreKey: String?,
    @Json(name = "key") val keyCommon: String?,
    @Json(name = "key_android") val keyAndroid: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "secret") val secret: String?,
    @Json(name = "tagsEnabled") val tagsEnabled: Boolean = false,
    @Json(name = "host") val host: String? = null,
    @Json(name = "brandName") val brandName: String?,
    @Json(name = "intercept_id") val interceptId: String?,
    @Json(name = "port") val port: Int = 0,
    @Json(name = "ssl") val ssl: Boolean = false,
    @Json(name = "decodeBase64") val decodeBase64: Boolean = false,
    @Json(name = "gcm_sender_id") val gcmSenderId: String?,
    @Json(name = "push_data_keys") val pushDataKeys: Map<String, String>?,
    @Json(name = "development") val development: SdkInfo?,
    @Json(name = "production") val production: SdkInfo?,
    @Json(name = "events") val eventsMap: Map<String, String>?,
    @Json(name = "tags") val tags: Map<String, List<TagInfo>>?,
    @Json(name = "params") val params: Map<String, Map<String, EventParam>>?,
    @Json(name = "game_types") val gameTypes: Map<String, String>?,
    @Json(name = "screen_tags") val screenTags: Map<String, String>?,
    @Json(name = "one_link") val oneLink: String?,
    @Json(name = "events_count_to_be_sent") val eventsThreshold: Int = 0,
    @Json(name = "requires_push_permission") val requiresPushPermissionString: String = "false",
    @Json(name = "connection_event_enabled") val connectionEventEnabled: Boolean = false,
    @Json(name = "connection_event_throttling_percent") val connectionEventThrottlingPercent: Int = 0,
    @Json(name = "tracked_target_services") val trackedTargetServices: List<String> = emptyList(),
    @Json(name = "timestamp_format") val timestampFormat: String = "",
    @Json(name = "filter:filter_")
    override var filter: Filter? = null
) : FilteredItem {
    // String.toBoolean gives true only for "true" in any letter case, so "TRUE" gives true while
    // "yes" or "1" give false.
    val requiresPushPermission = requiresPushPermissionString.toBoolean()

    fun getSdkInfoForBuildType(context: Context): SdkInfo = with(context) {
        // The chosen nested config is returned whole and is not merged with root fields; for
        // example, a release build with production null returns this object itself.
        return if (AndroidUtils.isDebugEnabled(applicationInfo)) {
            development
        } else {
            production
        } ?: this@SdkInfo
    }

    // Set once at construction: "apiKey" wins when both keys are present, and "api_key" is used
    // only when the first is null.
    val apiKey = apiKey1 ?: apiKey2

    // The Android-specific key takes precedence over the common one.
    val key: String?
        get() {
            return keyAndroid ?: keyCommon
        }

}
