/*
 * Contract for rewriting URLs and URL ids onto a set of domains that can be refreshed, plus
 * suspending calls that check or perform setup through either Ogw or Cdn, and a flag that reports
 * whether the feature is on.
 */
package com.bralevo.middle.frontend.multidomain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MultiDomain {
    @NotNull
    String processUrl(@NotNull String url);

    boolean enabled();

    /**
     * Every suspending method here uses the Kotlin convention: the Unit result arrives through the
     * continuation, and the returned Object may be the suspension marker instead of a value.
     */
    @Nullable
    Object updateDomains(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object checkInitializationByOgw(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object initializeByOgw(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object checkInitializationByCdn(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object initializeByCdn(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    String convertUrlIdToMultiDomain(@NotNull String key);
}
