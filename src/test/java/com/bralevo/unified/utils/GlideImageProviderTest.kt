package com.bralevo.unified.utils

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The options of one image load (its placeholder, a nine-patch fetch's lack of transformations)
 * stay with that load.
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
}
