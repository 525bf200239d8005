/*
 * Stores url wrappers as a JSON array in multi-process preferences, under a key chosen by login
 * state. New urls go first and previously cached ones follow, with no deduplication, so repeated
 * saves lengthen the stored list.
 */
package com.bralevo.middle.geturls

import android.text.TextUtils
import com.google.gson.Gson
import com.bralevo.casino.common.types.game.response.GetUrlsResponseUrlWrapper
import com.bralevo.unified.utils.Logger

class GetUrlsImplSaveCachedUrlsLambda(
        private val urls: Array<GetUrlsResponseUrlWrapper>?,
        private val impl: GetUrlsImpl) {
    suspend operator fun invoke() {
        Logger.d(GetUrlsImpl.TAG, "Saving cached urls")
        // Null or empty input returns before preferences are read, so the stored cache stays as it
        // is.
        if (urls == null || urls.isEmpty()) return
        val key: String = if (impl.repository.userInfo.isLoggedIn) LOGGED_IN_CACHED_URLS else LOGGED_OUT_CACHED_URLS
        val response: MutableList<GetUrlsResponseUrlWrapper> = urls.toMutableList()
        val cachedJson = impl.prefs.MultiProcessPreferences().getString(key, "")
        if (!TextUtils.isEmpty(cachedJson)) {
            // A stored JSON null parses to null, and the elvis below treats that as no cached
            // entries.
            val cachedUrls = Gson().fromJson(cachedJson, Array<GetUrlsResponseUrlWrapper>::class.java)
            response.addAll(cachedUrls ?: emptyArray())
        }
        if (response.isEmpty()) {
            return
        }
        val json = Gson().toJson(response.toTypedArray(), Array<GetUrlsResponseUrlWrapper>::class.java)
        impl.prefs.MultiProcessPreferences().edit().putString(key, json).apply()
    }

    companion object {
        private const val LOGGED_IN_CACHED_URLS = "LoggedInCachedUrls"
        private const val LOGGED_OUT_CACHED_URLS = "LoggedOutCachedUrls"
    }
}
