package com.bralevo.unified.dialogs.balancepopup

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.StandInConfigs
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import java.lang.reflect.Proxy
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Balance popup: with nobody logged in there are no balances to show, and the popup closes as soon as it opens.
 */
@RunWith(RobolectricTestRunner::class)
class BalancePopupPresenterTest {

    @Test
    fun aLoggedOutPlayersPopupCloses() {
        val middle = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
        StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0).use { middle.repository.configs = StandInConfigs.load(it) }
        val calls = mutableListOf<String>()
        val record = { _: Any, m: java.lang.reflect.Method, _: Array<Any?>? -> calls += m.name; null }
        BalancePopupPresenter(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BalancePopupContract.View::class.java), record) as BalancePopupContract.View,
            BalancePopupModel(middle),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BalancePopupContract.Navigator::class.java), record) as BalancePopupContract.Navigator,
            ProcessLifecycleOwner.get().lifecycleScope
        ).onViewCreated()

        // Closed on opening and again on each state the flows bring; nothing else is shown.
        assertEquals(setOf("dismissView"), calls.toSet())
    }
}
