/*
 * Carries the parameters of a bonus confirmation dialog: bonus instance and template identifiers,
 * a template id with key/value parameters, free-bet configurations, game codes, play type,
 * description and message text. Every field is public and also has a plain getter and setter, so
 * either path reads or writes the same value. Nothing is validated or defaulted, and every field
 * starts null from the implicit constructor. An instance is nested in DialogMessageDataPojo, and
 * its toString is what that class prints for its dialogParameters.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class BonusConfirmationDialogParametersPojo implements IData
{
	private static final long serialVersionUID = 1L;

	/**
	 * The setter stores the caller's list reference without copying it, and the getter hands back
	 * that same reference. Later changes to the list show through this field. The same holds for
	 * the other list fields.
	 */
	public List<com.bralevo.system.common.types.galaxy.FreeBetConfigurationPojo> betConfigurations;
	public String bonusDescription;
	public List<String> gameCodeNames;
	public String imsBonusInstanceId;
	public String imsBonusTemplateId;
	public String message;
	public String playType;
    /**
     * Held as a String here, while BonusNotificationInfo keeps a field of the same name as an
     * Integer, so moving a value between the two needs an explicit conversion.
     */
    public String showGamesList;
    public String templateId;
	public List<KeyValue> templateParameters;
	
    public List<com.bralevo.system.common.types.galaxy.FreeBetConfigurationPojo> getBetConfigurations()
    {
        return betConfigurations;
    }

    public String getBonusDescription()
    {
        return bonusDescription;
    }

    public List<String> getGameCodeNames()
    {       
        return gameCodeNames;
    }

    public String getImsBonusInstanceId()
    {
        return imsBonusInstanceId;
    }

    public String getImsBonusTemplateId()
    {
        return imsBonusTemplateId;
    }
    
    public String getMessage()
    {
        return message;
    }

    public String getPlayType()
    {
        return playType;
    }

    public String getShowGamesList()
    {
        return showGamesList;
    }

    public String getTemplateId()
    {
        return templateId;
    }
    
    public List<KeyValue> getTemplateParameters()
    {
        return templateParameters;
    }

    public void setBetConfigurations(
            List<com.bralevo.system.common.types.galaxy.FreeBetConfigurationPojo> betConfigurations)
    {
        this.betConfigurations = betConfigurations;
    }

    public void setBonusDescription(String bonusDescription)
    {
        this.bonusDescription = bonusDescription;
    }

    public void setGameCodeNames(List<String> gameCodeNames)
    {
        this.gameCodeNames = gameCodeNames;
    }

    public void setImsBonusInstanceId(String imsBonusInstanceId)
    {
        this.imsBonusInstanceId = imsBonusInstanceId;
    }

    public void setImsBonusTemplateId(String imsBonusTemplateId)
    {
        this.imsBonusTemplateId = imsBonusTemplateId;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setPlayType(String playType)
    {
        this.playType = playType;
    }

    public void setShowGamesList(String showGamesList)
    {
        this.showGamesList = showGamesList;
    }

    public void setTemplateId(String templateId)
    {
        this.templateId = templateId;
    }

    public void setTemplateParameters(List<KeyValue> templateParameters)
    {
        this.templateParameters = templateParameters;
    }

    
	/**
	 * Fields are printed in an order different from their declaration, and an unset field prints
	 * as null. Lists print through their own toString, so each bet configuration expands to its
	 * FreeBetConfigurationPojo [...] text.
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("BonusConfirmationDialogParametersPojo [showGamesList=");
		builder.append(showGamesList);
		builder.append(", message=");
		builder.append(message);
		builder.append(", templateId=");
		builder.append(templateId);
		builder.append(", templateParameters=");
		builder.append(templateParameters);
		builder.append(", imsBonusInstanceId=");
		builder.append(imsBonusInstanceId);
		builder.append(", imsBonusTemplateId=");
		builder.append(imsBonusTemplateId);
		builder.append(", betConfigurations=");
		builder.append(betConfigurations);
		builder.append(", gameCodeNames=");
		builder.append(gameCodeNames);
		builder.append(", bonusDescription=");
		builder.append(bonusDescription);
		builder.append(", playType=");
		builder.append(playType);
		builder.append("]");
		return builder.toString();
	}

}
