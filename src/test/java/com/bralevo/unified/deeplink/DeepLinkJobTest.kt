package com.bralevo.unified.deeplink

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.MainActivity
import com.bralevo.unified.R
import com.bralevo.unified.about.AboutFragment
import com.bralevo.unified.bingo.BingoLobbyFragment
import com.bralevo.unified.category.CategoryFragment
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.gamedetails.GameDetailsActivity
import com.bralevo.unified.gamemanagement.manual.GameManagementManualFragment
import com.bralevo.unified.inappsearch.SearchFragment
import com.bralevo.unified.login.LoginActivity
import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment
import com.bralevo.unified.login.nativelogin.LoginFragment
import com.bralevo.unified.main.MainScreenFragment
import com.bralevo.unified.moreapp.MoreAppsFragment
import com.bralevo.unified.multiple.GameLaunchTest
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.mygames.MyGamesFragment
import com.bralevo.unified.promotions.tabs.PromotionTabsFragment
import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment
import com.bralevo.unified.submenu.submenuContainerFragment.SubmenuContainerFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Deep links: each command the app's DeepLinkNavigator names, followed in the lobby the app opens, opens its
 * screen: the lobby's own screens for the pages links (a category with its games), a game or its details, the login a
 * deposit asks for when no one is logged in, the browser for a link, a promotion's action, another app or its store
 * page; an unknown game is refused with a message. The sports_insights and oauth commands open nothing in the
 * app's code (the drawer's strategy has no sports insights), so they have no case here.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {

    private fun MainActivity.opened(link: String, screen: Class<out Fragment>): Fragment {
        val before = supportFragmentManager.fragments.toSet()
        LobbyStarter.openLink(this, link)
        var opened: Fragment? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) {
            opened = supportFragmentManager.fragments.firstOrNull { screen.isInstance(it) && it !in before && it.view != null }
            opened != null
        }
        assertNotNull("$link opened no ${screen.simpleName}:\n" + LobbyStarter.describe(this), opened)
        return opened!!
    }

    private fun MainActivity.backToHome() {
        while (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStackImmediate()
        LobbyStarter.runLooperUntil(Duration.ofMillis(300)) { false }
    }

    private fun View.shows(text: String): Boolean = isShown &&
        (this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) })

    private fun Fragment.loadedUrl(): String? {
        var url: String? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) {
            url = view?.let { GameLaunchTest.allWebViews(it).firstNotNullOfOrNull { view: WebView -> shadowOf(view).lastLoadedUrl } }
            url != null
        }
        return url
    }

    @Test
    fun pageLinksOpenTheirScreens() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers) as MainActivity
        assertEquals("https://www.standin.example/help",
            lobby.opened("bralevo://webpage?url=https://www.standin.example/help", ExternalPageFragment::class.java).loadedUrl())
        lobby.backToHome()
        assertEquals("https://www.standin.example/responsible-gaming",
            lobby.opened("bralevo://pages/responsibleGambling", ExternalPageFragment::class.java).loadedUrl())
        lobby.backToHome()
        assertEquals("https://www.standin.example/register",
            lobby.opened("bralevo://pages/registration", ExternalPageFragment::class.java).loadedUrl())
        lobby.backToHome()
        // The loyalty club is the menu's OpenOnlineXclub entry.
        assertEquals("https://www.standin.example/xclub",
            lobby.opened("bralevo://pages/onlineXclub", ExternalPageFragment::class.java).loadedUrl())
        lobby.backToHome()
        val search = lobby.opened("bralevo://pages/search?search=gem", SearchFragment::class.java)
        val field = search.requireView().findViewById<EditText>(R.id.searchView)
        assertEquals(listOf("gem", true), listOf(field.text.toString(), field.isShown))
        lobby.backToHome()
        val category = lobby.opened("bralevo://pages/category?category=table", CategoryFragment::class.java)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { listOf("Table games", "Roulette", "Blackjack").all { category.requireView().shows(it) } }
        assertTrue(LobbyStarter.describe(lobby), listOf("Table games", "Roulette", "Blackjack").all { category.requireView().shows(it) })
        assertFalse(LobbyStarter.describe(lobby), category.requireView().shows("Fruit Spin"))
        lobby.backToHome()
        for ((link, screen) in listOf(
            "bralevo://pages/login" to LoginFragment::class.java,
            "bralevo://pages/myAccount" to SubmenuContainerFragment::class.java,
            "bralevo://pages/forgotPassword" to ForgotPasswordFragment::class.java,
            "bralevo://pages/favorites" to MyGamesFragment::class.java,
            "bralevo://pages/mygames" to MyGamesFragment::class.java,
            "bralevo://pages/promotions" to PromotionTabsFragment::class.java,
            "bralevo://pages/gameManagement" to GameManagementManualFragment::class.java,
            "bralevo://pages/sports" to KambiSportsWrapperFragment::class.java,
            "bralevo://pages/casino" to MainScreenFragment::class.java,
            "bralevo://pages/about" to AboutFragment::class.java,
            "bralevo://pages/moreapps" to MoreAppsFragment::class.java,
            "bralevo://pages/bingo" to BingoLobbyFragment::class.java,
        )) {
            lobby.opened(link, screen)
            lobby.backToHome()
        }
    }

    @Test
    fun linksThatLeaveTheLobbyOpenTheirScreens() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers) as MainActivity
        fun started(link: String): Intent {
            LobbyStarter.openLink(lobby, link)
            return LobbyStarter.awaitStarted(lobby) ?: throw AssertionError("$link opened nothing:\n" + LobbyStarter.describe(lobby))
        }
        assertEquals(MultipleGamesActivity::class.java.name, started("bralevo://launchgame?gamecode=gems").component?.className)
        assertEquals(GameDetailsActivity::class.java.name, started("bralevo://pages/gameinfo?gamecode=gems").component?.className)
        // A promotion's link acts as a tap on it: the weekend spins promotion launches its game (the game layer takes
        // one launch each half second).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(MultipleGamesActivity::class.java.name,
            started("bralevo://pages/promotiondetail?promotiondetail=weekend_spins").component?.className)
        // A deposit needs a logged-in player: the login opens first.
        assertEquals(LoginActivity::class.java.name, started("bralevo://pages/deposit").component?.className)
        // A link opens in the device's browser.
        val news = Uri.parse("https://www.standin.example/news")
        shadowOf(lobby.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, news),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } })
        val browser = started("bralevo://link?url=$news")
        assertEquals(listOf(Intent.ACTION_VIEW, news), listOf(browser.action, browser.data))
        // The more-apps data's sister app: while it is not installed, its store page opens, then the more apps screen;
        val poker = "com.bralevo.standin.poker"
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=$poker"), started("bralevo://launchapp?appid=$poker").data)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { lobby.supportFragmentManager.fragments.any { it is MoreAppsFragment } }
        assertTrue(LobbyStarter.describe(lobby), lobby.supportFragmentManager.fragments.any { it is MoreAppsFragment })
        // once it is installed, the link starts it.
        val pokerMain = ComponentName(poker, "$poker.Main")
        shadowOf(lobby.packageManager).addActivityIfNotPresent(pokerMain)
        shadowOf(lobby.packageManager).addIntentFilterForActivity(pokerMain,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        (lobby.application as LobbyApplication).middleLayer.deepLinkNavigator.goTo(Uri.parse("bralevo://launchapp?appid=$poker"), null, false) {}
        assertEquals(pokerMain, shadowOf(lobby.application).nextStartedActivity?.component)

        LobbyStarter.openLink(lobby, "bralevo://launchgame?gamecode=no_such_game")
        assertNotNull("an unknown game shows no message", LobbyStarter.awaitDialog("This game could not be found.", Duration.ofSeconds(20)))
        assertTrue(shadowOf(lobby).peekNextStartedActivity() == null)
    }
}
