package com.lorsatro.android.core;

import android.app.Application;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorsatro.android.LoopbackServer;
import com.lorsatro.android.core.model.Badge;
import com.lorsatro.android.core.model.Reward;
import com.lorsatro.android.core.model.User;
import com.lorsatro.android.core.response.ApplicationLorsaTroResponse;
import com.lorsatro.android.core.response.CreateClaimLorsaTroResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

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
}
