/*
 * Reports whether a dialog with a given id was shown to the player and, if it was not, why:
 * failure reasons plus the cashier pages and game codes that could not show it. Its type name is
 * fixed. Everything else is plain data, set through the public fields or the matching get/set
 * pairs with no checks.
 */
package com.bralevo.casino.common.types.game.common.requests;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class PlayerDialogStatusRequestData implements IData {
    /**
     * Set at construction to the same literal that get_type returns, so the field and the method
     * always agree.
     */
    public final String _type = "com.pt.casino.platform.playermessage.PlayerDialogStatusNotification";
    /**
     * Returns a literal rather than the field, so the answer is the same even before the field is
     * initialised or if the object was built without running field initialisers.
     */
    @Override
    public String get_type() {
        return "com.pt.casino.platform.playermessage.PlayerDialogStatusNotification";
    }
    /**
     * Ignores its argument, so code that calls it while copying or deserializing cannot change the
     * type name.
     */
    @Override
    public void set_type(String value) {
    };
    /** PlayerDialogStatusNotification
    the unique id of dialog */
    public String dialogId;
    /** PlayerDialogStatusNotification
    failureReasons - the failure reason of showing dialog. */
    public List<String> failureReasons;
    /** PlayerDialogStatusNotification
    messageShown - the flag indicate that the dialog is showed to player or not. */
    public Boolean messageShown;
    /** PlayerDialogStatusNotification
    unsupportedCashierPages - the cashier page is not supported for showing dialog */
    public List<String> unsupportedCashierPages;
    /** PlayerDialogStatusNotification
    unsupportedGameCodes - the game code is not supported for showing dialog */
    public List<String> unsupportedGameCodes;
    /**
     * Prints messageShown before failureReasons, which differs from the field declaration order. A
     * null list prints as null and an empty list prints as [].
     */
    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder sb = new StringBuilder("PlayerDialogStatusRequestData{");
        sb.append("dialogId=").append(dialogId);
        sb.append(", messageShown=").append(messageShown);
        sb.append(", failureReasons=").append(failureReasons);
        sb.append(", unsupportedCashierPages=").append(unsupportedCashierPages);
        sb.append(", unsupportedGameCodes=").append(unsupportedGameCodes);
        sb.append('}');
        return sb.toString();
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list are seen by this
     * object.
     */
    public List<String> getFailureReasons() {
        return failureReasons;
    }

    public void setFailureReasons(List<String> failureReasons) {
        this.failureReasons = failureReasons;
    }

    public Boolean getMessageShown() {
        return messageShown;
    }

    public void setMessageShown(Boolean messageShown) {
        this.messageShown = messageShown;
    }

    public List<String> getUnsupportedCashierPages() {
        return unsupportedCashierPages;
    }

    public void setUnsupportedCashierPages(List<String> unsupportedCashierPages) {
        this.unsupportedCashierPages = unsupportedCashierPages;
    }

    public List<String> getUnsupportedGameCodes() {
        return unsupportedGameCodes;
    }

    public void setUnsupportedGameCodes(List<String> unsupportedGameCodes) {
        this.unsupportedGameCodes = unsupportedGameCodes;
    }
}
