package com.bralevo.casino.client.game.proxy.api;

import com.bralevo.casino.gateway.game.messages.BonusDetailRequest;
import com.bralevo.casino.gateway.game.messages.BonusDetailResponse;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListRequest;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListResponse;
import com.bralevo.casino.gateway.game.messages.ExtendedGameAdvisorRequest;
import com.bralevo.casino.gateway.game.messages.ExtendedGameAdvisorResponse;
import com.bralevo.casino.gateway.game.messages.KillGameWindowSessionRequest;
import com.bralevo.casino.gateway.game.messages.WaitingMessagesErrorResponse;
import com.bralevo.casino.gateway.game.messages.WaitingMessagesRequest;
import com.bralevo.casino.gateway.game.messages.WaitingMessagesResponse;
import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Casino game service: requests of the lobby about game windows, broken games, the game advisor,
 * waiting messages and bonus details. Requests are built from @RequestPOJO and @BindToMethod.
 */
@ResolverTypes(
        messages = {
                KillGameWindowSessionRequest.class,
                BrokenGamesListRequest.class,
                BrokenGamesListResponse.class,
                ExtendedGameAdvisorRequest.class,
                ExtendedGameAdvisorResponse.class,
                WaitingMessagesRequest.class,
                WaitingMessagesResponse.class,
                WaitingMessagesErrorResponse.class,
                BonusDetailRequest.class,
                BonusDetailResponse.class
        }
)
public interface IGameService extends IService {

    @RequestPOJO(KillGameWindowSessionRequest.class)
    void killGameWindowSession(
            @BindToMethod("setGameType") @Nullable String gameType,
            @BindToMethod("setGameWindowId") @Nullable String gameWindowId
    );

    @RequestPOJO(BrokenGamesListRequest.class)
    void getBrokenGames(
            @BindToMethod("setWindowId") @Nullable String windowId
    );

    @RequestPOJO(ExtendedGameAdvisorRequest.class)
    void extendedGameAdvisor(
            @BindToMethod("setWindowId") @Nullable String windowId,
            @BindToMethod("setRequestId") @Nullable Long requestId,
            @BindToMethod("setGameType") @Nullable String gameType
    );

    @RequestPOJO(WaitingMessagesRequest.class)
    void getWaitingMessages(
            @BindToMethod("setMessageTypes") @Nullable List<String> messageTypes
    );

    @RequestPOJO(BonusDetailRequest.class)
    void getBonusDetails(
            @BindToMethod("setRemoteBonusId") @Nullable String remoteBonusId
    );
}
