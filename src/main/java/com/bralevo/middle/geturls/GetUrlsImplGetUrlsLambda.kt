/*
 * Turns requested url types into a map from url type to url: it uses cached wrappers from
 * impl.urlsMap when possible, otherwise impl.getUrlsInternal, and then runs them through
 * impl.processUrls.
 */
package com.bralevo.middle.geturls

import com.bralevo.casino.common.types.game.response.GetUrlsResponseUrlWrapper
import com.bralevo.unified.utils.Logger

class GetUrlsImplGetUrlsLambda(
        private val urlTypes: List<String?>,
        private val impl: GetUrlsImpl
) {
    suspend operator fun invoke(): Map<String?, String?> {
        val urlMappings = urlTypes.map { impl.getUrlMapping(it) }
        // The cache is used only if every mapped type has an entry, so one missing type discards
        // all cached entries; the !! below relies on this check.
        val hasMappedUrls = urlMappings.all { impl.urlsMap.containsKey(it) }
        val cachedWrappers = if (hasMappedUrls) {
            Logger.d(GetUrlsImpl.TAG, "Got gateway urls for ${urlMappings.joinToString()}")
            urlMappings
                    .flatMap { impl.urlsMap[it]!! }
                    .map { GetUrlsResponseUrlWrapper(it.urlType, it.url, it.priority) }
        } else {
            emptyList()
        }
        impl.network.checkNetworkConnection()
        // Nothing cached for the requested types: fetch them from the server
        val wrappers = if (cachedWrappers.isEmpty()) impl.getUrlsInternal(urlMappings.toList()) else cachedWrappers
        return impl.processUrls(wrappers, emptyMap(), emptyMap(), urlTypes)
                .groupBy { it.urlType }
                .mapValues { it.value[0].url }
    }
}
