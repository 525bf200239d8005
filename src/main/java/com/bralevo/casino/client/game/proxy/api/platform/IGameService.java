package com.bralevo.casino.client.game.proxy.api.platform;

import com.bralevo.casino.common.types.game.common.requests.PlayerDialogStatusRequestData;
import com.bralevo.casino.gateway.game.messages.common.AdvancedBonusDialogNotification;
import com.bralevo.casino.gateway.game.messages.common.ConvertedServerTimeRequest;
import com.bralevo.casino.gateway.game.messages.common.ConvertedServerTimeResponse;
import com.bralevo.casino.gateway.game.messages.common.GameSuitePendingFeaturesErrorResponse;
import com.bralevo.casino.gateway.game.messages.common.GameSuitePendingFeaturesRequest;
import com.bralevo.casino.gateway.game.messages.common.GameSuitePendingFeaturesResponse;
import com.bralevo.casino.gateway.game.messages.common.GetFreeSpinBonusesRequest;
import com.bralevo.casino.gateway.game.messages.common.GetFreeSpinBonusesResponse;
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogNotification;
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogSendActionRequest;
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogStatusRequest;
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogSubmitRequest;
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogSubscribeRequest;
import com.bralevo.casino.gateway.game.messages.common.PlayerGameSuitInfoRequest;
import com.bralevo.casino.gateway.game.messages.common.PlayerGameSuitInfoResponse;
import com.bralevo.casino.gateway.game.messages.common.PlayerToasterDialogNotification;
import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;

import org.jetbrains.annotations.Nullable;

/**
 * Casino platform service: player dialogs and toasters, free spin bonuses, the game suite and the
 * server time. Requests are built from @RequestPOJO and @BindToMethod.
 */
@ResolverTypes(
        messages = {
                PlayerDialogSubmitRequest.class,
                PlayerDialogStatusRequest.class,
                PlayerDialogSubscribeRequest.class,
                PlayerDialogSendActionRequest.class,
                PlayerDialogNotification.class,
                PlayerToasterDialogNotification.class,
                AdvancedBonusDialogNotification.class,
                GetFreeSpinBonusesRequest.class,
                GetFreeSpinBonusesResponse.class,
                GameSuitePendingFeaturesRequest.class,
                GameSuitePendingFeaturesResponse.class,
                GameSuitePendingFeaturesErrorResponse.class,
                PlayerGameSuitInfoRequest.class,
                PlayerGameSuitInfoResponse.class,
                ConvertedServerTimeRequest.class,
                ConvertedServerTimeResponse.class
        }
)
public interface IGameService extends IService {

    @RequestPOJO(PlayerDialogSubmitRequest.class)
    void dialogSubmit(
            @BindToMethod("setSubmitInfoJson") @Nullable String submitInfoJson
    );

    @RequestPOJO(PlayerDialogStatusRequest.class)
    void notifyAboutPlayerDialogStatus(
            @BindToMethod("setData") @Nullable PlayerDialogStatusRequestData data
    );

    @RequestPOJO(PlayerDialogSubscribeRequest.class)
    void playerDialogSubscribe(
            @BindToMethod("setWindowId") @Nullable String windowId,
            @BindToMethod("setCorrelationId") @Nullable String correlationId,
            @BindToMethod("setPlayerDialogSubscribeRequestJSON") @Nullable String playerDialogSubscribeRequestJSON
    );

    @RequestPOJO(PlayerDialogSendActionRequest.class)
    void playerDialogSendAction(
            @BindToMethod("setWindowId") @Nullable String windowId,
            @BindToMethod("setCorrelationId") @Nullable String correlationId,
            @BindToMethod("setActionJson") @Nullable String actionJson
    );

    @RequestPOJO(GetFreeSpinBonusesRequest.class)
    void getFreeSpinBonuses();

    @RequestPOJO(GameSuitePendingFeaturesRequest.class)
    void gameSuitePendingFeatures();

    @RequestPOJO(PlayerGameSuitInfoRequest.class)
    void playerGameSuitInfo();

    @RequestPOJO(ConvertedServerTimeRequest.class)
    void convertedServerTime(
            @BindToMethod("setDateFormat") @Nullable String dateFormat,
            @BindToMethod("setTimezoneId") @Nullable String timezoneId
    );
}
