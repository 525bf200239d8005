/*
 * Wraps a raw promotion flow so that collecting it yields the applySegmentation result for each
 * upstream list, through a SegmentationCollector placed around the caller's collector.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.model.config.promotions.PromotionRaw
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SegmentationFlow(
    private val upstream: Flow<List<PromotionRaw>>,
    private val promotions: PromotionsImpl,
) : Flow<List<PromotionRaw>> {

    /**
     * The wrapper is built anew for each collect call and holds no state of its own.
     */
    override suspend fun collect(collector: FlowCollector<List<PromotionRaw>>) =
        upstream.collect(
            collector = SegmentationCollector(
                downstream = collector,
                promotions = promotions,
            )
        )
}
