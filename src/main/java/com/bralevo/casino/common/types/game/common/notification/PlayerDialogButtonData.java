package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * One button of a player dialog: the input sent back when pressed, its text and its type (close,
 * cancel or actionable).
 */
public class PlayerDialogButtonData implements IData {

    private static final long serialVersionUID = 1L;

    public String buttonInput;
    public String buttonText;
    public String buttonType;

    public String getButtonInput() {
        return buttonInput;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonType() {
        return buttonType;
    }

    public void setButtonInput(String buttonInput) {
        this.buttonInput = buttonInput;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "PlayerDialogButtonData [buttonInput=" + buttonInput + ", buttonText=" + buttonText + ", buttonType=" + buttonType + "]";
    }
}
