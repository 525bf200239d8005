/*
 * Turns a generic AnalyticsEvent into tracker events, tags and screen tags, driven by an SdkInfo
 * configuration. sendEvent and tagScreen repeat their work for the base config, then its
 * development config, then its production config, and skip any that are null. Template strings are
 * filled from the event's placeholders. Subclasses do the actual delivery through the abstract
 * send and tag hooks. Most other Tracker callbacks do nothing here.
 */
package com.bralevo.middle.analytics

import android.os.Bundle
import com.bralevo.middle.model.sdk.EventParam
import com.bralevo.middle.model.sdk.ParamMap
import com.bralevo.middle.model.sdk.ParamValue
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.model.sdk.TagInfo
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

abstract class AbstractTracker(val sdkInfo: SdkInfo) : Tracker {
    /**
     * Params are merged in rising priority: common params, then per-action params, then the
     * event's raw fields, so a field always wins a clash. The placeholders are copied first, so
     * formatting the timestamp never alters the event.
     */
    fun createTrackerEvent(event: AnalyticsEvent, info: SdkInfo): TrackerEvent {
        val placeholders = event.placeholders.toMutableMap()
        try {
            // A {timeStamp} in epoch millis is reformatted with the configured pattern. A
            // non-numeric value or a bad pattern throws, and the catch keeps the raw value.
            val time = placeholders["{timeStamp}"]?.toLong()
            if (time != null) {
                info.timestampFormat?.let {
                    placeholders["{timeStamp}"] = SimpleDateFormat(it).format(Date(time))
                }
            }
        } catch (e: Exception) {
            // the raw timestamp is kept if it cannot be formatted
        }
        var eventName: String = event.action
        info.eventsMap?.get(event.action)?.let {
            // replace event name if it exists in events map
            it.replacePlaceHolders(placeholders)
        }?.also { eventName = it }
        val events = info.params?.get(event.action)
                ?.mapValues { replacePlaceHolders(it.value, placeholders) }
                ?.filterEmptyValues
                ?: emptyMap()
        // Only common params pass through the tracker-specific hook, and only after the generic
        // substitution.
        val commonParams = info.commonParams
                ?.mapValues { replacePlaceHolders(it.value, placeholders) }
                ?.mapValues { replaceTrackerSpecificPlaceholders(it.value) }
                ?.filterEmptyValues
                ?: emptyMap()
        val params = (commonParams + events) + event.fields.mapValues { ParamValue(it.value) }
        return TrackerEvent(event.action, eventName, params)
    }

    /**
     * Drops only ParamValue entries whose value is an empty string. Null values and every ParamMap
     * are kept.
     */
    private val Map<String, EventParam>.filterEmptyValues: Map<String, EventParam>
        get() = filter { (_, value) ->
            return@filter when (value) {
                is ParamMap -> true // always add maps
                is ParamValue -> value.value?.let { it.isNotEmpty() } ?: true
            }
        }


    /**
     * Tags use plain substring substitution of every non-null placeholder, in both name and value.
     * They skip the timestamp formatting and the game-type mapping.
     */
    fun createTrackerTags(event: AnalyticsEvent, info: SdkInfo): List<TrackerTag> {
        return info.tags?.get(event.action)
                ?.map { tag ->
                    var value = tag.value
                    var name = tag.name
                    event.placeholders.forEach { (key, replacement) ->
                        if (replacement != null) {
                            value = value.replace(key, replacement)
                            name = name.replace(key, replacement)
                        }
                    }
                    TrackerTag(name, value, tag.type)
                }.orEmpty()
    }

    abstract fun replaceTrackerSpecificPlaceholders(paramValue: EventParam): EventParam

    override fun logEvent(sdkName: String?, typeOfLog: String, text: String) {
        LoggerEvents.d(sdkName, typeOfLog, text)
    }


    override fun getSpecificDataToInjectToWebView(urlId: String): String {
        return ""
    }

    override fun updateWithTrackerData(userData: ITrackerData) {
    }

    override fun onLogout() {
    }

    override fun replaceUrlParameters(urlId: String, url: String): String {
        return url
    }

    override fun sendPendingEvents() {
        // do nothing
    }

    override fun saveEvents() {
        // do nothing
    }

    override fun stop() {
        // do nothing
    }

    abstract fun sendTrackerEvent(event: TrackerEvent)

    abstract fun sendTrackerTag(tag: TrackerTag)

    abstract fun tagTrackerScreen(tag: ScreenTag)

    /**
     * Each config is tagged on its own, so a screen configured in two of them is reported twice.
     */
    override fun tagScreen(screen: AnalyticsEvent) {
        tagScreen(screen, sdkInfo)
        tagScreen(screen, sdkInfo.development)
        tagScreen(screen, sdkInfo.production)
    }

    /**
     * Each call also sends tags and screen tags, so one event can reach each hook up to three
     * times.
     */
    override fun sendEvent(event: AnalyticsEvent) {
        sendEvent(event, sdkInfo)
        sendEvent(event, sdkInfo.development)
        sendEvent(event, sdkInfo.production)
    }

    /**
     * After each substitution, the {game_type} key looks up the whole current string in gameTypes.
     * For example, "{game_type}" with "slots" becomes "slots", then becomes "Slots" if gameTypes
     * maps it so. "x_{game_type}" maps only if "x_slots" is a key.
     */
    fun String.replacePlaceHolders(map: Map<String, String?>): String {
        var replaced = this
        map.forEach { (placeholder, value) ->
            value?.let { replaced = replaced.replace(placeholder, value) }
            if ("{game_type}" == placeholder) {
                sdkInfo.gameTypes?.get(replaced)?.let {
                    replaced = it
                }
            }
        }
        return replaced
    }

    /**
     * A ParamValue is substituted only when its whole value is a key. For example, "{level}" with
     * {"{level}": "3"} gives "3", an unmatched "{level}" becomes ParamValue(), and "lvl {level}"
     * is kept as is.
     */
    fun replacePlaceHolders(param: EventParam, map: Map<String, String?>): EventParam {
        return when (param) {
            is ParamValue -> {
                val value = param.value
                if (value != null && map.containsKey(value))
                    ParamValue(value.replacePlaceHolders(map))
                else {
                    if (value != null && isPlaceholder(value)) ParamValue() else ParamValue(value)
                }
            }
            is ParamMap -> {
                val map = param.params.mapValues { replacePlaceHolders(it.value, map) }
                ParamMap(map)
            }
        }
    }

    fun isPlaceholder(value: String) = value.startsWith("{") && value.endsWith("}")

    /**
     * Only actions listed in eventsMap produce a tracker event. Tags and screen tags are still
     * processed for every action, and a null info returns before them.
     */
    fun sendEvent(event: AnalyticsEvent, info: SdkInfo?) {
        if (info?.eventsMap?.containsKey(event.action) == true) {
            val trackerEvent = createTrackerEvent(event, info)
            sendTrackerEvent(trackerEvent)
            logEvent(info.name, LoggerEvents.SEND_EVENT, trackerEvent.toString())
        }
        createTrackerTags(event, info ?: return).forEach {
            sendTrackerTag(it)
            logEvent(info.name, LoggerEvents.SEND_EVENT, it.toString())
        }
        tagScreen(event, info)
    }

    /**
     * The name template gets the raw placeholders, unformatted timestamp included.
     */
    fun tagScreen(event: AnalyticsEvent, info: SdkInfo?) {
        info?.screenTags?.get(event.action)?.let {
            val screenName = it.replacePlaceHolders(event.placeholders)
            val screenTag = ScreenTag(event.action, screenName, event.placeholders)
            tagTrackerScreen(screenTag)
            logEvent(info.name, LoggerEvents.TAG_SCREEN, screenTag.toString())
        }
    }

    /**
     * ParamMaps become nested Bundles, and null values are stored as null strings.
     */
    fun TrackerEvent.toBundle(): Bundle = paramsToBundle(params)

    fun TrackerEvent.paramsJSON(): JSONObject = JSONObject(paramsJsonMap())
    fun TrackerEvent.paramsJsonMap(): Map<String, Any?> = params.mapValues { (_, value) -> value.toJSON() }
    fun TrackerEvent.paramsSimpleMap(): Map<String, String?> =
            params.filterValues { it is ParamValue }
                    .mapValues { (it.value as? ParamValue)?.value }

    /**
     * Recursion turns nested ParamMaps into plain maps.
     */
    fun EventParam.toJSON(): Any? = when (this) {
        is ParamValue -> value
        is ParamMap -> params.mapValues { it.value.toJSON() }
    }
}

private fun paramsToBundle(map: Map<String, EventParam>): Bundle {
    val bundle = Bundle()
    map.forEach { (key, value) ->
        when (value) {
            is ParamValue -> bundle.putString(key, value.value)
            is ParamMap -> bundle.putBundle(key, paramsToBundle(value.params))
        }
    }
    return bundle
}
