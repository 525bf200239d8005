package com.bralevo.unified.commons.analytics

/**
 * An analytics event: its action (or screen) name and the placeholder values the trackers fill
 * into their event templates. Saved events are stored as JSON, so it keeps plain fields.
 */
class AnalyticsEvent(val action: String) {

    val placeholders: HashMap<String, String?> = HashMap()

    /**
     * Fields sent with the event as they are, beside the tracker's configured parameters (and
     * taking precedence over them).
     */
    val fields: HashMap<String, String> = HashMap()

    /**
     * Sets one placeholder and returns this event, so calls can be chained.
     */
    fun withPlaceholder(placeholder: String, value: String?): AnalyticsEvent {
        placeholders[placeholder] = value
        return this
    }

    /**
     * Adds [fields] to the event's own fields and returns this event.
     */
    fun withFields(fields: Map<String, String>): AnalyticsEvent {
        this.fields.putAll(fields)
        return this
    }

    /**
     * Sets one field of the event.
     */
    fun addField(name: String, value: String) {
        fields[name] = value
    }

    override fun toString(): String =
        "AnalyticsEvent{action='$action', placeholders=$placeholders, fields=$fields}"
}
