package com.bralevo.core.client.services.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralevo.core.client.api.ErrorEvent;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.keepalive.proxy.api.IKeepAliveService;
import com.bralevo.core.client.socket.json.JsonSocketConnector;
import com.bralevo.gateway.api.messages.ClientPingMessage;
import com.bralevo.gateway.api.messages.ClientPongMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.ILoginService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Gateway protocol: a service call becomes one JSON line on the socket, and a JSON line from the
 * gateway is decoded, by its ID, into the message class a handler waits for.
 */
public class ServicesProxySocketTest {

    private ServerSocket server;
    private Socket peer;
    private DynamicProxyNetworkManager manager;

    @Before
    public void setUp() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        manager = new DynamicProxyNetworkManager(new JsonSocketConnector(InetAddress.getLoopbackAddress(), server.getLocalPort()));
    }

    @After
    public void tearDown() throws Exception {
        manager.disconnect();
        if (peer != null) peer.close();
        server.close();
    }

    private JsonObject connectAndReadLine(Runnable call) throws Exception {
        manager.connect();
        peer = server.accept();
        call.run();
        BufferedReader reader = new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8));
        return JsonParser.parseString(reader.readLine()).getAsJsonObject();
    }

    private void reply(String json) throws Exception {
        OutputStream out = peer.getOutputStream();
        out.write((json + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    @Test
    public void pingGoesOutAsJsonLineAndPongComesBackAsItsClass() throws Exception {
        BlockingQueue<ClientPongMessage> pongs = new ArrayBlockingQueue<>(1);
        manager.registerEventHandler((IEventHandler<ClientPongMessage>) pongs::add, ClientPongMessage.class);
        IKeepAliveService keepAlive = manager.getServiceImplementation(IKeepAliveService.class);

        JsonObject request = connectAndReadLine(keepAlive::ping);
        assertEquals(ClientPingMessage.ID.intValue(), request.get("ID").getAsInt());

        reply("{\"ID\":" + ClientPongMessage.ID + ",\"correlationId\":\"c-1\"}");
        ClientPongMessage pong = pongs.poll(5, TimeUnit.SECONDS);
        assertNotNull("no ClientPongMessage decoded", pong);
        assertEquals("c-1", pong.getCorrelationId());
    }

    @Test
    public void serviceArgumentsAreSetThroughTheirBoundSetters() throws Exception {
        ILoginService login = manager.getServiceImplementation(ILoginService.class);

        JsonObject request = connectAndReadLine(() -> login.loginByToken("player", "temp-token", "mobile", "casino", "1.0", 1,
                "en", "casinoName", "skin", "Smartphone", false, "dev-1", "phone", "Native", "Android Webview", "Android", "14"));

        assertEquals(MessagesEnum.UMSGW_UMSLoginByTokenRequest.getId().intValue(), request.get("ID").getAsInt());
        assertEquals("player", request.get("userName").getAsString());
        assertEquals("temp-token", request.get("sessionToken").getAsString());
        assertEquals(1, request.get("realMode").getAsInt());
        assertEquals("14", request.get("osVersion").getAsString());
    }

    @Test
    public void lineWithUnknownIdBecomesErrorEvent() throws Exception {
        BlockingQueue<ErrorEvent> errors = new ArrayBlockingQueue<>(1);
        manager.registerEventHandler((IEventHandler<ErrorEvent>) errors::add, ErrorEvent.class);
        IKeepAliveService keepAlive = manager.getServiceImplementation(IKeepAliveService.class);
        connectAndReadLine(keepAlive::ping);

        reply("{\"ID\":-999}");
        ErrorEvent error = errors.poll(5, TimeUnit.SECONDS);
        assertNotNull("undecodable line not reported", error);
        assertTrue(error.getMessage().startsWith("SocketConnector: Failed to deserialize"));
    }
}
