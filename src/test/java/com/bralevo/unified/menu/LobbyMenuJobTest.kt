package com.bralevo.unified.menu

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.MainActivity
import com.bralevo.unified.R
import com.bralevo.unified.about.AboutFragment
import com.bralevo.unified.bingo.BingoLobbyFragment
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.gamemanagement.manual.GameManagementManualFragment
import com.bralevo.unified.main.MainScreenFragment
import com.bralevo.unified.messaging.inbox.InboxActivity
import com.bralevo.unified.moreapp.MoreAppsFragment
import com.bralevo.unified.mygames.MyGamesFragment
import com.bralevo.unified.promotions.tabs.PromotionTabsFragment
import com.bralevo.unified.settings.SettingsFragment
import com.bralevo.unified.sportswrapper.sportsbook.SportsbookWrapperFragment
import com.bralevo.unified.submenu.SubmenuFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app menu: in the lobby started the real way (with player1 logged in, so that the entries behind the login
 * show), the header's menu control opens the drawer with an entry for each screen of the stand-in configuration's
 * Menu_Config, and each entry opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class LobbyMenuJobTest {

    private fun FragmentManager.all(): List<Fragment> =
        fragments.filter { it.isAdded }.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun Activity.showsFragment(type: Class<*>) =
        (this as MainActivity).supportFragmentManager.all().any { type.isInstance(it) && it.isResumed }

    private fun showsDialog() = ShadowDialog.getShownDialogs().any { it.isShowing }

    private fun Activity.startedActivity(type: Class<*>) =
        shadowOf(this).peekNextStartedActivity()?.component?.className == type.name

    // The drawer's Home entry does this (MainActivity.handleMenuAction); some screens replace the lobby, so the back
    // stack does not always lead there. The waits here and below are on the app's own signals, with time to spare for
    // a loaded machine: the drawer's slide takes 6 or 7 frames (under half a second, under two on a third of one core),
    // yet several builds at once on one machine can hold it up for over 20 s.
    private fun backToLobby(lobby: MainActivity) {
        shadowOf(lobby).nextStartedActivity
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        lobby.openHome(false)
        LobbyStarter.runLooperUntil(WAIT) { lobby.showsFragment(MainScreenFragment::class.java) }
    }

    @Test
    fun theHeaderMenuOpensTheDrawerWhoseEntriesOpenTheirScreens() =
        LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
            val lobby = LobbyStarter.startLobby(servers)
            LobbyStarter.logInPastTheMessages(lobby, "player1", "Secret123", LobbyStarter.PLAYER1_MESSAGES)
            val menu = (lobby as MainActivity).menu!!

            // Each entry, what shows that it opened its screen, and whether the user goes back to the lobby after it
            // (Home is pressed from the promotions screen, whose header has the menu control too).
            val entries = listOf<Triple<String, Activity.() -> Boolean, Boolean>>(
                Triple("Promotions", { showsFragment(PromotionTabsFragment::class.java) }, false),
                Triple("Home", { showsFragment(MainScreenFragment::class.java) && !showsFragment(PromotionTabsFragment::class.java) }, true),
                Triple("My games", { showsFragment(MyGamesFragment::class.java) }, true),
                Triple("More apps", { showsFragment(MoreAppsFragment::class.java) }, true),
                Triple("Sports", { showsFragment(SportsbookWrapperFragment::class.java) }, true),
                Triple("Online Xclub", { showsFragment(ExternalPageFragment::class.java) }, true),
                Triple("Free spins", { showsDialog() }, true),
                Triple("Game management", { showsFragment(GameManagementManualFragment::class.java) }, true),
                Triple("Inbox", { startedActivity(InboxActivity::class.java) }, true),
                Triple("Chat", { showsFragment(ExternalPageFragment::class.java) }, true),
                Triple("My account", { showsFragment(SubmenuFragment::class.java) && "Automatic removal" in LobbyStarter.texts(this) }, true),
                Triple("Virtual card", { showsDialog() }, true),
                Triple("Settings", { showsFragment(SettingsFragment::class.java) }, true),
                Triple("About", { showsFragment(AboutFragment::class.java) }, true),
                Triple("Log out", { showsDialog() }, true),
                Triple("Bingo", { showsFragment(BingoLobbyFragment::class.java) }, true),
            )
            val failures = mutableListOf<String>()
            for ((entry, opened, backToLobby) in entries) try {
                val control = LobbyStarter.pressableWith(lobby, Regex("^Menu$"))
                    ?: throw AssertionError("no menu control before \"$entry\":\n" + LobbyStarter.describe(lobby))
                LobbyStarter.press(control)
                LobbyStarter.runFramesUntil(lobby, WAIT) { menu.isShown() }
                assertTrue("the menu control opens no drawer", menu.isShown())

                val item = menu.menuItemViewList.map { it.itemView }
                    .firstOrNull { it.visibility == View.VISIBLE && LobbyStarter.pressableWith(it, Regex("^$entry$")) != null }
                    ?: throw AssertionError("the drawer has no entry \"$entry\":\n" + LobbyStarter.describe(lobby))
                LobbyStarter.press(item)
                LobbyStarter.runFramesUntil(lobby, WAIT) { lobby.opened() && !menu.isShown() }
                assertTrue("\"$entry\" opens nothing:\n" + LobbyStarter.describe(lobby), lobby.opened())
                assertEquals("the drawer stays open after \"$entry\"", false, menu.isShown())
                // No raw translation key on the screen it opened, in its dialogs or in its controls' descriptions.
                val shown = LobbyStarter.describe(lobby) + ShadowDialog.getShownDialogs().filter { it.isShowing }.joinToString("") { LobbyStarter.describe(it) }
                assertEquals("raw keys after \"$entry\":\n$shown", emptyList<String>(), Regex("\"(LOBBY_\\w+)\"").findAll(shown).map { it.groupValues[1] }.toList())

                if (backToLobby) backToLobby(lobby)
            } catch (failure: Throwable) {
                failures += "\"$entry\": " + failure.toString().lines().first()
                failure.printStackTrace()
                runCatching { backToLobby(lobby) }
            }
            assertEquals(emptyList<String>(), failures)
        }

    /**
     * Share the app: the drawer's Share entry asks with the share dialog's picture; its Share opens the share
     * sheet with the invitation carrying the licensee's share path, its Cancel only closes.
     */
    @Test
    fun theShareEntrySharesTheAppsLink() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        for (answer in listOf("Share", "Cancel")) {
            assertTrue("no Share entry:\n" + LobbyStarter.describe(lobby), LobbyStarter.openMenuEntry(lobby, "Share"))
            val dialog = LobbyStarter.awaitDialog("Invite your friends")
            assertNotNull("no share dialog:\n" + LobbyStarter.describe(lobby), dialog)
            val image = dialog!!.findViewById<ImageView>(R.id.alert_icon)
            LobbyStarter.runLooperUntil(WAIT) { image.drawable != null }
            assertTrue("no picture:\n" + LobbyStarter.describe(dialog), image.isShown && image.drawable != null)
            // Both buttons show beside the picture, whole and apart.
            val buttons = listOf("Share", "Cancel").map { LobbyStarter.findClickable(dialog.window!!.decorView, Regex("^$it$")) }
                .map { button -> Rect().also { assertTrue(LobbyStarter.describe(dialog), button!!.getGlobalVisibleRect(it) && it.height() == button.height) } }
            assertFalse(LobbyStarter.describe(dialog), Rect.intersects(buttons[0], buttons[1]))
            LobbyStarter.press(dialog, answer)
            LobbyStarter.runLooperUntil(WAIT) { !dialog.isShowing }
            assertFalse("$answer leaves the dialog open", dialog.isShowing)
            val sheet = shadowOf(lobby.application).nextStartedActivity
            if (answer == "Cancel") assertNull("Cancel started $sheet", sheet) else {
                assertEquals(Intent.ACTION_CHOOSER, sheet?.action)
                val send = sheet.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                assertEquals(Intent.ACTION_SEND, send.action)
                val text = send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
                assertTrue(text, "http://127.0.0.1:${servers.cdn.port}/download/casino.apk" in text)
            }
        }
    }

    private companion object {
        val WAIT: Duration = Duration.ofSeconds(60)
    }
}
