/*
 * Declares a lobby contract on top of IRegulationManager: a suspending check that resolves to a
 * Success value, a hook into an NCNetworkManager and a logout callback, plus two empty checked
 * exception types.
 */
package com.bralevo.middle.regulation;

import com.bralevo.unified.commons.IRegulationManager;
import com.bralevo.unified.network.NCNetworkManager;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LobbyRegulationManager extends IRegulationManager {

    /**
     * Kotlin suspend function seen from Java: the result reaches the continuation, and the
     * returned Object is that result or the suspension marker.
     */
    @Nullable
    Object validateCounty(@NotNull Continuation<? super Success> continuation);

    void subscribe(@NotNull NCNetworkManager ncNetworkManager);

    void onLogout();

    /**
     * Holds no data; receiving it is the whole result.
     */
    final class Success {
    }

    final class BlockedCountryException extends Exception {
    }

    final class UnknownCountryException extends Exception {
    }
}
