/*
 * Stand-in for Urban Airship's analytics Event (urbanairship-core, not served here): an event for Analytics.addEvent.
 */
package com.urbanairship.analytics;

public abstract class Event {
}
