/*
 * Picks a reachable domain by putting each candidate into the configured load URL and checking
 * whether that URL is accessible. A check is started for every candidate, all results are awaited,
 * and the first accessible candidate in input order wins. An empty string means no candidate was
 * accessible or the URL has no placeholder.
 */
package com.bralevo.middle.frontend.multidomain

import android.content.Context
import com.bralevo.middle.configmanager.ConfigManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.asyncIO
import com.bralevo.utils.Utils
import kotlinx.coroutines.awaitAll
import java.util.concurrent.TimeUnit

class CdnDomainResolver(private val context: Context) : DomainResolver {

    companion object {
        private const val LOG_TAG = "CdnDomainResolver"
        /**
         * 15 seconds, passed on as 15000 milliseconds to each accessibility check.
         */
        private val TIMEOUT = TimeUnit.SECONDS.toMillis(15)
    }

    /**
     * Any exception is logged and treated as inaccessible, so one failing domain does not abort
     * the combined wait.
     */
    private suspend fun checkDomainAccessibility(url: String, domain: String): Pair<String, Boolean> {
        val isAccessible = try {
            val accessible = Utils.isUrlAccessible(MultiDomainUtils.replaceWithDomain(url, domain), TIMEOUT)
            Logger.i(LOG_TAG, "checkDomainAccessibility $domain: $accessible")
            accessible
        } catch (e: Exception) {
            Logger.i(LOG_TAG, "exception checkDomainAccessibility: $e")
            false
        }
        return domain to isAccessible
    }

    override suspend fun getAvailableDomain(domains: List<String>): String {
        val loadPhpUrl = ConfigManager.getLoadPhpUrl(context)

        // Without a domain placeholder in the url there is nothing to resolve
        if (!loadPhpUrl.contains("[superdomain]")) {
            Logger.i(LOG_TAG, "getAvailableDomain return empty domain")
            return ""
        }
        // Results keep the input order, so for [a, b, c] with b and c accessible, b wins even if c
        // answered first; an empty list yields "".
        val domain = domains.map {
            asyncIO {
                checkDomainAccessibility(loadPhpUrl, it)
            }
        }.awaitAll().find { pair ->
            pair.second
        }?.first ?: ""
        Logger.i(LOG_TAG, "getAvailableDomain return domain: $domain")
        return domain
    }
}
