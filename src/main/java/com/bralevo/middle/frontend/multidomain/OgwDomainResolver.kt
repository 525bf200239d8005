/*
 * Finds the first domain in a list on which the frontend gateway can be reached. For each
 * candidate in order, the licensee's configured address is rewritten to that domain, and one
 * shared Network instance connects using the licensee's port and SSL setting. The first candidate
 * whose connected state is true is returned, and the network is disposed before either return.
 */
package com.bralevo.middle.frontend.multidomain

import android.content.Context
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.Repository
import com.bralevo.middle.language.CasinoLanguageManager
import com.bralevo.middle.network.Network
import com.bralevo.middle.network.NetworkImpl
import com.bralevo.unified.utils.Logger

internal class OgwDomainResolver(private val context: Context,
                                 private val repository: Repository,
                                 private val analytics: Analytics,
                                 private val languageManager: CasinoLanguageManager) : DomainResolver {

    override suspend fun getAvailableDomain(domains: List<String>): String {
        val network: Network = NetworkImpl(repository, languageManager, context, analytics)
        val licensee = repository.configs.licenseeEnvironmentConfig
        val frontendAddress = licensee.address
        domains.forEach {
            try {
                val domainSpecifiedUrl = MultiDomainUtils.replaceWithDomain(frontendAddress, it)
                network.connect(context,
                        licensee.port,
                        domainSpecifiedUrl,
                        licensee.isSslEnabled,
                        2)
                // The connected state is read once, right after connect returns, and this code
                // does not wait for it to change.
                if (network.isConnectedFlow().value) {
                    Logger.debug(LOG_TAG, "domain found: $it")
                    network.dispose()
                    return@getAvailableDomain it
                }
            } catch (e: Exception) {
                // A failure on one candidate is only logged, and the loop moves on to the next
                // domain.
                Logger.debug(LOG_TAG, "Could not connect to domain: $it")
            }
        }
        network.dispose()
        // An empty string means no candidate connected, which also happens for an empty list, so
        // callers must check for it.
        return ""
    }

    companion object {
        const val LOG_TAG = "OgwDomainResolver"
    }
}
