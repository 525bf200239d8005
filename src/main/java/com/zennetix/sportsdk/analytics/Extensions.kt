/*
 * Helpers that turn typed event parameters into string-keyed maps for analytics calls, applying
 * the same key renames at every nesting level.
 */
package com.zennetix.sportsdk.analytics

import com.zennetix.sportsdk.extensions.filterNotNull

/**
 * Drops any entry whose key or value is null.
 */
fun paramsMap(params: Map<ParamType?, String?>): Map<ParamType, String> =
    params.filter { (key, value) -> key != null && value != null }
        .mapKeys { it.key!! }
        .mapValues { it.value!! }

/**
 * Renames each key through map, or uses its enum name if map has no entry. If two keys rename to
 * the same string, the later entry wins.
 */
fun Map<ParamType, EventParam>.mapKeys(map: Map<ParamType, String>): Map<String, EventParam> =
    mapKeys { (key) -> map[key] ?: key.name }

fun AnalyticsEvent.paramsJsonMap(map: Map<ParamType, String>): Map<String, Any> =
    params.filterNotNull().mapKeys(map).mapValues { (_, eventParam) ->
      toJSON(eventParam, map)
    }

/**
 * A ParamValue becomes its string. A ParamMap becomes a nested map converted recursively.
 */
private fun toJSON(
    eventParam: EventParam, map: Map<ParamType, String>): Any =
    when (eventParam) {
      is ParamValue -> eventParam.value
      is ParamMap -> eventParam.params.filterNotNull().mapKeys(map).mapValues { (_, eventParam) ->
        toJSON(eventParam, map)
      }
    }
