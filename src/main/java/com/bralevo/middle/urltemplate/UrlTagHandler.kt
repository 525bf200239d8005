/*
 * Declares one resolver method per kind of URL template value. Each method carries one
 * UrlTagAnnotation, or several inside UrlTags, naming the placeholders it fills. Several names can
 * share one method as aliases. The same name can appear on two methods when their isPathVariable
 * flags differ, as regulation and envName do. Token and domain resolvers suspend and may return
 * null; the others return plain strings.
 */
package com.bralevo.middle.urltemplate

interface UrlTagHandler {

    @UrlTagAnnotation("password")
    fun handlePassword(): String

    /**
     * backUrl and regBackURL resolve to the same value.
     */
    @UrlTags(UrlTagAnnotation("backUrl"), UrlTagAnnotation("regBackURL"))
    fun backUrl(): String

    @UrlTagAnnotation("regSuccessURL")
    fun registrationSuccessUrl(): String

    @UrlTagAnnotation("closeurl")
    fun closeUrl(): String

    /**
     * From here, token resolvers suspend and return String?, so callers must invoke them from a
     * coroutine and handle a null result.
     */
    @UrlTagAnnotation("htmltoken")
    suspend fun handleHtmlTempToken(): String?

    @UrlTagAnnotation("pasToken")
    suspend fun handleCashierPassToken(): String?

    @UrlTags(
        UrlTagAnnotation("temptoken"),
        UrlTagAnnotation("umstoken"),
        UrlTagAnnotation("token"),
        UrlTagAnnotation("secret"),
    )
    /**
     * Four placeholder names share this one resolver.
     */
    suspend fun handleTempToken(): String?

    @UrlTagAnnotation("livetoken")
    suspend fun handleLiveToken(): String?

    @UrlTagAnnotation("live2ttoken")
    suspend fun handleLive2ttoken(): String?

    @UrlTagAnnotation("popToken")
    suspend fun handlePopToken(): String?

    @UrlTagAnnotation("username:popToken")
    suspend fun handleUsernamePopToken(): String?

    @UrlTagAnnotation("appVersion")
    fun handleAppVersion(): String

    /**
     * lang is registered both as a path variable and as a plain tag, so both forms resolve through
     * this method; ExternalJsonAwareTagHandler overrides it.
     */
    @UrlTags(
        UrlTagAnnotation("language"),
        UrlTagAnnotation(isPathVariable = true, value = "lang"),
        UrlTagAnnotation("lang"),
    )
    fun handleLanguage(): String

    @UrlTagAnnotation("currency")
    fun handleCurrency(): String

    /**
     * The placeholder mode is declared here and on handleSGATypeRealMode with the same flag, so
     * which method a lookup reaches depends on the code that reads these annotations.
     */
    @UrlTags(UrlTagAnnotation("mode"), UrlTagAnnotation("realmode"))
    fun handleRealMode(): String

    @UrlTags(UrlTagAnnotation("mode"))
    fun handleSGATypeRealMode(): String

    @UrlTags(UrlTagAnnotation("network_id"), UrlTagAnnotation("networkid"))
    fun handleNetworkId(): String

    @UrlTagAnnotation("regulation")
    fun regulationName(): String

    /**
     * UrlTag equality includes the path flag, so this entry stays distinct from the plain
     * regulation tag above.
     */
    @UrlTagAnnotation(isPathVariable = true, value = "regulation")
    fun regulationPath(): String

    @UrlTagAnnotation("platform")
    fun handlePlatform(): String

    @UrlTagAnnotation("clienttype")
    fun handleClientType(): String

    @UrlTags(
        UrlTagAnnotation(isPathVariable = true, value = "gamecodeBingo"),
        UrlTagAnnotation("gamecodebingo"),
    )
    fun handleGameCodeBingo(): String

    @UrlTags(UrlTagAnnotation("table_id"), UrlTagAnnotation("tableid"))
    fun handleTableId(): String

    @UrlTags(UrlTagAnnotation("physical_table_id"), UrlTagAnnotation("physicaltableid"))
    fun handlePhysicalTableId(): String

    @UrlTags(UrlTagAnnotation("runType"))
    fun handleRunType(): String

    @UrlTagAnnotation("appsflyer")
    fun getAppsFlyerConversationData(): String

    @UrlTagAnnotation("appsflyer_device_id")
    fun getAppsFlyerDeviceId(): String

    /**
     * The colon has no regex meaning, so inside UrlTag's pattern it matches literally, as in
     * username:popToken.
     */
    @UrlTagAnnotation("appsflyer:af_sub1")
    fun appsflyerAfSub1(): String

    @UrlTagAnnotation("userIdHash")
    fun handleUserIdHash(): String

    @UrlTagAnnotation("deviceType")
    fun handleDeviceType(): String

    @UrlTags(
        UrlTagAnnotation(isPathVariable = true, value = "deviceModel"),
        UrlTagAnnotation("deviceModel"),
    )
    fun handleDeviceModel(): String

    /**
     * The escaped braces end and reopen the brace group inside UrlTag's pattern, so this matches
     * the combined token {deviceModel}-{lang}, case-insensitively, with an optional .json suffix.
     */
    @UrlTagAnnotation(isPathVariable = true, value = "deviceModel\\}-\\{lang")
    fun handleDeviceModelLang(): String

    @UrlTagAnnotation("lobby_url")
    fun getSGACallBackUrl(): String

    /**
     * Path-variable gameCode and plain gamecode differ only in case, and UrlTag matching ignores
     * case, so the flag is what keeps the two entries apart.
     */
    @UrlTags(
        UrlTagAnnotation(isPathVariable = true, value = "gameCode"),
        UrlTagAnnotation("gamecode"),
        UrlTagAnnotation("gameId"),
        UrlTagAnnotation("gametype"),
    )
    fun handleGameCode(): String

    @UrlTags(
        UrlTagAnnotation(isPathVariable = true, value = "ExternalToken2"),
        UrlTagAnnotation("ExternalToken2")
    )
    fun handleExternalToken(): String

    @UrlTags(
        UrlTagAnnotation(isPathVariable = true, value = "IsAuthenticated"),
        UrlTagAnnotation("IsAuthenticated")
    )
    fun handleIsAuthenticated(): String

    @UrlTagAnnotation("usersessionid")
    fun handleUserSessionId(): String

    @UrlTagAnnotation("region")
    fun handleBingoRegion(): String

    @UrlTagAnnotation("remoteip")
    fun handleRemoteIp(): String

    @UrlTagAnnotation("countryCode")
    fun handleCountryCode(): String

    @UrlTagAnnotation("htcmd")
    fun handleHtcmd(): String

    @UrlTags(
        UrlTagAnnotation(isPathVariable = true, value = "username"),
        UrlTagAnnotation("username")
    )
    fun handleUserName(): String

    @UrlTagAnnotation(isPathVariable = true, value = "game_version")
    fun handleGameVersion(): String

    @UrlTagAnnotation("hub")
    fun handleHub(): String

    @UrlTagAnnotation("envName")
    fun environmentName(): String

    /**
     * Path-variable counterpart of envName above, resolved by a separate method.
     */
    @UrlTagAnnotation(isPathVariable = true, value = "envName")
    fun environmentNamePath(): String

    @UrlTagAnnotation("domain")
    suspend fun handleDomain(): String?

    @UrlTagAnnotation("ukey")
    fun handleUkey(): String

    /**
     * marketing, statistics and allowToTrack all share this single resolver.
     */
    @UrlTags(
        UrlTagAnnotation("marketing"),
        UrlTagAnnotation("statistics"),
        UrlTagAnnotation("allowToTrack"),
    )
    fun handleCookiesTracking(): String
}
