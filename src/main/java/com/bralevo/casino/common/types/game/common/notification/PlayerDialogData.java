/*
 * Describes a player dialog as a type string, an image URL and a list of PlayerDialogButtonData,
 * with plain getters and setters. It has no explicit constructor, so every field starts null.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class PlayerDialogData implements IData {
    public List<PlayerDialogButtonData> buttons;
    public String imageUrl;

    /**
     * _type uses the same underscore name and get_type/set_type accessors as
     * AbstractCommonMathlessResponse.
     */
    public String _type;

    public List<PlayerDialogButtonData> getButtons() {
        return this.buttons;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String get_type() {
        return this._type;
    }

    public void setButtons(List<PlayerDialogButtonData> buttons) {
        this.buttons = buttons;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void set_type(String type) {
        this._type = type;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Uses square brackets, closing with "]", rather than the braces of the sibling types.
        StringBuilder sb = new StringBuilder("PlayerDialogData [_type=");
        sb.append(this._type);
        sb.append(", imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", buttons=");
        sb.append(this.buttons);
        sb.append("]");
        return sb.toString();
    }
}
