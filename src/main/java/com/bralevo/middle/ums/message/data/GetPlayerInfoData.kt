package com.bralevo.middle.ums.message.data

/**
 * The player data UMS sends in answer to a player info request; the field names are the message's
 * JSON keys.
 */
class GetPlayerInfoData {
    var userId: String? = null
    var username: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var phone: String? = null
    var phone_number: String? = null
    var currency: String? = null
    var advertiser: String? = null
    var mobilePhoneVerified: String? = null
    var accountBusinessPhase: String? = null
    var ageVerificationStatus: AgeVerificationStatus = AgeVerificationStatus.UNKNOWN
}
