package com.bralevo.unified.splashscreen.configschooser

import android.app.Application
import android.os.Looper
import com.bralevo.middle.configmanager.FilesLoader
import com.bralevo.middle.model.config.file.ServerConfigFile
import com.bralevo.unified.R
import java.io.FileNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Brand/environment chooser: the brand list is read from the brands JSON the build names and shown by name and path;
 * an environments file that cannot be read gives an empty list and names the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigsChooserViewModelTest {

    @Test
    fun brandsComeFromTheBuildsBrandsFileAndAFailedEnvironmentsLoadNamesTheError() {
        val app = RuntimeEnvironment.getApplication()
        // The CDN: only the brands file is there.
        val cdn = object : FilesLoader() {
            override suspend fun loadConfigFile(url: String) =
                if (url == app.getString(R.string.brands_json_path)) ServerConfigFile("""[{"brand_name":"Stand-in","configs_path":"brands/standin"}]""")
                else throw FileNotFoundException(url)
        }
        val model = ConfigsChooserViewModel(cdn, app)
        val brands = mutableListOf<List<BrandsUiData>>()
        val environments = mutableListOf<List<EnvironmentsUiData>>()
        model.brandsLiveData.observeForever { brands += it }
        model.environmentsLiveData.observeForever { environments += it }

        val end = System.currentTimeMillis() + 20000
        while ((brands.isEmpty() || environments.isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf(listOf(BrandsUiData("Stand-in", "brands/standin"))), brands)
        assertEquals(listOf(emptyList<EnvironmentsUiData>()), environments)
        assertEquals("FileNotFoundException", model.errorLiveData.value)
    }
}
