package com.bralevo.core.common.types.api;

import java.io.Serializable;

/**
 * Marker for the success payload ("info") of a response message.
 */
public interface IInfo extends Serializable {
}
