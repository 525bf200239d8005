/*
 * Orders url wrappers by ascending priority with compareValues, so the lowest priority value sorts
 * first.
 */
package com.bralevo.middle.geturls

import com.bralevo.casino.common.types.game.response.GetUrlsResponseUrlWrapper

class GetUrlsImplProcessUrlsComparator : Comparator<GetUrlsResponseUrlWrapper> {
    override fun compare(o1: GetUrlsResponseUrlWrapper,
                         o2: GetUrlsResponseUrlWrapper): Int {
        return compareValues(o1.priority, o2.priority)
    }
}
