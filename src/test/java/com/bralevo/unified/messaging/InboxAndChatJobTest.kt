package com.bralevo.unified.messaging

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.messaging.inbox.InboxActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 49 and 50, inbox and chat, from the lobby the start command opens, on the stand-in data: the brand has the inbox
 * on and an external chat (the IMS "external_chat" URL).
 */
@RunWith(RobolectricTestRunner::class)
class InboxAndChatJobTest {

    /**
     * The unread count comes from the inbox server on login; a message arriving later raises it and shows as a toast
     * at the bottom of the lobby, which opens the inbox's page at that message, the player's messages listed.
     */
    @Test
    fun newMessageToastOpensTheInboxAtThatMessage() = withLoggedInLobby("inbox1", "Inbox1234") { _, lobby ->
        val unread = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer.inboxMessagesManager.inboxMessagesStateFlow
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { unread.value == 1 }
        assertEquals(1, unread.value)

        var toast: View? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) {
            toast = find(lobby.window.decorView) {
                it.id == R.id.root && it.isShown && it.findViewById<TextView>(R.id.title).text.toString() == "Tournament tonight"
            }
            toast != null
        }
        assertNotNull("no toast of the new message:\n" + LobbyStarter.describe(lobby), toast)
        assertEquals(2, unread.value)

        LobbyStarter.press(toast!!)
        val inbox = LobbyStarter.followNextActivity(lobby, Duration.ofSeconds(10))
        assertTrue("$inbox", inbox is InboxActivity)
        var page: String? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            page = (find(inbox!!.window.decorView) { it is WebView } as WebView?)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
            page != null
        }
        val opened = page!!.indexOf("Tournament tonight")
        assertTrue(page, opened >= 0 && opened < page!!.indexOf("Your free spins") && "Welcome" in page!!)
    }

    /** The chat action of the lobby (what its header's and menu's chat controls call) opens the external chat page. */
    @Test
    fun chatOpensTheExternalChatPageInTheLobby() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers) as BaseActivity
        lobby.openChat()
        var url: String? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) {
            url = lobby.supportFragmentManager.fragments.filterIsInstance<ExternalPageFragment>().lastOrNull()
                ?.view?.let { find(it) { view -> view is WebView } as WebView? }?.let { shadowOf(it).lastLoadedUrl }
            url != null
        }
        assertEquals("https://chat.standin.example/external?lang=en", url)
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        }
        return null
    }
}
