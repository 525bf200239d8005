package com.bralevo.core.common.types.api;

import java.io.Serializable;

/**
 * Marker for payload objects carried inside messages. A payload that names its server-side type
 * overrides get_type/set_type; the others carry no type name.
 */
public interface IData extends Serializable {

    default String get_type() {
        return null;
    }

    default void set_type(String value) {
    }
}
