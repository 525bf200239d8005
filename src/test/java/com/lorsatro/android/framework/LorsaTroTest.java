package com.lorsatro.android.framework;

import android.app.Application;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorsatro.android.LoopbackServer;
import com.lorsatro.android.core.exceptions.LorsaTroException;
import com.lorsatro.android.core.model.BadgeProgress;
import com.lorsatro.android.core.model.IntegrationUserBuilder;
import com.lorsatro.android.core.model.LeaderboardTime;
import com.lorsatro.android.framework.listeners.AuthenticateLorsaTroListener;
import com.lorsatro.android.framework.listeners.ErrorLorsaTroListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LorsaTroTest {

    private final LoopbackServer server = new LoopbackServer();
    private final AtomicReference<ActionableUser> authenticated = new AtomicReference<>();
    private final CountDownLatch done = new CountDownLatch(1);
    private final AuthenticateLorsaTroListener listener = user -> {
        authenticated.set(user);
        done.countDown();
    };

    private final AtomicReference<LorsaTroException> error = new AtomicReference<>();
    private final ErrorLorsaTroListener errorListener = e -> {
        error.set(e);
        done.countDown();
    };

    public LorsaTroTest() throws Exception {
    }

    @After
    public void tearDown() {
        LorsaTro.removeListener(listener);
        LorsaTro.removeListener(errorListener);
        LorsaTro.disconnect();
        server.close();
    }

    /**
     * The path LorsaTroSdk takes: a Bralevo user is first signed by the server, then added with
     * that signature once the application has arrived.
     */
    @Test
    public void authenticateSignsTheBralevoUserThenAddsItAndHandsItToListeners() throws Exception {
        LorsaTroPropertiesBuilder properties = answerSignIn(LoopbackServer.fixture("user.json"));
        IntegrationUserBuilder user = new IntegrationUserBuilder();
        user.id = "player-7";
        user.name = "Ann";
        user.braleVoToken = "ims-token";
        user.braleVoClientType = "casino";
        user.braleVoClientPlatform = "web";

        LorsaTro.addListener(listener);
        LorsaTro.authenticate(RuntimeEnvironment.getApplication(), properties.build(), user.build());

        assertTrue(done.await(60, TimeUnit.SECONDS));
        String signQuery = server.last("/mechanics/v2/bralevo_auth").query;
        assertTrue(signQuery, signQuery.contains("user[id]=player-7") && signQuery.contains("bralevo_token=ims-token")
                && signQuery.contains("bralevo_client_type=casino") && signQuery.contains("bralevo_client_platform=web"));
        JsonNode body = new ObjectMapper().readTree(server.last("/mechanics/v2/app/app-1/players").body);
        assertEquals("mobile-1", body.get("mobile_token").asText());
        assertEquals("player-7", body.get("user").get("id").asText());
        assertEquals("Ann", body.get("user").get("name").asText());
        assertEquals("signed-key", body.get("signed_user").asText());

        ActionableUser user1 = authenticated.get();
        assertTrue(LorsaTro.isConnected() && LorsaTro.isAuthenticated());
        assertEquals("cu-1", user1.getLorsaTroID());
        assertEquals(Long.valueOf(150), user1.getCurrencies().get("coins"));
        assertEquals("Rookie", user1.getLevel().getName());
        assertEquals(2, user1.getAcquiredAssets().get("a-1").getAmount());
        BadgeProgress progress = user1.getBadgeProgress().get("b-1");
        assertEquals(1, progress.getTimesCompleted());
        assertEquals(1714467600000L, progress.getCompletedDate().getTime());
        assertEquals(1714557600000L, user1.getBadgeProgress().getLastUpdatedDate().getTime());
        assertEquals(1, user1.getUnclaimedRewards().size());

        LorsaTro.disconnect();
        assertFalse(LorsaTro.isConnected());
    }

    /** A player not ranked yet (a null leaderboard position) is signed in all the same. */
    @Test
    public void authenticateTakesAPlayerWithoutALeaderboardPosition() throws Exception {
        LorsaTroPropertiesBuilder properties = answerSignIn(LoopbackServer.fixture("user.json")
                .replace("\"all_time_position\": 3", "\"all_time_position\": null"));
        IntegrationUserBuilder user = new IntegrationUserBuilder();
        user.id = "player-7";
        user.name = "Ann";
        user.braleVoToken = "ims-token";

        LorsaTro.addListener(listener);
        LorsaTro.addListener(errorListener);
        LorsaTro.authenticate(RuntimeEnvironment.getApplication(), properties.build(), user.build());

        assertTrue(done.await(60, TimeUnit.SECONDS));
        assertNull(error.get());
        assertEquals(Long.valueOf(150), authenticated.get().getCurrencies().get("coins"));
        assertFalse(authenticated.get().getLeaderboardPositions().containsKey(LeaderboardTime.ALL_TIME));
    }

    /** The server's answers to a sign-in that adds the given player, and the properties that point at it. */
    private LorsaTroPropertiesBuilder answerSignIn(String player) throws IOException {
        server.answer("/mechanics/v2/app/app-1", 200, LoopbackServer.fixture("application.json"));
        server.answer("/mechanics/v2/bralevo_auth", 200, "{\"code\": 200, \"data\": \"signed-key\"}");
        server.answer("/mechanics/v2/app/app-1/players", 200, player);
        server.answer("/mechanics/v2/unread_inbox/cu-1", 200, "{\"code\": 200, \"data\": []}");
        LorsaTroPropertiesBuilder properties = new LorsaTroPropertiesBuilder();
        properties.isActive = true;
        properties.apiKey = "app-1";
        properties.mobileToken = "mobile-1";
        properties.url = server.url();
        return properties;
    }
}
