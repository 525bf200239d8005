/*
 * Implements the data source on top of SharedPreferences. Promotion content keys and the
 * promotions screen type are persisted with apply, which queues the writes asynchronously. The SDK
 * config is held only in an in-memory field and is never written to preferences.
 */
package com.bralevo.middle.data

import android.content.SharedPreferences

import com.bralevo.middle.features.promotionsscreentype.PromotionsScreenType
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.promotions.SharedPreferencesPromotionCache

class SharedPreferencesDataSource(private val preferences: SharedPreferences) :
    RepositoryDataSource,
    SharedPreferencesPromotionCache {

    /**
     * It starts as an empty map rather than null, so requireLicenseeSdkConfig succeeds until null
     * is set.
     */
    private var sdkConfigStore: Map<String, SdkInfo>? = HashMap()

    override fun cacheOrderedContentKeys(keys: Set<String>) {
        preferences.edit().putStringSet(ORDERED_KEYS, keys).apply()
    }

    override fun cachePromotionsScreenType(type: PromotionsScreenType?) {
        // A null type writes nothing, so any value stored earlier stays.
        type?.let {
            preferences.edit().putString(PROMOTIONS_SCREEN_TYPE, it.toString()).apply()
        }
    }

    override fun getSdkConfig(): Map<String, SdkInfo>? = sdkConfigStore

    override fun requireLicenseeSdkConfig(): Map<String, SdkInfo> =
        sdkConfigStore!!

    /**
     * A missing key yields an empty set.
     */
    override fun requireOrderedContentKeys(): Set<String> =
        preferences.getStringSet(ORDERED_KEYS, null) ?: emptySet()

    /**
     * An absent or empty value gives null. valueOf throws IllegalArgumentException when the stored
     * string is not a constant name.
     */
    override fun requirePromotionsScreenType(): PromotionsScreenType? =
        preferences.getString(PROMOTIONS_SCREEN_TYPE, null)
            ?.takeIf { it.isNotEmpty() }
            ?.let { PromotionsScreenType.valueOf(it) }

    override fun setSdkConfig(sdkConfig: Map<String, SdkInfo>?) {
        sdkConfigStore = sdkConfig
    }

    companion object {
        const val ORDERED_KEYS = "ORDERED_KEYS"
        const val PROMOTIONS_SCREEN_TYPE = "PROMOTIONS_SCREEN_TYPE"
    }
}
