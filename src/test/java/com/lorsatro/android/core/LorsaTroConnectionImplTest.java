package com.lorsatro.android.core;

import android.app.Application;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorsatro.android.LoopbackServer;
import com.lorsatro.android.core.model.ActionBuilder;
import com.lorsatro.android.core.model.Badge;
import com.lorsatro.android.core.model.Reward;
import com.lorsatro.android.core.model.User;
import com.lorsatro.android.core.response.ApplicationLorsaTroResponse;
import com.lorsatro.android.core.response.CreateActionLorsaTroResponse;
import com.lorsatro.android.core.response.CreateClaimLorsaTroResponse;
import com.lorsatro.android.core.response.UserLorsaTroResponse;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LorsaTroConnectionImplTest {

    private static final String APP_PATH = "/mechanics/v2/app/app-1";

    private LoopbackServer server;
    private LorsaTroConnectionImpl connection;

    @Before
    public void setUp() throws Exception {
        server = new LoopbackServer();
        connection = new LorsaTroConnectionImpl(server.url(), "app-1", "mobile-1");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void applicationLinksBadgeRewardsToTheirTypeAndReadsTheTheme() throws Exception {
        server.answer(APP_PATH, 200, LoopbackServer.fixture("application.json"));

        com.lorsatro.android.core.model.Application app = connection.retrieveApplication().getApplication();

        assertEquals("lang=en-us", server.last(APP_PATH).query);
        Reward reward = app.getBadges().get("b-1").getReward();
        assertEquals("r-1", reward.getID());
        assertEquals(Reward.RewardParentType.REWARD_PARENT_TYPE_BADGE, reward.getParentType());
        assertEquals("b-1", reward.getParentID());
        assertEquals("Free spins", reward.getRewardType().getName());
        assertEquals("Spins", reward.getRewardType().getProperties().get(0).getName());
        assertEquals(10, reward.getNumberByName("spins"));
        assertEquals("dark", app.getTheme().getName());
        assertEquals(Integer.valueOf(0xFFFF5722), app.getTheme().getPrimaryColor());
        assertEquals(2, app.getLevels().size());
    }

    @Test
    public void errorAnswerCarriesTheServersErrorCodeAndMessage() throws Exception {
        server.answer(APP_PATH, 401, "{\"code\": 401, \"type\": \"auth\", \"message\": \"Invalid mobile token\", \"param\": \"mobile_token\"}");

        ApplicationLorsaTroResponse response = connection.retrieveApplication();

        assertFalse(response.isSuccessful());
        assertNull(response.getApplication());
        assertEquals(401, response.getErrorCodeException().getCode());
        assertEquals("Invalid mobile token", response.getErrorCodeException().getMessage());
        assertEquals("mobile_token", response.getErrorCodeException().getParam());
    }

    @Test
    public void claimOfABadgeRewardPostsToThatBadgesClaimEndpoint() throws Exception {
        server.answer(APP_PATH, 200, LoopbackServer.fixture("application.json"));
        server.answer("/mechanics/v2/players/player-7", 200, LoopbackServer.fixture("user.json"));
        String claimPath = APP_PATH + "/badges/b-1/rewards/r-1/claim";
        server.answer(claimPath, 200, "{\"code\": 200, \"object\": \"claim\", \"available_rewards\": [{\"id\": \"r-1\", \"timestamps\": []}]}");
        Badge badge = connection.retrieveApplication().getApplication().getBadges().get("b-1");
        User user = connection.retrieveUser("player-7").getUser();
        AuthenticatedLorsaTroConnectionImpl authenticated = (AuthenticatedLorsaTroConnectionImpl) connection.authenticate(user);
        try {
            CreateClaimLorsaTroResponse response = authenticated.claim(badge.getReward());

            LoopbackServer.Request request = server.last(claimPath);
            assertEquals("POST", request.method);
            JsonNode body = new ObjectMapper().readTree(request.body);
            assertEquals("cu-1", body.get("user").asText());
            assertEquals("tok-1", body.get("access_token").asText());
            assertEquals("mobile-1", body.get("mobile_token").asText());
            assertEquals("r-1", response.getAvailableRewards().get(0).getID());
            assertEquals(0, response.getAvailableRewards().get(0).getTimestamps().size());
        } finally {
            authenticated.setIsApplicationInBackground(true);
            authenticated.socketTimer.cancel();
            authenticated.disconnectWebSocketConnection();
        }
    }

    /**
     * The notifications socket (always wss) shares the REST address, so the action's plain HTTP
     * POST to that port fails; the notification the server pushes afterwards is the listener's.
     */
    @Test
    public void failedActionCallbackIsCompletedOnceAndTheNextNotificationGoesToTheListener() throws Exception {
        SSLContext tls = localhostTls();
        SSLContext platformTls = SSLContext.getDefault();
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch opened = new CountDownLatch(1);
        WebSocketServer notifications = new WebSocketServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {
            @Override public void onStart() { started.countDown(); }
            @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { opened.countDown(); }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            @Override public void onMessage(WebSocket conn, String message) { }
            @Override public void onError(WebSocket conn, Exception ex) { }
        };
        notifications.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
        SSLContext.setDefault(tls);
        notifications.start();
        AuthenticatedLorsaTroConnectionImpl authenticated = null;
        try {
            assertTrue(started.await(10, TimeUnit.SECONDS));
            User user = new JsonSerializer<UserLorsaTroResponse>()
                    .deserialize(LoopbackServer.fixture("user.json"), UserLorsaTroResponse.class).getUser();
            authenticated = (AuthenticatedLorsaTroConnectionImpl) new LorsaTroConnectionImpl(
                    "http://localhost:" + notifications.getPort(), "app-1", "mobile-1").authenticate(user);
            AtomicReference<CreateActionLorsaTroResponse> heard = new AtomicReference<>();
            CountDownLatch notified = new CountDownLatch(1);
            authenticated.setListener(new SocketNotificationsListener() {
                @Override public void onActionResponse(CreateActionLorsaTroResponse response) { heard.set(response); notified.countDown(); }
                @Override public void socketConnected() { }
                @Override public void socketDisconnected() { }
            });
            assertTrue(opened.await(10, TimeUnit.SECONDS));
            AtomicInteger calls = new AtomicInteger();
            CountDownLatch failed = new CountDownLatch(1);
            authenticated.createActionAsync(new ActionBuilder().setName("spin").build(), (response, e) -> {
                calls.incrementAndGet();
                failed.countDown();
            });
            assertTrue(failed.await(10, TimeUnit.SECONDS));

            notifications.broadcast("{\"code\": 200, \"object\": \"action\", \"data\": {\"_id\": \"act-2\", \"name\": \"deposit\"}}");

            notified.await(10, TimeUnit.SECONDS);
            assertEquals(1, calls.get());
            assertEquals("act-2", heard.get().getAction().getID());
        } finally {
            SSLContext.setDefault(platformTls);
            if (authenticated != null) {
                authenticated.setIsApplicationInBackground(true);
                authenticated.socketTimer.cancel();
                authenticated.disconnectWebSocketConnection();
            }
            notifications.stop();
        }
    }

    /** A TLS context holding a new self-signed certificate for localhost, which it also trusts. */
    private static SSLContext localhostTls() throws Exception {
        File store = File.createTempFile("localhost", ".p12");
        assertTrue(store.delete());
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "localhost", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret")
                .inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "secret".toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return tls;
    }
}
