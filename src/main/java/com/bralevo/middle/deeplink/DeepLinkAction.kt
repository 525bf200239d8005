/*
 * Bundles a deep-link command Uri with its login flag, its trust flag and an optional Intent.
 */
package com.bralevo.middle.deeplink

import android.content.Intent
import android.net.Uri

data class DeepLinkAction(
    val showLogin: Boolean,
    val command: Uri,
    val isTrustedSource: Boolean,
    val intent: Intent?
)
