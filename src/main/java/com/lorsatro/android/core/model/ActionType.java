package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Defines the action's destination
 */
public enum ActionType {
    /**
     * Actions that are added to the player's public feed
     */
    PUBLIC("public", ""),

    /**
     * Actions that are added to the player's private, secret feed
     */
    PRIVATE("private", "activities"),

    /**
     * Actions that are added to the player's inbox feed
     */
    INBOX("inbox", "inbox");

    /**
     * value is the name used in JSON; compatibleValue is the alternate name used for compatible
     * requests.
     */
    public final String value;
    public final String compatibleValue ;

    ActionType(String value, String compatibleValue) {
        this.value = value;
        this.compatibleValue = compatibleValue ;
    }

    /**
     * Serialization writes value, so PRIVATE is written as "private".
     */
    @JsonValue
    @Override
    public String toString() {
        return value;
    }

    /**
     * Gives the alternate name; for PUBLIC this is an empty string.
     */
    public String toStringCompatible() {
        return compatibleValue ;
    }

    /**
     * Accepts both "private" and "activities" for PRIVATE, so either naming scheme can be read.
     */
    @JsonCreator
    public static ActionType forValue(String value) {
        switch (value) {
            case "public":
                return ActionType.PUBLIC;
            case "private":
            case "activities":
                return ActionType.PRIVATE;
            case "inbox":
                return ActionType.INBOX;
            default:
                // An unknown string gives null instead of an exception.
                return null;
        }
    }
}
