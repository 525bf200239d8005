/*
 * Refills the shared segmentation id container with the URLs of internal entries whose urlType
 * matches the mapped promotion segmentation code.
 */
package com.bralevo.middle.promotions

import com.bralevo.casino.common.types.game.response.GetUrlsResponseUrlWrapper
import com.bralevo.unified.commons.UrlType

class SegmentationIdsSetupUseCase(
    private val urlsMapping: Map<String, String>,
    private val internalUrls: List<GetUrlsResponseUrlWrapper>,
    private val container: SegmentationIdsContainer
) {

    operator fun invoke() {
        // Without a mapping the container stays untouched; with one it is cleared even if nothing
        // matches.
        urlsMapping[UrlType.PROMOTION_SEGMENTATION_IDS.id]?.let { segmentationIdsUrlCode ->
            val segmentationIdsUrls = internalUrls.filter { it.urlType == segmentationIdsUrlCode }.map { it.url }
            container.segmentationIds.clear()
            container.segmentationIds.addAll(segmentationIdsUrls)
        }
    }
}
