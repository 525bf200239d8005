package com.bralevo.core.client.socket;

import com.bralevo.core.client.api.ConnectEvent;
import com.bralevo.core.client.api.DisconnectEvent;
import com.bralevo.core.client.api.ErrorEvent;
import com.bralevo.core.client.api.IConnector;
import com.bralevo.core.client.api.IEventManager;
import com.bralevo.core.messages.api.ITypeResolver;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for socket connectors: opens a plain or TLS socket, reads it on a dispatcher thread through
 * the framer of the subclass, and dispatches every received response and connection event through
 * one event manager.
 */
public abstract class AbstractSocketConnector implements IConnector {
	public static final Logger LOGGER = LoggerFactory.getLogger(AbstractSocketConnector.class);
	public static final ConnectEvent CONNECT_EVENT = new ConnectEvent();
	public static final DisconnectEvent DISCONNECT_EVENT = new DisconnectEvent();

	public final InetAddress address;
	public final int port;
	public final SSLContext sslContext;
	public final IEventManager eventManager = new EventManager();
	public final ITypeResolver resolver = new ClientTypeResolver();
	public final IFramer framer;
	public volatile Socket socket;
	public volatile Thread dispatcherThread;
	public volatile State state = State.CLOSED;

	public AbstractSocketConnector(final InetAddress address, final int port, final SSLContext sslContext) {
		this(Executors.newSingleThreadExecutor(), address, port, sslContext);
	}

	public AbstractSocketConnector(final ExecutorService pool, final InetAddress address, final int port, final SSLContext sslContext) {
		this.address = address;
		this.port = port;
		this.sslContext = sslContext;
		this.framer = initializeFramer(pool);
	}

	/**
	 * Creates the framer that splits the socket stream into messages, decoding them on the executor.
	 */
	public abstract IFramer initializeFramer(ExecutorService dispatcher);

	/**
	 * Writes one message to the socket in the connector's wire format.
	 */
	public abstract void write(Socket socket, Object message) throws Exception;

	public String getHostAddress() {
		return address == null ? null : address.getHostAddress();
	}

	public int getPort() {
		return port;
	}

	@Override
	public synchronized void connect() {
		disconnect();
		state = State.CONNECTING;
		try {
			if (sslContext == null) {
				socket = new Socket(address, port);
			} else {
				SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(address, port);
				sslSocket.setUseClientMode(true);
				// The handshake checks that the server's certificate names the host connected to.
				SSLParameters sslParams = sslSocket.getSSLParameters();
				sslParams.setEndpointIdentificationAlgorithm("HTTPS");
				sslSocket.setSSLParameters(sslParams);
				socket = sslSocket;
			}
			state = State.OPEN;
			startDispatcherThread(socket);
			fireEvent(CONNECT_EVENT);
		} catch (IOException e) {
			state = State.CLOSED;
			fireEvent(new ErrorEvent("SocketConnector: Failed to connect to " + address + ":" + port, e));
		}
	}

	@Override
	public synchronized void disconnect() {
		dispatcherThread = null;
		Socket current = socket;
		socket = null;
		if (current != null && !current.isClosed()) {
			state = State.CLOSING;
			try {
				current.close();
			} catch (IOException e) {
				fireEvent(new ErrorEvent("SocketConnector: Failed to disconnect", e));
			}
			state = State.CLOSED;
			fireEvent(DISCONNECT_EVENT);
		}
	}

	/**
	 * Reads the socket until it ends or another connect/disconnect replaces this thread; a read
	 * failure on the live socket is reported and closes the connection.
	 */
	public void startDispatcherThread(final Socket readSocket) {
		final IEventDispatcherCallback callback = new IEventDispatcherCallback() {
			@Override
			public void messageReceived(Object message) {
				if (message instanceof ResponseMessage) {
					fireEvent((ResponseMessage) message);
				}
			}

			@Override
			public void onThrowabe(Throwable t) {
				fireEvent(new ErrorEvent("SocketConnector: Failed to deserialize received message", t));
			}
		};
		Thread thread = new Thread("ClientAPI::EventDispatcherThread") {
			@Override
			public void run() {
				try {
					while (dispatcherThread == this && framer.frame(readSocket.getInputStream(), callback)) {
						// frame returns once per read; it is false when the stream has ended
					}
				} catch (Exception e) {
					if (dispatcherThread == this) {
						fireEvent(new ErrorEvent("SocketConnector: Event dispatcher thread exception", e));
					}
				}
				if (dispatcherThread == this) {
					disconnect();
				}
			}
		};
		dispatcherThread = thread;
		thread.start();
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

	public void fireEvent(ResponseMessage event) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Connector " + this + " fire event: " + event);
		}
		eventManager.dispatchEvent(event);
	}

	/**
	 * A failed write is reported as an ErrorEvent, never thrown.
	 */
	@Override
	public <T extends RequestMessage> void write(T message) {
		try {
			write(socket, message);
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Message sent ------> " + message);
			}
		} catch (Exception e) {
			fireEvent(new ErrorEvent("SocketConnector: Failed to send message: " + message, e));
		}
	}
}
