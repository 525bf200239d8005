package com.bralevo.unified.login.biometrics;

import org.jetbrains.annotations.NotNull;

public final class Accepted extends OfferBiometricsResult {

    @NotNull
    public static final Accepted INSTANCE = new Accepted();

    /**
     * Passes 0 to the parent, as every constructor here does; use INSTANCE rather than new
     * objects.
     */
    public Accepted() {
        super(0);
    }

    // The argument is ignored; both constructors build the same value.
    public Accepted(int marker) {
        super(0);
    }
}
