/*
 * Declares the Retrofit POST endpoints for the bingo lobby, each sending a caller-supplied Cookie
 * header and request body. The last three share one gamerequest path, with the sec_state segment
 * inserted without further encoding. Only the body they send and the type the reply is parsed into
 * tell them apart.
 */
package com.bralevo.middle.bingolobby

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BingoLobbyApi {

    /**
     * Returns Response<Any>, so callers see the status and headers but no typed body.
     */
    @POST("/pigames/sec/game-launch/init")
    suspend fun init(
        @Header("Cookie") cookie: String?,
        @Body body: RequestBody,
    ): Response<Any>

    @POST("/pigames/api/login/")
    suspend fun login(
        @Header("Cookie") cookie: String?,
        @Body body: RequestBody,
    ): Response<BingoLoginResponse>

    @POST("/pigames/{sec_state}/mob/gamerequest")
    suspend fun setPlatform(
        @Header("Cookie") cookie: String?,
        @Body body: RequestBody,
        @Path(value = "sec_state", encoded = true) secState: String,
    ): Response<PlatformResponse>

    /**
     * Returns the parsed body instead of a Response, so Retrofit throws on a non-2xx status rather
     * than handing it back.
     */
    @POST("/pigames/{sec_state}/mob/gamerequest")
    suspend fun getBingoGameDetailInfo(
        @Header("Cookie") cookie: String?,
        @Path(value = "sec_state", encoded = true) secState: String,
        @Body body: RequestBody,
    ): BingoDetailsResponse

    @POST("/pigames/{sec_state}/mob/gamerequest")
    suspend fun getBingoGamesInfo(
        @Header("Cookie") cookie: String?,
        @Path(value = "sec_state", encoded = true) secState: String,
        @Body body: RequestBody,
    ): BingoLobbyGamesResponse
}
