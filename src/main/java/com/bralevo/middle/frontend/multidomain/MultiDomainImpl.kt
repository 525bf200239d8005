/*
 * Picks one domain and substitutes it for a placeholder in URLs. It takes candidate lists, in
 * order of preference, from the list saved in shared preferences, the installer config, a CI
 * resource and then built-in resources, and hands them to the resolver installed by
 * initializeByCdn or initializeByOgw. An initialize call must come first, since it sets
 * storedDomain and skipUrlProcessing, which processUrl and enabled read. updateDomains then asks
 * the front-end server for a fresh list and saves it for later resolutions.
 */
package com.bralevo.middle.frontend.multidomain

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.bralevo.middle.R
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.Repository
import com.bralevo.middle.frontend.FENetworkManager
import com.bralevo.middle.frontend.HttpsFENetworkManager
import com.bralevo.middle.frontend.entity.BootstrapData
import com.bralevo.middle.frontend.entity.BootstrapRequest
import com.bralevo.middle.frontend.multidomain.entity.MultiDomainRequest
import com.bralevo.middle.frontend.multidomain.entity.MultiDomainRequestData
import com.bralevo.middle.frontend.multidomain.entity.MultiDomainResponse
import com.bralevo.middle.frontend.tcp.TcpFeNetworkManager
import com.bralevo.middle.language.CasinoLanguageManager
import com.bralevo.middle.model.config.InstallerConfig
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.Logger

class MultiDomainImpl(
    private val context: Context,
    private val repository: Repository,
    private val analytics: Analytics,
    private val languageManager: CasinoLanguageManager,
) : MultiDomain {

    companion object {
        const val CORRELATION_ID_BOOTSTRAP = "corelationIdForBootstrap"
        const val CORRELATION_ID_MULTIDOMAIN = "corelationIdForMultidomain"
        const val CASINO_NAME = "casinoName"
        const val MULTI_DOMAIN_TEMPLATE_SUFFIX = "_multi"
        const val MULTI_DOMAIN_PREFERENCES_NAME = "multi_domain"
        const val STORED_LIST = "storedList"
        const val DOMAIN_SEPARATOR = ";"
        const val SCHEME_HTTP = "http"
        const val SCHEME_HTTPS = "https"

        const val LOG_TAG = "MultiDomainImpl"

        private fun splitDomainList(list: String) = list.split(DOMAIN_SEPARATOR)

        // Joins domains with DOMAIN_SEPARATOR so they can be stored as one preference value
        private fun concatListToString(list: List<String>): String {
            val builder = StringBuilder()
            for (i in list.indices) {
                builder.append(list[i])
                if (i < list.size - 1) {
                    builder.append(DOMAIN_SEPARATOR)
                }
            }
            return builder.toString()
        }
    }

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(MULTI_DOMAIN_PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Cached result of resolution; once non-blank, getDomain returns it without consulting the
     * resolver again.
     */
    private var storedDomain: String? = null
    private var domainResolver: DomainResolver? = null
    private var skipUrlProcessing = false
    /**
     * Set only when the resolver produced a domain, so falling back to the CI or built-in default
     * leaves it false and check* calls retry initialization.
     */
    private var isInitialized = false
    private var networkManager: FENetworkManager? = null

    /**
     * False both before any initialization (null) and when every source was empty
     * (skipUrlProcessing true).
     */
    override fun enabled(): Boolean = storedDomain != null && !skipUrlProcessing

    override suspend fun checkInitializationByCdn() {
        if (!isInitialized) {
            initializeByCdn()
        }
    }

    override suspend fun checkInitializationByOgw() {
        if (!isInitialized) {
            initializeByOgw()
        }
    }

    override fun convertUrlIdToMultiDomain(urlType: String) = urlType + MULTI_DOMAIN_TEMPLATE_SUFFIX

    override suspend fun updateDomains() {
        if (skipUrlProcessing) {
            return
        }
        // The server address itself goes through processUrl, so it may contain the placeholder and
        // follows the chosen domain.
        val frontEndServer = repository.configs.licenseeEnvironmentConfig.frontEndServer ?: return
        initFENetworkManager(processUrl(frontEndServer))
        // Errors from the request are logged and rethrown to the caller.
        val domainResponse = try {
            getDomains()
        } catch (e: Throwable) {
            Logger.info(LOG_TAG, "Error updateDomains: ${e.message}")
            throw e
        }
        try {
            // An empty superDomains list leaves the previously saved list untouched rather than
            // clearing it.
            if (domainResponse.data.superDomains.isNotEmpty()) {
                sharedPreferences.edit()
                    .putString(STORED_LIST, concatListToString(domainResponse.data.superDomains))
                    .apply()
            }
        } catch (e: Throwable) {
            Logger.info(LOG_TAG, "Error updateDomains: ${e.message}")
            throw e
        }
    }

    override suspend fun initializeByCdn() {
        // Once initialized, the cached domain is kept, so getDomain returns it immediately instead
        // of resolving with the new CDN resolver.
        if (!isInitialized) {
            storedDomain = null
        }
        domainResolver = CdnDomainResolver(context)
        initialize()
    }

    override suspend fun initializeByOgw() {
        // Always clears the cache, so the OGW resolver always runs a fresh resolution.
        storedDomain = null
        domainResolver = OgwDomainResolver(context, repository, analytics, languageManager)
        initialize()
    }

    private suspend fun initialize() {
        storedDomain = getDomain()
        // Resolution gave nothing, so the CI resource is tried, falling back to the
        // default_built_in_domain string; only if both are empty is URL processing switched off.
        if (TextUtils.isEmpty(storedDomain)) {
            storedDomain = AndroidUtils.getResourceValueByName(
                context,
                "defaultBuiltInDomainFromCI",
                String::class.java,
                context.getString(R.string.default_built_in_domain)
            )
            if (TextUtils.isEmpty(storedDomain)) {
                skipUrlProcessing = true
                Logger.info(LOG_TAG, "Multidomain is not initialized!!!")
            } else {
                skipUrlProcessing = false
                Logger.info(LOG_TAG, "Multidomain is initialized")
            }
        } else {
            isInitialized = true
            skipUrlProcessing = false
        }
    }

    override fun processUrl(url: String): String =
        if (skipUrlProcessing || storedDomain.isNullOrEmpty() || url.isEmpty()) url
        else MultiDomainUtils.replaceWithDomain(url, storedDomain!!)

    private suspend fun getDomain(): String {
        if (!storedDomain.isNullOrBlank()) {
            return storedDomain!!
        }

        val availableDomains: String? = sharedPreferences.getString(STORED_LIST, null)
        val remoteConfig: InstallerConfig? = repository.installerConfig
        val builtInDomains = context.resources.getStringArray(R.array.built_in_domains)
        val defaultDomainListFromCI = AndroidUtils.getResourceValueByName(
            context,
            "superDomainsListFromCI",
            String::class.java,
            ""
        ).split(",").filter { !it.isEmpty() }

        // The first non-empty source wins; domainResolver is non-null here because both initialize
        // paths assign it before calling initialize.
        if (!availableDomains.isNullOrEmpty()) {
            Logger.info(LOG_TAG, "our request for domain:")
            return domainResolver!!.getAvailableDomain(splitDomainList(availableDomains))
        } else if (remoteConfig != null && !remoteConfig.data.domainsList.isNullOrBlank()) {
            Logger.info(LOG_TAG, "remote config request for domain:")
            return domainResolver!!.getAvailableDomain(splitDomainList(remoteConfig.data.domainsList!!))
        } else if (defaultDomainListFromCI.isNotEmpty()) {
            Logger.info(LOG_TAG, "defaultDomainListFromCI request for domain:")
            return domainResolver!!.getAvailableDomain(defaultDomainListFromCI)
        } else if (builtInDomains.isNotEmpty()) {
            Logger.info(LOG_TAG, "build in config request for domain:")
            return domainResolver!!.getAvailableDomain(builtInDomains.asList())
        } else {
            // Returning "" makes initialize try its single default domain next.
            skipUrlProcessing = true
            Logger.info(LOG_TAG, "All types of config empty request for domain:")
            return ""
        }
    }

    /**
     * Needs updateDomains to have called initFENetworkManager first.
     */
    private suspend fun getDomains(): MultiDomainResponse {
        if (networkManager == null) {
            throw IllegalStateException("MultiDomainImpl is not initialized!")
        }
        val bootstrapRequestData = BootstrapData()
        bootstrapRequestData.addProperty(
            BootstrapData.Property(
                CASINO_NAME,
                repository.configs.licenseeEnvironmentConfig.casinoName
            )
        )
        // Wraps a MultiDomainRequest inside a bootstrap request that carries the casino name as a
        // property.
        bootstrapRequestData.addMessage(MultiDomainRequest(CORRELATION_ID_MULTIDOMAIN, MultiDomainRequestData()))
        val bootstrapRequest = BootstrapRequest(CORRELATION_ID_BOOTSTRAP, bootstrapRequestData)
        // A null reply from postRequest is reported with the same exception as a missing manager.
        return networkManager?.postRequest(bootstrapRequest, MultiDomainResponse::class.java)
            ?: throw IllegalStateException("MultiDomainImpl is not initialized!")
    }

    private fun initFENetworkManager(frontEndServer: String?) {
        networkManager = if (frontEndServer.isNullOrEmpty()) {
            // A null or empty address still yields a manager, so getDomains never finds
            // networkManager null after this call.
            FENetworkManager.DummyFENetwork()
        } else {
            // addresses with an http(s) scheme use HTTPS, all others use TCP
            if (frontEndServer.startsWith(SCHEME_HTTP) || frontEndServer.startsWith(SCHEME_HTTPS)) {
                HttpsFENetworkManager(frontEndServer, analytics)
            } else {
                // A non-http address requires frontEndPort to be set; a null port throws here.
                TcpFeNetworkManager(
                    frontEndServer,
                    repository.configs.licenseeEnvironmentConfig.frontEndPort!!,
                    analytics
                )
            }
        }
    }

}
