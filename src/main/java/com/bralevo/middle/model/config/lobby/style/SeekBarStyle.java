package com.bralevo.middle.model.config.lobby.style;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Map from an integer key to a string label; the whole map may be null.
 */
public interface SeekBarStyle {
    @Nullable
    Map<Integer, String> getSeekValuesMap();

    void setSeekValuesMap(@Nullable Map<Integer, String> seekValuesMap);

    @Nullable
    String getSeekBarThumbColor();

    void setSeekBarThumbColor(@Nullable String seekBarThumbColor);

    @Nullable
    String getSeekBarThumbDisabledColor();

    void setSeekBarThumbDisabledColor(@Nullable String seekBarThumbDisabledColor);

    /**
     * Colours for the minimum and maximum ends of the progress track.
     */
    @Nullable
    String getProgressColorMin();

    void setProgressColorMin(@Nullable String progressColorMin);

    @Nullable
    String getProgressColorMax();

    void setProgressColorMax(@Nullable String progressColorMax);
}
