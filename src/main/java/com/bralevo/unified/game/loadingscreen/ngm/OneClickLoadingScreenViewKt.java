package com.bralevo.unified.game.loadingscreen.ngm;

import org.jetbrains.annotations.NotNull;

/**
 * Styles selectors used by the [OneClickLoadingScreenView]s view implementations to identify
 * dynamic elements in the loading screen layout.
 */
public final class OneClickLoadingScreenViewKt {
    /**
     * Each selector is written as "kind:name", for example "view:background", and must match the
     * key used in the loading screen style data.
     */
    @NotNull
    public static final String STYLE_BACKGROUND = "view:background";
    @NotNull
    public static final String STYLE_GAME_DOWNLOAD_LAUNCH = "progress:game_download_launch";
    @NotNull
    public static final String STYLE_IMAGE_CLOSE = "imageview:close_icon";
    @NotNull
    public static final String STYLE_IMAGE_LOGO = "imageview:logo";
    @NotNull
    public static final String STYLE_PROGRESS_TEXT = "textview:progress_text";
}
