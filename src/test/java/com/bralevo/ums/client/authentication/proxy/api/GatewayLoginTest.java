package com.bralevo.ums.client.authentication.proxy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.gateway.game.messages.WaitingMessagesResponse;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.services.proxy.DynamicProxyNetworkManager;
import com.bralevo.core.client.socket.json.JsonSocketConnector;
import com.bralevo.core.messages.api.IMessage;
import com.bralevo.standin.StandInServers;
import com.bralevo.system.common.types.api.error.ErrorCode;
import com.bralevo.system.gateway.security.authentication.ILoginService;
import com.bralevo.ums.client.responsiblegaming.proxy.api.IResponsibleGamingService;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_DynamicBalancesNotification;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginResponse;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Gateway login: a PAS temporary token logs the player in to UMS through the client's service proxy, and the balance
 * request comes back as the player's balance; a token that was already used is refused with the login error; pending
 * deposit limits wait for the player until the limits dialog is answered.
 */
public class GatewayLoginTest {

    private StandInServers servers;
    private DynamicProxyNetworkManager manager;
    private IAuthenticationService authentication;

    @Before
    public void setUp() throws Exception {
        servers = StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0);
        manager = new DynamicProxyNetworkManager(new JsonSocketConnector(InetAddress.getLoopbackAddress(),
                servers.gateway.getPort()));
        manager.connect();
        // Its resolver types include the UMS login answers, which ILoginService does not list.
        authentication = manager.getServiceImplementation(IAuthenticationService.class);
    }

    @After
    public void tearDown() {
        manager.disconnect();
        servers.close();
    }

    /** Logs in to PAS with the form the app posts and asks for a temporary token in the same session. */
    private String pasTempToken() throws Exception {
        List<Cookie> jar = new ArrayList<>();
        OkHttpClient http = new OkHttpClient.Builder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                jar.addAll(cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return jar;
            }
        }).build();
        HttpUrl base = HttpUrl.get("http://127.0.0.1:" + servers.pas.getPort() + "/");
        try (Response login = http.newCall(new Request.Builder().url(base.resolve("Login.php?responseType=json"))
                .post(new FormBody.Builder().add("password", "Secret123").add("username", "player1").build()).build())
                .execute()) {
            assertEquals(0, JsonParser.parseString(login.body().string()).getAsJsonObject().get("errorCode").getAsInt());
        }
        try (Response token = http.newCall(new Request.Builder()
                .url(base.resolve("GetTemporaryAuthenticationToken.php?serviceType=UMS"))
                .post(new FormBody.Builder().build()).build()).execute()) {
            return JsonParser.parseString(token.body().string()).getAsJsonObject()
                    .getAsJsonObject("sessionTokenData").get("sessionToken").getAsString();
        }
    }

    private <T extends IMessage> BlockingQueue<T> listen(Class<T> messageClass) {
        BlockingQueue<T> queue = new ArrayBlockingQueue<>(4);
        manager.registerEventHandler((IEventHandler<T>) queue::add, messageClass);
        return queue;
    }

    private void loginByToken(String token) {
        manager.getServiceImplementation(ILoginService.class).loginByToken("PLAYER1", token, "mobile", "casino", "1.0", 1,
                "en", "standin", "standin", "Smartphone", false, "dev-1", "phone", "Native", "Android Webview",
                "Android", "14");
    }

    @Test
    public void tokenLoginThenBalance() throws Exception {
        BlockingQueue<UMSGW_UMSLoginResponse> logins = listen(UMSGW_UMSLoginResponse.class);
        BlockingQueue<UMSGW_DynamicBalancesNotification> balances = listen(UMSGW_DynamicBalancesNotification.class);

        loginByToken(pasTempToken());
        UMSGW_UMSLoginResponse login = logins.poll(5, TimeUnit.SECONDS);
        assertNotNull("no login response", login);
        assertEquals("PLAYER1", login.getData().username);
        assertEquals("EUR", login.getData().currencyCode);

        assertNotNull("a new session gets its balances unasked", balances.poll(5, TimeUnit.SECONDS));
        authentication.getDynamicBalances(Collections.singletonList("casino_gaming_balance"));
        UMSGW_DynamicBalancesNotification balance = balances.poll(5, TimeUnit.SECONDS);
        assertNotNull("no balance", balance);
        assertEquals(1, balance.getData().balances.size());
        assertEquals("125.50", balance.getData().balances.get(0).balance.amount);
        assertEquals("EUR", balance.getData().balances.get(0).balance.currencyCode);
    }

    @Test
    public void usedTokenIsRefused() throws Exception {
        BlockingQueue<UMSGW_UMSLoginResponse> logins = listen(UMSGW_UMSLoginResponse.class);
        BlockingQueue<UMSGW_UMSLoginErrorResponse> errors = listen(UMSGW_UMSLoginErrorResponse.class);
        String token = pasTempToken();
        loginByToken(token);
        assertNotNull(logins.poll(5, TimeUnit.SECONDS));

        loginByToken(token);
        UMSGW_UMSLoginErrorResponse error = errors.poll(5, TimeUnit.SECONDS);
        assertNotNull("second use of the token not refused", error);
        assertEquals(ErrorCode.ERR_ILLEGAL_AUTHENTICATION_TOKEN.getCode(), error.getData().errorCode);
    }

    @Test
    public void pendingLimitsWaitUntilAnswered() throws Exception {
        BlockingQueue<UMSGW_UMSLoginResponse> logins = listen(UMSGW_UMSLoginResponse.class);
        IGameService game = manager.getServiceImplementation(IGameService.class);
        BlockingQueue<WaitingMessagesResponse> waiting = listen(WaitingMessagesResponse.class);
        loginByToken(pasTempToken());
        assertNotNull(logins.poll(5, TimeUnit.SECONDS));
        List<String> types = Collections.singletonList("rg:pending-deposit-limits");

        game.getWaitingMessages(types);
        WaitingMessagesResponse pending = waiting.poll(5, TimeUnit.SECONDS);
        assertNotNull("no waiting messages", pending);
        assertEquals("limits-1", pending.getData().waitingDialogs.get(0).dialogId);

        manager.getServiceImplementation(IResponsibleGamingService.class).acceptPendingLimitsSubmitDialog("accept");
        game.getWaitingMessages(types);
        WaitingMessagesResponse after = waiting.poll(5, TimeUnit.SECONDS);
        assertNotNull(after);
        assertEquals(0, after.getData().waitingDialogs.size());
    }
}
