package com.bralevo.unified.splashscreen.certification_screen

import android.app.Application
import android.os.Looper
import com.bralevo.middle.configmanager.FilesLoader
import com.bralevo.middle.model.config.file.ServerConfigFile
import com.bralevo.unified.R
import com.bralevo.unified.splashscreen.certification_screen.certificates.CertificatesManagerImpl
import com.bralevo.unified.splashscreen.configschooser.CertificatesUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Certification code screen: the certificates file the build names is loaded when the screen's model starts; an
 * entered code gives its configs, environment and content paths, an unknown code gives nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CertificationViewModelTest {

    @Test
    fun aKnownCodeGivesItsConfigPathsAndAnUnknownOneNothing() {
        val app = RuntimeEnvironment.getApplication()
        val cdn = object : FilesLoader() {
            override suspend fun loadConfigFile(url: String): ServerConfigFile {
                assertEquals(app.getString(R.string.certificates_json_path), url)
                return ServerConfigFile("""{"A1":{"configs_path":"brands/standin","env_path":"/env/loopback.json","content_path":"content/content.json"}}""")
            }
        }
        val manager = CertificatesManagerImpl(cdn)
        val model = CertificationViewModel(manager, app)
        val results = mutableListOf<CertificatesUi>()
        CoroutineScope(Dispatchers.Unconfined).launch { model.codeCheckSharedFlow.collect { results += it } }
        val end = System.currentTimeMillis() + 5000
        while (manager.verifyCertificateId("A1") == CertificatesUi.CertificatesUiEmpty && System.currentTimeMillis() < end) {
            Thread.sleep(10)
        }

        model.proceed("A1")
        model.proceed("B2")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(CertificatesUi.CertificatesUiData("brands/standin", "/env/loopback.json", "content/content.json"),
            CertificatesUi.CertificatesUiEmpty), results)
    }
}
