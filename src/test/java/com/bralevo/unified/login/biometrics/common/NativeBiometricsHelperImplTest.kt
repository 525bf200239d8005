package com.bralevo.unified.login.biometrics.common

import com.bralevo.middle.biometrics.BiometricsLogin
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.biometrics.Accepted
import com.bralevo.unified.login.biometrics.BiometricsModel
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NativeBiometricsHelperImplTest {

    private val calls = mutableListOf<String>()

    /** Records each call as "name(args)"; answers come from [answers] by method name. */
    private inline fun <reified T> recorder(answers: Map<String, Any> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name + (args?.joinToString(",", "(", ")") ?: "()")
            answers[method.name] ?: when (method.returnType) {
                Boolean::class.javaPrimitiveType -> false
                String::class.java -> ""
                else -> null
            }
        } as T

    @Test
    fun acceptedOfferEnablesBiometricsAndSavesTheLoggedInCredentials() {
        val biometricsLogin = recorder<BiometricsLogin>(mapOf("shouldOfferBiometrics" to true))
        val helper = NativeBiometricsHelperImpl(biometricsLogin, recorder<BaseLoginContract.View>(), BiometricsModel())

        helper.processLogin("player1", "secret")
        assertTrue(calls.contains("showSetupBiometricsDialog()"))
        assertFalse(calls.any { it.startsWith("saveCredentials") })

        helper.onOfferBiometricsResult(Accepted)
        assertTrue(calls.contains("setBiometricsEnabled(true)"))
        assertTrue(calls.contains("saveCredentials(player1,secret)"))
    }

    @Test
    fun anotherUserLoggingInResetsTheStoredBiometricsSetup() {
        val answers = mapOf("areBiometricsEnabled" to true, "loginName" to "player1")
        val helper = NativeBiometricsHelperImpl(recorder<BiometricsLogin>(answers), recorder<BaseLoginContract.View>(), BiometricsModel())

        helper.processLogin("player1", "secret")
        assertEquals(0, calls.count { it.startsWith("resetBiometricsSetUp") })

        helper.processLogin("player2", "secret")
        assertEquals(1, calls.count { it.startsWith("resetBiometricsSetUp") })
    }
}
