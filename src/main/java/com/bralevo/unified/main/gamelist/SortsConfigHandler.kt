/*
 * Builds the ordered map of sort options and their on/off state from the filters config and the
 * stored option state.
 */
package com.bralevo.unified.main.gamelist

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.FiltersConfig
import com.bralevo.middle.settings.OptionState

class SortsConfigHandler(
    filtersConfig: FiltersConfig,
    private val optionState: OptionState
) : BaseConfigHandler(filtersConfig) {

    /**
     * A rule with a stored state keeps it; a rule without one defaults to true only while no
     * earlier rule is true. Example: rules a, b, c with stored {b: false} gives a true, b false, c
     * false. LinkedHashMap keeps config order, and null sorting rules give an empty map.
     */
    fun getSorting(): Map<String, Boolean> {
        val currentState: Map<String, Boolean> = optionState.state
        var selectedColected = false
        return LinkedHashMap<String, Boolean>().apply {
            filtersConfig.sortingRules?.orderedContent?.forEach { sortRule ->
                put(sortRule.id, currentState[sortRule.id] ?: !selectedColected)
                if (this[sortRule.id] == true) {
                    selectedColected = true
                }
            }
        }
    }

    object Factory {
        fun create(middleLayer: MiddleLayer, sortState: OptionState): SortsConfigHandler {
            // Reads the filters config from the middle layer's repository.
            return SortsConfigHandler(middleLayer.repository.configs.filters, sortState)
        }
    }
}
