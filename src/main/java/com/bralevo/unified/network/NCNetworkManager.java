package com.bralevo.unified.network;

import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extends INetworkManager to provide additional functionality
 */
@SuppressWarnings("unused")
public interface NCNetworkManager extends INetworkManager {
    /**
     * Receives each outgoing request before it is sent.
     */
    interface RequestInterceptor {
        void interceptRequest(@NotNull RequestMessage request);
    }

    /**
     * Runs network event callbacks on whatever thread the game supplies.
     */
    interface GameThreadExecutor {
        void onNetworkEvent(@NotNull Runnable runnable);
    }

    /**
     * Notified with each raw message as a string.
     */
    interface MessageListener{
        void onMessage(@NotNull String message);
    }

    /**
     * Performs the actual request against the given manager; apiCall awaits the matching success
     * or error response afterwards.
     */
    interface NetworkCall {
        void doNetworkCall(@NotNull NCNetworkManager networkManager);
    }

    /**
     * Registers event handler for listening to events of given type
     *
     * @param eventClass Event type to listen to
     * @param <R>        Specific ResponseMessage type you are waiting for/looking for.
     * @return a Flow of desired events
     */
    @NotNull
    <R extends ResponseMessage> Flow<R> registerEventHandler(@NotNull Class<R> eventClass);

    /**
     * Removes previously registered handler
     * <p>
     * This handler will no longer listen to events of the given type
     *
     * @param handler   Handler interface which will be removed from listening to registers type
     * @param eventType Type of events to stop listening
     * @param <R>       Specific ResponseMessage type to stop waiting for
     */
    <R extends ResponseMessage> void removeHandler(@NotNull IEventHandler<R> handler, @NotNull Class<R> eventType);

    /**
     * Handle network call performing.
     * Generates success or error when call completed.
     *
     * @param successClass {@link ResponseMessage} class, which client will receive in case of success.
     * @param errorClass   {@link ResponseMessage} class, which client will receive in case of error.
     * @param networkCall  {@link NetworkCall} which performs the request.
     * @param waitConnect  whether to wait for a connection before the call.
     * @return the received {@link ResponseMessage}.
     */
    @Nullable
    <R extends ResponseMessage, ErrorResponse extends ResponseMessage> Object apiCall(
            @Nullable Class<R> successClass,
            @Nullable Class<ErrorResponse> errorClass,
            @NotNull NetworkCall networkCall,
            boolean waitConnect,
            @NotNull Continuation<? super R> continuation
    );

    /**
     * Same as the waitConnect overload, with the connection wait left to the implementation's
     * default.
     */
    @Nullable
    <R extends ResponseMessage, ErrorResponse extends ResponseMessage> Object apiCall(
            @Nullable Class<R> successClass,
            @Nullable Class<ErrorResponse> errorClass,
            @NotNull NetworkCall networkCall,
            @NotNull Continuation<? super R> continuation
    );

    /**
     * Handle any request with sending of specific `requestMessage`.
     *
     * @param requestMessage Message to send.
     * @param continuation   {@link Continuation} block for asynchronous calls.
     */
    @Nullable
    Object sendMessage(
            @NotNull RequestMessage requestMessage,
            @NotNull Continuation<? super Unit> continuation
    );

    /**
     * The listener is told through onAllHandlersCleared once clearAllHandlers has run.
     */
    void setClearHandlersListener(@NotNull ClearHandlersListener clearHandlersListener);

    @NotNull
    NCJsonSocketConnector getConnector();

    /**
     * If there is connection set, returns true.
     * Otherwise, returns false.
     */
    boolean hasConnection();

    /**
     * Listeners receive every raw message; remove them with removeMessageListener to stop
     * delivery.
     */
    void addMessageListener(@NotNull MessageListener messageListener);

    void removeMessageListener(@NotNull MessageListener messageListener);

    /**
     * Function form of RequestInterceptor; passing null leaves no interceptor set.
     */
    void setRequestInterceptor(@Nullable Function1<? super RequestMessage, Unit> requestInterceptor);

    /**
     * Function form of GameThreadExecutor; passing null leaves no executor set.
     */
    void setGameThreadExecutor(@Nullable Function1<? super Runnable, Unit> gameThreadExecutor);

    /**
     * Kotlin-lambda variant of the NetworkCall overload, so Kotlin callers can pass a function
     * directly.
     */
    @Nullable
    <R extends ResponseMessage, ErrorResponse extends ResponseMessage> Object apiCall(
            @Nullable final Class<R> successClass,
            @Nullable final Class<ErrorResponse> errorClass,
            @SuppressWarnings("SameParameterValue") @NotNull Function1<? super NCNetworkManager, Unit> networkCall,
            boolean waitConnect,
            @NotNull Continuation<? super R> continuation
    );

    /**
     * Kotlin-lambda variant without waitConnect.
     */
    @Nullable
    <R extends ResponseMessage, ErrorResponse extends ResponseMessage> Object apiCall(
            @Nullable Class<R> successClass,
            @Nullable Class<ErrorResponse> errorClass,
            @NotNull Function1<? super NCNetworkManager, Unit> networkCall,
            @NotNull Continuation<? super R> continuation
    );

    /**
     * Clears all handlers.
     */
    void clearAllHandlers();

    /**
     * Callback for code that must drop its own state when every event handler is removed.
     */
    interface ClearHandlersListener {
        /**
         * Called when all handlers are cleared.
         */
        void onAllHandlersCleared();
    }
}
