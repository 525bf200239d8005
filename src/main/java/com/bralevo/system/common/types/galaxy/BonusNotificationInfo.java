/*
 * Holds the data of a bonus notification, on top of what ActionDataInfo carries: a non-modal flag,
 * dialog id, message, template id, bonus instance code and a numeric games-list value. Fields are
 * public, with getters and setters that neither check nor copy anything.
 */
package com.bralevo.system.common.types.galaxy;

public class BonusNotificationInfo extends ActionDataInfo
{

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed types let every field, this flag and showGamesList included, stay null when not set.
	 * Auto-unboxing a null one into boolean or int throws NullPointerException.
	 */
	public Boolean canBeNonModal;
	public String dialogId;
	public String message;
	public Integer showGamesList;
	public String templateId;
	public String bonusInstanceCode;

	/**
	 * Both constructors pass 0 to the ActionDataInfo constructor, so the parent receives the same
	 * value whichever one is used.
	 */
	public BonusNotificationInfo()
	{
		super(0);
	}

	// The argument is not used
	public BonusNotificationInfo(int ignored)
	{
		super(0);
	}

    public String getBonusInstanceCode()
    {
        return bonusInstanceCode;
    }

    public Boolean getCanBeNonModal()
    {
        return canBeNonModal;
    }

    public String getDialogId()
    {
        return dialogId;
    }

    public String getMessage()
    {
        return message;
    }

    public Integer getShowGamesList()
    {
        return showGamesList;
    }

    public String getTemplateId()
    {
        return templateId;
    }

    public void setBonusInstanceCode(String bonusInstanceCode)
    {
        this.bonusInstanceCode = bonusInstanceCode;
    }

    public void setCanBeNonModal(Boolean canBeNonModal)
    {
        this.canBeNonModal = canBeNonModal;
    }

    public void setDialogId(String dialogId)
    {
        this.dialogId = dialogId;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setShowGamesList(Integer showGamesList)
    {
        this.showGamesList = showGamesList;
    }

    public void setTemplateId(String templateId)
    {
        this.templateId = templateId;
    }

    @Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("BonusNotificationInfo [canBeNonModal=");
		builder.append(canBeNonModal);
		builder.append(", message=");
		builder.append(message);
		builder.append(", dialogId=");
		builder.append(dialogId);
		builder.append(", showGamesList=");
		builder.append(showGamesList);
		builder.append(", templateId=");
		builder.append(templateId);
		builder.append(", bonusInstanceCode=");
		builder.append(bonusInstanceCode);
		builder.append("]");
		return builder.toString();
	}
}
