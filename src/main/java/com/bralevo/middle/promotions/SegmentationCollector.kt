/*
 * Passes each raw promotion list through PromotionsImpl.applySegmentation and emits whatever list
 * that method returns, once per incoming emission.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.model.config.promotions.PromotionRaw
import kotlinx.coroutines.flow.FlowCollector

internal class SegmentationCollector(
    private val downstream: FlowCollector<List<PromotionRaw>>,
    private val promotions: PromotionsImpl,
) : FlowCollector<List<PromotionRaw>> {

    override suspend fun emit(value: List<PromotionRaw>) {
        downstream.emit(promotions.applySegmentation(value))
    }
}
