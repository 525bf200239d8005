package com.bralevo.casino.common.types.game;

/**
 * Casino gateway messages enum: the wire id of every casino message.
 *
 * Ids are unique across all message enums: casino messages take 50001-69999, one hundred per
 * group. The waiting messages response (48301) and the UK reality check response (47597) keep the
 * ids the server sends.
 */
public enum MessagesEnumCasino {
    // Game login, logout and window session
    CasinoSlotGameLoginRequest(50101),
    CasinoTableGameLoginRequest(50102),
    CasinoRegulatorLoginResponse(50103),
    CasinoGameLogoutRequest(50104),
    CasinoKillWindowSessionRequest(50105),
    CasinoCloseSingleInstanceGameDuplicateRequest(50106),
    CasinoGetGameVersionRequest(50107),
    CasinoSetIpAddressRequest(50108),
    CasinoSetIpAddressResponse(50109),
    // Game play
    CasinoSpinRequest(50201),
    CasinoChangeBetRequest(50202),
    CasinoGenericGameRequest(50203),
    CasinoCommonRequest(50204),
    CasinoPickBonusRequest(50205),
    CasinoStartBonusGameRequest(50206),
    CasinoStartBonusGameParamsRequest(50207),
    CasinoDoubleColorSuitRequest(50208),
    CasinoDoubleHighCardRequest(50209),
    CasinoDoubleHighCardPickRequest(50210),
    CasinoJacksOrBetterMultihandSelectHandRequest(50211),
    CasinoCircusLaunchStartRequest(50212),
    CasinoCircusLaunchSyncRequest(50213),
    CasinoChatRequest(50214),
    CasinoClientDebugRequest(50215),
    CasinoLogUserPreferencesRequest(50216),
    CasinoRefreshBalanceRequest(50217),
    // Table games and limits
    CasinoTableBroughtAmountRequest(50301),
    CasinoTabelBalanceResponse(50302),
    CasinoTableMoneyTransactionRequest(50303),
    CasinoTableMoneyTransactionResponse(50304),
    CasinoTableMoneyTransactionErrorResponse(50305),
    CasinoGameLimitsRequest(50306),
    CasinoSmartGameLimitsRequest(50307),
    CasinoBetLimitsAllRequest(50308),
    // Jackpots
    CasinoAgeOfGodsJackpotRequest(50401),
    CasinoDragonJackpotRequest(50402),
    CasinoDragonPlayJackpotRequest(50403),
    CasinoDragonBonusPositionsRequest(50404),
    CasinoLionJackpotFinishRoundRequest(50405),
    CasinoMarvelJackpotRequest(50406),
    // Bonuses
    CasinoFreeSpinsBonusRequest(50501),
    CasinoFreeSpinsBonusCoinsizeRequest(50502),
    CasinoGSBBonusRequest(50503),
    CasinoGSBBreakdownRequest(50504),
    CasinoGetBonusesByContextRequest(50505),
    SystemGetAllBonusesRequest(50506),
    SystemGetBonusDetailsRequest(50507),
    SystemGetBonusDetailsResponse(50508),
    SystemGetGoldenChipConfigurationRequest(50509),
    CasinoGetFreeSpinBonusesResponse(50510),
    CasinoGetFreeSpinBonusesRequest(50515),
    CasinoItalyFunBonusGameModeRequest(50511),
    CasinoItalyFunBonusGameModeResponse(50512),
    CasinoItalyGameListInfoNotification(50513),
    CasinoItalyFunBonusGameListErrorResponse(50514),
    // Broken games
    CasinoBrokenGamesListRequest(50601),
    CasinoBrokenGamesListResponse(50602),
    CasinoReserveBrokenGamesRequest(50603),
    CasinoClearBrokenGamesRequest(50604),
    // Dialogs, waiting messages and notifications
    CasinoWaitingMessagesRequest(50701),
    CasinoWaitingMessagesResponse(48301),
    CasinoWaitingMessagesErrorResponse(50703),
    CasinoDialogMessageRequest(50704),
    CasinoDialogMessageResponse(50705),
    CasinoDialogMessageErorResponse(50706),
    CasinoDialogCloseErrorResponse(50707),
    CasinoAcceptDialogNotification(50708),
    CasinoAlertNotification(50709),
    CasinoErrorNotification(50710),
    CasinoNotifyClientConfigurationError(50711),
    CasinoPlayerDialogSubscribeRequest(50712),
    CasinoPlayerDialogSubmitRequest(50713),
    CasinoPlayerDialogSubmitFailureRequest(50714),
    CasinoPlayerDialogNotification(50715),
    CasinoPlayerToasterDialogNotification(50716),
    CasinoAdvancedBonusDialogNotification(50717),
    CasinoPlayerDialogSendActionRequest(50718),
    CasinoPlayerDialogStatusRequest(50719),
    // Responsible gaming
    CasinoRespGamingLimitNotification(50801),
    CasinoRespGamingSessionTimerNotification(50802),
    CasinoRespGamingSessionTimerExtendRequest(50803),
    CasinoRespGamingShowPanicButtonNotification(50804),
    CasinoSetSessionLimitsRequest(50805),
    CasinoSelfExcludeRequest(50806),
    CasinoUKRealityCheckResponsibleGamingRequest(50807),
    CasinoUKRealityCheckResponsibleGamingResponse(47597),
    CasinoUKRealityCheckResponsibleGamingErrorResponse(50809),
    // Lobby services
    CasinoConvertedServerTimeRequest(50901),
    CasinoConvertedServerTimeResponse(50902),
    CasinoExtendedGameAdvisorRequest(50903),
    CasinoExtendedGameAdvisorResponse(50904),
    GetGameCategoriesRequest(50905),
    UMSGetURLSRequest(50906),
    UMSGetURLSResponse(50915),
    UMSGetURLSErrorResponse(50916),
    CasinoUpdateNicknameRequest(50907),
    CasinoUpdateNicknameResponse(50908),
    CasinoUpdateNicknameErrorResponse(50909),
    CasinoGameSuitePendingFeaturesRequest(50914),
    CasinoGameSuitePendingFeaturesResponse(50910),
    CasinoGameSuitePendingFeaturesErrorResponse(50911),
    CasinoPlayerGameSuitInfoResponse(50912),
    CasinoPlayerGameSuitInfoRequest(50913),
    // Player favourites
    CasinoGetPlayerFavoritesRequest(51001),
    CasinoGetPlayerFavoritesResponse(51002),
    CasinoGetPlayerFavoritesErrorResponse(51003),
    CasinoChangePlayerFavoritesRequest(51004),
    CasinoChangePlayerFavoritesResponse(51005),
    CasinoChangePlayerFavoritesErrorResponse(51006);

    public Integer id;

    MessagesEnumCasino(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
