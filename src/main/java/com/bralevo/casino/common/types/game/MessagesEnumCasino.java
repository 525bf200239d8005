package com.bralevo.casino.common.types.game;

/**
 * Casino gateway messages enum: the wire id of every casino message.
 *
 * Ids are unique across all message enums; each group has its own hundred. The waiting messages
 * response (48301) and the UK reality check response (47597) keep the ids the server sends.
 */
public enum MessagesEnumCasino {
    // Game login, logout and window session
    CasinoSlotGameLoginRequest(47101),
    CasinoTableGameLoginRequest(47102),
    CasinoRegulatorLoginResponse(47103),
    CasinoGameLogoutRequest(47104),
    CasinoKillWindowSessionRequest(47105),
    CasinoCloseSingleInstanceGameDuplicateRequest(47106),
    CasinoGetGameVersionRequest(47107),
    CasinoSetIpAddressRequest(47108),
    CasinoSetIpAddressResponse(47109),
    // Game play
    CasinoSpinRequest(47201),
    CasinoChangeBetRequest(47202),
    CasinoGenericGameRequest(47203),
    CasinoCommonRequest(47204),
    CasinoPickBonusRequest(47205),
    CasinoStartBonusGameRequest(47206),
    CasinoStartBonusGameParamsRequest(47207),
    CasinoDoubleColorSuitRequest(47208),
    CasinoDoubleHighCardRequest(47209),
    CasinoDoubleHighCardPickRequest(47210),
    CasinoJacksOrBetterMultihandSelectHandRequest(47211),
    CasinoCircusLaunchStartRequest(47212),
    CasinoCircusLaunchSyncRequest(47213),
    CasinoChatRequest(47214),
    CasinoClientDebugRequest(47215),
    CasinoLogUserPreferencesRequest(47216),
    CasinoRefreshBalanceRequest(47217),
    // Table games and limits
    CasinoTableBroughtAmountRequest(47301),
    CasinoTabelBalanceResponse(47302),
    CasinoTableMoneyTransactionRequest(47303),
    CasinoTableMoneyTransactionResponse(47304),
    CasinoTableMoneyTransactionErrorResponse(47305),
    CasinoGameLimitsRequest(47306),
    CasinoSmartGameLimitsRequest(47307),
    CasinoBetLimitsAllRequest(47308),
    // Jackpots
    CasinoAgeOfGodsJackpotRequest(47401),
    CasinoDragonJackpotRequest(47402),
    CasinoDragonPlayJackpotRequest(47403),
    CasinoDragonBonusPositionsRequest(47404),
    CasinoLionJackpotFinishRoundRequest(47405),
    CasinoMarvelJackpotRequest(47406),
    // Bonuses
    CasinoFreeSpinsBonusRequest(47601),
    CasinoFreeSpinsBonusCoinsizeRequest(47602),
    CasinoGSBBonusRequest(47603),
    CasinoGSBBreakdownRequest(47604),
    CasinoGetBonusesByContextRequest(47605),
    SystemGetAllBonusesRequest(47606),
    SystemGetBonusDetailsRequest(47607),
    SystemGetBonusDetailsResponse(47608),
    SystemGetGoldenChipConfigurationRequest(47609),
    CasinoGetFreeSpinBonusesResponse(47610),
    CasinoItalyFunBonusGameModeRequest(47611),
    CasinoItalyFunBonusGameModeResponse(47612),
    CasinoItalyGameListInfoNotification(47613),
    CasinoItalyFunBonusGameListErrorResponse(47614),
    // Broken games
    CasinoBrokenGamesListRequest(47701),
    CasinoBrokenGamesListResponse(47702),
    CasinoReserveBrokenGamesRequest(47703),
    CasinoClearBrokenGamesRequest(47704),
    // Dialogs, waiting messages and notifications
    CasinoWaitingMessagesRequest(48300),
    CasinoWaitingMessagesResponse(48301),
    CasinoWaitingMessagesErrorResponse(48302),
    CasinoDialogMessageRequest(48303),
    CasinoDialogMessageResponse(48304),
    CasinoDialogMessageErorResponse(48305),
    CasinoDialogCloseErrorResponse(48306),
    CasinoAcceptDialogNotification(48307),
    CasinoAlertNotification(48308),
    CasinoErrorNotification(48309),
    CasinoNotifyClientConfigurationError(48310),
    CasinoPlayerDialogSubscribeRequest(48311),
    CasinoPlayerDialogSubmitRequest(48312),
    CasinoPlayerDialogSubmitFailureRequest(48313),
    CasinoPlayerDialogNotification(48314),
    CasinoPlayerToasterDialogNotification(48315),
    CasinoAdvancedBonusDialogNotification(48316),
    // Responsible gaming
    CasinoRespGamingLimitNotification(47501),
    CasinoRespGamingSessionTimerNotification(47502),
    CasinoRespGamingSessionTimerExtendRequest(47503),
    CasinoRespGamingShowPanicButtonNotification(47504),
    CasinoSetSessionLimitsRequest(47505),
    CasinoSelfExcludeRequest(47506),
    CasinoUKRealityCheckResponsibleGamingRequest(47507),
    CasinoUKRealityCheckResponsibleGamingResponse(47597),
    CasinoUKRealityCheckResponsibleGamingErrorResponse(47509),
    // Lobby services
    CasinoConvertedServerTimeRequest(47801),
    CasinoConvertedServerTimeResponse(47802),
    CasinoExtendedGameAdvisorRequest(47803),
    CasinoExtendedGameAdvisorResponse(47804),
    GetGameCategoriesRequest(47805),
    UMSGetURLSRequest(47806),
    CasinoUpdateNicknameRequest(47807),
    CasinoUpdateNicknameResponse(47808),
    CasinoUpdateNicknameErrorResponse(47809),
    CasinoGameSuitePendingFeaturesResponse(47810),
    CasinoGameSuitePendingFeaturesErrorResponse(47811),
    CasinoPlayerGameSuitInfoResponse(47812);

    public Integer id;

    MessagesEnumCasino(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
