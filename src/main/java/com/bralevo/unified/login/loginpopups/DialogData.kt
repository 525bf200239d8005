/*
 * Sealed set of payloads that a login popup returns from obtainPopupFromLoginEvent and gets back
 * in showDialog, where each popup acts only on its own subtype.
 */
package com.bralevo.unified.login.loginpopups

import com.bralevo.middle.model.user.LastLoginInfo
import com.bralevo.middle.ums.message.data.AgeVerificationStatus

sealed class DialogData {
    /**
     * isForce is passed straight to the broken-game dialog.
     */
    data class BrokenGameMessage(val games: List<String>, val isForce: Boolean) : DialogData()
    data class KriseMessage(val gameCode: String) : DialogData()
    data class LastLoginMessage(val lastLoginInfo: LastLoginInfo) : DialogData()

    /**
     * Kinds with nothing to carry are singleton objects, so one instance serves every request.
     */
    object SlovakianMessage : DialogData()

    data class AgeVerificationMessage(val ageVerificationStatus: AgeVerificationStatus) :
        DialogData()

    data class NicknameMessage(val withError: Boolean) : DialogData()
    object ScopeDialog : DialogData()
    object AfterLoginMessage : DialogData()
    object AfterLoginWebDialog : DialogData()
    object QualtricsDialog : DialogData()
    object PhoneVerificationDialog : DialogData()
    data class PasLoginMessage(val message: String) : DialogData()
    data class BiometricsMessage(val login: String, val password: String) : DialogData()
    object VelveTecDialog : DialogData()
}
