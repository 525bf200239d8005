/*
 * Back stack strategy that keeps the interface's default saving and restoring of state, reports a
 * public minimal entry count, and ignores every request to clear the back stack.
 */
package com.bralevo.unified.navigation.backstack;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DrawerBackStackManagerStrategy implements IBackStackManagerStrategy {

    /**
     * Public and never set here, so it stays 0 until a caller assigns it.
     */
    public int minimalBackStackEntryCount;

    public DrawerBackStackManagerStrategy() {}

    @Override
    public int getMinimalBackStackEntryCount() {
        return minimalBackStackEntryCount;
    }

    @Override
    public void restoreState(@NotNull Bundle bundle) {
        IBackStackManagerStrategy.DefaultImpls.restoreState(this, bundle);
    }

    @Override
    public void saveState(@NotNull Bundle bundle) {
        IBackStackManagerStrategy.DefaultImpls.saveState(this, bundle);
    }

    @Override
    public void clearBackStack(@Nullable Bundle args) {
        // DO NOTHING
    }
}
