/*
 * Marker annotation with no elements, kept only in source and not present in bytecode.
 */
package com.bralevo.middle.model.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MappingScope {
}
