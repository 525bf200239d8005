package com.bralevo.middle.update

import android.content.Context
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.geturls.GetUrls

abstract class UpdateDelegate(var middleLayer: MiddleLayer, var context: Context) {

  /**
   * Игнорирует ошибки связанные с проблемами используемого источника, в котором проверяется проверка обновления.
   * Использовать только для передачи ошибок выше.
   */
  fun processError(t: Throwable) {
    // Only IMS_LIST_IS_EMPTY and NO_CONNECTION are swallowed; every other throwable propagates to
    // the caller.
    if (t is GetUrls.GetUrlsException) {
      when(t.error) {
        GetUrls.Error.IMS_LIST_IS_EMPTY,
        GetUrls.Error.NO_CONNECTION -> {
          // в случае отсутствия используемого источника для проверки обновления, обновление в forced режиме не отрабатываем

        }

        else -> throw t
      }
    } else {
      throw t
    }
  }

  /**
   * Implementations throw when an update is required and the check source was available.
   */
  abstract suspend fun checkGooglePlayVersion(fetchVersion: Boolean)

  abstract suspend fun getUpdateUrl(index: Int): String

  abstract suspend fun isLatestVersion(fetchVersion: Boolean): Boolean

  @UpdateManager.UpdateType
  abstract suspend fun updateType(): Int
}
