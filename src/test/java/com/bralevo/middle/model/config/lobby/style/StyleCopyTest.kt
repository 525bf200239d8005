package com.bralevo.middle.model.config.lobby.style

import android.app.Application
import com.bralevo.middle.configmanager.ConfigJsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A parsed style keeps its values in its key-value map, so a copy made with Style(other) (as the
 * games section does for each tile) and a style with a parent read them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StyleCopyTest {

    private fun parse(json: String): Style = runBlocking {
        val style = ConfigJsonParser.styleAdapter.fromJson(json)!!
        ConfigJsonParser.joinLazyConfigParserJobs()
        ConfigJsonParser.lazyConfigParserJobs.clear()
        style
    }

    @Test
    fun copyReadsTheParsedValues() {
        val tile = parse("""{"isRippleDisabled": false, "marginTop": 8, "font": {"textSize": 14}, "view:badge": {"textColor": "#ff0000"}}""")

        val copy = Style(tile)

        assertEquals(false, copy.isRippleDisabled)
        assertEquals(8, copy.marginTop)
        assertEquals(14, copy.font?.textSize)
        assertEquals("#ff0000", copy.getStyleByKey("view:badge")?.textColor)
    }

    @Test
    fun missingValuesComeFromTheParentStyleThenFromTheTypeDefault() {
        val parent = parse("""{"isRippleDisabled": true, "textColor": "#ffffff"}""")
        val child = parse("""{"marginTop": 4}""")

        child.setParentStyle(parent)

        assertEquals(true, child.isRippleDisabled)
        assertEquals("#ffffff", child.textColor)
        assertEquals(4, child.marginTop)
        assertEquals(0, child.marginBottom)
    }

    @Test
    fun aNullNestedStyleParsesAsNoStyle() {
        val style = parse("""{"font": null, "textColor": "#ffffff"}""")

        assertEquals(null, style.font)
        assertEquals("#ffffff", style.textColor)
    }

    @Test
    fun aGradientWithoutOrientationParsesWithNoOrientation() {
        val style = parse("""{"textColor": "#ffffff", "gradient_complexGradient": {"gradient_colors": {"0": "#000000", "1": "#ffffff"}}}""")

        assertEquals("#ffffff", style.textColor)
        assertEquals(null, style.gradient_complexGradient?.gradientOrientation)
        assertEquals(listOf("#000000", "#ffffff"), style.gradient_complexGradient?.gradientColors?.orderedContent)
    }
}
