package com.bralevo.unified.login.biometrics

import android.hardware.biometrics.BiometricManager
import android.view.View
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.login.LoginScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * Biometric login: on a device with an enrolled fingerprint, the first login offers the biometric login;
 * turned on, it keeps the password encrypted with the device keystore's key. After a logout the lobby's login control
 * asks for the fingerprint instead of the password, and the recognised finger logs the player in.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricLoginTest {

    @Test
    fun turnedOnAtLoginItLogsThePlayerInWithTheFingerprintNextTime() {
        val sensor = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(sensor).setCanAuthenticate(true)
        LoginScreens().use { s ->
            s.logIn(s.openLogin(), "account1", "Account1234")
            val offer = s.awaitDialog(I18N["LOBBY_BIOMETRIC_SETUP_DIALOG_MESSAGE"], 30)
            assertNotNull("no biometric login was offered:\n" + LobbyStarter.describe(s.lobby), offer)
            LobbyStarter.press(offer!!.findViewById(R.id.positive_button))
            assertTrue("the password was not kept", s.waitFor(20) { s.middleLayer.biometricsLogin.encryptedPassword().isNotEmpty() })
            // The login screen stays open behind the confirmation until the player continues.
            LobbyStarter.press(s.awaitDialog(I18N["LOBBY_BIOMETRIC_ENABLED_DIALOG_MESSAGE"])!!.findViewById(R.id.positive_button))
            assertTrue(s.waitFor(20) { s.userService.userState.isLoggedIn && s.lobby.findViewById<View>(R.id.login_btn)?.isShown != true })

            // The header shows its login control again once the logout has reached it.
            assertTrue(s.logOut())

            LobbyStarter.press(LobbyStarter.findClickable(s.lobby, LoginScreens.LOGIN)!!)
            assertTrue("no fingerprint was asked for", s.waitFor(20) { ShadowBiometricPrompt.getCurrentPrompt() != null })
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            assertTrue("the fingerprint did not log the player in", s.waitFor(30) { s.userService.userState.isLoggedIn })
            assertEquals("ACCOUNT1", s.middleLayer.repository.userInfo.loginCredentials.userName)
        }
    }
}
