package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * The application's theme name and colors, as opaque ARGB values. Jackson builds ThemeImpl
 * whenever it is asked for a Theme.
 */
@JsonDeserialize(as = ThemeImpl.class)
public interface Theme extends LorsaTroObject {

    @JsonProperty("theme")
    String getName();

    @JsonProperty("primary_color")
    Integer getPrimaryColor();

    @JsonProperty("primary_color_dark")
    Integer getPrimaryColorDark();

    @JsonProperty("primary_color_light")
    Integer getPrimaryColorLight();

    @JsonProperty("secondary_color")
    Integer getSecondaryColor();

    @JsonProperty("secondary_color_dark")
    Integer getSecondaryColorDark();

    @JsonProperty("secondary_color_light")
    Integer getSecondaryColorLight();

    @JsonProperty("grey_color")
    Integer getGreyColor();

    @JsonProperty("white_color")
    Integer getWhiteColor();

    @JsonProperty("black_color")
    Integer getBlackColor();
}
