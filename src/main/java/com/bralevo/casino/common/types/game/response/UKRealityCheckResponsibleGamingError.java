/*
 * Carries a dialog id, a message and a list of action strings on top of AbstractCasinoGameInfo.
 * Each is a public field with pass-through accessors, and toString prints them in that order
 * before the superclass's string.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

public class UKRealityCheckResponsibleGamingError extends AbstractCasinoGameInfo {

    /**
     * Used by Java serialization if the class is serializable. Changing this value makes streams
     * written earlier unreadable, whereas adding fields alone does not.
     */
    private static final long serialVersionUID = 9151730025085874002L;

    public String dialogId;
    public String message;
    /**
     * Held by reference: setActions neither copies the list nor rejects null.
     */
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

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return new StringBuilder("UKRealityCheckResponsibleGamingError [")
                .append("dialogId=").append(dialogId).append(", ")
                .append("message=").append(message).append(", ")
                .append("actions=").append(actions).append(", ")
                .append(super.toString()).append("]").toString();
    }
}
