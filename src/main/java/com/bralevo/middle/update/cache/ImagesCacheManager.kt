/*
 * Clears the lobby's image cache when a remote clear date calls for it, once for each new date
 * value. clearCacheIfNeeded runs on the IO dispatcher and fetches the date string through GetUrls.
 * It reads the last acted-on date from Settings under "lastClearCacheDate" and asks needClearCache
 * whether to act. If so, it stores the new string first and then calls Lobby.clearImagesCache.
 */
package com.bralevo.middle.update.cache

import com.bralevo.middle.Lobby
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImagesCacheManager(
    private val settings: Settings,
    private val getUrls: GetUrls,
    private val lobby: Lobby,
) {

    suspend fun clearCacheIfNeeded() {
        withContext(Dispatchers.IO) {
            // A failed lookup becomes an empty string, which fails to parse and so
            // never triggers a clear.
            val clearCacheDateString: String = try {
                getUrls.getUrl(UrlType.CLEAR_CACHE_DATE)
            } catch (error: Throwable) {
                Logger.d(this, error)
                ""
            }

            val currentDateString: String? = settings.getCustomString("lastClearCacheDate")
            if (needClearCache(clearCacheDateString, currentDateString)) {
                // Storing first means a repeat call with the same remote string is skipped, even
                // if the clear below does not finish.
                settings.setCustomValue("lastClearCacheDate", clearCacheDateString)
                lobby.clearImagesCache()

            }
        }
    }

    private fun needClearCache(newDateString: String?, currentDateString: String?): Boolean {
        val newClearCacheDate = stringToDate(newDateString)
        // The limit is now plus one day, and parsed dates fall at midnight, so a remote date up to
        // and including tomorrow passes: at 14:00 the limit is 14:00 tomorrow, which is after
        // tomorrow's midnight but before the next day's.
        val currentDate: Date = Calendar.getInstance().apply {
            add(Calendar.DATE, 1)
        }.time

        val biggerThanCurrentDate = newClearCacheDate != null && currentDate.after(newClearCacheDate)
        // A null stored value, as before the first clear, never blocks a clear.
        val hasStoredClearCacheDate = currentDateString != null && currentDateString == newDateString
        return biggerThanCurrentDate && !hasStoredClearCacheDate
    }

    private fun stringToDate(date: String?): Date? {
        // Null or unparseable input gives null, which needClearCache treats as no clear.
        date ?: return null
        return SimpleDateFormat(
            CLEAR_CACHE_DATE_FORMAT,
            Locale.getDefault()
        ).run {
            try {
                parse(date)
            } catch (e: ParseException) {
                null
            }
        }
    }

    companion object {
        const val CLEAR_CACHE_DATE_FORMAT = "dd-MM-yyyy"
    }
}
