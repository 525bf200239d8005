/*
 * Constant state that creates each new drawable through zai.zaa, with all three constructors
 * ignoring their arguments.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

public final class zah extends Drawable.ConstantState {
    public zah() {}

    @Override
    public final Drawable newDrawable() {
        return zai.zaa();
    }

    public zah(zag ignored) {}

    @Override
    public final int getChangingConfigurations() {
        // An empty mask means no configuration change affects the drawable.
        return 0;
    }

    public zah(int i) {}
}
