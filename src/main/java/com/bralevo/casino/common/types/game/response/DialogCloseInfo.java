/*
 * Request telling the client to close a dialog, which it identifies only by a dialog id string
 * that is public, mutable and null until set.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

/**
 * Request to close client side dialog
 */
public class DialogCloseInfo implements IInfo {

    private static final long serialVersionUID = -7102206677267062561L;

    public String dialogId;

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // Prints only the dialog id.
        return "DialogCloseInfo [dialogId=" + dialogId + "]";
    }

}
