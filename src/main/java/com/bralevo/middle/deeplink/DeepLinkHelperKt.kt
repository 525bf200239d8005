/*
 * Reads the external-source flag that DeepLinkHelper puts on the intent, and treats a missing
 * extra as external.
 */
package com.bralevo.middle.deeplink

import android.content.Intent

fun Intent.isExternalDeepLinkSource(): Boolean =
    getBooleanExtra("isExternalDeepLinkSource", true)
