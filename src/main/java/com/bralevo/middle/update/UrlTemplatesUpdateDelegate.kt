package com.bralevo.middle.update

import android.content.Context
import android.content.pm.PackageManager

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  Implementation of checking for new version using URL templates
 *
 **/

class UrlTemplatesUpdateDelegate(middleLayer: MiddleLayer, context: Context) : UpdateDelegate(middleLayer, context) {

    companion object {
        const val REGEX_VERSION_SEPARATOR = "\\."
    }

    override suspend fun getUpdateUrl(updateType: Int): String {
        return withContext(Dispatchers.IO) {
            // 1 - force update, otherwise optional update
            val urlType: UrlType = if (updateType == 1) {
                UrlType.FORCE_UPDATE
            } else {
                UrlType.UPDATE
            }
            middleLayer.getUrls.getUrl(urlType)
        }
    }

    /**
     * Returns 1 when a force update URL exists, otherwise 2 when an optional one exists. If
     * neither exists, the second exception goes to the caller.
     */
    override suspend fun updateType(): Int {
        return withContext(Dispatchers.IO) {
            try {
                checkUrlExistence(UrlType.FORCE_UPDATE, 1)
            } catch (e: Throwable) {
                checkUrlExistence(UrlType.UPDATE, 2)
            }
        }
    }

    override suspend fun checkGooglePlayVersion(fetchVersion: Boolean) {
        withContext(Dispatchers.IO) {
            try {
                val googlePlayUpdateType = googlePlayUpdateType()
                // 3 - Google Play force update, otherwise Google Play optional update
                val urlType = if (googlePlayUpdateType == 3) {
                    UrlType.GOOGLE_PLAY_FORCE_UPDATE_VERSION_CODE
                } else {
                    UrlType.GOOGLE_PLAY_OPTIONAL_UPDATE_VERSION_CODE
                }
                // Both branches make the same call, so fetchVersion has no effect here.
                val googlePlayVersionCode = if (fetchVersion) {
                    middleLayer.getUrls.getUrl(urlType)
                } else {
                    middleLayer.getUrls.getUrl(urlType)
                }
                try {
                    val currentVersionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                    // A non-numeric or null code ends up in the NumberFormatException handler
                    // below, so startup goes on without an update.
                    val newVersionCode = Integer.parseInt(googlePlayVersionCode)
                    Logger.info { "[Version Update] \nCurrentCode: $currentVersionCode \nGoogleCode: $newVersionCode" }
                    if (currentVersionCode < newVersionCode) {
                        // This throw is not caught by the inner handlers. The outer catch hands it
                        // to processError.
                        googlePlayUpdateException()
                    }
                } catch (e: NumberFormatException) {
                    // allow app to be started without updates if version code could not be obtained
                } catch (e: PackageManager.NameNotFoundException) {
                    // allow app to be started without updates if version code could not be obtained
                }
            } catch (e: Throwable) {
                // Everything lands here, both lookup failures and the update-available exceptions.
                processError(e)
            }
        }
    }

    /**
     * Success means getUrl returned without throwing; the returned URL is ignored. A missing URL
     * is expected to show up as an exception, which callers catch to try the next type.
     */
    suspend fun checkUrlExistence(urlType: UrlType, successResult: Int): Int {
        return withContext(Dispatchers.IO) {
            middleLayer.getUrls.getUrl(urlType)
            return@withContext successResult
        }
    }

    /**
     * Returns 3 for a force code URL, otherwise 4 for an optional one. If neither exists, the
     * exception goes to the caller.
     */
    suspend fun googlePlayUpdateType(): Int {
        return withContext(Dispatchers.IO) {
            try {
                return@withContext checkUrlExistence(UrlType.GOOGLE_PLAY_FORCE_UPDATE_VERSION_CODE, 3)
            } catch (e: Throwable) {
                // optional update is available.
            }
            return@withContext checkUrlExistence(UrlType.GOOGLE_PLAY_OPTIONAL_UPDATE_VERSION_CODE, 4)
        }
    }

    /**
     * Never returns normally; the String return type is unused. It re-runs googlePlayUpdateType,
     * so the thrown type follows whichever code URL is found on this second lookup.
     */
    suspend fun googlePlayUpdateException(): String {
        throw when (googlePlayUpdateType()) {
            3 -> {
                UpdateManager.GooglePlayForceUpdateAvailableException()
            }
            else -> {
                UpdateManager.GooglePlayOptionalUpdateAvailableException()
            }
        }
    }

    override suspend fun isLatestVersion(fetchVersion: Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            val latestVersionName = middleLayer.getUrls.getUrl(UrlType.VERSION)
            val currentVersionName = middleLayer.settings.aboutInfo!!.versionName

            // We have to parse versions.  example: 2.2.0 will be parsed to [2,2,0]
            val currentVersionValues = currentVersionName.split(REGEX_VERSION_SEPARATOR.toRegex()).toTypedArray()
            val latestVersionValues = latestVersionName.split(REGEX_VERSION_SEPARATOR.toRegex()).toTypedArray()

            // Missing parts count as 0, so 2.2 against 2.2.1 needs an update. Example:
            // 1.2.0 against 1.1.2 compares 1 with 1, then 2 with 1, and stops.
            val maxVersionLength = Math.max(currentVersionValues.size, latestVersionValues.size)
            // Stays true when no part differs, so equal versions count as latest.
            var result = true

            // Loop through the parsed version from left to right.
            // A higher current subversion means the app is up to date,
            // a lower one means an update is needed, equal ones move on to the next subversion.
            // Example:
            // Current version is 1.2.0, latest is 2.1.0
            // 1 < 2, an update is needed
            // example 2.
            // Current version is 1.2.0, latest is 1.1.2
            // 1 >= 1, 2 > 1,
            // No need to update, current app version is higher than the version we got

            for (i in 0 until maxVersionLength) {
                // if we already know need to update, we stop looping
                if (result) {
                    // A part that isn't a plain integer, such as "0-beta", throws
                    // NumberFormatException out of this method.
                    val curSubversion = Integer.parseInt(currentVersionValues.getOrElse(i) { "0" })
                    val latestSubversion = Integer.parseInt(latestVersionValues.getOrElse(i) { "0" })
                    if (curSubversion >= latestSubversion) {
                        result = true
                        // current subversion is higher, the rest doesn't matter
                        if (curSubversion > latestSubversion) {
                            break
                        }
                    } else {
                        result = false
                        break
                    }
                } else {
                    // if we already know need to update, we stop looping
                    break
                }
            }
            return@withContext result
        }
    }
}
