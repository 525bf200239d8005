package com.bralevo.unified.html.game

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.analytics.SimpleAnalytics
import com.bralevo.unified.commons.menu.Action
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.HtcmdListenerRegistrar
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The in-game menu of an HTML game: each item's action reaches the game screen, and every click
 * is reported to analytics (a cashier click also as a page visit).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HtmlGamePresenterTest {

    private val viewCalls = mutableListOf<String>()
    private val events = mutableListOf<String>()

    /** Records calls of [T]'s methods into [log] (when given) and answers with the type's empty value. */
    private inline fun <reified T> fake(log: MutableList<String>? = null, vararg answers: Pair<String, Any?>): T {
        val map = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            log?.add(method.name + (args?.joinToString(prefix = "(", postfix = ")") ?: ""))
            if (map.containsKey(method.name)) map[method.name] else when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as T
    }

    private fun presenter(): HtmlGamePresenter {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val analytics = Proxy.newProxyInstance(SimpleAnalytics::class.java.classLoader, arrayOf(SimpleAnalytics::class.java)) { _, method, args ->
            if (method.name == "sendEvent") {
                val event = args[0] as AnalyticsEvent
                events += event.action + ":" + (event.placeholders["{menuItemName}"] ?: event.placeholders["{title}"])
            }
            null
        } as SimpleAnalytics
        val model: HtmlGameContract.Model = fake(null, "getHtcmdListenersRegistrar" to fake<HtcmdListenerRegistrar>())
        val lobby: GamesLobbyInterface = fake(null, "getAnalytics" to analytics)
        return HtmlGamePresenter(model, fake(viewCalls), null, lobby, activity.lifecycleScope, activity)
    }

    @Test
    fun menuItemsReachTheGameScreenAndAreTracked() {
        val presenter = presenter()
        val game = LobbyGameInfo("game1", null, gameTechnology = "html5", title = "Game")

        presenter.onMenuItemClick(Action(type = "OpenCashier"), game, "Cashier")
        presenter.onMenuItemClick(Action(type = "Home"), game, "Home")
        presenter.onMenuItemClick(Action(type = "PlayForReal"), game, null)
        presenter.onMenuItemClick(Action(type = "Logout"), game, "Logout")

        assertEquals(listOf("openDeposit", "closeGame(false)", "showLogin", "logout"), viewCalls)
        assertEquals("in_game_menu_item_click:Cashier", events[0])
        assertEquals("page_visit_in_game:deposit_opened", events[1])
        assertEquals(5, events.size)
    }
}
