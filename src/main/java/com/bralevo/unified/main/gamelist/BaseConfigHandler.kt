/*
 * Holds the filters config for the handlers that extend it.
 */
package com.bralevo.unified.main.gamelist

import com.bralevo.middle.model.config.FiltersConfig

open class BaseConfigHandler(
    val filtersConfig: FiltersConfig
)
