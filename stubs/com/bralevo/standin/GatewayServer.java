/*
 * Stand-in server (not the app's code): the IMS game gateway. Plain TCP on loopback, one JSON message per line, each
 * carrying its numeric ID; the ids are read from the project's message classes (so from its message enums) and the
 * answers are the project's own message classes written by its GsonMessageSerializer. Serves: server ping and client
 * ping/pong; the casino login with a PAS temporary token, the UMS login by token and with token (one session per
 * player: a login on another connection logs the earlier one out with the logout notifications), UMS logout and PAS's
 * logout of the player (which ends the player's session here without notice); temporary
 * tokens for other systems; a nickname request to a player without one; player info, tags (those the player sets are kept), lifetime statistics
 * and transaction totals (from the player's "transactions"); balances (pushed to a new UMS session too); the
 * server time; the player's broken games (at login too) and free-spin bonuses; pending game suite features (none); waiting messages and the answer to pending limits (accepted or declined, they end); favourites (get
 * and change, kept per player); reality checks realityCheckSeconds after the login and after each "reset" answer, where "stopgaming" ends
 * the session; the IMS URL list (GetURLs) of the players file's "urls"; nickname changes (a nickname another player has
 * is refused); the window session (its start, then the player's "windowMessages" as shown messages); the mobile phone
 * verification (a player's "phoneVerificationCode" is the code the SMS would carry; the phone stays verified); the player's pushed dialogs: the
 * "popups" and "toasters" of the dialog types the client subscribes to, the "bonusMessages" and the changes of
 * subscribed tags in "tagsSetInSession" once the window session starts, the answers to them; the inbox (its unread count,
 * a message with arrivesAfterSeconds notified when it arrives); the user name reminder (players by e-mail and birth
 * date); the country of the client's address (GetIpInfo, the players file's "ipCountries"); the game advisor (a similar
 * games tab of the games that share a category with the asked one, from the content config). Answers come from the
 * players file, the content config
 * and what the client sent; an unknown ID gets BadRequestErrorMessage.
 */
package com.bralevo.standin;

import com.bralevo.casino.common.types.game.response.UKRealityCheckResponsibleGamingInfo;
import com.bralevo.core.messages.api.IMessage;
import com.bralevo.core.client.ums.messages.SetPlayerTagsErrorResponse;
import com.bralevo.core.client.ums.messages.SetPlayerTagsRequest;
import com.bralevo.core.client.ums.messages.SetPlayerTagsResponse;
import com.bralevo.casino.common.types.game.response.WaitingAlertData;
import com.bralevo.casino.common.types.game.response.WaitingDialogData;
import com.bralevo.casino.common.types.game.response.WaitingLoginData;
import com.bralevo.casino.common.types.game.response.WaitingMessagesInfo;
import com.bralevo.casino.common.types.game.dialogs.AdvancedBonusDialogInfo;
import com.bralevo.casino.common.types.game.response.GetUrlsResponseUrlWrapper;
import com.bralevo.casino.common.types.game.response.UMSGetUrlsInfo;
import com.bralevo.casino.common.types.game.common.response.ConvertedServerTimeInfo;
import com.bralevo.casino.common.types.game.response.BrokenGamesListInfo;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListRequest;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListResponse;
import com.bralevo.casino.common.types.game.response.ExtendedGameAdvisorInfo;
import com.bralevo.casino.gateway.game.messages.ExtendedGameAdvisorRequest;
import com.bralevo.casino.gateway.game.messages.ExtendedGameAdvisorResponse;
import com.bralevo.casino.gateway.game.messages.GetURLsRequest;
import com.bralevo.casino.gateway.game.messages.common.ConvertedServerTimeRequest;
import com.bralevo.casino.gateway.game.messages.common.ConvertedServerTimeResponse;
import com.bralevo.casino.gateway.game.messages.common.GameSuitePendingFeaturesRequest;
import com.bralevo.casino.gateway.game.messages.common.GetFreeSpinBonusesRequest;
import com.bralevo.casino.gateway.game.messages.common.GetFreeSpinBonusesResponse;
import com.bralevo.casino.common.types.game.common.response.GetFreeSpinBonusesInfo;
import com.bralevo.casino.gateway.game.messages.common.GameSuitePendingFeaturesResponse;
import com.bralevo.casino.common.types.game.common.notification.PlayerDialogInfo;
import com.bralevo.casino.common.types.game.common.notification.PlayerToasterDialogInfo;
import com.bralevo.casino.gateway.authentication.messages.AcceptDialogNotification;
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogNotification;
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogSendActionRequest;
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogStatusRequest;
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogSubmitRequest;
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogSubscribeRequest;
import com.bralevo.casino.gateway.game.messages.common.PlayerToasterDialogNotification;
import com.bralevo.inbox.common.types.response.ReceiveNotificationInfo;
import com.bralevo.inbox.common.types.response.SubscribeInfo;
import com.bralevo.inbox.common.types.response.UnreadMessagesCountInfo;
import com.bralevo.inbox.gateway.messages.INBOX_ReceiveNotification;
import com.bralevo.inbox.gateway.messages.INBOX_SubscribeRequest;
import com.bralevo.inbox.gateway.messages.INBOX_SubscribeResponse;
import com.bralevo.inbox.gateway.messages.INBOX_UnreadMessageCountRequest;
import com.bralevo.inbox.gateway.messages.INBOX_UnreadMessageCountResponse;
import com.bralevo.system.common.types.api.security.authentication.AcceptDialogNotificationInfo;
import com.bralevo.ums.common.types.authentication.notification.NotificationDataWrapper;
import com.bralevo.ums.common.types.authentication.notification.NotifyActionOpenInfo;
import com.bralevo.ums.common.types.authentication.notification.pojo.NotificationPlayerTagChangeInfo;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_NotifyActionOpenNotification;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_SubmitDialogRequest;
import com.bralevo.casino.gateway.game.messages.common.UpdateNicknameErrorResponse;
import com.bralevo.casino.gateway.game.messages.common.UpdateNicknameRequest;
import com.bralevo.casino.gateway.game.messages.common.UpdateNicknameResponse;
import com.bralevo.casino.common.types.game.common.error.UpdateNicknameError;
import com.bralevo.casino.common.types.game.common.response.UpdateNicknameInfo;
import com.bralevo.casino.common.types.game.common.response.GameSuitePendingFeaturesInfo;
import com.bralevo.casino.gateway.game.messages.GetURLsResponse;
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingRequest;
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingResponse;
import com.bralevo.casino.gateway.game.messages.WaitingMessagesErrorResponse;
import com.bralevo.casino.gateway.game.messages.WaitingMessagesRequest;
import com.bralevo.casino.gateway.game.messages.WaitingMessagesResponse;
import com.bralevo.gateway.api.messages.BadRequestErrorMessage;
import com.bralevo.gateway.api.messages.ClientPingMessage;
import com.bralevo.gateway.api.messages.ClientPongMessage;
import com.bralevo.gateway.api.messages.ServerPingMessage;
import com.bralevo.gateway.api.messages.ServerPongMessage;
import com.bralevo.gateway.protocols.json.GsonMessageSerializer;
import com.bralevo.system.common.types.api.error.ErrorCode;
import com.bralevo.system.common.types.api.security.authentication.LoginError;
import com.bralevo.system.common.types.api.security.authentication.LoginWithTokenInfo;
import com.bralevo.system.common.types.galaxy.OGPBaseError;
import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;
import com.bralevo.system.gateway.security.authentication.messages.LoginErrorResponse;
import com.bralevo.system.gateway.security.authentication.messages.LoginResponse;
import com.bralevo.system.gateway.security.authentication.messages.LogoutNotification;
import com.bralevo.system.gateway.security.authentication.messages.StatCollectRequest;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.LoginWithTokenUmsRequest;
import com.bralevo.ums.common.types.DynamicBalanceInfo;
import com.bralevo.ums.common.types.authentication.response.DynamicBalancesError;
import com.bralevo.ums.common.types.authentication.response.DynamicBalancesInfo;
import com.bralevo.ums.common.types.authentication.response.ForgotUsernameError;
import com.bralevo.ums.common.types.authentication.response.ForgotUsernameInfo;
import com.bralevo.ums.common.types.authentication.response.GetWaitingMessagesError;
import com.bralevo.ums.common.types.authentication.response.LoginResponseInfo;
import com.bralevo.ums.common.types.authentication.response.LogoutError;
import com.bralevo.ums.common.types.authentication.response.LogoutNotificationInfo;
import com.bralevo.ums.common.types.authentication.response.LogoutResponseInfo;
import com.bralevo.ums.common.types.authentication.response.UMSLoginError;
import com.bralevo.ums.common.types.registration.response.GetPlayerFavoritesError;
import com.bralevo.ums.common.types.registration.response.GetPlayerFavoritesInfo;
import com.bralevo.ums.common.types.registration.response.GetPlayerInfoError;
import com.bralevo.ums.common.types.registration.response.GetPlayerInfoInfo;
import com.bralevo.ums.common.types.registration.response.GetPlayerTagsError;
import com.bralevo.ums.common.types.registration.response.GetPlayerTagsInfo;
import com.bralevo.ums.common.types.registration.requests.PlayerTagData;
import com.bralevo.ums.common.types.wallet.pojo.PlayerStatisticsData;
import com.bralevo.ums.common.types.wallet.response.GetPlayerLifetimeStatisticsError;
import com.bralevo.ums.common.types.wallet.response.GetPlayerLifetimeStatisticsInfo;
import com.bralevo.ums.common.types.sso.response.GetTemporaryAuthenticationTokenError;
import com.bralevo.ums.common.types.sso.response.GetTemporaryAuthenticationTokenInfo;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_DynamicBalancesErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_DynamicBalancesNotification;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ForgotUsernameResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_DynamicBalancesRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LoginWithTokenErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LoginWithTokenRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LoginWithTokenResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LogoutErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LogoutRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LogoutResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLogoutNotification;
import com.bralevo.middle.ums.message.GetIpInfoResponse;
import com.bralevo.ums.common.types.registration.response.GetIpInfoInfo;
import com.bralevo.ums.gateway.registration.messages.UMSGW_GetIpInfoRequest;
import com.bralevo.ums.gateway.registration.messages.UMSGW_GetPlayerFavoritesErrorResponse;
import com.bralevo.ums.gateway.registration.messages.UMSGW_GetPlayerFavoritesRequest;
import com.bralevo.ums.gateway.registration.messages.UMSGW_GetPlayerFavoritesResponse;
import com.bralevo.ums.gateway.registration.messages.UMSGW_GetPlayerInfoErrorResponse;
import com.bralevo.ums.gateway.registration.messages.UMSGW_GetPlayerInfoRequest;
import com.bralevo.ums.gateway.registration.messages.UMSGW_GetPlayerInfoResponse;
import com.bralevo.ums.gateway.registration.messages.UMSGW_GetPlayerTagsErrorResponse;
import com.bralevo.ums.gateway.registration.messages.UMSGW_GetPlayerTagsRequest;
import com.bralevo.ums.gateway.registration.messages.UMSGW_GetPlayerTagsResponse;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsErrorResponse;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsRequest;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetPlayerLifetimeStatisticsResponse;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetTransactionTotalAmountsErrorResponse;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetTransactionTotalAmountsRequest;
import com.bralevo.ums.gateway.wallet.messages.UMSGW_GetTransactionTotalAmountsResponse;
import com.bralevo.ums.common.types.wallet.response.GetTransactionTotalAmountsError;
import com.bralevo.ums.common.types.wallet.response.GetTransactionTotalAmountsInfo;
import com.bralevo.system.gateway.security.authentication.messages.NicknameNotification;
import com.bralevo.ums.gateway.responsiblegaming.messages.UMSGW_AcceptPendingLimitsSubmitDialogRequest;
import com.bralevo.ums.gateway.sso.messages.UMSGW_GetTemporaryAuthenticationTokenErrorResponse;
import com.bralevo.ums.gateway.sso.messages.UMSGW_GetTemporaryAuthenticationTokenRequest;
import com.bralevo.ums.gateway.sso.messages.UMSGW_GetTemporaryAuthenticationTokenResponse;
import com.bralevo.system.common.types.galaxy.ShowMessageNotificationInfo;
import com.bralevo.ums.common.types.authentication.response.StartWindowSessionError;
import com.bralevo.ums.common.types.authentication.response.StartWindowSessionInfo;
import com.bralevo.ums.common.types.registration.response.StartMobilePhoneVerificationError;
import com.bralevo.ums.common.types.registration.response.StartMobilePhoneVerificationInfo;
import com.bralevo.ums.common.types.registration.response.VerifyMobilePhoneInfo;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ShowMessageNotification;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_StartWindowSessionErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_StartWindowSessionRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_StartWindowSessionResponse;
import com.bralevo.ums.gateway.registration.messages.UMSGW_StartMobilePhoneVerificationErrorResponse;
import com.bralevo.ums.gateway.registration.messages.UMSGW_StartMobilePhoneVerificationRequest;
import com.bralevo.ums.gateway.registration.messages.UMSGW_StartMobilePhoneVerificationResponse;
import com.bralevo.ums.gateway.registration.messages.UMSGW_VerifyMobilePhoneRequest;
import com.bralevo.ums.gateway.registration.messages.UMSGW_VerifyMobilePhoneResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class GatewayServer implements AutoCloseable {

    static final String STOP_GAMING = "stopgaming";
    static final String RESET = "reset";
    static final String PENDING_LIMITS = "rg:pending-deposit-limits";
    static final String PENDING_LIMITS_ACTION = "com.pt.ckeb.platform.playermessage.PendingRealityCheckUpdateAction";
    static final int TOKEN_IDLE_SECONDS = 1800;

    private interface Handler {
        void handle(Connection connection, JsonObject message) throws Exception;
    }

    private final Accounts accounts;
    private final Path contentFile;
    private final int pingSeconds;
    private final ServerSocket serverSocket;
    private final Thread acceptor;
    private final Map<Integer, Handler> handlers = new HashMap<>();
    private final Set<Connection> connections = ConcurrentHashMap.newKeySet();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "gateway-timer");
        thread.setDaemon(true);
        return thread;
    });

    public GatewayServer(Accounts accounts, Path contentFile, int port, int pingSeconds) throws IOException {
        this.accounts = accounts;
        this.contentFile = contentFile;
        this.pingSeconds = pingSeconds;
        on(ClientPingMessage.class, (c, m) -> {
            ClientPongMessage pong = new ClientPongMessage();
            pong.setCorrelationId(string(m, "correlationId"));
            c.send(pong);
        });
        on(ServerPongMessage.class, (c, m) -> { });
        on(StatCollectRequest.class, (c, m) -> { });
        on("com.bralevo.system.gateway.security.authentication.messages.LoginWithTokenRequest", this::casinoLogin);
        on("com.bralevo.system.gateway.security.authentication.messages.LogoutRequest", (c, m) -> c.logout());
        on(LoginWithTokenUmsRequest.class, this::umsLoginByToken);
        on(UMSGW_LoginWithTokenRequest.class, this::umsLoginWithToken);
        on(UMSGW_LogoutRequest.class, this::umsLogout);
        on(UMSGW_GetTemporaryAuthenticationTokenRequest.class, this::tempToken);
        on(UMSGW_ForgotUsernameRequest.class, this::forgotUsername);
        on(UMSGW_GetIpInfoRequest.class, this::ipInfo);
        on(UMSGW_GetPlayerInfoRequest.class, this::playerInfo);
        on(UMSGW_GetPlayerTagsRequest.class, this::playerTags);
        on(SetPlayerTagsRequest.class, (c, m) -> {
            if (c.player == null) {
                c.send(new SetPlayerTagsErrorResponse(error(new OGPBaseUmsError(), ErrorCode.ERR_AUTH, "Not logged in.")));
                return;
            }
            for (JsonElement tag : m.getAsJsonArray("tags")) {
                c.player.tags.put(string(tag.getAsJsonObject(), "name"), string(tag.getAsJsonObject(), "value"));
            }
            c.send(new SetPlayerTagsResponse());
        });
        on(UMSGW_GetPlayerLifetimeStatisticsRequest.class, this::lifetimeStatistics);
        on(UMSGW_GetTransactionTotalAmountsRequest.class, this::transactionTotals);
        on(ConvertedServerTimeRequest.class, this::serverTime);
        on(BrokenGamesListRequest.class, (c, m) -> {
            BrokenGamesListInfo info = new BrokenGamesListInfo();
            info.brokenGames = c.player == null ? new ArrayList<>() : new ArrayList<>(c.player.brokenGames);
            c.send(new BrokenGamesListResponse(info));
        });
        on(GetFreeSpinBonusesRequest.class, this::freeSpinBonuses);
        on(GameSuitePendingFeaturesRequest.class, (c, m) -> {
            // Nor any game suite feature left pending.
            GameSuitePendingFeaturesInfo info = new GameSuitePendingFeaturesInfo();
            info.pendingFeaturesJson = "{\"pendingFeatures\":[]}";
            c.send(new GameSuitePendingFeaturesResponse(info));
        });
        on(UMSGW_DynamicBalancesRequest.class, this::balances);
        on(UMSGW_StartWindowSessionRequest.class, this::startWindowSession);
        on(UMSGW_StartMobilePhoneVerificationRequest.class, (c, m) -> {
            if (c.player == null) {
                c.send(new UMSGW_StartMobilePhoneVerificationErrorResponse(error(new StartMobilePhoneVerificationError(),
                        ErrorCode.ERR_AUTH, "Not logged in.")));
                return;
            }
            // The code goes by SMS; the stand-in sends none, the players file holds it.
            StartMobilePhoneVerificationInfo info = new StartMobilePhoneVerificationInfo();
            info.correlationId = string(m, "correlationId");
            c.send(new UMSGW_StartMobilePhoneVerificationResponse(info));
        });
        on(UMSGW_VerifyMobilePhoneRequest.class, (c, m) -> {
            VerifyMobilePhoneInfo info = new VerifyMobilePhoneInfo();
            boolean right = c.player != null && c.player.phoneVerificationCode != null
                    && c.player.phoneVerificationCode.equals(string(m, "code"));
            info.status = right ? "success" : "failure";
            if (right) c.player.mobilePhoneVerified = "1";
            info.correlationId = string(m, "correlationId");
            c.send(new UMSGW_VerifyMobilePhoneResponse(info));
        });
        on(WaitingMessagesRequest.class, this::waitingMessages);
        on(ExtendedGameAdvisorRequest.class, this::gameAdvisor);
        on(PlayerDialogSubscribeRequest.class, this::pushDialogs);
        on(PlayerDialogSubmitRequest.class, (c, m) -> {
            JsonObject submit = JsonParser.parseString(string(m, "submitInfoJson")).getAsJsonObject();
            if (c.player != null) {
                accounts.answerDialog(c.player, string(submit, "dialogId"), string(submit, "input"));
                accounts.answerFreeSpinOffer(c.player, string(submit, "dialogId"), string(submit, "bonusConfigurationId"),
                        string(submit, "input"));
            }
        });
        on(PlayerDialogStatusRequest.class, (c, m) -> { });
        on(PlayerDialogSendActionRequest.class, (c, m) -> {
            // The player's action on a dialog; the client waits for no answer. A pending limit, accepted or declined, ends.
            JsonObject action = JsonParser.parseString(string(m, "actionJson")).getAsJsonObject();
            if (c.player != null && PENDING_LIMITS_ACTION.equals(string(action, "_type"))
                    && List.of("accept", "decline").contains(string(action, "action"))) {
                accounts.answerWaitingMessages(c.player, PENDING_LIMITS);
            }
        });
        on(UMSGW_SubmitDialogRequest.class, (c, m) -> {
            if (c.player != null) {
                accounts.answerDialog(c.player, string(m, "dialogId"), string(m, "accept"));
            }
        });
        on(INBOX_SubscribeRequest.class, this::inboxSubscribe);
        on(INBOX_UnreadMessageCountRequest.class, (c, m) -> {
            long unread = c.player == null ? 0
                    : accounts.inbox(c.player, true).stream().filter(message -> !message.read).count();
            c.send(new INBOX_UnreadMessageCountResponse(new UnreadMessagesCountInfo().withSuccess(unread)));
        });
        on(GetURLsRequest.class, this::urls);
        on(UMSGW_AcceptPendingLimitsSubmitDialogRequest.class, (c, m) -> {
            if (c.player != null) {
                accounts.answerWaitingMessages(c.player, PENDING_LIMITS);
            }
        });
        on(UpdateNicknameRequest.class, (c, m) -> {
            String nickname = string(m, "nickname");
            if (c.player == null || nickname == null || nickname.trim().isEmpty()) {
                UpdateNicknameError error = new UpdateNicknameError(
                        (c.player == null ? ErrorCode.ERR_AUTH : ErrorCode.ERR_ILLEGAL_NICKNAME).getCode());
                c.send(new UpdateNicknameErrorResponse(error));
            } else if (!accounts.setNickname(c.player, nickname)) {
                c.send(new UpdateNicknameErrorResponse(new UpdateNicknameError(ErrorCode.ERR_NICKNAME_INUSE.getCode())));
            } else {
                UpdateNicknameInfo info = new UpdateNicknameInfo();
                info.nickname = nickname;
                c.send(new UpdateNicknameResponse(info));
            }
        });
        on(UKRealityCheckResponsibleGamingRequest.class, (c, m) -> {
            if (STOP_GAMING.equals(string(m, "input"))) {
                c.logout();
            } else if (RESET.equals(string(m, "input"))) {
                c.scheduleRealityCheck();
            }
        });
        on(UMSGW_GetPlayerFavoritesRequest.class, (c, m) -> {
            if (c.player == null) {
                c.send(new UMSGW_GetPlayerFavoritesErrorResponse(
                        new GetPlayerFavoritesError(ErrorCode.ERR_AUTH.getCode(), "Not logged in")));
                return;
            }
            GetPlayerFavoritesInfo info = new GetPlayerFavoritesInfo();
            info.favoriteGames = accounts.favorites(c.player);
            info.correlationId = string(m, "correlationId");
            c.send(new UMSGW_GetPlayerFavoritesResponse(info));
        });
        // The lobby's own favourites messages (package unified.network.types.favorites), once they are in the build.
        String favorites = "com.bralevo.unified.network.types.favorites.";
        on(favorites + "GetPlayerFavoritesRequest", (c, m) -> favoritesReply(c, m, favorites + "GetPlayerFavorites",
                null));
        on(favorites + "ChangePlayerFavoritesRequest", (c, m) -> favoritesReply(c, m, favorites + "ChangePlayerFavorites",
                string(m, "requestType")));
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptor = new Thread(this::accept, "gateway-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    private void on(Class<?> request, Handler handler) {
        handlers.put(idOf(request), handler);
    }

    /** Registers a request whose class may not be in the build yet; skipped when it is not. */
    private void on(String requestClassName, Handler handler) {
        try {
            on(Class.forName(requestClassName), handler);
        } catch (ClassNotFoundException e) {
            // not in the build: the gateway answers that id as unknown
        }
    }

    /** The class's static ID, or for a class without one (a Kotlin companion's) the ID of a new instance. */
    static Integer idOf(Class<?> messageClass) {
        try {
            Field field = messageClass.getField("ID");
            if (Modifier.isStatic(field.getModifiers())) {
                return ((Number) field.get(null)).intValue();
            }
            return ((IMessage) messageClass.getDeclaredConstructor().newInstance()).getID();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(messageClass + " has no static ID", e);
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Connection connection = new Connection(socket);
                connections.add(connection);
                Thread reader = new Thread(connection::run, "gateway-connection");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void casinoLogin(Connection c, JsonObject m) throws Exception {
        Accounts.Player player = accounts.redeemTempToken(string(m, "sessionToken"), string(m, "userName"));
        if (player == null) {
            c.send(new LoginErrorResponse(new LoginError(ErrorCode.ERR_ILLEGAL_AUTHENTICATION_TOKEN.getCode())));
            return;
        }
        String now = now();
        LoginWithTokenInfo info = new LoginWithTokenInfo();
        info.currency = player.currency;
        info.loginTime = now;
        info.lastLoginTime = accounts.login(player, now);
        info.balance = cents(player.balances.get(defaultBalanceType(player)));
        info.brokenGames = new ArrayList<>(player.brokenGames);
        info.nickname = player.nickname;
        info.playerJurisdictions = player.countryCode;
        info.isJustSignedUp = false;
        c.loggedIn(player);
        c.send(new LoginResponse(info));
        if (player.nickname == null) {
            // The player has yet to choose the nickname the casino shows: the gateway asks for one.
            c.send(new NicknameNotification());
        }
    }

    private void umsLoginByToken(Connection c, JsonObject m) throws Exception {
        Accounts.Player player = accounts.redeemTempToken(string(m, "sessionToken"), string(m, "userName"));
        if (player == null) {
            c.send(new UMSGW_UMSLoginErrorResponse(error(new UMSLoginError(), ErrorCode.ERR_ILLEGAL_AUTHENTICATION_TOKEN,
                    "The token is not valid.")));
            return;
        }
        c.send(new UMSGW_UMSLoginResponse(umsLogin(c, player, m)));
        sendBalances(c, Collections.emptyList(), null);
    }

    private void umsLoginWithToken(Connection c, JsonObject m) throws Exception {
        Accounts.Player player = accounts.redeemTempToken(string(m, "token"), string(m, "userName"));
        if (player == null) {
            c.send(new UMSGW_LoginWithTokenErrorResponse(error(new UMSLoginError(),
                    ErrorCode.ERR_ILLEGAL_AUTHENTICATION_TOKEN, "The token is not valid.")));
            return;
        }
        LoginResponseInfo login = umsLogin(c, player, m);
        com.bralevo.ums.common.types.authentication.response.LoginWithTokenInfo info =
                new com.bralevo.ums.common.types.authentication.response.LoginWithTokenInfo();
        info.sessionToken = login.sessionToken;
        info.username = login.username;
        info.currency = login.currencyCode;
        info.correlationId = login.correlationId;
        c.send(new UMSGW_LoginWithTokenResponse(info));
        sendBalances(c, Collections.emptyList(), null);
    }

    private LoginResponseInfo umsLogin(Connection c, Accounts.Player player, JsonObject m) {
        endOtherSessions(c, player);
        c.closeUmsSession();
        c.umsSession = accounts.openUmsSession(player);
        c.loggedIn(player);
        LoginResponseInfo info = new LoginResponseInfo();
        info.sessionToken = c.umsSession;
        info.sessionTokenMaxIdlePeriod = TOKEN_IDLE_SECONDS;
        info.sessionTokenExpirationTime = time(System.currentTimeMillis() + TOKEN_IDLE_SECONDS * 1000L);
        info.previousLoginTime = accounts.login(player, now());
        info.username = player.username;
        info.loginName = player.username;
        info.currencyCode = player.currency;
        info.realMode = true;
        info.correlationId = string(m, "correlationId");
        return info;
    }

    /** One session per player: a login on another connection ends the player's session on this one. */
    private void endOtherSessions(Connection current, Accounts.Player player) {
        for (Connection other : connections) {
            if (other != current && other.player == player) {
                other.logout();
            }
        }
    }

    /** Ends the player's sessions here, timers and all, without notice: PAS's logout of the player's session. */
    void endSessions(Accounts.Player player) {
        for (Connection c : connections) {
            if (c.player == player) {
                c.closeUmsSession();
                c.loggedIn(null);
            }
        }
    }

    private void startWindowSession(Connection c, JsonObject m) throws Exception {
        if (c.player == null) {
            c.send(new UMSGW_StartWindowSessionErrorResponse(error(new StartWindowSessionError(), ErrorCode.ERR_AUTH,
                    "Not logged in.")));
            return;
        }
        StartWindowSessionInfo info = new StartWindowSessionInfo();
        info.windowSessionId = string(m, "windowSessionId");
        info.correlationId = string(m, "correlationId");
        c.send(new UMSGW_StartWindowSessionResponse(info));
        // The player's messages come a moment after the start, as events of the running session.
        for (String message : c.player.windowMessages) {
            ShowMessageNotificationInfo shown = new ShowMessageNotificationInfo(message);
            shown.templateId = "window-message";
            timer.schedule(() -> c.send(new UMSGW_ShowMessageNotification(shown)), 500, TimeUnit.MILLISECONDS);
        }
        pushSessionEvents(c, m);
    }

    /**
     * Events of a running window session, a moment after it starts: the player's bonus messages (parameters: the
     * text, the bonus, "0" when it asks to be accepted, "0": no game list), then the changes of the subscribed tags
     * that the back office sets during the session.
     */
    private void pushSessionEvents(Connection c, JsonObject m) {
        List<Object> events = new ArrayList<>();
        for (Accounts.BonusMessage bonus : new ArrayList<>(c.player.bonusMessages)) {
            AcceptDialogNotificationInfo info = new AcceptDialogNotificationInfo();
            info.dialogID = bonus.id;
            info.parameters = List.of(bonus.message, "bonus", bonus.confirm ? "0" : "1", "0");
            events.add(new AcceptDialogNotification(info));
        }
        List<String> subscribed = strings(m, "subscriptionTags");
        for (String tag : c.player.tagsSetInSession) {
            if (subscribed.contains(tag)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                NotifyActionOpenInfo info = new NotifyActionOpenInfo();
                info.windowSessionId = string(m, "windowSessionId");
                info.notification = new NotificationDataWrapper();
                info.notification.notificationPlayerTagChangeInfo = new NotificationPlayerTagChangeInfo();
                info.notification.notificationPlayerTagChangeInfo.tag = tag;
                info.notification.notificationPlayerTagChangeInfo.value = format.format(new Date());
                info.notification.notificationPlayerTagChangeInfo.removed = false;
                c.player.tags.put(tag, info.notification.notificationPlayerTagChangeInfo.value);
                events.add(new UMSGW_NotifyActionOpenNotification(info));
            }
        }
        timer.schedule(() -> events.forEach(c::send), 500, TimeUnit.MILLISECONDS);
    }

    /** The player's pop-ups and toasters of the dialog types the client subscribes to, pushed a moment later. */
    private void pushDialogs(Connection c, JsonObject m) {
        if (c.player == null) {
            return;
        }
        List<String> types = strings(JsonParser.parseString(string(m, "playerDialogSubscribeRequestJSON"))
                .getAsJsonObject(), "dialogSubscriptionTypes");
        List<Object> dialogs = new ArrayList<>();
        for (JsonObject popup : new ArrayList<>(c.player.popups)) {
            if (!Collections.disjoint(types, strings(popup, "dialogSubscriptionTypes"))) {
                PlayerDialogInfo info = new PlayerDialogInfo();
                info.dialogInfoJson = popup.toString();
                dialogs.add(new PlayerDialogNotification(info));
            }
        }
        for (JsonObject toaster : new ArrayList<>(c.player.toasters)) {
            if (!Collections.disjoint(types, strings(toaster, "dialogSubscriptionTypes"))) {
                PlayerToasterDialogInfo info = new PlayerToasterDialogInfo();
                info.dialogInfoJson = toaster.toString();
                dialogs.add(new PlayerToasterDialogNotification(info));
            }
        }
        timer.schedule(() -> dialogs.forEach(c::send), 500, TimeUnit.MILLISECONDS);
    }

    /** Subscribes the client to the player's inbox: each message still to come is notified when it arrives. */
    private void inboxSubscribe(Connection c, JsonObject m) {
        c.send(new INBOX_SubscribeResponse(new SubscribeInfo().withSuccess(null)));
        if (c.player == null) {
            return;
        }
        for (Accounts.InboxMessage message : accounts.inbox(c.player, false)) {
            Map<String, String> details = new HashMap<>();
            details.put("id", message.id);
            details.put("subject", message.subject);
            details.put("body", message.body);
            timer.schedule(() -> {
                accounts.arrive(message);
                c.send(new INBOX_ReceiveNotification(new ReceiveNotificationInfo()
                        .withSuccess(Collections.singletonMap("messageDetails", details))));
            }, message.arrivesAfterSeconds, TimeUnit.SECONDS);
        }
    }

    private void umsLogout(Connection c, JsonObject m) throws Exception {
        if (c.umsSession == null) {
            c.send(new UMSGW_LogoutErrorResponse(error(new LogoutError(), ErrorCode.ERR_AUTH, "Not logged in.")));
            return;
        }
        LogoutResponseInfo info = new LogoutResponseInfo();
        info.closedSessions = Collections.singletonList(c.umsSession);
        info.correlationId = string(m, "correlationId");
        c.closeUmsSession();
        c.loggedIn(null);
        UMSGW_LogoutResponse response = new UMSGW_LogoutResponse();
        response.data = info;
        c.send(response);
    }

    private void tempToken(Connection c, JsonObject m) throws Exception {
        Accounts.Player player = accounts.umsSession(string(m, "sessionToken"));
        if (player == null || !player.username.equalsIgnoreCase(string(m, "userName"))) {
            c.send(new UMSGW_GetTemporaryAuthenticationTokenErrorResponse(error(new GetTemporaryAuthenticationTokenError(),
                    ErrorCode.ERR_ILLEGAL_AUTHENTICATION_TOKEN, "The session is not valid.")));
            return;
        }
        long now = System.currentTimeMillis();
        GetTemporaryAuthenticationTokenInfo info = new GetTemporaryAuthenticationTokenInfo();
        info.token = accounts.issueTempToken(player);
        info.creationTime = time(now);
        info.expirationTime = time(now + TOKEN_IDLE_SECONDS * 1000L);
        info.maxIdlePeriod = TOKEN_IDLE_SECONDS;
        JsonElement systemId = m.get("systemId");
        info.issuerSystemId = systemId == null || systemId.isJsonNull() ? null : systemId.getAsLong();
        info.correlationId = string(m, "correlationId");
        c.send(new UMSGW_GetTemporaryAuthenticationTokenResponse(info));
    }

    /** The player of the e-mail (and birth date, when one is sent) is reminded of the user name; nothing is mailed here. */
    private void forgotUsername(Connection c, JsonObject m) throws Exception {
        Accounts.Player player = accounts.findByEmail(string(m, "email"));
        String birthDate = string(m, "verificationBirthDate");
        if (player == null || birthDate != null && !birthDate.isEmpty() && !birthDate.equals(player.birthDate)) {
            c.send(new UMSGW_ForgotUsernameErrorResponse(error(new ForgotUsernameError(), ErrorCode.ERR_BADUSER,
                    "The details do not match our records.")));
            return;
        }
        ForgotUsernameInfo info = new ForgotUsernameInfo();
        info.correlationId = string(m, "correlationId");
        UMSGW_ForgotUsernameResponse response = new UMSGW_ForgotUsernameResponse();
        response.data = info;
        c.send(response);
    }

    /** The country of the client's address, from the players file's ipCountries (none for an unlisted one). */
    private void ipInfo(Connection c, JsonObject m) throws Exception {
        GetIpInfoInfo info = new GetIpInfoInfo();
        info.country = accounts.ipCountry(c.socket.getInetAddress().getHostAddress());
        GetIpInfoResponse response = new GetIpInfoResponse();
        response.data = info;
        c.send(response);
    }

    private void playerInfo(Connection c, JsonObject m) throws Exception {
        Accounts.Player p = c.player;
        if (p == null) {
            c.send(new UMSGW_GetPlayerInfoErrorResponse(error(new GetPlayerInfoError(), ErrorCode.ERR_AUTH,
                    "Not logged in.")));
            return;
        }
        GetPlayerInfoInfo info = new GetPlayerInfoInfo();
        info.casinoName = accounts.getCasinoName();
        info.username = p.username;
        info.loginName = p.username;
        info.currency = p.currency;
        info.email = p.email;
        info.birthDate = p.birthDate;
        info.firstName = p.firstName;
        info.lastName = p.lastName;
        info.countryCode = p.countryCode;
        info.language = p.language;
        info.advertiser = p.advertiser;
        info.accountBusinessPhase = p.accountBusinessPhase;
        info.vipLevel = p.vipLevel;
        info.casinoNickname = p.nickname;
        info.cellphone = p.cellphone;
        info.mobilePhoneVerified = p.mobilePhoneVerified;
        info.ageVerificationStatus = p.ageVerificationStatus == null ? "passed" : p.ageVerificationStatus;
        info.activeIdToken = p.activeIdToken;
        info.sex = p.sex;
        info.correlationId = string(m, "correlationId");
        c.send(new UMSGW_GetPlayerInfoResponse(info));
    }

    private void playerTags(Connection c, JsonObject m) throws Exception {
        if (c.player == null) {
            c.send(new UMSGW_GetPlayerTagsErrorResponse(error(new GetPlayerTagsError(), ErrorCode.ERR_AUTH,
                    "Not logged in.")));
            return;
        }
        String tagName = string(m, "tagName");
        GetPlayerTagsInfo info = new GetPlayerTagsInfo();
        info.tags = new ArrayList<>();
        for (Map.Entry<String, String> tag : c.player.tags.entrySet()) {
            if (tagName == null || tagName.equals(tag.getKey())) {
                PlayerTagData data = new PlayerTagData();
                data.name = tag.getKey();
                data.value = tag.getValue();
                info.tags.add(data);
            }
        }
        info.correlationId = string(m, "correlationId");
        c.send(new UMSGW_GetPlayerTagsResponse(info));
    }

    /** Lifetime totals of the asked types (totalbets, totalwins) of the asked product, from the player's transactions. */
    private void lifetimeStatistics(Connection c, JsonObject m) throws Exception {
        if (c.player == null) {
            c.send(new UMSGW_GetPlayerLifetimeStatisticsErrorResponse(error(new GetPlayerLifetimeStatisticsError(),
                    ErrorCode.ERR_AUTH, "Not logged in.")));
            return;
        }
        GetPlayerLifetimeStatisticsInfo info = new GetPlayerLifetimeStatisticsInfo();
        info.statisticsList = new ArrayList<>();
        for (String type : strings(m, "statisticsTypes")) {
            PlayerStatisticsData data = new PlayerStatisticsData();
            data.statisticsType = type;
            data.monetaryValue = total(c.player, string(m, "product"), type.replaceFirst("^total(.*)s$", "$1"), null, null);
            info.statisticsList.add(data);
        }
        info.correlationId = string(m, "correlationId");
        c.send(new UMSGW_GetPlayerLifetimeStatisticsResponse(info));
    }

    /** The player's bet and win totals of the asked product between the asked dates (inclusive). */
    private void transactionTotals(Connection c, JsonObject m) throws Exception {
        if (c.player == null) {
            c.send(new UMSGW_GetTransactionTotalAmountsErrorResponse(error(new GetTransactionTotalAmountsError(),
                    ErrorCode.ERR_AUTH, "Not logged in.")));
            return;
        }
        GetTransactionTotalAmountsInfo info = new GetTransactionTotalAmountsInfo();
        String product = string(m, "product");
        info.totalBet = total(c.player, product, "bet", string(m, "startDate"), string(m, "endDate"));
        info.totalWin = total(c.player, product, "win", string(m, "startDate"), string(m, "endDate"));
        info.correlationId = string(m, "correlationId");
        c.send(new UMSGW_GetTransactionTotalAmountsResponse(info));
    }

    /** The sum of the player's transactions of a product and type, booked from..to ("yyyy-MM-dd HH:mm:ss"; null: open). */
    private static OGPMoneyInfo total(Accounts.Player player, String product, String type, String from, String to) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Accounts.Transaction transaction : player.transactions) {
            String booked = time(System.currentTimeMillis() / 86_400_000L * 86_400_000L
                    - transaction.daysAgo * 86_400_000L);
            if (transaction.product.equalsIgnoreCase(product) && transaction.type.equals(type)
                    && (from == null || booked.compareTo(from) >= 0) && (to == null || booked.compareTo(to) <= 0)) {
                sum = sum.add(new BigDecimal(transaction.amount));
            }
        }
        OGPMoneyInfo money = new OGPMoneyInfo();
        money.currencyCode = player.currency;
        money.amount = sum.toPlainString();
        return money;
    }

    /** The server's time now, in the asked time zone and date format (Java patterns). */
    private void serverTime(Connection c, JsonObject m) throws Exception {
        String zoneId = string(m, "timezoneId");
        TimeZone zone = TimeZone.getTimeZone(zoneId == null || zoneId.isEmpty() ? "UTC" : zoneId);
        long now = System.currentTimeMillis();
        ConvertedServerTimeInfo info = new ConvertedServerTimeInfo();
        info.timestamp = now / 1000;
        info.offsetInSeconds = zone.getOffset(now) / 1000;
        String pattern = string(m, "dateFormat");
        if (pattern != null) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setTimeZone(zone);
            info.formattedString = format.format(new Date(now));
        }
        c.send(new ConvertedServerTimeResponse(info));
    }

    private void balances(Connection c, JsonObject m) throws Exception {
        if (c.player == null) {
            c.send(new UMSGW_DynamicBalancesErrorResponse(error(new DynamicBalancesError(), ErrorCode.ERR_AUTH,
                    "Not logged in.")));
            return;
        }
        sendBalances(c, strings(m, "balanceTypes"), string(m, "correlationId"));
    }

    /** The player's balances of the given types (all when none is given); a new UMS session gets them all unasked. */
    private void sendBalances(Connection c, List<String> types, String correlationId) throws Exception {
        List<DynamicBalanceInfo> balances = new ArrayList<>();
        for (Map.Entry<String, String> balance : c.player.balances.entrySet()) {
            if (types.isEmpty() || types.contains(balance.getKey())) {
                OGPMoneyInfo money = new OGPMoneyInfo();
                money.currencyCode = c.player.currency;
                money.amount = balance.getValue();
                balances.add(new DynamicBalanceInfo(money, balance.getKey()));
            }
        }
        DynamicBalancesInfo info = new DynamicBalancesInfo(now(), balances);
        info.correlationId = correlationId;
        c.send(new UMSGW_DynamicBalancesNotification(info));
    }

    private void freeSpinBonuses(Connection c, JsonObject m) throws Exception {
        GetFreeSpinBonusesInfo info = new GetFreeSpinBonusesInfo();
        info.bonuses = c.player == null ? new ArrayList<>() : new ArrayList<>(c.player.freeSpinBonuses);
        c.send(new GetFreeSpinBonusesResponse(info));
    }

    private void urls(Connection c, JsonObject m) throws Exception {
        UMSGetUrlsInfo info = new UMSGetUrlsInfo();
        info.urlList = new ArrayList<>();
        for (String urlType : strings(m, "urlTypeList")) {
            for (Accounts.Url url : accounts.urls(urlType)) {
                info.urlList.add(new GetUrlsResponseUrlWrapper(urlType, url.url, url.priority));
            }
        }
        c.send(new GetURLsResponse(info));
    }

    /**
     * The advisor's tabs for the asked game (its id comes as the game type): one similar games tab that lists, in the
     * content config's order, every game sharing a category with it, the asked game included.
     */
    private void gameAdvisor(Connection c, JsonObject m) throws Exception {
        String gameId = string(m, "gameType");
        JsonArray games = JsonParser.parseString(new String(Files.readAllBytes(contentFile), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("Game_Content").getAsJsonArray("games");
        List<String> categories = new ArrayList<>();
        for (JsonElement game : games) {
            if (gameId != null && gameId.equals(string(game.getAsJsonObject(), "game_id"))) {
                categories.addAll(strings(game.getAsJsonObject(), "categories"));
            }
        }
        JsonArray similar = new JsonArray();
        for (JsonElement game : games) {
            if (!Collections.disjoint(categories, strings(game.getAsJsonObject(), "categories"))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", string(game.getAsJsonObject(), "game_id"));
                similar.add(entry);
            }
        }
        JsonObject tab = new JsonObject();
        tab.addProperty("id", "similarGames");
        tab.addProperty("name", "Similar games");
        tab.add("games", similar);
        tab.add("subtabs", new JsonArray());
        JsonObject advisor = new JsonObject();
        advisor.add("tabs", new JsonArray());
        advisor.getAsJsonArray("tabs").add(tab);
        ExtendedGameAdvisorInfo info = new ExtendedGameAdvisorInfo();
        info.requestId = m.has("requestId") && !m.get("requestId").isJsonNull() ? m.get("requestId").getAsLong() : null;
        info.advisorTabs = advisor.toString();
        c.send(new ExtendedGameAdvisorResponse(info));
    }

    private void waitingMessages(Connection c, JsonObject m) throws Exception {
        if (c.player == null) {
            c.send(new WaitingMessagesErrorResponse(error(new GetWaitingMessagesError(), ErrorCode.ERR_AUTH,
                    "Not logged in.")));
            return;
        }
        WaitingMessagesInfo info = new WaitingMessagesInfo();
        info.waitingLogins = new ArrayList<>();
        info.waitingAlerts = new ArrayList<>();
        info.waitingDialogs = new ArrayList<>();
        info.waitingDialogMessages = new ArrayList<>();
        info.waitingToasterMessages = new ArrayList<>();
        info.fsb2WaitingMessages = new ArrayList<>();
        for (Accounts.WaitingMessage message : accounts.waitingMessages(c.player, strings(m, "messageTypes"))) {
            if ("login".equals(message.kind)) {
                WaitingLoginData login = new WaitingLoginData();
                login.templateId = message.id;
                login.type = message.type;
                login.message = message.message;
                info.waitingLogins.add(login);
            } else if ("alert".equals(message.kind)) {
                WaitingAlertData alert = new WaitingAlertData();
                alert.messageId = message.id;
                alert.displayType = message.type;
                alert.message = message.message;
                info.waitingAlerts.add(alert);
            } else if ("fsb2".equals(message.kind)) {
                AdvancedBonusDialogInfo offer = new AdvancedBonusDialogInfo();
                offer.dialogId = message.id;
                offer.message = message.message;
                offer.dialogData = message.dialogData;
                info.fsb2WaitingMessages.add(offer);
            } else {
                WaitingDialogData dialog = new WaitingDialogData();
                dialog.dialogId = message.id;
                dialog.dialogType = message.type;
                // extraParams are key/value pairs: "1" the text, "2" whether the dialog asks for an answer.
                dialog.extraParams = List.of("1", message.message, "2", "1");
                info.waitingDialogs.add(dialog);
            }
        }
        c.send(new WaitingMessagesResponse(info));
    }

    /** Favourites through the lobby's own message classes, found by name; the answer is built from JSON. */
    private void favoritesReply(Connection c, JsonObject m, String responsePrefix, String action) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("correlationId", string(m, "correlationId"));
        boolean ok = c.player != null;
        if (ok && action != null) {
            ok = accounts.changeFavorites(c.player, action, strings(m, "gameTypes"));
            data.addProperty("status", ok ? "OK" : "ERROR");
        } else if (ok) {
            data.add("favoriteGames", GsonMessageSerializer.getGson().toJsonTree(accounts.favorites(c.player)));
        }
        if (!ok) {
            data.addProperty("errorCode", ErrorCode.ERR_AUTH.getCode());
            data.addProperty("errorMessage", c.player == null ? "Not logged in." : "Unknown request type.");
        }
        try {
            JsonObject reply = new JsonObject();
            reply.addProperty("ID", idOf(Class.forName(responsePrefix + (ok ? "Response" : "ErrorResponse"))));
            reply.add("data", data);
            c.sendLine(reply.toString());
        } catch (ClassNotFoundException e) {
            c.send(new BadRequestErrorMessage(responsePrefix + " is not known to this gateway"));
        }
    }

    private static <T extends OGPBaseError> T error(T error, ErrorCode code, String text) {
        error.errorCode = code.getCode();
        error.errorMessage = text;
        error.errorDescription = code.name();
        return error;
    }

    private static String defaultBalanceType(Accounts.Player player) {
        return player.balances.isEmpty() ? null : player.balances.keySet().iterator().next();
    }

    private static long cents(String amount) {
        return amount == null ? 0 : Math.round(Double.parseDouble(amount) * 100);
    }

    static String string(JsonObject message, String name) {
        JsonElement value = message.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static List<String> strings(JsonObject message, String name) {
        List<String> values = new ArrayList<>();
        JsonElement array = message.get(name);
        if (array != null && array.isJsonArray()) {
            array.getAsJsonArray().forEach(value -> values.add(value.getAsString()));
        }
        return values;
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /**
     * Takes no more connections; the ones it has stay. The port is free once this returns: a closed server socket
     * keeps listening (and may still accept) until its thread leaves accept, so this waits for that thread.
     */
    public void stopListening() {
        try {
            serverSocket.close();
            acceptor.join();
        } catch (IOException e) {
            // already closed
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void close() {
        stopListening();
        for (Connection connection : connections) {
            connection.close();
        }
        timer.shutdownNow();
    }

    /** One client: its socket, the player logged in on it and its timers. */
    private final class Connection {
        private final Socket socket;
        private final OutputStream out;
        private final ScheduledFuture<?> ping;
        private ScheduledFuture<?> realityCheck;
        private long loginMillis;
        private int realityChecks;
        volatile Accounts.Player player;
        volatile String umsSession;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
            ping = pingSeconds <= 0 ? null : timer.scheduleAtFixedRate(() -> send(new ServerPingMessage()),
                    pingSeconds, pingSeconds, TimeUnit.SECONDS);
        }

        void run() {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(),
                    StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.isBlank()) {
                        dispatch(line);
                    }
                }
            } catch (IOException e) {
                // connection closed
            } finally {
                close();
            }
        }

        private void dispatch(String line) {
            try {
                JsonObject message = JsonParser.parseString(line).getAsJsonObject();
                JsonElement id = message.get("ID");
                Handler handler = id == null || id.isJsonNull() ? null : handlers.get(id.getAsInt());
                if (handler == null) {
                    send(new BadRequestErrorMessage("Unknown message id " + id));
                } else {
                    handler.handle(this, message);
                }
            } catch (Exception e) {
                send(new BadRequestErrorMessage(BadRequestErrorMessage.SYSTEM_ERROR));
            }
        }

        synchronized void loggedIn(Accounts.Player player) {
            this.player = player;
            if (realityCheck != null) {
                realityCheck.cancel(false);
                realityCheck = null;
            }
            loginMillis = System.currentTimeMillis();
            realityChecks = 0;
            scheduleRealityCheck();
        }

        /** The player's next reality check, realityCheckSeconds from now (after the login or a "reset" answer). */
        synchronized void scheduleRealityCheck() {
            if (player == null || player.realityCheckSeconds <= 0) {
                return;
            }
            realityCheck = timer.schedule(() -> {
                UKRealityCheckResponsibleGamingInfo info = new UKRealityCheckResponsibleGamingInfo();
                info.dialogId = "reality-check-" + (++realityChecks);
                info.message = "You have been playing for " + (System.currentTimeMillis() - loginMillis) / 60000 + " minutes.";
                info.showDialogAt = now();
                info.actions = List.of(RESET, STOP_GAMING);
                send(new UKRealityCheckResponsibleGamingResponse(info));
            }, player.realityCheckSeconds, TimeUnit.SECONDS);
        }

        void closeUmsSession() {
            accounts.closeUmsSession(umsSession);
            umsSession = null;
        }

        /** Ends the session from the gateway's side, as after "stopgaming" or a casino logout. */
        void logout() {
            if (umsSession != null) {
                send(new UMSGW_UMSLogoutNotification(new LogoutNotificationInfo(umsSession)));
            }
            send(new LogoutNotification());
            closeUmsSession();
            loggedIn(null);
        }

        void send(Object message) {
            try {
                sendLine(GsonMessageSerializer.getInstance().serialize(message));
            } catch (Exception e) {
                close();
            }
        }

        synchronized void sendLine(String json) throws IOException {
            try {
                out.write((json + "\r\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (SocketException e) {
                close();
            }
        }

        void close() {
            connections.remove(this);
            if (ping != null) {
                ping.cancel(false);
            }
            synchronized (this) {
                if (realityCheck != null) {
                    realityCheck.cancel(false);
                }
            }
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
