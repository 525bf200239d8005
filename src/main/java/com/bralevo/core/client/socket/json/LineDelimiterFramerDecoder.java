/*
 * Splits an incoming byte stream into UTF-8 text lines. Each line is handed to the executor as a
 * SocketWorker, which is given the decoder, the deserializer and the callback. Reading blocks on
 * the stream until it ends or fails.
 */
package com.bralevo.core.client.socket.json;

import com.bralevo.core.client.socket.IDecoder;
import com.bralevo.core.client.socket.IEventDispatcherCallback;
import com.bralevo.core.client.socket.IFramer;
import com.bralevo.core.client.socket.SocketWorker;
import com.bralevo.gateway.api.messages.serialization.IMessageDeserializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

public class LineDelimiterFramerDecoder implements IFramer {
    public final IDecoder decoder;
    public final IMessageDeserializer deserializer;
    public final ExecutorService executor;

    public LineDelimiterFramerDecoder(final ExecutorService executor, final IDecoder decoder,
            final IMessageDeserializer deserializer) {
        this.decoder = decoder;
        this.deserializer = deserializer;
        this.executor = executor;
    }

    @Override
    public boolean frame(final InputStream is, final IEventDispatcherCallback callback) {
        String line;
        // UTF-8 matches the encoding JsonSocketConnector uses when it writes.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

        try {
            // readLine strips the \n, \r or \r\n terminator, so a worker never sees the delimiter.
            // Messages run on the executor and may be handled concurrently.
            while ((line = reader.readLine()) != null) {
                // The line is encoded back to UTF-8 bytes because SocketWorker takes bytes;
                // StringDecoder turns them back into text.
                executor.execute(new SocketWorker(line.getBytes(StandardCharsets.UTF_8), deserializer, decoder, callback));
            }
            // End of stream returns false.
            return false;
        } catch (IOException e) {
            // I/O errors are rethrown unchecked, with the original exception as the cause.
            throw new RuntimeException("Failed to read message from stream ", e);
        }
    }
}
