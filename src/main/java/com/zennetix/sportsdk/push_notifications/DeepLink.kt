/*
 * Pairs a deep link's type with its URL, which may be null.
 */
package com.zennetix.sportsdk.push_notifications

data class DeepLink(val type: DeepLinkType, val url: String?)
