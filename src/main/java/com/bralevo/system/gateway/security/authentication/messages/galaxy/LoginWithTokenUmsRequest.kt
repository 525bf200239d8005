/*
 * Login-by-token request message that adds a session token, user name and waiting-messages flag to
 * the client and device details of OGPSystemBaseLoginRequest, and sets the inherited email. Both
 * constructors pass the companion's ID as the message id. toString masks the session token before
 * printing.
 */
package com.bralevo.system.gateway.security.authentication.messages.galaxy

import com.bralevo.system.common.types.galaxy.SecurityUtils
import com.bralevo.system.common.types.messages.MessagesEnum

class LoginWithTokenUmsRequest : OGPSystemBaseLoginRequest {

    var sessionToken: String? = null
    var userName: String? = null
    var waitingMessages: Boolean? = null

    constructor() : super(ID)

    /**
     * Forwards all but the four login fields to the superclass in the same order; fingerprint is
     * not passed, so the superclass default leaves it null.
     */
    constructor(
        userName: String?,
        email: String?,
        sessionToken: String?,
        clientPlatform: String?,
        clientType: String?,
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
        waitingMessages: Boolean?
    ) : super(
        ID,
        clientPlatform,
        clientType,
        clientVersion,
        realMode,
        ipAddress,
        languageCode,
        kioskCode,
        clientSkin,
        timeZoneId,
        casinoName,
        errorLevel,
        deviceType,
        deliveryPlatform,
        deviceBrowser,
        osName,
        osVersion,
        deviceFamily,
        deviceId,
        gameType,
        gameTypePrefix,
        clientChannel
    ) {
        // These four fields are set after the superclass constructor has run, so they stay null
        // during any superclass initialization.
        this.userName = userName
        this.email = email
        this.sessionToken = sessionToken
        this.waitingMessages = waitingMessages
    }

    override fun toString(): String {
        // Only sessionToken is masked here; userName prints as stored, and the superclass text,
        // which masks token, is nested at the end.
        return "LoginByTokenRequest [sessionToken=${SecurityUtils.getMaskedToken(sessionToken)}, userName=$userName, " +
                "getWaitingMessages=${waitingMessages}, email=, ${super.toString()}]"
    }

    companion object {

        private const val serialVersionUID: Long = 7402026479217310061

        /**
         * ID is a mutable var read at each construction, so reassigning it changes the id of
         * instances built afterwards but not of existing ones.
         */
        var ID: Int? = MessagesEnum.UMSGW_UMSLoginByTokenRequest.id
    }

}
