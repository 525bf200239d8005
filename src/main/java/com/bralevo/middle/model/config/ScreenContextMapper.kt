/*
 * Finds the FragmentScope whose tag list contains a given tag, in a map of screen configs keyed by
 * lowercased scope names.
 */
package com.bralevo.middle.model.config

import com.bralevo.unified.commons.fragmentscope.FragmentScope

fun Map<String, Map<String, List<String>>>.getScope(tag: String): FragmentScope {
    // Outer entries are searched in map iteration order and scopes in enum order; the first list
    // that contains the tag decides the result.
    this.values.forEach { referenceScreenConfig ->
        FragmentScope.values().forEach { fragmentScope ->
            referenceScreenConfig[fragmentScope.name.lowercase()]?.also {
                if (it.contains(tag)) {
                    return fragmentScope
                }
            }
        }
    }

    return FragmentScope.NOT_SPECIFIED
}
