/*
 * View and presenter pair for a region selection screen. The presenter is set up with a context,
 * an optional location and a flag saying whether a region is already selected, then handles region
 * picks and moving on. The view shows regions with a per-region flag, toggles a loading view and
 * closes the screen; openRegion suspends, so callers can await the region opening.
 */
package com.bralevo.singleapp;

import android.content.Context;
import android.location.Location;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SingleAppContract {

    interface View {

        void showRegions(@NotNull Map<Region, Boolean> regions);

        void showRegions(@NotNull Map<Region, Boolean> regions, boolean selected);

        @Nullable
        Object openRegion(@NotNull Region region, @NotNull Continuation<? super Unit> continuation);

        void setLoadingViewVisibility(boolean visible);

        void closeScreen();
    }

    interface Presenter {

        void setup(@NotNull Context context, @Nullable Location location, boolean isSelectedRegion);

        void nextScreen();

        void selectRegion(@NotNull Region region);
    }
}
