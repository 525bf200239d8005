package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;
import java.util.Map;

/**
 * The interface for the application and configuration model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = ApplicationImpl.class)
public interface Application extends LorsaTroObject {

    /**
     * Gets the actions setup in the application.
     *
     * @return the actions setup in the application
     */
    Map<String, ActionSettings> getActionSettings();

    /**
     * Gets the application url.
     *
     * @return the application url
     */
    @JsonProperty("url")
    String getApplicationURL();

    /**
     * Gets the different digital assets used in the application.
     *
     * @return the different digital assets used in the application
     */
    Map<String, Asset> getAssets();

    /**
     * Gets the different digital assets used in the application with the given type.
     *
     * @param type the type of assets
     * @return the different digital assets used in the application with the given type
     */
    Map<String, Asset> getAssetsByType(AssetType type);

    /**
     * Gets the badges setup in the application.
     *
     * @return the badges setup in the application
     */
    Map<String, Badge> getBadges();

    /**
     * Gets the currency settings.
     *
     * @return the currency settings
     */
    Map<String, CurrencySettings> getCurrencySettings();

    /**
     * Gets the game center details.
     *
     * @return the game center details
     */
    @JsonUnwrapped(prefix = "game_center_")
    GameCenter getGameCenterDetails();

    /**
     * Gets the LorsaTro Application ID.
     *
     * @return the LorsaTro Application ID
     */
    @JsonProperty("id")
    String getID();

    /**
     * Gets the levels setup in the application.
     *
     * @return the levels setup in the application
     */
    @JsonProperty("levels")
    List<Level> getLevels();

    /**
     * Gets the application logo url.
     *
     * @return the application logo url
     */
    @JsonProperty("logo")
    String getLogoURL();

    /**
     * Gets the application's name.
     *
     * @return the application's name
     */
    @JsonProperty("name")
    String getName();

    /**
     * Gets the application's screen ratio.
     *
     * @return the application's screen ratio
     */
    @JsonProperty("ratio")
    int getRatio();

    /**
     * Gets the reward types setup in the application.
     *
     * @return the reward types setup in the application
     */
    Map<String, RewardType> getRewardTypes();

    /**
     * Gets the sign up message for the application.
     *
     * @return the sign up message for the application
     */
    @JsonUnwrapped
    SignUpMessage getSignUpMessage();

    /**
     * Gets the application's theme colors and strings.
     *
     * @return the application's theme colors and strings
     */
    @JsonUnwrapped
    Theme getTheme();
}
