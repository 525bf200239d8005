package com.bralevo.middle.ums.message.data

import com.google.gson.annotations.SerializedName

/**
 * The player data of a GetPlayerInfo response. Values are kept as UMS sends them, as strings.
 */
class GetPlayerInfoData {
    var userId: String? = null
    var username: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null

    @SerializedName("cellphone")
    var phone_number: String? = null
    var mobilePhoneVerified: String? = null
    var markEmailVerified: String? = null
    var advertiser: String? = null
    var bannerId: String? = null
    var clientType: String? = null
    var currency: String? = null
    var frozen: String? = null
    var isInternalPlayer: String? = null
    var language: String? = null
    var noBonus: String? = null
    var sex: String? = null
    var signupDate: String? = null
    var suspended: String? = null
    var tcVersion: String? = null
    var vipLevel: String? = null
    var wantMail: String? = null
    var accountBusinessPhase: String? = null
    var custom01: String? = null
    var custom02: String? = null
    var custom03: String? = null
    var custom04: String? = null
    var custom05: String? = null
    var custom06: String? = null
    var custom07: String? = null
    var custom08: String? = null
    var activeIdToken: String? = null

    @SerializedName("ageVerificationStatus")
    private var ageVerificationStatusValue: String? = null

    val ageVerificationStatus: AgeVerificationStatus
        get() = AgeVerificationStatus.from(ageVerificationStatusValue)
}
