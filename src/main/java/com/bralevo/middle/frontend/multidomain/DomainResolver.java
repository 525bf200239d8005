package com.bralevo.middle.frontend.multidomain;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Picks one reachable entry from a list of candidate domains.
 */
public interface DomainResolver {

    /**
     * Kotlin suspend function seen from Java: the result arrives through the continuation, and the
     * returned Object may be the coroutine suspended marker instead of the domain.
     */
    @Nullable
    Object getAvailableDomain(@NotNull List<String> domains, @NotNull Continuation<? super String> continuation);
}
