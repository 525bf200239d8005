/*
 * Sends and receives JSON messages over a TCP socket, one message per CRLF-terminated line.
 * convertToBytes serializes a message with the shared serializer, appends the delimiter and
 * encodes the result as UTF-8. write pushes those bytes to the socket and flushes them.
 * initializeFramer gives the base connector a line framer that turns each received line into a
 * decoded message, using this connector's resolver.
 */
package com.bralevo.core.client.socket.json;

import com.bralevo.core.client.socket.AbstractSocketConnector;
import com.bralevo.core.client.socket.IDecoder;
import com.bralevo.core.client.socket.IFramer;
import com.bralevo.core.messages.api.ITypeResolver;
import com.bralevo.gateway.api.messages.serialization.IMessageSerializer;
import com.bralevo.gateway.protocols.json.GsonMessageDeserializer;
import com.bralevo.gateway.protocols.json.GsonMessageSerializer;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonSocketConnector extends AbstractSocketConnector {
	public static final Logger LOGGER = LoggerFactory.getLogger(JsonSocketConnector.class);
    /**
     * Example: {"a":1} is sent as {"a":1}\r\n. BufferedReader.readLine on the receiving side
     * treats \r\n as one line end.
     */
    public static final String JSON_MESSAGE_DELIMETER = "\r\n";
	/**
	 * Static, so every connector instance shares this serializer and the decoder below.
	 */
	public static final IMessageSerializer serializer = GsonMessageSerializer.getInstance();
	public static final IDecoder decoder = new StringDecoder();
		
	public JsonSocketConnector(final InetAddress address, final int port) {
		this(address, port, null);
	}

	public JsonSocketConnector(final InetAddress address, final int port, final SSLContext sslContext) {
		super(address, port, sslContext);
	}

	public JsonSocketConnector(final ExecutorService pool, final InetAddress address, final int port, final SSLContext sslContext) {
		super(pool,address, port, sslContext);
	}

	/**
	 * The cast requires the serializer to return a String; any other result throws
	 * ClassCastException, which the throws clause passes to the caller.
	 */
	public final byte[] convertToBytes(Object message) throws Exception {
		String json;
		json = (String) serializer.serialize(message);
		json += JSON_MESSAGE_DELIMETER;
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("JSON Encoded: " + json);
		}
		// Encoded as UTF-8 so the bytes do not depend on the platform default charset.
		return json.getBytes(StandardCharsets.UTF_8);
	}


	@Override
	public IFramer initializeFramer(final ExecutorService dispatcher) {
		final ITypeResolver resolver = getResolver();
		// Each framer gets a new deserializer bound to the resolver this connector holds at that
		// moment.
		GsonMessageDeserializer deserializer = new GsonMessageDeserializer(resolver);
		return new LineDelimiterFramerDecoder(dispatcher, decoder, deserializer);
	}

	@Override
	public String toString() {
		return "TCP JSON " + (sslContext == null ? "" : "SSL") + " @ " + getHostAddress() + ":" +  getPort();
	}

	@Override
	public void write(final Socket socket, final Object message) throws Exception {
		// Socket.isConnected reports whether the socket was ever connected; it stays true after
		// the socket is closed.
		if (!socket.isConnected()) throw new ConnectException("Socket is closed");
		final byte[] buf = convertToBytes(message);
		socket.getOutputStream().write(buf, 0, buf.length);
		// The flush sends the whole line right away instead of leaving it in a buffer.
		socket.getOutputStream().flush();
	}
}
