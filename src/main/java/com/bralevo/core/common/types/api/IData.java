package com.bralevo.core.common.types.api;

import java.io.Serializable;

/**
 * Marker for payload objects carried inside messages.
 */
public interface IData extends Serializable {
}
