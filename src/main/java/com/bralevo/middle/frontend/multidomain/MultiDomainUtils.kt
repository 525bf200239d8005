/*
 * Swaps the [superdomain] placeholder into an address after UTF-8 URL-decoding it, so encoded
 * placeholders match too; a decoding error is logged and yields an empty string.
 */
package com.bralevo.middle.frontend.multidomain

import com.bralevo.unified.utils.Logger
import java.net.URLDecoder

object MultiDomainUtils {
    const val DOMAIN_PLACEHOLDER = "[superdomain]"

    fun replaceWithDomain(address: String, domain: String): String {
        return try {
            URLDecoder.decode(address, "utf-8").replace(DOMAIN_PLACEHOLDER, domain)
        } catch (e: Exception) {
            Logger.info("MultiDomainUtils", " replaceWithDomain error")
            ""
        }
    }
}
