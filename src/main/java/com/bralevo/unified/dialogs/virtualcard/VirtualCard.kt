/*
 * Builds the current player's virtual card. It reads the player's info, fills the configured
 * QR-code URL template with the active ID token and the two names, downloads the image bytes, and
 * returns them with the names and sex.
 */
package com.bralevo.unified.dialogs.virtualcard

import android.text.TextUtils
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.downloadmanager.DownloadBytesItem
import java.net.URLEncoder

class VirtualCard {

    suspend fun getVirtualCardData(middleLayer: MiddleLayer): VirtualCardData {
        val playerInfo = middleLayer.umsService.getPlayerInfo()
        val activeIdToken = playerInfo.activeIdToken
        // TextUtils.isEmpty is true for both null and "", so either case skips the download and
        // throws EmptyAccessIdToken.
        if (!TextUtils.isEmpty(activeIdToken)) {
            // The template needs three %s slots in order: token, first name, last name. A missing
            // or non-String entry fails this cast.
            val format = middleLayer.repository.urlsMapping[KEY_QR_CODE_SERVICE_URL] as String
            // The names are URL encoded, as they go into the query.
            val formattedUrl = String.format(
                format, activeIdToken,
                playerInfo.firstName?.let { URLEncoder.encode(it, "UTF-8") },
                playerInfo.lastName?.let { URLEncoder.encode(it, "UTF-8") }
            )
            val itemDownload = DownloadBytesItem(formattedUrl, middleLayer.okHttpClient)
            val byteArray = itemDownload.download()
            return VirtualCardData(
                playerInfo.firstName,
                playerInfo.lastName,
                playerInfo.sex,
                byteArray
            )
        } else {
            throw EmptyAccessIdToken()
        }
    }

    companion object {
        const val KEY_QR_CODE_SERVICE_URL = "qr_code_service"
    }
}
