package com.bralevo.casino.common.types.game.dialogs;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * Typed toaster dialog, the content of PlayerToasterDialogInfo.
 */
public class ToasterDialogInfo implements IData {

    private static final long serialVersionUID = 1L;

    public String _type;
    public ToasterDialogData dialogData;
    public String dialogId;
    public String feature;
    public String message;
    public String messageId;

    public String get_type() {
        return _type;
    }

    public ToasterDialogData getDialogData() {
        return dialogData;
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getFeature() {
        return feature;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public void set_type(String _type) {
        this._type = _type;
    }

    public void setDialogData(ToasterDialogData dialogData) {
        this.dialogData = dialogData;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "ToasterDialogInfo [_type=" + _type + ", dialogData=" + dialogData + ", dialogId=" + dialogId + ", feature=" + feature + ", message=" + message + ", messageId=" + messageId + "]";
    }
}
