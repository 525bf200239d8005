/*
 * Compares the app's versionName with the version in the repository's single-app config to tell
 * whether an update is needed. The config's forceUpdate flag decides whether that update is forced
 * or optional. Both singleAppConfig and settings.aboutInfo are read with !!, so they must be
 * loaded before any method here runs.
 */
package com.bralevo.middle.update

import android.content.Context
import com.bralevo.middle.MiddleLayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SingleAppUpdateDelegate(middleLayer: MiddleLayer, context: Context) :
      UpdateDelegate(middleLayer, context) {

  override suspend fun checkGooglePlayVersion(fetchVersion: Boolean) {
    withContext(Dispatchers.IO) {
      try {
        if (!isLatestVersion(fetchVersion)) {
          throw UpdateManager.GooglePlayForceUpdateAvailableException()
        }
      } catch(t: Throwable) {
        processError(t)
      }
    }
  }

  override suspend fun getUpdateUrl(index: Int): String {
    return middleLayer.repository.singleAppConfig!!.update.android.url
  }

  override suspend fun isLatestVersion(fetchVersion: Boolean): Boolean {
    return withContext(Dispatchers.IO) {
      val currentSingleAppVersion = middleLayer.repository.singleAppConfig!!.update.android.version
      val aboutInfo = middleLayer.settings.aboutInfo!!
      val localVersion = aboutInfo.versionName
      evaluateVersions(localVersion, currentSingleAppVersion)
    }
  }

  override suspend fun updateType(): Int {
    val singleAppConfig = middleLayer.repository.singleAppConfig!!
    val forceUpdate = singleAppConfig.update.android.forceUpdate
    // A true forceUpdate gives type 1, the same fixed value the external JSON delegate returns;
    // false gives 2.
    return if (forceUpdate) 1 else 2
  }

  /**
   * Проверяет, что принятая версия не ниже минимальной допустимой версии.
   *
   * @param predefinedVersion - минимальная допустимая версия (version)
   * @param takenVersion - принятая версия (versionName приложения)
   */
  private fun evaluateVersions(takenVersion: String, predefinedVersion: String): Boolean {
    val predefinedVersions = predefinedVersion.split(REGEX_VERSION_SEPARATOR.toRegex()).toTypedArray()
    val takenVersions = takenVersion.split(REGEX_VERSION_SEPARATOR.toRegex()).toTypedArray()
    // Only the shared leading segments are compared, so taken "2.1" against minimum "2.1.5" still
    // counts as up to date.
    val minLength = predefinedVersions.size.coerceAtMost(takenVersions.size)
    var isSubsequentValueEvaluation = true
    for (i in 0 until minLength) {
      if (!isSubsequentValueEvaluation) {
        break
      }

      // toInt throws NumberFormatException on a non-numeric segment such as "3-beta".
      val predefinedSubVersion = predefinedVersions[i].toInt()
      val takenSubVersion = takenVersions[i].toInt()
      isSubsequentValueEvaluation = takenSubVersion >= predefinedSubVersion
      // A strictly greater segment settles the result as true, and an equal one moves on to the
      // next segment. A smaller one sets false, and the next pass breaks. Example: taken "1.10.0"
      // against "1.9.9" finds 1 equal to 1, then 10 greater than 9, and stops with true.
      if (takenSubVersion > predefinedSubVersion) {
        break
      }
    }
    return isSubsequentValueEvaluation
  }

  companion object {
    const val REGEX_VERSION_SEPARATOR = "\\."
  }
}
