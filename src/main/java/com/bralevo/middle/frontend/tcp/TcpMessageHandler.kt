/*
 * Turns each incoming TCP text message into a typed response and hands it to a waiting listener.
 * Gson, built once in init, reads the message's "qualifier" field and looks it up in the handlers
 * map to pick the concrete FEResponse subclass. Listeners sit in a concurrent map of queues keyed
 * by that class. A parsed response goes to the head of its class's queue, and registerListener
 * returns a handle that removes that listener again. The connect, disconnect and error callbacks
 * do nothing here.
 */
package com.bralevo.middle.frontend.tcp

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.bralevo.middle.frontend.entity.FEResponse
import com.bralevo.middle.frontend.multidomain.entity.MultiDomainResponse
import com.bralevo.unified.utils.Logger
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

open class TcpMessageHandler : TcpChannel.MessageHandler {

    /**
     * Written only in init and read by the deserializer at parse time. Any qualifier missing from
     * it makes a message parse to null, so the message is dropped.
     */
    private val handlers: HashMap<String, Class<out FEResponse>> = HashMap()

    init {
        handlers["com.pt.casino.multidomain"] = MultiDomainResponse::class.java
    }

    private val listeners = ConcurrentHashMap<Class<out FEResponse>, ConcurrentLinkedQueue<ResponseListener<*>>>()

    private val gson: Gson

    init {
        val builder = GsonBuilder()
        // Picks the concrete response class from the message's "qualifier" field
        builder.registerTypeAdapter(FEResponse::class.java, object : JsonDeserializer<FEResponse> {
            // A plain Gson without this adapter builds the concrete class chosen below.
            private val gson = Gson()
            @Throws(JsonParseException::class)
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FEResponse? {
                // A message without a "qualifier" field, or one that is not a JSON object, parses
                // to null.
                val qualifier = json.takeIf { it.isJsonObject }?.asJsonObject?.get("qualifier")
                        ?.takeIf { it.isJsonPrimitive }?.asString ?: return null
                val responseClass = handlers[qualifier]
                return if (responseClass == null) null else this.gson.fromJson(json, responseClass)
            }
        })
        gson = builder.create()
    }

    /**
     * The lookup uses the response's exact runtime class, so a listener registered under a
     * superclass never matches. peek leaves the head in place, so the same listener keeps getting
     * responses until it unregisters, and the listeners queued behind it get none.
     */
    private fun <R : FEResponse> dispatchResponse(response: R) {
        @Suppress("UNCHECKED_CAST")
        val listener = listeners[response.javaClass]?.peek() as ResponseListener<R>?
        listener?.onResponse(response)
    }

    override fun onMessageReceived(message: String, channel: TcpChannel?) {
        val response = parse(message)
        // Logs null results as well, before the null check.
        Logger.w(TAG, "onResponse: $response")
        if (response != null) {
            dispatchResponse(response)
        }
    }

    /**
     * Returns null on malformed JSON (Gson's syntax errors extend JsonParseException), on a null
     * input, or on an unknown or missing qualifier.
     */
    fun parse(s: String?): FEResponse? {
        return try {
            gson.fromJson(s, FEResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    override fun onSocketDisconnected() {
    }

    override fun onSocketConnected() {
    }

    override fun onConnectionError() {
    }

    fun <R : FEResponse> registerListener(
            aClass: Class<R>,
            responseListener: ResponseListener<R>): ListenerRegistration {
        // Listeners of one class queue in the order registered; a response goes to the oldest.
        listeners.computeIfAbsent(aClass) { ConcurrentLinkedQueue() }.add(responseListener)
        return object : ListenerRegistration {
            override fun unregister() {
                // Removes only this listener, so the next one in the queue gets the next response.
                listeners[aClass]?.remove(responseListener)
            }
        }
    }

    interface ListenerRegistration {
        fun unregister();
    }

    interface ResponseListener<R : FEResponse> {
        fun onResponse(regions: R)
    }

    companion object {
        private const val TAG = "TcpMessageHandler"
    }
}
