package com.bralevo.middle.data

import com.bralevo.casino.gateway.game.messages.common.GetFreeSpinBonusesRequest
import com.bralevo.casino.gateway.game.messages.common.GetFreeSpinBonusesResponse
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogSubmitRequest
import com.bralevo.middle.connectToScriptedGateway
import com.bralevo.unified.LobbyApplication
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Free-spin bonuses: the player's bonuses asked from the gateway come back as the dialogs' bonus data (games,
 * configurations and spins left), and the bonus the player picks goes back as a dialog answer naming its configuration.
 */
@RunWith(RobolectricTestRunner::class)
class FSB2RepositoryTest {

    @Test
    fun gatewayBonusesReachTheDialogsAndThePickedOneIsAnswered() {
        val middle = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
        val sent = LinkedBlockingQueue<JsonObject>()
        middle.connectToScriptedGateway { message ->
            sent += message
            if (message.get("ID").asInt == GetFreeSpinBonusesRequest.ID) {
                "{\"ID\":${GetFreeSpinBonusesResponse.ID},\"data\":{\"bonuses\":[{\"bonusId\":\"b1\"," +
                    "\"endDate\":\"2027-01-31\",\"gameCodes\":[\"g1\"],\"freeSpinConfigurations\":[{\"configurationId\":\"cfg1\"," +
                    "\"betValue\":0.20,\"remainingCount\":10}]}]}}"
            } else null
        }.use {
            val bonus = runBlocking { withTimeout(10_000) { middle.fsb2Repository.getAvailableBonuses() } }.single()
            assertEquals(listOf("b1", listOf("g1"), "cfg1", 10),
                listOf(bonus.bonusId, bonus.gameCodes, bonus.freeSpinConfigurations.single().configurationId,
                    bonus.freeSpinConfigurations.single().remainingCount))

            middle.fsb2Repository.dialogSubmit("d1", "cfg1", "ACCEPT")
            val answer = generateSequence { sent.poll(10, TimeUnit.SECONDS) }.first { it.get("ID").asInt == PlayerDialogSubmitRequest.ID }
            val submit = JsonParser.parseString(answer.get("submitInfoJson").asString).asJsonObject
            assertEquals(listOf("d1", "cfg1", "ACCEPT"), listOf("dialogId", "bonusConfigurationId", "input").map { submit.get(it).asString })
        }
    }
}
