/*
 * Server time reading; every property has a default, so no-argument construction works.
 */
package com.bralevo.unified.commons.model.servertime

public data class ServerTimeOffsetInfo(
    public val offsetFromCurrentTimezone: Long = 0L,
    public val serverTimeZone: String = "",
    public val serverTimestamp: Long = 0L
)
