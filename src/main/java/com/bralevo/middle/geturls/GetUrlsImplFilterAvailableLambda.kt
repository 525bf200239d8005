/*
 * Checks, by suspending on Utils.isUrlAccessible, whether the wrapper's url is accessible, and
 * returns the unchanged wrapper paired with that result.
 */
package com.bralevo.middle.geturls

import com.bralevo.casino.common.types.game.response.GetUrlsResponseUrlWrapper
import com.bralevo.utils.Utils

class GetUrlsImplFilterAvailableLambda(
        private val wrapper: GetUrlsResponseUrlWrapper
) {
    suspend operator fun invoke(): Pair<GetUrlsResponseUrlWrapper, Boolean> {
        val url = wrapper.url
        val accessible = Utils.isUrlAccessible(url)
        return Pair(wrapper, accessible)
    }
}
