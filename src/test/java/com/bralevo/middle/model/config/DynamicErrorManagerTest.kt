package com.bralevo.middle.model.config

import android.app.Application
import android.content.Context
import com.bralevo.middle.Lobby
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.SharedPreferencesDataSource
import com.bralevo.middle.model.config.DynamicErrorManager.Bet365ErrorCodes
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The status the licensee's external JSON answers with decides the error screen: an unsupported
 * version opens it with this app's update link; a status without a known error code opens none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicErrorManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val shown = mutableListOf<List<Any?>>()

    /** The lobby records the error screens it is asked to show. */
    private val lobby = Proxy.newProxyInstance(Lobby::class.java.classLoader, arrayOf(Lobby::class.java)) { _, method, args ->
        if (method.name == "showJsonErrorActivity") shown += args.toList()
        null
    } as Lobby

    private fun handle(status: String) {
        val repository = Repository(SharedPreferencesDataSource(context.getSharedPreferences("errors", Context.MODE_PRIVATE)))
        repository.errorConfig = ConfigJsonParser.fromJson<UpdateStatus>(status)
        DynamicErrorManager(context, repository, lobby).handleErrors()
    }

    @Test
    fun unsupportedVersionOpensTheErrorScreenWithThisAppsUpdateLink() {
        handle("""{"C": 4, "D": "version", "A": [{"PN": "other.app", "URL": "https://cdn.test/other.apk"},
            {"PN": "${context.packageName}", "URL": "https://cdn.test/this.apk"}]}""")

        assertEquals(listOf(context, Bet365ErrorCodes.JSON_UNSUPPORTED_VERSION_ERROR, "https://cdn.test/this.apk"), shown.single())
    }

    @Test
    fun statusWithoutAKnownErrorCodeOpensNoScreen() {
        handle("""{"C": 0, "D": "ok"}""")

        assertTrue(shown.isEmpty())
    }
}
