/*
 * Pairs a dialog id with the BonusConfirmationDialogParametersPojo that fills that dialog. The
 * accessors only read and assign the public fields, and toString nests the parameters' own output.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IData;

public class DialogMessageDataPojo implements IData
{
	private static final long serialVersionUID = 1L;

	public String dialogId;
	public BonusConfirmationDialogParametersPojo dialogParameters;

    public String getDialogId()
    {
        return dialogId;
    }

    public BonusConfirmationDialogParametersPojo getDialogParameters()
    {
        return dialogParameters;
    }

    public void setDialogId(String dialogId)
    {
        this.dialogId = dialogId;
    }

    public void setDialogParameters(BonusConfirmationDialogParametersPojo dialogParameters)
    {
        this.dialogParameters = dialogParameters;
    }

    /**
     * Output begins with the label BonusConfirmationDialogParametersPojo [dialogId=, not with this
     * class's name. A null dialogParameters prints as null.
     */
    @Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("BonusConfirmationDialogParametersPojo [dialogId=");
		builder.append(dialogId);
		builder.append(", dialogParameters=");
		builder.append(dialogParameters);
		builder.append("]");
		return builder.toString();
	}

}
