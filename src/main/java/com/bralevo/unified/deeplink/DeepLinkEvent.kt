/*
 * Carries one deep link URI in a read-only property.
 */
package com.bralevo.unified.deeplink

import android.net.Uri

class DeepLinkEvent(val uri: Uri)
