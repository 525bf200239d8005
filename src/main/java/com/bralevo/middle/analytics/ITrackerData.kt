package com.bralevo.middle.analytics

/**
 * The user data the trackers attach to their events.
 */
interface ITrackerData {
    val customerId: String?
}
