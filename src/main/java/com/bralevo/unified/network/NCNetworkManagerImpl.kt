/*
 * Wraps a JSON socket connector in a network manager that sends requests, dispatches replies to
 * registered handlers and turns request/reply exchanges into suspending calls. apiCall registers
 * one-shot handlers for the success reply, an optional error reply, an optional generic ErrorEvent
 * and the login error reply, then runs the NetworkCall. A handler that settles the call resumes
 * the coroutine and removes the other handlers. Each handler registered through the two-argument
 * registerEventHandler is also added to the connector's resolver and recorded in a class map,
 * which clearAllHandlers walks to drop them all. Subclasses supply the server host name and the
 * connectivity check that connect uses to set the connector's host address.
 */
package com.bralevo.unified.network

import android.content.Context
import com.bralevo.core.client.api.ErrorEvent
import com.bralevo.core.client.api.IConnector
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.core.client.api.IService
import com.bralevo.core.client.api.IServiceFactory
import com.bralevo.core.client.services.proxy.DynamicProxyNetworkManager
import com.bralevo.core.client.services.proxy.DynamicProxyServiceFactory
import com.bralevo.core.client.services.proxy.ServicesProxy
import com.bralevo.core.messages.api.IMessage
import com.bralevo.core.messages.api.RequestMessage
import com.bralevo.core.messages.api.ResponseMessage
import com.bralevo.gateway.api.messages.ServerPongMessage
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginErrorResponse
import com.bralevo.unified.network.NCNetworkManager.ClearHandlersListener
import com.bralevo.unified.network.NCNetworkManager.GameThreadExecutor
import com.bralevo.unified.network.NCNetworkManager.MessageListener
import com.bralevo.unified.network.NCNetworkManager.NetworkCall
import com.bralevo.unified.network.NCNetworkManager.RequestInterceptor
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resumeWithException

/**
 * Class for sending and receiving network messages.
 * Extends {@link DynamicProxyNetworkManager}
 *
 */
abstract class NCNetworkManagerImpl(
    private val context: Context,
    private val connector: NCJsonSocketConnector
) : DynamicProxyNetworkManager(connector, 0), NCNetworkManager {
    /**
     * Called once by clearAllHandlers after every tracked class is cleared; while it is null,
     * nothing is notified.
     */
    private var clearHandlersListener: ClearHandlersListener? = null

    /**
     * Holds the classes registered through the two-argument registerEventHandler; only the keys
     * matter. ConcurrentHashMap rejects null values, so each entry stores the shared placeholder
     * object, and its weakly consistent iteration lets clearAllHandlers remove keys while looping
     * over them.
     */
    private val handlers: MutableMap<Class<*>, Any?> = ConcurrentHashMap()

    companion object {
        // Prefix of an ErrorEvent message that makes the generic error handler in apiCall
        // reconnect instead of failing the call; matched with startsWith, so extra text after it
        // still counts.
        const val FAILED_TO_SEND_ERROR_MESSAGE = "SocketConnector: Failed to send message"

        // Further ErrorEvent message prefixes that also lead to a reconnect rather than a failed
        // call; checked by isErrorMessageToSkip.
        private val ERROR_MESSAGE_TO_SKIP = arrayOf("SocketConnector: Failed to deserialize received message")

        // Placeholder value shared by every entry in handlers.
        private val value = Object()
        private const val TAG = "NetworkManager"

        // Writes newValue into the named field declared on clazz of instance through reflection,
        // bypassing private access. Any failure, such as a missing field, is only logged with TAG
        // and swallowed, so the caller continues with the field unchanged.
        private fun changePrivateFinalField(instance: Any, clazz: Class<*>, fieldName: String, newValue: Any?) {
            try {
                val field = clazz.getDeclaredField(fieldName)
                field.isAccessible = true
                field[instance] = newValue
            } catch (error: Exception) {
                Logger.e(
                    TAG,
                    "Error occurred while changing private  final field '$fieldName' in class ${clazz.simpleName}"
                )
            }
        }

        // Follows the cause chain to its end: for A caused by B caused by C it returns C, and for
        // a throwable with no cause it returns that throwable.
        private fun findRootCause(ex: Throwable): Throwable {
            return if (ex.cause != null) findRootCause(ex.cause!!) else ex
        }
    }

    override fun getConnector(): NCJsonSocketConnector {
        return connector
    }

    override fun connect() {
        // The host address is resolved only when the connector has none yet and the subclass
        // reports a connection; later connects reuse it.
        if (connector.hostAddress == null && hasConnection(context) ) {
            var address: InetAddress? = null
            // If the lookup of getServerAddress fails with UnknownHostException, address stays
            // null and null is written back, so the next connect tries the lookup again.
            try {
                address = InetAddress.getByName(getServerAddress())
            } catch (ignored: UnknownHostException) {
            }
            // hostAddress is declared on NCAbstractSocketConnector, so it is set on that class by
            // reflection.
            changePrivateFinalField(connector, NCAbstractSocketConnector::class.java, "hostAddress", address)
        }
        // Runs in every case after the address step, so the base connection uses whatever
        // hostAddress now holds.
        super.connect()
    }

    /**
     * Host name or literal address handed to InetAddress.getByName in connect.
     */
    abstract fun getServerAddress(): String

    abstract fun hasConnection(context: Context): Boolean

    /**
     * Delegates to the subclass check with the context given at construction.
     */
    override fun hasConnection(): Boolean {
        return hasConnection(context)
    }

    /**
     * Stores the executor on the connector; passing null removes it.
     */
    fun setGameThreadExecutor(mGameThreadExecutor: GameThreadExecutor?) {
        connector.mGameThreadExecutor = mGameThreadExecutor
    }

    /**
     * Adapts a Kotlin function to a GameThreadExecutor that forwards each Runnable to it; null
     * clears the connector's executor.
     */
    override fun setGameThreadExecutor(onNetworkEvent: ((Runnable) -> Unit)?) {
        if (onNetworkEvent == null) {
            connector.mGameThreadExecutor = null
        } else {
            setGameThreadExecutor(object : GameThreadExecutor {
                override fun onNetworkEvent(r: Runnable) {
                    onNetworkEvent.invoke(r)
                }
            })
        }
    }

    fun setRequestInterceptor(requestInterceptor: RequestInterceptor?) {
        connector.requestInterceptor = requestInterceptor
    }

    /**
     * An interceptor object is installed even when interceptRequest is null; it then does nothing
     * for each request.
     */
    override fun setRequestInterceptor(interceptRequest: ((RequestMessage) -> Unit)?) {
        setRequestInterceptor(object : RequestInterceptor {
            override fun interceptRequest(requestMessage: RequestMessage) {
                interceptRequest?.invoke(requestMessage)
            }
        })
    }

    override fun setClearHandlersListener(clearHandlersListener: ClearHandlersListener) {
        this.clearHandlersListener = clearHandlersListener
    }

    override fun addMessageListener(listener: MessageListener) {
        connector.addMessageListener(listener)
    }

    override fun removeMessageListener(listener: MessageListener) {
        connector.removeMessageListener(listener)
    }

    /**
     * Clears the handlers in the base class and stops tracking the class, so clearAllHandlers will
     * not visit it again.
     */
    override fun <T : IMessage?> clearMessageHandlers(responseClass: Class<T>) {
        super.clearMessageHandlers(responseClass)
        handlers.remove(responseClass)
    }

    override fun clearAllHandlers() {
        // Each tracked class is cleared through clearMessageHandlers, which also removes it from
        // handlers during this loop; the cast only satisfies the IMessage bound.
        for (clazz in handlers.keys) {
            clearMessageHandlers(clazz as Class<IMessage>)
        }
        // Drops anything left, then notifies the listener, so it runs with the map empty.
        handlers.clear()
        if (clearHandlersListener != null) {
            clearHandlersListener!!.onAllHandlersCleared()
        }
    }

    /**
     * The socket write runs on the IO dispatcher, so the caller suspends instead of blocking its
     * own thread; an exception from write reaches the caller.
     */
    override suspend fun sendMessage(requestMessage: RequestMessage) {
        withContext(Dispatchers.IO) {
            connector.write(requestMessage)
        }
    }

     /**
      * The whole wait, including handler setup and the send, is bounded at 10 seconds (10 * 1000 =
      * 10000 ms); on timeout the handlers are removed.
      */
     override suspend fun <R : ResponseMessage, ErrorResponse : ResponseMessage> apiCall(
        responseClass: Class<R>?,
        errorResponseClass: Class<ErrorResponse>?,
        networkCall: NetworkCall,
        handleGenericError: Boolean
    ): R? = withTimeout(TimeUnit.SECONDS.toMillis(10L)) {
        // Suspends until a handler below resumes the continuation or the timeout cancels it.
        suspendCancellableCoroutine { continuation ->
            var responseHandler: IEventHandler<R>? = null
            // The handlers are mutable vars declared before any handler object exists, so each
            // handler can remove handlers created after it.
            var errorResponseHandler: IEventHandler<ErrorResponse>? = null
            var genericErrorHandler: IEventHandler<ErrorEvent>? = null
            // lateinit because it is assigned after the handlers that refer to it; they only reach
            // it from onEvent, when a reply arrives.
            lateinit var errorUMSLoginErrorResponseHandler: IEventHandler<UMSGW_UMSLoginErrorResponse>
            if (responseClass != null) {
                responseHandler = object : IEventHandler<R> {
                    override fun onEvent(response: R) {
                        // resume with a cancellation lambda does not throw if the continuation was
                        // already cancelled; the empty lambda ignores the dropped response.
                        continuation.resume(response) { }
                        // A success reply removes its own handler and every other handler of this
                        // call, so later replies of these classes do not reach this finished
                        // continuation.
                        removeHandler(this, responseClass)
                        if (errorResponseClass != null) {
                            removeHandler(errorResponseHandler!!, errorResponseClass)
                        }
                        if (genericErrorHandler != null) {
                            removeHandler(genericErrorHandler!!, ErrorEvent::class.java)
                        }
                        removeHandler(errorUMSLoginErrorResponseHandler, UMSGW_UMSLoginErrorResponse::class.java)
                    }
                }
                registerEventHandler(responseHandler, responseClass)
            }
            if (errorResponseClass != null) {
                errorResponseHandler = object : IEventHandler<ErrorResponse> {
                    override fun onEvent(errorResponse: ErrorResponse) {
                        // Skips resuming a continuation already cancelled by the timeout, while
                        // the handlers below are still removed.
                        if (!continuation.isCancelled) {
                            // The call fails with an Exception whose message is the error reply's
                            // toString.
                            continuation.resumeWithException(Exception(errorResponse.toString()))
                        }
                        if (responseHandler != null) {
                            removeHandler(responseHandler!!, responseClass!!)
                        }
                        removeHandler(this, errorResponseClass)
                        if (genericErrorHandler != null) {
                            removeHandler(genericErrorHandler!!, ErrorEvent::class.java)
                        }
                        removeHandler(errorUMSLoginErrorResponseHandler, UMSGW_UMSLoginErrorResponse::class.java)
                    }
                }
                registerEventHandler(errorResponseHandler, errorResponseClass)
            }
            if (handleGenericError) {
                genericErrorHandler = object : IEventHandler<ErrorEvent> {
                    override fun onEvent(errorEvent: ErrorEvent) {
                        // A failed send or a skipped deserialize error leads to a reconnect; the
                        // continuation is not resumed and the handlers stay registered, so the
                        // call keeps waiting for a reply or the timeout. For example, a message
                        // starting with "SocketConnector: Failed to send message" takes this
                        // branch.
                        if (errorEvent.message != null && errorEvent.message.startsWith(FAILED_TO_SEND_ERROR_MESSAGE)) {
                            reconnect()
                        }else if (errorEvent.message != null && isErrorMessageToSkip(errorEvent.message)) {
                            reconnect()
                        } else {
                            if (!continuation.isCancelled) {
                                if (errorEvent.cause != null) {
                                    // The deepest cause supplies the message: an ErrorEvent caused
                                    // by a wrapper around an IOException fails the call with the
                                    // IOException's message.
                                    val rootCause = findRootCause(errorEvent.cause!!)
                                    continuation.resumeWithException(Exception(rootCause.message))
                                } else {
                                    // Without a cause, the event's own message becomes the
                                    // exception message.
                                    continuation.resumeWithException(Exception(errorEvent.message))
                                }
                            }
                            if (responseHandler != null) {
                                removeHandler(responseHandler!!, responseClass!!)
                            }
                            removeHandler(this, ErrorEvent::class.java)
                            if (errorResponseHandler != null) {
                                removeHandler(errorResponseHandler!!, errorResponseClass!!)
                            }
                            if (genericErrorHandler != null) {
                                removeHandler(genericErrorHandler!!, ErrorEvent::class.java)
                            }
                            removeHandler(errorUMSLoginErrorResponseHandler, UMSGW_UMSLoginErrorResponse::class.java)
                        }
                    }
                }
                registerEventHandler(genericErrorHandler, ErrorEvent::class.java)
            }
            // Registered for every call regardless of arguments, so a login error reply ends the
            // call with an Exception carrying its toString.
            errorUMSLoginErrorResponseHandler = object : IEventHandler<UMSGW_UMSLoginErrorResponse> {
                override fun onEvent(response: UMSGW_UMSLoginErrorResponse) {
                    if (responseHandler != null)
                        removeHandler(responseHandler!!, responseClass!!)
                    if (errorResponseHandler != null)
                        removeHandler(errorResponseHandler!!, errorResponseClass!!)
                    if (genericErrorHandler != null)
                        removeHandler(genericErrorHandler!!, ErrorEvent::class.java)
                    removeHandler(errorUMSLoginErrorResponseHandler, UMSGW_UMSLoginErrorResponse::class.java)
                    // Handlers are removed first; the continuation is then resumed only if it is
                    // not cancelled.
                    if (!continuation.isCancelled)
                        continuation.resumeWithException(Exception(response.toString()))
                }
            }
            registerEventHandler(errorUMSLoginErrorResponseHandler, UMSGW_UMSLoginErrorResponse::class.java)
            // Covers the timeout and outside cancellation: every handler of this call is removed
            // so none stays registered after the call ends.
            continuation.invokeOnCancellation {
                if (responseHandler != null)
                    removeHandler(responseHandler!!, responseClass!!)
                if (errorResponseHandler != null)
                    removeHandler(errorResponseHandler!!, errorResponseClass!!)
                if (genericErrorHandler != null)
                    removeHandler(genericErrorHandler!!, ErrorEvent::class.java)
                removeHandler(errorUMSLoginErrorResponseHandler, UMSGW_UMSLoginErrorResponse::class.java)
            }
            // Runs last, after every handler and the cancellation hook are in place, so a reply to
            // the request it sends finds them registered.
            networkCall.doNetworkCall(this@NCNetworkManagerImpl)
        }
    }

    override suspend fun <R : ResponseMessage, ErrorResponse : ResponseMessage> apiCall(
        responseClass: Class<R>?,
        errorResponseClass: Class<ErrorResponse>?,
        networkCall: NetworkCall
    ): R? {
        // Without the flag, generic ErrorEvents are not handled, so only the success, error or
        // login error replies or the timeout end the call.
        return apiCall(responseClass, errorResponseClass, networkCall, false)
    }

    /**
     * True if msg starts with any prefix in ERROR_MESSAGE_TO_SKIP.
     */
    fun isErrorMessageToSkip(msg: String): Boolean =
        ERROR_MESSAGE_TO_SKIP.any { msg.startsWith(it) }

    override suspend fun <R : ResponseMessage, ErrorResponse : ResponseMessage> apiCall(
        responseClass: Class<R>?,
        errorResponseClass: Class<ErrorResponse>?,
        networkCall: Function1<NCNetworkManager, Unit>,
        handleGenericError: Boolean
    ): R? {
        // Wraps the function in a NetworkCall and delegates to the main apiCall.
        return apiCall(
            responseClass,
            errorResponseClass,
            object : NetworkCall {
                override fun doNetworkCall(networkManager: NCNetworkManager) {
                    networkCall(networkManager)
                }
            },
            handleGenericError
        )
    }

    override suspend fun <R : ResponseMessage, ErrorResponse : ResponseMessage> apiCall(
        responseClass: Class<R>?,
        errorResponseClass: Class<ErrorResponse>?,
        networkCall: Function1<NCNetworkManager, Unit>
    ): R? {
        // Defaults handleGenericError to false, as the NetworkCall overload does.
        return apiCall(responseClass, errorResponseClass, networkCall, false)
    }

    /**
     * Disconnects first, then connects, which repeats the host address step when hostAddress is
     * still null.
     */
    fun reconnect() {
        disconnect()
        connect()
    }

    override fun <T : IMessage?> registerEventHandler(
        handler: IEventHandler<T>,
        responseClass: Class<T>
    ) {
        // The base registration happens first; the type step after it throws RuntimeException when
        // the resolver rejects the class.
        super.registerEventHandler(handler, responseClass)
        // try to resolve given incoming message type
        try {
            connector.resolver.addType(responseClass!!)
        } catch (e: Exception) {
            throw RuntimeException("Failed to resolve type $responseClass")
        }

        // remember recently added handler
        handlers[responseClass] = value
    }

    /**
     * Registers with the base class only: the class is not added to connector.resolver and not
     * recorded in handlers, so clearAllHandlers does not clear it.
     */
    fun <T : ResponseMessage> registerEventHandlerForLobby(
        handler: IEventHandler<T>,
        responseClass: Class<T>
    ) {
        super.registerEventHandler(handler, responseClass)
    }

    /**
     * Removes one handler from the connector's event manager; the class stays in handlers until
     * clearMessageHandlers or clearAllHandlers.
     */
    override fun <R : ResponseMessage> removeHandler(handler: IEventHandler<R>, aClass: Class<R>) {
        connector.eventManager.removeEventHandler(handler, aClass)
    }

    override fun createServiceFactory(connector: IConnector): IServiceFactory {
        return object : DynamicProxyServiceFactory(connector) {
            /**
             * Each service interface gets a java.lang.reflect.Proxy whose calls go to a
             * ServicesProxy on the factory's connector.
             */
            override fun <T : IService> getServiceImplementation(clazz: Class<T>): T {
                val classLoader = clazz.classLoader
                val interfaces = arrayOf<Class<*>?>(clazz)
                val handler: InvocationHandler = object : ServicesProxy(this.connector, clazz) {
                    // This onWrite writes only a ServerPongMessage while the manager is offline,
                    // straight to the connector; for any other message, or when online, it writes
                    // nothing.
                    override fun onWrite(requestMessage: RequestMessage) {
                        if (this@NCNetworkManagerImpl.isOffline && requestMessage is ServerPongMessage) {
                            this@NCNetworkManagerImpl.getConnector().write(requestMessage)
                        }
                    }
                }

                return Proxy.newProxyInstance(classLoader, interfaces, handler) as T
            }
        }
    }

    /**
     * Returns a hot flow of messages of responseClass received after this call; the handler stays
     * registered while the flow has collectors.
     */
    override fun <R : ResponseMessage> registerEventHandler(responseClass: Class<R>): Flow<R> {
        // create mutable shared flow which will be able to listen for message updates
        val flow = MutableSharedFlow<R>()

        // create event handler which will emit received message event to our shared flow
        val handler = object : IEventHandler<R> {
            override fun onEvent(message: R) {
                flow.onNext(message)
            }
        }

        // register created handler for our event
        registerEventHandler(handler, responseClass)

        // when subscribers count is zero then remove created handler and stop coroutine
        var job: Job? = null
        // subscriptionCount starts at 0, which is dropped, so the handler survives until the first
        // collector arrives and then leaves; if nobody ever collects, it stays registered. For
        // example, counts 0, 1, 2, 1, 0 trigger removal only at the last 0.
        flow.subscriptionCount
            .drop(1) // skip default value (0)
            .map { it > 0 } // map subscriptionCount to Boolean - to know when it got 0
            .filter { it.not() } // react only when got 0
            .onEach {
                // Removes the handler and cancels this watcher job, so the flow receives no
                // further messages even if collected again.
                removeHandler(handler, responseClass)
                job.cancelSafely()
            }
            .catch { } // should be empty flow
            .launchIn(ioScopeNonCancelable)
            .also { job = it }

        // return configured shared flow
        return flow
    }
}
