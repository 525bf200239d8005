/*
 * Parses a whole raw JSON config string into a Configs object on each call, using the shared Moshi
 * instance from ConfigJsonParser.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.Configs
import com.squareup.moshi.internal.Util

class ConfigDeferredLambda(private val rawConfig: String) {

    operator fun invoke(): Configs? {

        val configAdapter = ConfigJsonParser.moshi.adapter<Configs>(
            Configs::class.java,
            Util.NO_ANNOTATIONS
        )
        return configAdapter.fromJson(rawConfig)
    }
}
