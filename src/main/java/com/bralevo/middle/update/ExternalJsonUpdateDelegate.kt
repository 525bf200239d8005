/*
 * Works out whether an update is due from the repository's error config instead of comparing
 * versions. The app counts as outdated only when the config code is the unsupported-version error
 * code and a non-blank update link exists for this package name. checkGooglePlayVersion turns an
 * outdated result into a force-update exception. It passes every throwable to processError, which
 * drops only the empty-list and no-connection GetUrls errors.
 */
package com.bralevo.middle.update

import android.content.Context
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.DynamicErrorManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExternalJsonUpdateDelegate(middleLayer: MiddleLayer, context: Context) :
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
    val errorConfig = middleLayer.repository.errorConfig
    // A null config, a missing map or no entry for this package all yield an empty string.
    return errorConfig?.linksForUpdate2?.get(context.packageName) ?: ""
  }

  override suspend fun isLatestVersion(fetchVersion: Boolean): Boolean {
    return withContext(Dispatchers.IO) {
      var result = true
      val errorConfig = middleLayer.repository.errorConfig
      if (errorConfig != null && errorConfig.code != null && errorConfig.code == DynamicErrorManager.Bet365ErrorCodes.JSON_UNSUPPORTED_VERSION_ERROR.errorCode) {
        val url = errorConfig.linksForUpdate2?.get(context.packageName)
        result = url == null || url.isBlank()
      }
      result
    }
  }

  override suspend fun updateType(): Int {
    return 1
  }
}
