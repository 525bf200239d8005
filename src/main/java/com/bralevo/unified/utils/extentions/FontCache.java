/*
 * Holds a single static map from string keys to Typeface objects. INSTANCE and getFontCacheMap()
 * both expose that same static map, so every FontCache instance reads and writes one shared cache.
 */
package com.bralevo.unified.utils.extentions;

import android.graphics.Typeface;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class FontCache {
    @NotNull
    public static final com.bralevo.unified.utils.extentions.FontCache INSTANCE = new com.bralevo.unified.utils.extentions.FontCache(0);
    @NotNull
    public static final HashMap<String, Typeface> fontCacheMap = new HashMap<>();

    @NotNull
    public final HashMap<String, Typeface> getFontCacheMap() {
        return fontCacheMap;
    }

    public FontCache() {
    }

    public FontCache(int marker) {
    }
}
