package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import com.bralevo.middle.StandInSession
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 54, nickname dialog: the nickname a logged-in player enters in the dialog goes to the gateway (stand-in); one
 * another player has is refused and the dialog comes back with its error, a free one is stored for the player.
 */
@RunWith(RobolectricTestRunner::class)
class NickNamePopupStandInTest {

    @Test
    fun enteredNicknameIsStoredOrTheDialogComesBackWithItsError() = StandInSession().use { session ->
        val middleLayer = session.middleLayer
        val servers = session.servers
        val userService = session.userService
        userService.login("player1", "Secret123", emptyMap())
        LobbyStarter.runLooperUntil(Duration.ofSeconds(30)) { userService.userState.isLoggedIn }

        val results = mutableListOf<Boolean>()
        val dialogs = mutableListOf<DialogData>()
        val updating = MutableSharedFlow<Boolean>()
        val popup = NickNamePopup(0, userService.nicknameManager, middleLayer.lobby.commonDialogs, middleLayer.repository, updating)
        CoroutineScope(Dispatchers.Unconfined).launch { updating.collect { results += it } }
        CoroutineScope(Dispatchers.Unconfined).launch { popup.showPopupEvent.collect { dialogs += it.second } }

        fun enter(nickname: String) {
            val before = results.size
            popup.onButtonClick(103, Bundle().apply { putString(AlertDialogConstants.NICKNAME_KEY, nickname) })
            LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { results.size > before }
        }
        enter("Sam")
        assertEquals(listOf(false), results)
        assertEquals(listOf<DialogData>(DialogData.NicknameMessage(true)), dialogs)
        assertEquals("alex", servers.accounts.find("PLAYER1").nickname)

        enter("alex2")
        assertEquals(listOf(false, true), results)
        assertEquals("alex2", servers.accounts.find("PLAYER1").nickname)
    }
}
