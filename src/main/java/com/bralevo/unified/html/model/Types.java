/*
 * Holds a shared singleton and the CONNECTION_ERROR type string, readable statically or through an
 * instance getter; both constructors do nothing.
 */
package com.bralevo.unified.html.model;

import org.jetbrains.annotations.NotNull;

public final class Types {

    @NotNull
    public static final Types INSTANCE = new Types();

    @NotNull
    public static final String CONNECTION_ERROR = "CONNECTION_ERROR";

    public Types() {
    }

    public Types(int marker) {
    }

    @NotNull
    public final String getCONNECTION_ERROR() {
        return CONNECTION_ERROR;
    }
}
