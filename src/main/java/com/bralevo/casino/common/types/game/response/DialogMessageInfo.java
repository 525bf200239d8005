/*
 * Response asking the client to show a dialog, carrying its id, parameter strings, an error code
 * and message text on top of the game info base. Values are stored as given through public fields
 * or setters, and toString renders the parameters through a private bracket helper, followed by
 * the superclass text.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.ArrayList;
import java.util.List;

/**
 * Information to show dialog
 */
public class DialogMessageInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = -7102206677267062561L;

    public String dialogId;
    public ArrayList<String> params;
    public Long errorCode;
    public String message;

    public DialogMessageInfo() {
        super(0);
    }

    public String getDialogId() {
        return dialogId;
    }

    public Long getErrorCode() {
        return errorCode;
    }

    /**
     * ServerMessage
     * @return message
     */
    public String getMessage() {
        return message;
    }

    public ArrayList<String> getParams() {
        return params;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setErrorCode(Long errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * ServerMessage
     * @param message ServerMessage
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setParams(ArrayList<String> params) {
        this.params = params;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "DialogMessageInfo [dialogId=" + dialogId + ", params=" + toString(params) + ", errorCode=" + errorCode + ", message=" + message + ", " + super.toString() + "]";
    }

    /**
     * Writes an opening bracket, each string appended back to back, then a closing bracket;
     * parameters p and q give [pq], an empty list gives [] and a null list gives an empty string
     * rather than null.
     */
    private String toString(List<String> strings) {
    	if (strings == null) return "";
    	
    	StringBuilder result = new StringBuilder();
    	result.append("[");
    	
    	for(int i = 0; i < strings.size(); i++) {
    		result.append(strings.get(i));
    	}
    	
    	result.append("]");
    	
    	return result.toString();
    }
    
}
