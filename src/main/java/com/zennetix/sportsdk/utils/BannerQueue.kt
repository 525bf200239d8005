package com.zennetix.sportsdk.utils

/**
 * Banner features ordered by priority (lowest priorityNumber first); a feature is held once, so adding it again
 * replaces the earlier entry.
 */
class BannerQueue {
    private val features = mutableListOf<BannerFeature>()

    fun isEmpty(): Boolean = features.isEmpty()

    fun first(): BannerFeature = features.first()

    fun addFeatureToQueue(feature: BannerFeature) {
        features.removeAll { it.isTheSameFeatureAs(feature) }
        features.add(feature)
        features.sortBy { it.priorityNumber }
    }

    fun removeFeatureFromQueue(feature: BannerFeature) {
        features.removeAll { it.isTheSameFeatureAs(feature) }
    }
}
