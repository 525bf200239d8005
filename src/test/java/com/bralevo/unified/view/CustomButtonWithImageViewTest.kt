package com.bralevo.unified.view

import android.app.Application
import android.view.View
import android.widget.ImageView
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A button's icons show when the style's image sub-style is visible and hide when it is hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomButtonWithImageViewTest {

    private fun iconVisibility(imageHidden: Boolean): Int {
        val style: Style = runBlocking {
            val style = ConfigJsonParser.styleAdapter.fromJson(
                """{"buttonLeftIcon": "icons/filter", "textColor": "#ffffff", "view:image": {"isHidden": $imageHidden}}"""
            )!!
            ConfigJsonParser.joinLazyConfigParserJobs()
            ConfigJsonParser.lazyConfigParserJobs.clear()
            style
        }
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.image_size, "24dp").build()
        val button = CustomButtonWithImageView(RuntimeEnvironment.getApplication(), attrs)
        button.applyButtonStyle(style)
        return button.findViewById<ImageView>(R.id.icon_left).visibility
    }

    @Test
    fun imageStyleShowsOrHidesTheIcon() {
        assertEquals(View.VISIBLE, iconVisibility(imageHidden = false))
        assertEquals(View.GONE, iconVisibility(imageHidden = true))
    }
}
