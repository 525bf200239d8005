package com.zennetix.sportsdk.analytics

/**
 * An analytics parameter: a single value (ParamValue) or a nested group (ParamMap).
 */
sealed class EventParam
