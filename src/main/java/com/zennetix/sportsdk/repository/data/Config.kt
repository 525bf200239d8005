package com.zennetix.sportsdk.repository.data

import com.google.gson.annotations.SerializedName

/**
 * The SDK's master configuration, parsed with Gson from the merged remote config json. Every part has defaults, so
 * Config() is an empty configuration with every feature off.
 */
data class Config(
    @SerializedName("urls") val urls: URLConfig = URLConfig(),
    @SerializedName("features") val features: Features = Features(),
    @SerializedName("basicStyles") val style: Style = Style(),
    @SerializedName("sdk") val sdk: SDKConfig = SDKConfig(),
    @SerializedName("rateMyApp") val rateMyApp: RateMyApp = RateMyApp(),
    @SerializedName("information") val informationConfig: InformationConfig = InformationConfig(),
    @SerializedName("update") val update: Update = Update(),
    @SerializedName("geoRestriction") val geoRestriction: GeoRestrictions = GeoRestrictions(),
    @SerializedName("splashAnimation") val splashAnimation: AnimationConfig = AnimationConfig(),
    @SerializedName("loadPHP") val loadPHP: LoadPHP = LoadPHP()
) {
    /**
     * The "basicStyles" section: colours (already resolved from their "$name" references) and fonts.
     */
    data class Style(
        @SerializedName("colors") val colors: Colors = Colors(),
        @SerializedName("fonts") val fonts: Fonts = Fonts()
    ) {
        /**
         * Colour literals (e.g. "#FF0000"); a null or unparseable one falls back to the bundled colour resource of
         * the same name.
         */
        data class Colors(
            val transparent: String? = null,
            val white: String? = null,
            val black: String? = null,
            val splashBackgroundColor: String? = null,
            val alertdialogTextColor: String? = null,
            val alertdialogPositiveButtonBackgroundColor: String? = null,
            val alertdialogPositiveButtonTextColor: String? = null,
            val alertdialogNegativeButtonBackgroundColor: String? = null,
            val alertdialogNegativeButtonTextColor: String? = null,
            val alertdialogProgressBarColor: String? = null,
            val gradientPositiveButtonLeft: String? = null,
            val gradientPositiveButtonRight: String? = null,
            val forceUpgradeViewBackground: String? = null,
            val forceUpgradeTitleTextColor: String? = null,
            val forceUpgradeMessageTextColor: String? = null,
            val forceUpgradePositiveButtonBackgroundColor: String? = null,
            val forceUpgradePositiveButtonTextColor: String? = null,
            val forceUpgradeNegativeButtonBackgroundColor: String? = null,
            val forceUpgradeNegativeButtonTextColor: String? = null,
            val externalLinksBackground: String? = null,
            val externalLinksTextViewBackground: String? = null,
            val externalLinksTextViewTextColor: String? = null,
            val externalLinksCloseButton: String? = null,
            val externalLinksWebView: String? = null,
            val loginViewBackground: String? = null,
            val loginViewTitle: String? = null,
            val loginViewErrorText: String? = null,
            val loginViewLoginButtonBackground: String? = null,
            val loginViewLoginButtonText: String? = null,
            val loginOptionsPickerBackground: String? = null,
            val loginOptionsText: String? = null,
            val loginPickerParentBackground: String? = null,
            val loginPickerTitleText: String? = null,
            val loginPickerRowText: String? = null,
            val loginPickerRowRadioButtonColor: String? = null,
            val patternBackgroundColor: String? = null,
            val patternTitleColor: String? = null,
            val patternColor: String? = null,
            val patternErrorColor: String? = null,
            val pinBackgroundColor: String? = null,
            val pinTitleColor: String? = null,
            val pinTextColor: String? = null,
            val pinBorderColor: String? = null,
            val pinErrorTextColor: String? = null,
            val pinErrorBackground: String? = null,
            val pinCancelButtonBackground: String? = null,
            val pinCancelButtonText: String? = null,
            val settingsViewBackground: String? = null,
            val settingsViewRowText: String? = null
        )
    }
}
