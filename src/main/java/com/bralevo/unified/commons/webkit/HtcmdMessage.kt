/*
 * Mutable holder for fields sent in a web message, deriving a biometrics policy and a stay-on-page
 * flag from them.
 */
package com.bralevo.unified.commons.webkit

import com.bralevo.unified.commons.biometrics.BiometricsPolicy

class HtcmdMessage {

    companion object {
        const val LOGIN_COMMAND = 6
        const val CLOSE_PAGE_COMMAND = 666
        const val FINISH_LOADING_COMMAND = 3

        const val STAY_ON_PAGE = 1

        const val FINGERPRINT_METHOD = "Fingerprint"
    }

    var classId = 0
    var username: String = ""
        get
        @JvmName("setUsername")
        set
    var password: String = ""
        get
        @JvmName("setPassword")
        set

    var customerID: String? = null
    var stayOnPage: Int = 0
    var allowedMethods: String? = null

    val biometricsPolicy: BiometricsPolicy
        get() {
            // A null value gives EMPTY. Matching is exact per comma-separated token:
            // "Pin,Fingerprint" gives ALLOWED, while "Pin" or "Pin, Fingerprint" with a space
            // gives FORBIDDEN.
            val allowedMethods = this.allowedMethods ?: return BiometricsPolicy.EMPTY
            return if (allowedMethods.split(",".toRegex()).any { it == FINGERPRINT_METHOD }) BiometricsPolicy.ALLOWED
            else BiometricsPolicy.FORBIDDEN
        }

    val isStayOnPage: Boolean
        get() = stayOnPage == STAY_ON_PAGE
}
