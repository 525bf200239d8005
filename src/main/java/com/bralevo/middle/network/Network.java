package com.bralevo.middle.network;

import android.content.Context;

import com.bralevo.unified.commons.ReconnectionManager;
import com.bralevo.unified.network.NCNetworkManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Connection state and events are exposed as flows; isConnectedFlow is a StateFlow, so it always
 * holds a current value.
 */
public interface Network {

    @NotNull StateFlow<Boolean> isConnectedFlow();
    @NotNull Flow<Unit> getConnectEventFlow();
    @NotNull Flow<Unit> getReSubscribeEventFlow();
    @NotNull Flow<Unit> getReconnectFlow();

    @Nullable ReconnectionManager getReconnectionManager();
    void setReconnectionManager(@Nullable ReconnectionManager reconnectionManager);

    @NotNull NetworkConfiguration getNetworkConfiguration();

    @NotNull NCNetworkManager getNetworkManager();
    @NotNull NCNetworkManager getOfflineNetworkManager();

    /**
     * Suspending connect; the port travels as a string while the SSL port is an int, so the two
     * must not be swapped.
     */
    @Nullable Object connect(
            @NotNull Context context,
            @NotNull String host,
            @NotNull String port,
            boolean ignoreSslErrors,
            int sslPort,
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable Object connect(
            @NotNull Context context,
            @NotNull String host,
            @NotNull String port,
            boolean ignoreSslErrors,
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable Object checkNetworkConnection(@NotNull Continuation<? super Unit> continuation);
    @Nullable Object forceReconnect(@NotNull Continuation<? super Unit> continuation);

    /**
     * Checked exception; the message may be null.
     */
    final class NoInternetException extends Exception {
        public NoInternetException(@Nullable String message) {
            super(message);
        }
    }

    /**
     * Ends the connection lifecycle; the shown interface gives no way to reuse an instance
     * afterwards.
     */
    void dispose();
}
