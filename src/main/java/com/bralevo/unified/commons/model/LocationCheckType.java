/*
 * Annotation for int values holding one of two location check types, 0 or 1. The constants are
 * declared on both the annotation and its Companion.
 */
package com.bralevo.unified.commons.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

/**
 * SOURCE retention drops the annotation after compilation, so it never reaches runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LocationCheckType {

    public static final int UNKNOWN_LOCATION_BLOCKED = 0;
    public static final int UNKNOWN_LOCATION_ENABLED = 1;

    @NotNull
    Companion Companion = LocationCheckType.Companion.$$INSTANCE;

    public static final class Companion {
        public static final Companion $$INSTANCE = new Companion();
        public static final int UNKNOWN_LOCATION_BLOCKED = 0;
        public static final int UNKNOWN_LOCATION_ENABLED = 1;
    }
}
