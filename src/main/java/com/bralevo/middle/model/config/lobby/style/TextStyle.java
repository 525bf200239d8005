package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.Nullable;

/**
 * Boolean flags are boxed, so each can be true, false or unset (null), and callers must handle the
 * null case.
 */
public interface TextStyle extends BackgroundColorStyle {
    @Nullable
    String getTextColor();

    void setTextColor(@Nullable String textColor);

    @Nullable
    String getButtonImage();

    void setButtonImage(@Nullable String buttonImage);

    @Nullable
    String getTextBackground();

    void setTextBackground(@Nullable String textBackground);

    @Nullable
    Boolean isTextBold();

    void setTextBold(@Nullable Boolean textBold);

    @Nullable
    Boolean isTextFieldSecured();

    void setTextFieldSecured(@Nullable Boolean textFieldSecured);

    @Nullable
    Boolean isTextAllCaps();

    void setTextAllCaps(@Nullable Boolean textAllCaps);

    @Nullable
    Boolean isTextUnderline();

    void setTextUnderline(@Nullable Boolean textUnderline);

    @Nullable
    String getTextFieldHintColor();

    void setTextFieldHintColor(@Nullable String textFieldHintColor);

    @Nullable
    String getTextFieldInputType();

    void setTextFieldInputType(@Nullable String textFieldInputType);

    @Nullable
    String getTextFieldImageLeft();

    void setTextFieldImageLeft(@Nullable String textFieldImageLeft);

    @Nullable
    String getButtonLeftIcon();

    void setButtonLeftIcon(@Nullable String buttonLeftIcon);

    @Nullable
    String getButtonLeftIconSelected();

    void setButtonLeftIconSelected(@Nullable String buttonLeftIconSelected);

    @Nullable
    String getButtonRightIcon();

    void setButtonRightIcon(@Nullable String buttonRightIcon);

    /**
     * Read-only here; no setter is declared.
     */
    @Nullable
    Alignment getTextAlignment();

    @Nullable
    String getText();

    void setText(@Nullable String text);

    @Nullable
    String getFontName();

    void setFontName(@Nullable String fontName);

    /**
     * The font is a Style object, separate from the fontName string; both may be set.
     */
    @Nullable
    Style getFont();

    void setFont(@Nullable Style font);

    @Nullable
    String getContentDescription();

    void setContentDescription(@Nullable String contentDescription);

    @Nullable
    String getRoleDescription();

    void setRoleDescription(@Nullable String roleDescription);

    @Nullable
    String getLabelColorActivated();

    void setLabelColorActivated(@Nullable String labelColorActivated);

    @Nullable
    String getLabelColorPressed();

    void setLabelColorPressed(@Nullable String labelColorPressed);

    @Nullable
    String getLabelLinkColor();

    void setLabelLinkColor(@Nullable String labelLinkColor);

    /**
     * Boxed flag; null means the value was not given.
     */
    @Nullable
    Boolean isNoElevation();

    void setNoElevation(@Nullable Boolean noElevation);

}
