package com.bralevo.unified.utils

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bralevo.unified.LobbyStarter
import com.bumptech.glide.Glide
import java.io.File
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The options of one image load (its placeholder, a nine-patch fetch's lack of transformations)
 * stay with that load; a fetched image's file is closed once decoded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlideImageProviderTest {

    @Test
    fun placeholderOfOneLoadDoesNotReachTheNextLoad() {
        val view = ImageView(RuntimeEnvironment.getApplication())

        GlideImageProvider.ImageLoaderBuilder.forView(view)
            .path("https://cdn.example.com/first.png")
            .placeholderDrawable(ColorDrawable(Color.RED))
            .build()

        assertNull(Glide.with(view).load("https://cdn.example.com/second.png").placeholderDrawable)
    }

    @Test
    fun ninePatchFetchLeavesTheNextLoadItsTransformations() {
        val context = RuntimeEnvironment.getApplication()
        GlideImageProvider().getBitmap(context, "https://cdn.example.com/frame.9.png")

        assertTrue(Glide.with(context).load("https://cdn.example.com/second.png").isTransformationAllowed)
    }

    @Test
    fun getBitmapClosesTheFileItDecodes() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val url = "http://127.0.0.1:${servers.cdn.port}/brands/lobby_assets/android/xhdpi/icons/play_real.png"
        val before = openCacheFiles()
        var bitmap: Bitmap? = null
        // getBitmap waits for Glide's file, so it runs off the main thread, as its callers run it.
        thread { bitmap = GlideImageProvider().getBitmap(RuntimeEnvironment.getApplication(), url) }.join()

        assertNotNull(bitmap)
        assertEquals(emptyList<String>(), openCacheFiles() - before.toSet())
    }

    private fun openCacheFiles() = File("/proc/self/fd").listFiles().orEmpty()
        .mapNotNull { runCatching { it.canonicalPath }.getOrNull() }
        .filter { "image_manager_disk_cache" in it && "journal" !in it }
}
