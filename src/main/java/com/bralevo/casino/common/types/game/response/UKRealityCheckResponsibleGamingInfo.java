/*
 * Holds the same dialog id, message and action list as UKRealityCheckResponsibleGamingError, plus
 * a showDialogAt string. All are public fields with plain accessors and no checks. toString prints
 * dialogId, message, actions and showDialogAt in that order, then the superclass's string.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

public class UKRealityCheckResponsibleGamingInfo extends AbstractCasinoGameInfo {

    /**
     * This class has its own serialization id, separate from the error class, so the two types are
     * not interchangeable in a serialized stream.
     */
    private static final long serialVersionUID = -7102206677267062561L;
    
    public String dialogId;
    public String message;
    /**
     * A String rather than a time type. Nothing here parses it, so any format the sender uses
     * passes through unchanged.
     */
    public String showDialogAt;
    public List<String> actions;
    
    
    public List<String> getActions() {
        return actions;
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getMessage() {
        return message;
    }

    public String getShowDialogAt() {
        return showDialogAt;
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShowDialogAt(String showDialogAt) {
        this.showDialogAt = showDialogAt;
    }
    
    @GwtIncompatible
    @Override
    public String toString() {
        return new StringBuilder("UKRealityCheckDialogMessageInfo [")
                .append("dialogId=").append(dialogId).append(", ")
                .append("message=").append(message).append(", ")
                .append("actions=").append(actions).append(", ")
                .append("showDialogAt=").append(showDialogAt).append(", ")
                .append(super.toString()).append("]").toString();
    }
}
