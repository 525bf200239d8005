/*
 * Wraps a single DialogMessageDataPojo as an action payload; the object is stored by reference and
 * toString embeds its own text.
 */
package com.bralevo.system.common.types.galaxy;

public class ActionShowDialog2Info extends ActionDataInfo
{
    private static final long	serialVersionUID	= 1L;
    public DialogMessageDataPojo dialogData;
    
	public DialogMessageDataPojo getDialogData() {
		return dialogData;
	}

	public void setDialogData(DialogMessageDataPojo dialogData) {
		this.dialogData = dialogData;
	}

	@Override
	public String toString() {
		return "ActionShowDialog2Info [dialogData=" + dialogData + "]";
	}
    
}
