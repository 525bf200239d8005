/*
 * Contract for loyalty balances: an init step, a state flow of balances keyed by string, lifecycle
 * hooks for resume, pause and reconnect, and filtering of a list of string names.
 */
package com.bralevo.middle.loyalty;

import com.bralevo.unified.commons.model.Balance;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface Loyalty {

    void init();

    @NotNull
    StateFlow<Map<String, Balance>> getBalanceStateFlow();

    boolean isAnyActiveSdkWithBalance();

    void onResume();

    void onPause();

    void onReconnected();

    @NotNull
    List<String> filterEnabled(@NotNull List<String> enabledUserState);
}
