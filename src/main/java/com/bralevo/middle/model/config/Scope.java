/*
 * String constants naming scopes, with lobby as the default, plus a shared instance; both
 * constructors do nothing and the int one ignores its argument.
 */
package com.bralevo.middle.model.config;

import org.jetbrains.annotations.NotNull;

public final class Scope {
    @NotNull
    public static final String DEEP_LINKING = "deepLinking";
    @NotNull

    public static final Scope INSTANCE = new Scope();
    @NotNull
    public static final String DEFAULT = "lobby";

    @NotNull
    public static final String OPEN_BOX = "openBox";

    public Scope() {
    }

    public Scope(int marker) {
    }
}
