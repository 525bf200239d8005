/*
 * Base login request holding the client, device, locale and game details shared by UMS login
 * messages, with id and errorLevel passed to AbstractUMSRequest. The primary constructor copies
 * each argument into an open mutable property. clientType alone is declared in the constructor and
 * carries a Gson SerializedName: it is written as clienttype, and clientType, ClientType or
 * Clienttype are also accepted when reading. toString lists every field with the token masked and
 * nests the parent's text.
 */
package com.bralevo.system.gateway.security.authentication.messages.galaxy

import com.google.gson.annotations.SerializedName
import com.bralevo.system.common.types.galaxy.SecurityUtils

abstract class OGPSystemBaseLoginRequest @JvmOverloads constructor(
    id: Int?,
    clientPlatform: String?,
    @SerializedName(value = "clienttype", alternate = ["clientType", "ClientType", "Clienttype"])
    open var clientType: String?,
    clientVersion: String?,
    realMode: Int,
    ipAddress: String?,
    languageCode: String?,
    kioskCode: String?,
    clientSkin: String?,
    timeZoneId: String?,
    casinoName: String?,
    errorLevel: Int?,
    deviceType: String?,
    deliveryPlatform: String?,
    deviceBrowser: String?,
    osName: String?,
    osVersion: String?,
    deviceFamily: String?,
    deviceId: String?,
    gameType: String?,
    gameTypePrefix: String?,
    clientChannel: String?,
    fingerprint: String? = null
) : AbstractUMSRequest(id, errorLevel) {

    /**
     * token and email have no constructor parameter, so they start null and must be set
     * afterwards; LoginWithTokenUmsRequest sets email this way.
     */
    open var token: String? = null
    open var email: String? = null
    open var clientPlatform: String? = clientPlatform
    open var clientVersion: String? = clientVersion
    open var realMode: Int = realMode
    open var ipAddress: String? = ipAddress
    open var languageCode: String? = languageCode
    open var kioskCode: String? = kioskCode
    open var clientSkin: String? = clientSkin
    open var timeZoneId: String? = timeZoneId
    open var casinoName: String? = casinoName
    open var deviceType: String? = deviceType
    open var deliveryPlatform: String? = deliveryPlatform
    open var deviceBrowser: String? = deviceBrowser
    open var osName: String? = osName
    open var osVersion: String? = osVersion
    open var deviceId: String? = deviceId
    open var deviceFamily: String? = deviceFamily
    open var gameType: String? = gameType
    open var gameTypePrefix: String? = gameTypePrefix
    open var clientChannel: String? = clientChannel
    open var fingerprint: String? = fingerprint

    /**
     * Id-only constructor: every string field is null, realMode is 0, errorLevel is null and
     * fingerprint keeps its default of null.
     */
    constructor(id: Int?) : this(
        id,
        clientPlatform = null,
        clientType = null,
        clientVersion = null,
        realMode = 0,
        ipAddress = null,
        languageCode = null,
        kioskCode = null,
        clientSkin = null,
        timeZoneId = null,
        casinoName = null,
        errorLevel = null,
        deviceType = null,
        deliveryPlatform = null,
        deviceBrowser = null,
        osName = null,
        osVersion = null,
        deviceFamily = null,
        deviceId = null,
        gameType = null,
        gameTypePrefix = null,
        clientChannel = null
    ) {
    }

    /**
     * Only token goes through getMaskedToken; every other field prints exactly as stored, nulls
     * included.
     */
    override fun toString(): String {
        return "OGPSystemBaseLoginRequest [clientPlatform=$clientPlatform, clientType=$clientType, " +
                "clientVersion=$clientVersion, realMode=$realMode, ipAddress=$ipAddress, " +
                "languageCode=$languageCode, kioskCode=$kioskCode, clientSkin=$clientSkin, " +
                "timeZoneId=$timeZoneId, casinoName=$casinoName, deviceType=$deviceType, " +
                "deliveryPlatform=$deliveryPlatform, deviceBrowser=$deviceBrowser, osName=$osName, " +
                "osVersion=$osVersion, deviceFamily=$deviceFamily, deviceId=$deviceId, " +
                "gameType=$gameType, gameTypePrefix=$gameTypePrefix, clientChannel=$clientChannel, " +
                "fingerprint=$fingerprint, token=${SecurityUtils.getMaskedToken(token)}, [${super.toString()}]]"
    }

    companion object {

        private const val serialVersionUID = 1973569125905135113L
    }

}
