package com.bralevo.unified.utils

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The options of one image load (its placeholder) stay with that load.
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
}
