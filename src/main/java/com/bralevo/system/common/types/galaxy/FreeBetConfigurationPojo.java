/*
 * Describes one free-bet configuration: an id, the bet value as an OGPMoneyInfo, and initial and
 * remaining counts. Instances sit in the betConfigurations list of
 * BonusConfirmationDialogParametersPojo, whose toString prints them.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IData;

public class FreeBetConfigurationPojo implements IData
{

	private static final long serialVersionUID = 1L;

	public String configurationId;
	public OGPMoneyInfo betValue;
	/**
	 * Both counts are boxed Integers and may be null. Nothing here relates remainingCount to
	 * initialCount, and each setter stores any value it gets.
	 */
	public Integer initialCount;
	public Integer remainingCount;
	
    public OGPMoneyInfo getBetValue()
    {
        return betValue;
    }

    public String getConfigurationId()
    {
        return configurationId;
    }

    public Integer getInitialCount()
    {
        return initialCount;
    }

    public Integer getRemainingCount()
    {
        return remainingCount;
    }

    public void setBetValue(OGPMoneyInfo betValue)
    {
        this.betValue = betValue;
    }

    public void setConfigurationId(String configurationId)
    {
        this.configurationId = configurationId;
    }

    public void setInitialCount(Integer initialCount)
    {
        this.initialCount = initialCount;
    }

    public void setRemainingCount(Integer remainingCount)
    {
        this.remainingCount = remainingCount;
    }

    /**
     * betValue is printed through OGPMoneyInfo's own toString; unset fields print as null.
     */
    @Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("FreeBetConfigurationPojo [configurationId=");
		builder.append(configurationId);
		builder.append(", betValue=");
		builder.append(betValue);
		builder.append(", initialCount=");
		builder.append(initialCount);
		builder.append(", remainingCount=");
		builder.append(remainingCount);
		builder.append("]");
		return builder.toString();
	}

}
