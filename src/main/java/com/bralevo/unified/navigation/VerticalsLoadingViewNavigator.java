package com.bralevo.unified.navigation;

import org.jetbrains.annotations.NotNull;

public interface VerticalsLoadingViewNavigator {
    /**
     * The default bodies below are empty, so implementors that do not override these calls get no
     * effect.
     */
    void showLoadingView();

    void hideLoadingView();

    void forceHideLoadingView();

    /**
     * Marks the loading view as ready to hide; the flag is read and written through the accessors
     * below.
     */
    void prepareToHideLoadingView();

    boolean getPreparedToHideLoadingView();

    void setPreparedToHideLoadingView(boolean value);

    /**
     * Empty Java defaults for the Kotlin interface methods; the flag accessors have no defaults
     * and must be implemented.
     */
    public static final class DefaultImpls {
        public static void showLoadingView(@NotNull VerticalsLoadingViewNavigator $this) {
        }

        public static void hideLoadingView(@NotNull VerticalsLoadingViewNavigator $this) {
        }

        public static void forceHideLoadingView(@NotNull VerticalsLoadingViewNavigator $this) {
        }

        public static void prepareToHideLoadingView(@NotNull VerticalsLoadingViewNavigator $this) {
        }
    }
}
