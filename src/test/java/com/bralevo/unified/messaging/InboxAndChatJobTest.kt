package com.bralevo.unified.messaging

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.MainActivity
import com.bralevo.unified.R
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.header.badged.BadgedButtonView
import com.bralevo.unified.messaging.inbox.InboxActivity
import com.google.android.material.badge.BadgeDrawable
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Inbox and chat, from the lobby the start command opens, on the stand-in data: the brand has the inbox
 * on and an external chat (the IMS "external_chat" URL).
 */
@RunWith(RobolectricTestRunner::class)
class InboxAndChatJobTest {

    /**
     * The unread count comes from the inbox server on login; a message arriving later raises it and shows as a toast
     * at the bottom of the lobby, which opens the inbox's page at that message, the player's messages listed. The
     * header's inbox control and the menu's Inbox entry show the count.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the display measures it
    fun newMessageToastOpensTheInboxAtThatMessage() = withLoggedInLobby("inbox1", "Inbox1234") { _, lobby ->
        val unread = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer.inboxMessagesManager.inboxMessagesStateFlow
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { unread.value == 1 && headerCount(lobby) == "1" }
        assertEquals(1, unread.value)
        assertEquals("1", headerCount(lobby))

        var toast: View? = null
        // The toast, the count and the header's badge come by their own ways; the toast lies at the bottom once laid out.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(30)) {
            toast = find(lobby.window.decorView) {
                it.id == R.id.root && it.isShown && it.findViewById<TextView>(R.id.title).text.toString() == "Tournament tonight"
            }
            toast?.let { t -> t.isLaidOut && IntArray(2).also { t.getLocationInWindow(it) }[1] + t.height == lobby.window.decorView.height } == true &&
                unread.value == 2 && headerCount(lobby) == "2"
        }
        assertNotNull("no toast of the new message:\n" + LobbyStarter.describe(lobby), toast)
        assertEquals(2, unread.value)
        val at = IntArray(2).also { toast!!.getLocationInWindow(it) }
        assertEquals("the toast is not at the bottom", lobby.window.decorView.height, at[1] + toast!!.height)
        assertEquals("2", headerCount(lobby))
        val menu = (lobby as MainActivity).menu!!
        LobbyStarter.press(LobbyStarter.pressableWith(lobby, Regex("^Menu$"))!!)
        LobbyStarter.runFramesUntil(lobby, Duration.ofSeconds(20)) { menu.isShown() }
        val entry = menu.menuItemViewList.single { it.itemView.isShown && LobbyStarter.pressableWith(it.itemView, Regex("^Inbox$")) != null }
        assertEquals(2, overlayBadge(entry.itemView)?.number)
        // Where the badge draws (its drawable's bounds are its anchor's), in the screen, lies within the row as it shows.
        val row = android.graphics.Rect().also { entry.itemView.getGlobalVisibleRect(it) }
        val badge = android.graphics.Rect(BadgeDrawable::class.java.getDeclaredField("badgeBounds").apply { isAccessible = true }
            .get(overlayBadge(entry.itemView)) as android.graphics.Rect).apply { IntArray(2).also { entry.itemView.getLocationOnScreen(it); offset(it[0], it[1]) } }
        assertTrue("the badge $badge is cut by the menu's edge: $row", row.contains(badge))
        menu.hide()

        LobbyStarter.press(toast!!)
        val inbox = LobbyStarter.followNextActivity(lobby, Duration.ofSeconds(10))
        assertTrue("$inbox", inbox is InboxActivity)
        var page: String? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            page = (find(inbox!!.window.decorView) { it is WebView } as WebView?)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
            page != null
        }
        val webView = find(inbox!!.window.decorView) { it is WebView }!!
        assertEquals("the inbox page does not fill its screen", inbox.window.decorView.height, webView.measuredHeight)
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

    /** The count the header's inbox control shows on its badge, or null when it shows none. */
    private fun headerCount(lobby: android.app.Activity): String? =
        (LobbyStarter.pressableWith(lobby, Regex("^Inbox$")) as? BadgedButtonView)?.badge?.takeIf { it.isShown }?.text?.toString()

    /** The badge drawn over [view] (a view's overlay holds it; ViewOverlay does not list its drawables). */
    private fun overlayBadge(view: View): BadgeDrawable? {
        val group = android.view.ViewOverlay::class.java.getDeclaredField("mOverlayViewGroup").apply { isAccessible = true }.get(view.overlay)
        val drawables = group.javaClass.getDeclaredField("mDrawables").apply { isAccessible = true }.get(group) as List<*>?
        return drawables?.filterIsInstance<BadgeDrawable>()?.singleOrNull()
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        }
        return null
    }
}
