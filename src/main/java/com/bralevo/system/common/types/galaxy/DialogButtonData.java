/*
 * Describes one dialog button: its id, text and type, an action string, and lists and codes named
 * for URLs, HT commands, bonus templates, a game, a game suite and a promo code. It is a plain
 * holder with public fields plus getters and setters that do no checks. All fields start null, and
 * nothing ties them to one another, so any combination can be set, including none.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class DialogButtonData implements IData
{
	private static final long serialVersionUID = 1L;

	public String action;
	public List<String> bonusTemplates;
	public String buttonId;
	public String buttonText;
	public String buttonType;
	public String gameCode;
	public String gamesuite;
	/**
	 * The three list fields are stored and returned by reference, and the setters never copy them.
	 * A null list and an empty list stay distinct, so readers must handle both.
	 */
	public List<String> openUrls;
	public String promoCode;
	public List<String> runHTCMDs;
	
    public String getAction()
    {
        return action;
    }

    public List<String> getBonusTemplates()
    {
        return bonusTemplates;
    }

    public String getButtonId()
    {
        return buttonId;
    }

    public String getButtonText()
    {
        return buttonText;
    }

    public String getButtonType()
    {
        return buttonType;
    }

    public String getGameCode()
    {
        return gameCode;
    }

    public String getGamesuite()
    {
        return gamesuite;
    }

    public List<String> getOpenUrls()
    {
        return openUrls;
    }

    public String getPromoCode()
    {
        return promoCode;
    }

    public List<String> getRunHTCMDs()
    {
        return runHTCMDs;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public void setBonusTemplates(List<String> bonusTemplates)
    {
        this.bonusTemplates = bonusTemplates;
    }

    public void setButtonId(String buttonId)
    {
        this.buttonId = buttonId;
    }

    public void setButtonText(String buttonText)
    {
        this.buttonText = buttonText;
    }

    public void setButtonType(String buttonType)
    {
        this.buttonType = buttonType;
    }

    public void setGameCode(String gameCode)
    {
        this.gameCode = gameCode;
    }

    public void setGamesuite(String gamesuite)
    {
        this.gamesuite = gamesuite;
    }

    public void setOpenUrls(List<String> openUrls)
    {
        this.openUrls = openUrls;
    }

    public void setPromoCode(String promoCode)
    {
        this.promoCode = promoCode;
    }

    public void setRunHTCMDs(List<String> runHTCMDs)
    {
        this.runHTCMDs = runHTCMDs;
    }

    /**
     * Prints all ten fields, writing null for unset ones, and the list fields appear through the
     * list's own toString. Because equals is not overridden, two buttons with identical values
     * still compare unequal.
     */
    @Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("DialogButtonData [buttonId=");
		builder.append(buttonId);
		builder.append(", buttonText=");
		builder.append(buttonText);
		builder.append(", buttonType=");
		builder.append(buttonType);
		builder.append(", openUrls=");
		builder.append(openUrls);
		builder.append(", runHTCMDs=");
		builder.append(runHTCMDs);
		builder.append(", bonusTemplates=");
		builder.append(bonusTemplates);
		builder.append(", action=");
		builder.append(action);
		builder.append(", gameCode=");
		builder.append(gameCode);
		builder.append(", promoCode=");
		builder.append(promoCode);
		builder.append(", gamesuite=");
		builder.append(gamesuite);
		builder.append("]");
		return builder.toString();
	}
}
