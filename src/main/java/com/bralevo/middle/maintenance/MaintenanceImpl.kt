package com.bralevo.middle.maintenance

import android.content.Context
import com.bralevo.middle.data.Repository
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.language.CasinoLanguageManager
import com.bralevo.unified.commons.UrlType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MaintenanceImpl(
    private val getUrls: GetUrls,
    private val repository: Repository,
    private val languageManager: CasinoLanguageManager,
    private val context: Context
) : Maintenance {

    companion object {
        /**
         * The maintenance URL value "1" means no maintenance; any value other than "1" or "2" is
         * treated as an external page URL.
         */
        private const val NO_MAINTENANCE_URL = "1"
        /**
         * The value "2" means maintenance is on but no page URL is given, so callers show their
         * own page.
         */
        private const val NATIVE_MAINTENANCE_PAGE = "2"
    }

    /**
     * Checks for the server maintenance
     *
     * @throws Maintenance.MaintenanceHappeningException if the maintenance is happening
     */
    @Throws(Maintenance.MaintenanceHappeningException::class)
    override suspend fun checkMaintenanceHappening() {
        // Runs the URL lookup on the IO dispatcher so callers on the main thread are not blocked.
        withContext(Dispatchers.IO) {
            val maintenanceDefinition: String = try {
                getUrls.getUrl(UrlType.MAINTENANCE)
            } catch (e: GetUrls.GetUrlsException) {
                // Receiving an empty maintenance url list from the get URLs request means no maintenance happening
                if (e.error == GetUrls.Error.IMS_LIST_IS_EMPTY) {
                    NO_MAINTENANCE_URL
                } else {
                    throw e
                }
            }
            when (maintenanceDefinition) {
                NO_MAINTENANCE_URL -> Unit
                NATIVE_MAINTENANCE_PAGE -> throw Maintenance.MaintenanceHappeningException()
                else -> throw Maintenance.MaintenanceHappeningException(pageUrl = maintenanceDefinition)
            }
        }
    }

    /**
     * Returns the default maintenance page [URL] for the user's app
     *
     * @return the URL on success, [null] on failure or if the maintenance page is disabled in the licensee's
     * configs
     */
    override fun getDefaultPageUrl(): String? {
        // Returns null without a language lookup when the licensee turns the page off.
        if (!repository.configs.licenseeSettings.isMaintenancePageEnabled) return null

        // Tries the language with country code first, falling back to the plain localized ISO
        // code.
        val userLanguageCode = languageManager.getLanguageWithCountryCode(context)
            ?: languageManager.getLocalizedLanguage(context).isoCode
        return repository.configs.defaultURLs.defaultMaintenanceUrls?.get(key = userLanguageCode)
    }
}
