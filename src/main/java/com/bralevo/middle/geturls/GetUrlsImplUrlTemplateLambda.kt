/*
 * Substitutes overridden placeholder values into a wrapper's url, then passes it to
 * impl.urlTemplate.processUrl and keeps the original type and priority.
 */
package com.bralevo.middle.geturls

import com.bralevo.casino.common.types.game.response.GetUrlsResponseUrlWrapper

class GetUrlsImplUrlTemplateLambda(
        private val urlWrapper: GetUrlsResponseUrlWrapper,
        private val overriddenPlaceholders: Map<String, String>,
        private val impl: GetUrlsImpl,
        private val queryParams: Map<String, String>
) {
    suspend operator fun invoke(): GetUrlsResponseUrlWrapper {
        var url = urlWrapper.url
        for (placeHolder in overriddenPlaceholders.keys) {
            // Matches the key in square or curly brackets, so for key id both [id] and {id} are
            // replaced.
            val regexp = String.format("\\[(%1\$s)\\]|\\{(%1\$s)\\}", placeHolder)
            // escapeReplacement keeps any $ or \ in the value literal.
            url = url!!.replace(regexp.toRegex(), Regex.escapeReplacement(overriddenPlaceholders[placeHolder]!!))
        }
        return impl.urlTemplate.processUrl(urlWrapper.urlType, url, queryParams).let {
            GetUrlsResponseUrlWrapper(urlWrapper.urlType, it, urlWrapper.priority)
        }
    }
}
