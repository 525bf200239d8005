package com.bralevo.unified.login.biometrics;

import org.jetbrains.annotations.NotNull;

public final class NotNow extends OfferBiometricsResult {

    @NotNull
    public static final NotNow INSTANCE = new NotNow();

    /**
     * Passes 0 to the parent, as every constructor here does; use INSTANCE rather than new
     * objects.
     */
    public NotNow() {
        super(0);
    }

    // The argument is ignored; both constructors build the same value.
    public NotNow(int marker) {
        super(0);
    }
}
