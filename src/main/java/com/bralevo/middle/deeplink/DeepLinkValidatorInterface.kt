package com.bralevo.middle.deeplink

import android.net.Uri

/**
 * Tells whether a deep link may be opened.
 */
interface DeepLinkValidatorInterface {
    fun validate(uri: Uri): Boolean
}
