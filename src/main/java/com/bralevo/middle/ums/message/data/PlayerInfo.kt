package com.bralevo.middle.ums.message.data

/**
 * The player data items the lobby asks UMS for: the numeric code sent in the request, the name
 * the item has in the response and in tags, and how to read it from [GetPlayerInfoData].
 */
enum class PlayerInfo(val code: Int, val infoName: String, private val value: (GetPlayerInfoData) -> String?) {
    USER_ID(1, "userId", { it.userId }),
    FIRST_NAME(2, "firstName", { it.firstName }),
    LAST_NAME(3, "lastName", { it.lastName }),
    EMAIL(4, "email", { it.email }),
    CELLPHONE(5, "cellphone", { it.phone_number }),
    MOBILE_PHONE_VERIFIED(6, "mobilePhoneVerified", { it.mobilePhoneVerified }),
    MARK_EMAIL_VERIFIED(7, "markEmailVerified", { it.markEmailVerified }),
    ADVERTISER(8, "advertiser", { it.advertiser }),
    BANNER_ID(9, "bannerId", { it.bannerId }),
    CLIENT_TYPE(10, "clientType", { it.clientType }),
    CURRENCY(11, "currency", { it.currency }),
    FROZEN(12, "frozen", { it.frozen }),
    IS_INTERNAL_PLAYER(13, "isInternalPlayer", { it.isInternalPlayer }),
    LANGUAGE(14, "language", { it.language }),
    NO_BONUS(15, "noBonus", { it.noBonus }),
    SEX(16, "sex", { it.sex }),
    SIGNUP_DATE(17, "signupDate", { it.signupDate }),
    SUSPENDED(18, "suspended", { it.suspended }),
    TC_VERSION(19, "tcVersion", { it.tcVersion }),
    VIP_LEVEL(20, "vipLevel", { it.vipLevel }),
    WANT_MAIL(21, "wantMail", { it.wantMail }),
    ACCOUNT_BUSINESS_PHASE(22, "accountBusinessPhase", { it.accountBusinessPhase }),
    AGE_VERIFICATION_STATUS(23, "ageVerificationStatus", { it.ageVerificationStatus.name }),
    CUSTOM_01(24, "custom01", { it.custom01 }),
    CUSTOM_02(25, "custom02", { it.custom02 }),
    CUSTOM_03(26, "custom03", { it.custom03 }),
    CUSTOM_04(27, "custom04", { it.custom04 }),
    CUSTOM_05(28, "custom05", { it.custom05 }),
    CUSTOM_06(29, "custom06", { it.custom06 }),
    CUSTOM_07(30, "custom07", { it.custom07 }),
    CUSTOM_08(31, "custom08", { it.custom08 }),
    USERNAME(32, "username", { it.username });

    fun getValue(data: GetPlayerInfoData): String? = value(data)

    companion object {
        @JvmStatic
        fun allCodes(): List<Int> = values().map { it.code }

        /**
         * Fills each {name} of [template] (e.g. "{firstName} {lastName}") with that item of [data];
         * an item without a value, or no data, leaves an empty string in its place.
         */
        @JvmStatic
        fun getFormattedString(template: String, data: GetPlayerInfoData?): String =
            values().fold(template) { text, info ->
                text.replace("{${info.infoName}}", data?.let { info.getValue(it) } ?: "", ignoreCase = true)
            }
    }
}
