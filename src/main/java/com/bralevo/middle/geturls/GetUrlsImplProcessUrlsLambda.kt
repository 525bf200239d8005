/*
 * Builds a wrapper with impl.urlTemplate, then lets multiDomain and parameterStore each rewrite
 * its url in place.
 */
package com.bralevo.middle.geturls

import com.bralevo.casino.common.types.game.response.GetUrlsResponseUrlWrapper

/**
 * Applies the url template to [urlWrapper], then the multi-domain and url id processing.
 */
class GetUrlsImplProcessUrlsLambda(
        private val impl: GetUrlsImpl,
        private val urlWrapper: GetUrlsResponseUrlWrapper,
        private val queryParams: Map<String, String>,
        private val overriddenPlaceholders: Map<String, String>
) {
    suspend operator fun invoke(): GetUrlsResponseUrlWrapper {
        // processUrlId receives the url after multiDomain has already rewritten it, together with
        // the urlType.
        return impl.urlTemplate(urlWrapper, queryParams, overriddenPlaceholders)
                .also { it.url = impl.multiDomain.processUrl(it.url) }
                .also { it.url = impl.parameterStore.processUrlId(it.urlType, it.url) }
    }
}
