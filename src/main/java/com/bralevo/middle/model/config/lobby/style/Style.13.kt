/*
 * Implements a style configuration whose setters all write into keyValueMap, the map inherited
 * from StyleMap, instead of into backing fields; it is the only state this code touches. Every key
 * is the name of a Kotlin property reference, so the key matches that property's name exactly,
 * including any "is" prefix. The overriding setters satisfy the implemented style interfaces, so
 * callers holding any of those interface types reach the same map. Three setters
 * (setGradientStyle, setGradientStylePressed, setImageUrl) forward to other setters and write
 * nothing themselves. The @JsonClass annotation asks Moshi to generate a JSON adapter for the
 * class at compile time.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.JsonClass

// Each setter stores its value in keyValueMap under the name of its property,
// or removes that entry when the value is null.
@JsonClass(generateAdapter = true)
open class Style : StyleMap(),
    FilteredItem,
    SeekBarStyle,
    MarginsStyle,
    PaddingStyle,
    PageBackgroundStyle,
    ImageStyle,
    SwitchStyle,
    ProgressStyle,
    TabsStyle,
    ChipStyle,
    SizeStyle {

    /**
     * The key is taken from the property reference, so here it is "footerEnabled"; renaming that
     * property silently changes the key, and entries written under the old name are no longer
     * found under the new one.
     */
    fun setFooterEnabled(value: Boolean?) {
        if (value != null) keyValueMap.put(this::footerEnabled.name, value) else keyValueMap.remove(this::footerEnabled.name)
    }

    fun setFooterLeftAlignmentEnabled(value: Boolean?) {
        if (value != null) keyValueMap.put(this::footerLeftAlignmentEnabled.name, value) else keyValueMap.remove(this::footerLeftAlignmentEnabled.name)
    }

    /**
     * The whole ordered object is one map entry under "footer_contentContent"; passing null drops
     * all of it at once rather than clearing its inner entries.
     */
    fun setFooter_contentContent(value: OrderedJSONObject<Style>?) {
        if (value != null) keyValueMap.put(this::footer_contentContent.name, value) else keyValueMap.remove(this::footer_contentContent.name)
    }

    /**
     * The parameter is non-nullable, so there is no removal path: false is stored as false, and
     * once written the entry stays until something else removes it.
     */
    fun setGameIconWithBackground(value: Boolean) {
        keyValueMap.put(this::gameIconWithBackground.name, value)
    }

    fun setGameIconWithName(value: Boolean) {
        keyValueMap.put(this::gameIconWithName.name, value)
    }

    /**
     * The key keeps the property's "is" prefix: setGameInfoScreenExpandable(true) writes
     * "isGameInfoScreenExpandable" -> true, not "gameInfoScreenExpandable", so lookups must use
     * the prefixed name.
     */
    fun setGameInfoScreenExpandable(value: Boolean?) {
        if (value != null) keyValueMap.put(this::isGameInfoScreenExpandable.name, value) else keyValueMap.remove(this::isGameInfoScreenExpandable.name)
    }

    fun setGameManagementStyle(value: String?) {
        if (value != null) keyValueMap.put(this::gameManagementStyle.name, value) else keyValueMap.remove(this::gameManagementStyle.name)
    }

    fun setGameScrollDisabled(value: Boolean?) {
        if (value != null) keyValueMap.put(this::isGameScrollDisabled.name, value) else keyValueMap.remove(this::isGameScrollDisabled.name)
    }

    fun setGameTileStyle(value: String?) {
        if (value != null) keyValueMap.put(this::gameTileStyle.name, value) else keyValueMap.remove(this::gameTileStyle.name)
    }

    /**
     * Overrides an interface setter, so a caller holding only the interface type still writes into
     * this object's keyValueMap; 0 and negative sizes are stored unchanged because only null is
     * treated specially.
     */
    override fun setGenericSize(value: Int?) {
        if (value != null) keyValueMap.put(this::genericSize.name, value) else keyValueMap.remove(this::genericSize.name)
    }

    /**
     * An empty list is not null, so it is stored as an empty entry rather than removing the key;
     * only null clears it.
     */
    fun setGradient(value: List<GradientItemStyle>?) {
        if (value != null) keyValueMap.put(this::gradient.name, value) else keyValueMap.remove(this::gradient.name)
    }

    /**
     * Writes nothing itself: which key is used and how null is handled depend entirely on
     * setStyleGradient.
     */
    override fun setGradientStyle(value: GradientStyle?) = setStyleGradient(value)

    /**
     * Unlike the pressed variant just below, the disabled gradient is written directly under
     * "gradientStyleDisabled".
     */
    override fun setGradientStyleDisabled(value: GradientStyle?) {
        if (value != null) keyValueMap.put(this::gradientStyleDisabled.name, value) else keyValueMap.remove(this::gradientStyleDisabled.name)
    }

    /**
     * Forwards to setStyleGradient_pressed, so the stored key is chosen there rather than derived
     * from gradientStylePressed.
     */
    override fun setGradientStylePressed(value: GradientStyle?) = setStyleGradient_pressed(value)

    fun setGradient_colors_contentGradient_button_styles(value: OrderedJSONObject<GradientStyle>?) {
        if (value != null) keyValueMap.put(this::gradient_colors_contentGradient_button_styles.name, value) else keyValueMap.remove(this::gradient_colors_contentGradient_button_styles.name)
    }

    fun setGradient_complexBackground_gradient(value: GradientStyle?) {
        if (value != null) keyValueMap.put(this::gradient_complexBackground_gradient.name, value) else keyValueMap.remove(this::gradient_complexBackground_gradient.name)
    }

    fun setGradient_complexGradient(value: GradientStyle?) {
        if (value != null) keyValueMap.put(this::gradient_complexGradient.name, value) else keyValueMap.remove(this::gradient_complexGradient.name)
    }

    /**
     * The pressed and selected complex gradients use their own keys, so setting one leaves
     * "gradient_complexGradient" and the other states untouched.
     */
    fun setGradient_complexGradient_pressed(value: GradientStyle?) {
        if (value != null) keyValueMap.put(this::gradient_complexGradient_pressed.name, value) else keyValueMap.remove(this::gradient_complexGradient_pressed.name)
    }

    fun setGradient_complexGradient_selected(value: GradientStyle?) {
        if (value != null) keyValueMap.put(this::gradient_complexGradient_selected.name, value) else keyValueMap.remove(this::gradient_complexGradient_selected.name)
    }

    fun setGridGameTileStyle(value: String?) {
        if (value != null) keyValueMap.put(this::gridGameTileStyle.name, value) else keyValueMap.remove(this::gridGameTileStyle.name)
    }

    fun setGridStyle(value: String?) {
        if (value != null) keyValueMap.put(this::gridStyle.name, value) else keyValueMap.remove(this::gridStyle.name)
    }

    fun setHasImageBorders(value: Boolean?) {
        if (value != null) keyValueMap.put(this::hasImageBorders.name, value) else keyValueMap.remove(this::hasImageBorders.name)
    }

    /**
     * No range check: setHeight(0) stores 0 and setHeight(-5) stores -5; only null removes
     * "height".
     */
    fun setHeight(value: Int?) {
        if (value != null) keyValueMap.put(this::height.name, value) else keyValueMap.remove(this::height.name)
    }

    /**
     * Stored under "isHeightWithoutTitle", with the prefix the setter name lacks.
     */
    fun setHeightWithoutTitle(value: Boolean?) {
        if (value != null) keyValueMap.put(this::isHeightWithoutTitle.name, value) else keyValueMap.remove(this::isHeightWithoutTitle.name)
    }

    /**
     * Non-nullable like setGameIconWithBackground: setHidden(false) stores false under "isHidden"
     * instead of removing it, so the entry cannot be cleared through this setter.
     */
    override fun setHidden(value: Boolean) {
        keyValueMap.put(this::isHidden.name, value)
    }

    fun setHideGameTitle(value: Boolean?) {
        if (value != null) keyValueMap.put(this::isHideGameTitle.name, value) else keyValueMap.remove(this::isHideGameTitle.name)
    }

    fun setIconActive(value: String?) {
        if (value != null) keyValueMap.put(this::iconActive.name, value) else keyValueMap.remove(this::iconActive.name)
    }

    /**
     * The list object is stored as given; an empty list is kept as an entry, and only null removes
     * "iconSeparators".
     */
    fun setIconSeparators(value: List<String>?) {
        if (value != null) keyValueMap.put(this::iconSeparators.name, value) else keyValueMap.remove(this::iconSeparators.name)
    }

    /**
     * Forwards to setStringURL, so no "imageUrl" key is written here; the activated, land and
     * pressed variants below write their own keys directly.
     */
    override fun setImageUrl(value: String?) = setStringURL(value)

    override fun setImageUrlActivated(value: String?) {
        if (value != null) keyValueMap.put(this::imageUrlActivated.name, value) else keyValueMap.remove(this::imageUrlActivated.name)
    }

    override fun setImageUrlLand(value: String?) {
        if (value != null) keyValueMap.put(this::imageUrlLand.name, value) else keyValueMap.remove(this::imageUrlLand.name)
    }

    override fun setImageUrlLandActivated(value: String?) {
        if (value != null) keyValueMap.put(this::imageUrlLandActivated.name, value) else keyValueMap.remove(this::imageUrlLandActivated.name)
    }

    override fun setImageUrlLandPressed(value: String?) {
        if (value != null) keyValueMap.put(this::imageUrlLandPressed.name, value) else keyValueMap.remove(this::imageUrlLandPressed.name)
    }

    override fun setImageUrlPressed(value: String?) {
        if (value != null) keyValueMap.put(this::imageUrlPressed.name, value) else keyValueMap.remove(this::imageUrlPressed.name)
    }

    /**
     * The alpha is kept as a String with no parsing or validation; an empty string is non-null and
     * is therefore stored rather than removed.
     */
    fun setItemInactiveAlpha(value: String?) {
        if (value != null) keyValueMap.put(this::itemInactiveAlpha.name, value) else keyValueMap.remove(this::itemInactiveAlpha.name)
    }

    override fun setLabelColorActivated(value: String?) {
        if (value != null) keyValueMap.put(this::labelColorActivated.name, value) else keyValueMap.remove(this::labelColorActivated.name)
    }

    override fun setLabelColorPressed(value: String?) {
        if (value != null) keyValueMap.put(this::labelColorPressed.name, value) else keyValueMap.remove(this::labelColorPressed.name)
    }

    override fun setLabelColorSelected(value: String?) {
        if (value != null) keyValueMap.put(this::labelColorSelected.name, value) else keyValueMap.remove(this::labelColorSelected.name)
    }

    override fun setLabelLinkColor(value: String?) {
        if (value != null) keyValueMap.put(this::labelLinkColor.name, value) else keyValueMap.remove(this::labelLinkColor.name)
    }

    /**
     * The value is itself a Style, so the entry nests a second style with its own keyValueMap
     * inside this one.
     */
    fun setLabelStyle(value: Style?) {
        if (value != null) keyValueMap.put(this::labelStyle.name, value) else keyValueMap.remove(this::labelStyle.name)
    }

    fun setLeftBottomBackgroundImage(value: String?) {
        if (value != null) keyValueMap.put(this::leftBottomBackgroundImage.name, value) else keyValueMap.remove(this::leftBottomBackgroundImage.name)
    }

    fun setListGameTileStyle(value: String?) {
        if (value != null) keyValueMap.put(this::listGameTileStyle.name, value) else keyValueMap.remove(this::listGameTileStyle.name)
    }

    /**
     * The top and bottom offsets are independent keys with no range check; setting one leaves the
     * other as it was.
     */
    fun setListItemBottomOffset(value: Int?) {
        if (value != null) keyValueMap.put(this::listItemBottomOffset.name, value) else keyValueMap.remove(this::listItemBottomOffset.name)
    }

    fun setListItemTopOffset(value: Int?) {
        if (value != null) keyValueMap.put(this::listItemTopOffset.name, value) else keyValueMap.remove(this::listItemTopOffset.name)
    }

    /**
     * The key is the property name exactly as spelled, "lobbylayoutgradienGradient_button_styles",
     * so any reader must use that same spelling.
     */
    fun setLobbylayoutgradienGradient_button_styles(value: OrderedJSONObject<GradientStyle>?) {
        if (value != null) keyValueMap.put(this::lobbylayoutgradienGradient_button_styles.name, value) else keyValueMap.remove(this::lobbylayoutgradienGradient_button_styles.name)
    }

    fun setLoggedInEnabled(value: Boolean?) {
        if (value != null) keyValueMap.put(this::loggedInEnabled.name, value) else keyValueMap.remove(this::loggedInEnabled.name)
    }

    fun setLoggedOutEnabled(value: Boolean?) {
        if (value != null) keyValueMap.put(this::loggedOutEnabled.name, value) else keyValueMap.remove(this::loggedOutEnabled.name)
    }

    /**
     * Each margin side has its own key, so setMarginBottom(null) removes only "marginBottom" and
     * leaves the other three sides in place.
     */
    override fun setMarginBottom(value: Int?) {
        if (value != null) keyValueMap.put(this::marginBottom.name, value) else keyValueMap.remove(this::marginBottom.name)
    }

    override fun setMarginLeft(value: Int?) {
        if (value != null) keyValueMap.put(this::marginLeft.name, value) else keyValueMap.remove(this::marginLeft.name)
    }

    override fun setMarginRight(value: Int?) {
        if (value != null) keyValueMap.put(this::marginRight.name, value) else keyValueMap.remove(this::marginRight.name)
    }

    override fun setMarginTop(value: Int?) {
        if (value != null) keyValueMap.put(this::marginTop.name, value) else keyValueMap.remove(this::marginTop.name)
    }

    fun setMenuPosition(value: String?) {
        if (value != null) keyValueMap.put(this::menuPosition.name, value) else keyValueMap.remove(this::menuPosition.name)
    }

    /**
     * Non-nullable, so the menu style entry can be replaced through this setter but never removed
     * by it.
     */
    fun setMenuStyle(value: OrderedJSONObject<MenuItemWrapperStyle>) {
        keyValueMap.put(this::menuStyle.name, value)
    }

    fun setNavigationStyleList(value: OrderedJSONObject<NavigationStyle>?) {
        if (value != null) keyValueMap.put(this::navigationStyleList.name, value) else keyValueMap.remove(this::navigationStyleList.name)
    }

    fun setNewLine(value: Boolean?) {
        if (value != null) keyValueMap.put(this::isNewLine.name, value) else keyValueMap.remove(this::isNewLine.name)
    }

    fun setNextArrowUrl(value: String?) {
        if (value != null) keyValueMap.put(this::nextArrowUrl.name, value) else keyValueMap.remove(this::nextArrowUrl.name)
    }

    /**
     * The key is "isNoElevation", keeping the prefix from the property name rather than the setter
     * name.
     */
    override fun setNoElevation(value: Boolean?) {
        if (value != null) keyValueMap.put(this::isNoElevation.name, value) else keyValueMap.remove(this::isNoElevation.name)
    }

    /**
     * The padding sides use start and end rather than left and right, unlike the margins, and each
     * side has its own key.
     */
    override fun setPaddingBottom(value: Int?) {
        if (value != null) keyValueMap.put(this::paddingBottom.name, value) else keyValueMap.remove(this::paddingBottom.name)
    }

    override fun setPaddingEnd(value: Int?) {
        if (value != null) keyValueMap.put(this::paddingEnd.name, value) else keyValueMap.remove(this::paddingEnd.name)
    }

    override fun setPaddingStart(value: Int?) {
        if (value != null) keyValueMap.put(this::paddingStart.name, value) else keyValueMap.remove(this::paddingStart.name)
    }

    override fun setPaddingTop(value: Int?) {
        if (value != null) keyValueMap.put(this::paddingTop.name, value) else keyValueMap.remove(this::paddingTop.name)
    }

    override fun setPageControlCircleColor(value: String?) {
        if (value != null) keyValueMap.put(this::pageControlCircleColor.name, value) else keyValueMap.remove(this::pageControlCircleColor.name)
    }

    fun setPageControlPositionType(value: String?) {
        if (value != null) keyValueMap.put(this::pageControlPositionType.name, value) else keyValueMap.remove(this::pageControlPositionType.name)
    }

    override fun setPageControlSelectedColor(value: String?) {
        if (value != null) keyValueMap.put(this::pageControlSelectedColor.name, value) else keyValueMap.remove(this::pageControlSelectedColor.name)
    }

    /**
     * Declared open, so a subclass may replace this behaviour; calls made through a Style
     * reference then reach the override rather than this map write.
     */
    open fun setParentStyle(value: Style?) {
        if (value != null) keyValueMap.put(this::parentStyle.name, value) else keyValueMap.remove(this::parentStyle.name)
    }

    override fun setPhoneHeight(value: Int?) {
        if (value != null) keyValueMap.put(this::phoneHeight.name, value) else keyValueMap.remove(this::phoneHeight.name)
    }

    fun setPlaceholderBackgroundColor(value: String?) {
        if (value != null) keyValueMap.put(this::placeholderBackgroundColor.name, value) else keyValueMap.remove(this::placeholderBackgroundColor.name)
    }

    fun setPlaceholderTextPrimaryColor(value: String?) {
        if (value != null) keyValueMap.put(this::placeholderTextPrimaryColor.name, value) else keyValueMap.remove(this::placeholderTextPrimaryColor.name)
    }

    fun setPlaceholderTextSecondaryColor(value: String?) {
        if (value != null) keyValueMap.put(this::placeholderTextSecondaryColor.name, value) else keyValueMap.remove(this::placeholderTextSecondaryColor.name)
    }

    override fun setProgressActiveColor(value: String?) {
        if (value != null) keyValueMap.put(this::progressActiveColor.name, value) else keyValueMap.remove(this::progressActiveColor.name)
    }

    /**
     * The key follows the property name as spelled, "progressAnimationUmageUrl"; matching entries
     * must use that exact name.
     */
    fun setProgressAnimationUmageUrl(value: String?) {
        if (value != null) keyValueMap.put(this::progressAnimationUmageUrl.name, value) else keyValueMap.remove(this::progressAnimationUmageUrl.name)
    }

    override fun setProgressColor(value: String?) {
        if (value != null) keyValueMap.put(this::progressColor.name, value) else keyValueMap.remove(this::progressColor.name)
    }

    /**
     * Minimum and maximum progress colours are separate keys, with no check that both are present
     * or that either is a valid colour string.
     */
    override fun setProgressColorMax(value: String?) {
        if (value != null) keyValueMap.put(this::progressColorMax.name, value) else keyValueMap.remove(this::progressColorMax.name)
    }

    override fun setProgressColorMin(value: String?) {
        if (value != null) keyValueMap.put(this::progressColorMin.name, value) else keyValueMap.remove(this::progressColorMin.name)
    }

    fun setProgressInactiveColor(value: String?) {
        if (value != null) keyValueMap.put(this::progressInactiveColor.name, value) else keyValueMap.remove(this::progressInactiveColor.name)
    }

    fun setProgressInnerCircleColor(value: String?) {
        if (value != null) keyValueMap.put(this::progressInnerCircleColor.name, value) else keyValueMap.remove(this::progressInnerCircleColor.name)
    }

    fun setProgressOuterCircleColor(value: String?) {
        if (value != null) keyValueMap.put(this::progressOuterCircleColor.name, value) else keyValueMap.remove(this::progressOuterCircleColor.name)
    }

    fun setProgressPlayImageUrl(value: String?) {
        if (value != null) keyValueMap.put(this::progressPlayImageUrl.name, value) else keyValueMap.remove(this::progressPlayImageUrl.name)
    }

    fun setRightTopBackgroundImage(value: String?) {
        if (value != null) keyValueMap.put(this::rightTopBackgroundImage.name, value) else keyValueMap.remove(this::rightTopBackgroundImage.name)
    }

    /**
     * Written under "isRippleDisabled"; null removes the entry, while false is stored as an
     * explicit value.
     */
    fun setRippleDisabled(value: Boolean?) {
        if (value != null) keyValueMap.put(this::isRippleDisabled.name, value) else keyValueMap.remove(this::isRippleDisabled.name)
    }

}
