/*
 * Chooses the tile layout for a category screen from a bundled JSON asset. getTilesInfoProvider
 * fills the shared tilesJsonConfig through parseTilesJsonConfig on its first call. It then reads
 * the device class from R.bool resources and the orientation from AndroidUtils to pick one
 * ScreenModeConfig entry. parseTilesJsonConfig gives Gson a deserializer that maps tile names to
 * IGameItemView.Type values.
 */
package com.bralevo.unified.category

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.category.model.ScreenModeConfig
import com.bralevo.unified.category.model.TilesJsonConfig
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader

object TileInfoFactory {

    /**
     * Every later getTilesInfoProvider call reuses this value. Because it is public and mutable,
     * assigning it from outside replaces the parsed asset.
     */
    lateinit var tilesJsonConfig: TilesJsonConfig

    fun getTilesInfoProvider(context: Context, tileStyle: Style, isGrid: Boolean): ScreenModeConfig {
        // This is read before any branch, so a null style flag throws NullPointerException even
        // for grid requests, which never use the flag.
        val withoutTitle = tileStyle.isHeightWithoutTitle!!

        // The asset is parsed only once. Later calls reuse the cached config even when they pass a
        // different context.
        if (!this::tilesJsonConfig.isInitialized) {
            tilesJsonConfig = parseTilesJsonConfig(context)
        }

        val isTablet10 = context.resources.getBoolean(R.bool.isTablet10)
        val isTablet7 = context.resources.getBoolean(R.bool.isTablet7)
        // A device that reports neither tablet flag counts as a phone. If both flags are true, the
        // 10-inch branches are tested first and win.
        val isPhone = !isTablet10 && !isTablet7

        val isLandscape = AndroidUtils.isLandscape(context)
        val isPortrait = !isLandscape

        // Branch order matters: grid cases come first, so a grid request never reaches the title
        // checks. Tablets use the same entry for grid and titled layouts, while phones have
        // separate grid entries. Example: a 7-inch tablet in portrait, not grid, with withoutTitle
        // true gets tab7PortNoTitle. The selected entry is dereferenced with !!, so a key missing
        // from the JSON throws.
        return when {

            isGrid && isTablet10 && isLandscape -> {
                tilesJsonConfig.tab10Land!!
            }
            isGrid && isTablet10 && isPortrait -> {
                tilesJsonConfig.tab10Port!!
            }
            isGrid && isTablet7 && isLandscape -> {
                tilesJsonConfig.tab7Land!!
            }
            isGrid && isTablet7 && isPortrait -> {
                tilesJsonConfig.tab7Port!!
            }
            isGrid && isPhone && isLandscape -> {
                tilesJsonConfig.phoneLandGrid!!
            }
            isGrid && isPhone && isPortrait -> {
                tilesJsonConfig.phonePortGrid!!
            }

            withoutTitle.not() && isTablet10 && isLandscape -> {
                tilesJsonConfig.tab10Land!!
            }
            withoutTitle.not() && isTablet10 && isPortrait -> {
                tilesJsonConfig.tab10Port!!
            }
            withoutTitle.not() && isTablet7 && isLandscape -> {
                tilesJsonConfig.tab7Land!!
            }
            withoutTitle.not() && isTablet7 && isPortrait -> {
                tilesJsonConfig.tab7Port!!
            }
            withoutTitle.not() && isPhone && isLandscape -> {
                tilesJsonConfig.phoneLand!!
            }
            withoutTitle.not() && isPhone && isPortrait -> {
                tilesJsonConfig.phonePort!!
            }

            withoutTitle && isTablet10 && isLandscape -> {
                tilesJsonConfig.tab10LandNoTitle!!
            }
            withoutTitle && isTablet10 && isPortrait -> {
                tilesJsonConfig.tab10PortNoTitle!!
            }
            withoutTitle && isTablet7 && isLandscape -> {
                tilesJsonConfig.tab7LandNoTitle!!
            }
            withoutTitle && isTablet7 && isPortrait -> {
                tilesJsonConfig.tab7PortNoTitle!!
            }
            withoutTitle && isPhone && isLandscape -> {
                tilesJsonConfig.phoneLandNoTitle!!
            }
            withoutTitle && isPhone && isPortrait -> {
                tilesJsonConfig.phonePortNoTitle!!
            }

            else -> {
                tilesJsonConfig.phoneLandNoTitle!!
            }
        }
    }

    /**
     * This reads the asset again on every call. getTilesInfoProvider calls it only while the cache
     * is empty.
     */
    fun parseTilesJsonConfig(context: Context): TilesJsonConfig {
        val builder = GsonBuilder()
        builder.registerTypeAdapter(IGameItemView.Type::class.java,
                                    JsonDeserializer { json, _, _ ->
                                        val name: String = json.getAsString()
                                        try {
                                            // valueOf needs an exact, case-sensitive match with an
                                            // enum constant name.
                                            return@JsonDeserializer IGameItemView.Type.valueOf(name)
                                        } catch (exp: IllegalArgumentException) {
                                            // unknown tile names fall back to the default tile type
                                            return@JsonDeserializer IGameItemView.Type.TILE_10x10
                                        }
                                    })
        val gson = builder.create()

        var reader: Reader? = null
        try {
            reader = InputStreamReader(context.assets.open("category_fragment_tiles_config.json"))
        } catch (ignored: IOException) {
        }
        try {
            // The finally block closes the reader whether parsing returns or throws.
            return gson.fromJson(reader, TilesJsonConfig::class.java)
        } finally {
            reader?.close()
        }
    }

}
