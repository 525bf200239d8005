/*
 * Decides which game integration features count as supported. From each priority group it keeps
 * the first feature that is available, then adds every simple feature that is also available.
 */
package com.bralevo.unified.html.protocols.ucip

import com.bralevo.unified.commons.model.GameIntegrationInterfaceFeatures

object UCIPHelper {

    fun filterSupportedFeatures(availableFeatures: Set<String>,
                                features: GameIntegrationInterfaceFeatures?): Set<String> {
        if (features == null) return setOf()
        val supportedFeatures: MutableSet<String> = mutableSetOf()
        // From each priority group only the first available feature is taken
        features.priorityFeatures.forEach { group ->
            supportedFeatures.add(group.firstOrNull {
                // For example, groups [[a, b], [c]] with available features {b, c} add b and then
                // c. A group with no available member adds nothing.
                availableFeatures.contains(it)
            } ?: return@forEach)
        }
        supportedFeatures.addAll(availableFeatures.intersect(features.simpleFeatures))
        return supportedFeatures
    }
}
