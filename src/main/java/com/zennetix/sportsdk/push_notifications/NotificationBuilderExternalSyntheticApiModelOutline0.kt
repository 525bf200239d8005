/*
 * Declares an empty class with no members or behaviour.
 */
package com.zennetix.sportsdk.push_notifications

class NotificationBuilderExternalSyntheticApiModelOutline0
