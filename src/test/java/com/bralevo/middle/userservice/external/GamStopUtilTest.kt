package com.bralevo.middle.userservice.external

import com.bralevo.middle.userservice.pas.messages.PassResponseMessage
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

/**
 * A PAS answer, parsed as Pas parses it, through the GamStop self-exclusion rule of the login.
 */
class GamStopUtilTest {

    private fun pasAnswer(json: String): PassResponseMessage = Gson().fromJson(json, PassResponseMessage::class.java)

    @Test
    fun selfExcludedAnswerFailsWithTheGamStopMessage() {
        val answer = pasAnswer(
            """{"errorCode":48,"errorText":"Login failed","actions":{"PlayerActionShowMessage":[
               {"templateId":"generic","message":"Contact support"},
               {"templateId":"gamstop_excluded","message":"You are self-excluded with GamStop"}]}}"""
        )
        try {
            GamStopUtil.ensureNotSelfExcluded(answer, listOf("gamstop_excluded"))
            fail("a GamStop self-excluded answer must stop the login")
        } catch (e: GamStopSelfExcludedException) {
            assertEquals("You are self-excluded with GamStop", e.message)
        }
    }

    @Test
    fun otherErrorCodeIsLeftToTheCaller() {
        val answer = pasAnswer(
            """{"errorCode":2,"errorText":"Wrong password","actions":{"PlayerActionShowMessage":[
               {"templateId":"gamstop_excluded","message":"You are self-excluded with GamStop"}]}}"""
        )
        GamStopUtil.ensureNotSelfExcluded(answer, listOf("gamstop_excluded"))
        assertEquals(2, answer.errorCode)
        assertEquals("Wrong password", answer.errorText)
    }
}
