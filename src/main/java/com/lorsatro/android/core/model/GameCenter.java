/*
 * Read-only view of the game center intro texts, mapped from snake_case JSON keys and built by
 * Jackson as GameCenterImpl.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(as = GameCenterImpl.class)
public interface GameCenter extends LorsaTroObject {

    @JsonProperty("intro_text")
    String getIntroText();

    @JsonProperty("intro_text_html")
    String getIntroTextHTML();

    @JsonProperty("intro_title")
    String getIntroTitle();

}
