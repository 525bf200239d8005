package com.bralevo.middle.urltemplate

/**
 * Fills the tags of a URL template with the values of the current session.
 */
interface UrlTemplate {
    suspend fun processUrl(urlId: String?, url: String?, queryParams: Map<String, String>): String?
}
