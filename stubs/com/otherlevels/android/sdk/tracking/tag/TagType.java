/*
 * Stand-in for the OtherLevels SDK's TagType (com.otherlevels.android.sdk.tracking.tag, not served here): the kind of a
 * tag value.
 */
package com.otherlevels.android.sdk.tracking.tag;

public enum TagType {
    TIMESTAMP,
    NUMERIC,
    STRING
}
