/*
 * Connects a client to a Socket.IO server and exchanges JSON text messages with it. The
 * constructor builds the server URL and the message tools. connect() creates the SocketIO client
 * and registers this object as its callback. The library then calls onConnect, onDisconnect and
 * onMessage, which update the shared state field and dispatch events through eventManager. write
 * serializes outgoing RequestMessage objects to text and sends them. connect must run before write
 * or disconnect, because socketIo is only assigned there.
 */
package com.bralevo.core.client.socket.io;

import com.bralevo.core.client.api.ConnectEvent;
import com.bralevo.core.client.api.DisconnectEvent;
import com.bralevo.core.client.api.IConnector;
import com.bralevo.core.client.api.IEventManager;
import com.bralevo.core.client.socket.ClientTypeResolver;
import com.bralevo.core.client.socket.EventManager;
import com.bralevo.core.messages.api.ITypeResolver;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.gateway.api.messages.serialization.IMessageDeserializer;
import com.bralevo.gateway.api.messages.serialization.IMessageSerializer;
import com.bralevo.gateway.protocols.json.GsonMessageDeserializer;
import com.bralevo.gateway.protocols.json.GsonMessageSerializer;

import io.socket.IOAcknowledge;
import io.socket.IOCallback;
import io.socket.IOConnection;
import io.socket.SocketIO;
import io.socket.SocketIOException;

import java.net.InetAddress;
import java.net.MalformedURLException;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Supports connection with Socket.IO servers exchanging JSON messages.
 */
public class SocketIOConnector implements IConnector, IOCallback {
	//===========================================================================
	//	STATIC
	//===========================================================================
	public static final Logger LOGGER = LoggerFactory.getLogger(SocketIOConnector.class);
	/**
	 * Single shared event instances, reused on every connect and disconnect transition instead of
	 * being created per callback.
	 */
	public static final ConnectEvent CONNECT_EVENT = new ConnectEvent();
	public static final DisconnectEvent DISCONNECT_EVENT = new DisconnectEvent();

	//===========================================================================
	//	FIELDS
	//===========================================================================
	public final SSLContext sslContext;
	/**
	 * Built once in the constructor; the scheme depends on whether an SSL context was supplied.
	 */
	public final String url;
	public SocketIO socketIo;
	public final ITypeResolver resolver;
	public final IEventManager eventManager;
	public final IMessageDeserializer deserializer;
	public final IMessageSerializer  serializer;

	/**
	 * Starts CLOSED. connect and disconnect write it from the caller's thread, and the library
	 * callbacks write it as the connection changes.
	 */
	public State state = State.CLOSED;

	//===========================================================================
	//	CONSTRUCTOR
	//===========================================================================

	public SocketIOConnector(final String server, final int port, final SSLContext sslContext) {
		this.url = (sslContext != null ? "https://" : "http://")+ server + ":" + port;
		this.sslContext = sslContext;
		this.resolver = new ClientTypeResolver();
		this.eventManager = new EventManager();
		// The deserializer is built on the same resolver that getResolver returns, so resolver
		// changes affect incoming decoding.
		this.deserializer = new GsonMessageDeserializer(resolver);
		this.serializer = GsonMessageSerializer.getInstance();
	}

	public SocketIOConnector(final InetAddress address, final int port) {
		this(address, port, null);
	}

	public SocketIOConnector(final InetAddress address, final int port, final SSLContext sslContext) {
		// The canonical host name goes into the URL; when the name lookup fails, Java returns the
		// textual IP address instead.
		this(address.getCanonicalHostName(), port, sslContext);
	}

	//===========================================================================
	//	IMPL: IConnector
	//===========================================================================

	@Override
	public void connect() {
		try {
			if (sslContext != null) {
				// A static call on IOConnection, made before the SocketIO is created so the
				// context is in place when the connection opens.
				IOConnection.setSslContext(sslContext);
			}
			socketIo = new SocketIO(url);
			// CONNECTING is set before socketIo.connect, so an onConnect that arrives quickly sets
			// OPEN last and is not overwritten.
			state = State.CONNECTING;
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Trying to connect to url: " + url);
			}
			socketIo.connect(this);
		} catch (MalformedURLException e) {
			// A malformed URL resets the state to CLOSED, so the connector does not stay in
			// CONNECTING.
			state = State.CLOSED;
			throw new RuntimeException("Failed to connect with socketIO connector to " + url);
		}
	}

	@Override
	public void disconnect() {
		// CLOSING marks a disconnect requested by the client; the later onDisconnect callback
		// moves the state to CLOSED.
		state = State.CLOSING;
		socketIo.disconnect();
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Connector disconnected: " + url);
		}
	}

	@Override
	public IEventManager getEventManager() {
		return eventManager;
	}

	@Override
	public ITypeResolver getResolver() {
		return resolver;
	}

	@Override
	public State getState() {
		return state;
	}

	@Override
	public void on(String event, IOAcknowledge ack, Object... args) {
		// Named Socket.IO events are only logged; no listener is told about them.
		LOGGER.info("SocketIO server triggered event '" + event + "', Ignore that");
	}

	@Override
	public void onConnect() {
		// The state is set before dispatch, so a listener reading getState during the connect
		// event sees OPEN.
		state = State.OPEN;
		eventManager.dispatchEvent(CONNECT_EVENT);
	}

	@Override
	public void onDisconnect() {
		// The state is set before dispatch, so a disconnect listener sees CLOSED.
		state = State.CLOSED;
		eventManager.dispatchEvent(DISCONNECT_EVENT);
	}

	@Override
	public void onError(SocketIOException e) {
		 LOGGER.error("An Error occured, {}", e);
	}

	@Override
	public void onMessage(JSONObject json, IOAcknowledge ack) {
		// JSON object frames are only logged; all incoming messages are handled as plain strings.
		LOGGER.info("SocketIO server received JSON '" + json + "', Ignore that");
	}

	@Override
	public void onMessage(String message, IOAcknowledge ack) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Message received <-- " + message);
		}
		try {
			// Decoded objects that are not ResponseMessage instances are dropped silently. Any
			// exception is caught and logged, so it does not reach the library's callback thread.
			Object received = deserializer.deserialize(message);
			if (received instanceof ResponseMessage) {
				eventManager.dispatchEvent((ResponseMessage) received);
			}
		} catch (Exception e) {
			LOGGER.error("Failed to deserialize response message : {}", message);
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "Socket.IO JSON " + (sslContext == null ? "" : "SSL") + " @ " + url;
	}

	@Override
	public void write(RequestMessage message) {
		String encodedMessage = null;
		try {
			// The serialized form is cast to String because Socket.IO send takes text. If
			// serialization fails, an unchecked exception is thrown and nothing is sent.
			encodedMessage = (String) serializer.serialize(message);
			if (LOGGER.isDebugEnabled()) {
				// Logs the message object through its toString, not the encoded JSON text.
				LOGGER.debug("Message sent --> " + message);
			}
		} catch (Exception e) {
			LOGGER.error("Failed to serialize request message : {}", message);
			throw new RuntimeException("Failed to serialize request message", e);
		}
		// The send is outside the try, so failures from socketIo.send reach the caller unwrapped.
		socketIo.send(encodedMessage);
	}
}
