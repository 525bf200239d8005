package com.bralevo.unified.login.biometrics;

import org.jetbrains.annotations.NotNull;

public final class Denied extends OfferBiometricsResult {

    @NotNull
    public static final Denied INSTANCE = new Denied();

    /**
     * Passes 0 to the parent, as every constructor here does; use INSTANCE rather than new
     * objects.
     */
    public Denied() {
        super(0);
    }

    // The argument is ignored; both constructors build the same value.
    public Denied(int marker) {
        super(0);
    }
}
