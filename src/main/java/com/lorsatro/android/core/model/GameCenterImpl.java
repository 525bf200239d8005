/*
 * Jackson-built holder for the game center intro title, plain intro text and HTML intro text, with
 * equals, hashCode and toString over those three values.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
class GameCenterImpl implements GameCenter {
    private final String introText;
    private final String introTextHTML;
    private final String introTitle;

    /**
     * Arguments are bound by the JSON key in each annotation, not by position, so this title-first
     * parameter order need not match the JSON; unknown keys are ignored and absent ones become
     * null.
     */
    @JsonCreator
    public GameCenterImpl(
            @JsonProperty("intro_title") String introTitle,
            @JsonProperty("intro_text") String introText,
            @JsonProperty("intro_text_html") String introTextHTML) {
        this.introTitle = introTitle;
        this.introText = introText;
        this.introTextHTML = introTextHTML;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison keeps subclass instances unequal to this class even when all
        // three strings match.
        if (o == null || getClass() != o.getClass()) return false;
        GameCenterImpl that = (GameCenterImpl) o;
        if (introTitle != null ? !introTitle.equals(that.introTitle) : that.introTitle != null)
            return false;
        if (introText != null ? !introText.equals(that.introText) : that.introText != null)
            return false;
        return introTextHTML != null ? introTextHTML.equals(that.introTextHTML) : that.introTextHTML == null;
    }

    @Override
    public String getIntroText() {
        return introText;
    }

    @Override
    public String getIntroTextHTML() {
        return introTextHTML;
    }

    @Override
    public String getIntroTitle() {
        return introTitle;
    }

    @Override
    public int hashCode() {
        // Hash order follows equals (title, text, HTML), with each null counting as 0, so objects
        // that are equal always share a hash.
        int result = introTitle != null ? introTitle.hashCode() : 0;
        result = 31 * result + (introText != null ? introText.hashCode() : 0);
        result = 31 * result + (introTextHTML != null ? introTextHTML.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GameCenterImpl{" +
                "introTitle='" + introTitle + '\'' +
                ", introText='" + introText + '\'' +
                ", introTextHTML='" + introTextHTML + '\'' +
                '}';
    }
}
