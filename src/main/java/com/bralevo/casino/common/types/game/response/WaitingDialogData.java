/*
 * Holds a dialog id, a dialog type and a list of extra string parameters behind IData, and its
 * accessors read and write the public fields directly. toString quotes the two strings but prints
 * the list through the list's own toString. For an ArrayList this gives, for example,
 * WaitingDialogData[dialogId='d1', dialogType='t', extraParams=[a, b]].
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class WaitingDialogData implements IData {

    private static final long serialVersionUID = -7996662442336776274L;
    
    public String dialogId;
    public String dialogType;
    /**
     * Stored by reference; null is allowed and prints as null.
     */
    public List<String> extraParams;


    public String getDialogId() {
        return dialogId;
    }

    public String getDialogType() {
        return dialogType;
    }

    public List<String> getExtraParams() {
        return extraParams;
    }

    public void setDialogId(final String dialogId) {
        this.dialogId = dialogId;
    }

    public void setDialogType(final String dialogType) {
        this.dialogType = dialogType;
    }

    public void setExtraParams(final List<String> extraParams) {
        this.extraParams = extraParams;
    }


    @GwtIncompatible
    @Override
    public String toString() {
        return new StringBuilder("WaitingDialogData[")
                .append("dialogId='").append(dialogId)
                .append("', ").append("dialogType='").append(dialogType)
                .append("', ").append("extraParams=").append(extraParams)
                .append(']').toString();
    }
}
