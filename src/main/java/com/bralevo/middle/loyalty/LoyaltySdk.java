/*
 * Base class for a loyalty SDK that publishes balances keyed by string through a state flow,
 * starting from an empty map. Subclasses supply the SDK info, the supported balance names,
 * lifecycle hooks and reactions to user-state changes.
 */
package com.bralevo.middle.loyalty;

import com.bralevo.middle.model.sdk.SdkInfo;
import com.bralevo.unified.commons.model.Balance;
import com.bralevo.unified.commons.model.UserState;

import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

public abstract class LoyaltySdk {
    /**
     * Writable source of the balances; setting its value replaces the whole map at once.
     */
    @NotNull
    public final MutableStateFlow<Map<String, Balance>> _balanceStateFlow = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    /**
     * Read-only view of _balanceStateFlow; it must be declared after that field because field
     * initializers run in order, and this one reads it.
     */
    @NotNull
    public final StateFlow<Map<String, Balance>> balanceStateFlow = FlowKt.asStateFlow(_balanceStateFlow);

    public LoyaltySdk() {

    }

    @NotNull
    public final StateFlow<Map<String, Balance>> getBalanceStateFlow() {
        return this.balanceStateFlow;
    }

    @NotNull
    public final MutableStateFlow<Map<String, Balance>> get_balanceStateFlow() {
        return this._balanceStateFlow;
    }

    @NotNull
    public abstract SdkInfo getSdkInfo();

    @NotNull
    public abstract List<String> supportedBalances();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onReconnected();

    public abstract void onUserStateChanged(@NotNull UserState userState);
}
