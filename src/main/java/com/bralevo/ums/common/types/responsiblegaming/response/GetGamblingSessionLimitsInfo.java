/*
 * Carries a gambling session's limit figures back to a caller as a plain data holder. It holds a
 * session id, the duration limit with its maximum and remaining duration as Longs, and the loss
 * limit, loss bounds, remaining loss and bet and win totals as Strings, plus a notice interval, a
 * scope and nested dialog data. Nothing here computes or checks these values. The producer fills
 * them through the public fields or the setters, which do the same thing, and toString renders
 * them all in one line.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class GetGamblingSessionLimitsInfo extends AbstractGalaxyInfo implements IInfo
{
    /**
     * If instances are serialized, changing this value makes previously serialized copies fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field is public, so code can write it directly and bypass the setters; a field left
     * unset stays null because all are wrapper or reference types.
     */
    public String gamblingSessionId;
    public Long durationLimit;
    public Long allowedMaximumDuration;
    public Long remainingDuration;
    public String sessionStartTime;
    /**
     * Loss and money values are Strings, not numbers, so this class never parses, rounds or
     * compares them and keeps whatever format the producer supplies.
     */
    public String lossLimit;
    public String allowedMaximumLoss;
    public String remainingLossAmount;
    public Long noticeMessageInterval;
    public String scope;
    /**
     * This nested object's own toString supplies its part of this object's toString output.
     */
    public LimitDialogDataPojo limitDialogData;
    public String totalBet;
    public String totalWin;
    public String allowedMinimumLoss;

    /**
     * Passes a fixed 0 to the AbstractGalaxyInfo constructor and leaves every field null.
     */
    public GetGamblingSessionLimitsInfo()
    {
        super(0);
    }

    public Long getAllowedMaximumDuration()
    {
        return allowedMaximumDuration;
    }
    public String getAllowedMaximumLoss()
    {
        return allowedMaximumLoss;
    }
    public String getAllowedMinimumLoss()
    {
        return allowedMinimumLoss;
    }
    public Long getDurationLimit()
    {
        return durationLimit;
    }
    public String getGamblingSessionId()
    {
        return gamblingSessionId;
    }
    public LimitDialogDataPojo getLimitDialogData()
    {
        return limitDialogData;
    }
    public String getLossLimit()
    {
        return lossLimit;
    }
    public Long getNoticeMessageInterval()
    {
        return noticeMessageInterval;
    }
    public Long getRemainingDuration()
    {
        return remainingDuration;
    }
    public String getRemainingLossAmount()
    {
        return remainingLossAmount;
    }
    public String getScope()
    {
        return scope;
    }
    public String getSessionStartTime()
    {
        return sessionStartTime;
    }
    public String getTotalBet()
    {
        return totalBet;
    }
    public String getTotalWin()
    {
        return totalWin;
    }
    /**
     * Each setter stores the value as given, null included, with no range check; for example,
     * setRemainingDuration(-5L) stores -5.
     */
    public void setAllowedMaximumDuration(Long value)
    {
        allowedMaximumDuration = value;
    }
    public void setAllowedMaximumLoss(String value)
    {
        allowedMaximumLoss = value;
    }
    public void setAllowedMinimumLoss(String value)
    {
        allowedMinimumLoss = value;
    }
    public void setDurationLimit(Long value)
    {
        durationLimit = value;
    }
    public void setGamblingSessionId(String value)
    {
        gamblingSessionId = value;
    }
    public void setLimitDialogData(LimitDialogDataPojo value)
    {
        limitDialogData = value;
    }
    public void setLossLimit(String value)
    {
        lossLimit = value;
    }
    public void setNoticeMessageInterval(Long value)
    {
        noticeMessageInterval = value;
    }
    public void setRemainingDuration(Long value)
    {
        remainingDuration = value;
    }
    public void setRemainingLossAmount(String value)
    {
        remainingLossAmount = value;
    }
    public void setScope(String value)
    {
        scope = value;
    }
    public void setSessionStartTime(String value)
    {
        sessionStartTime = value;
    }
    public void setTotalBet(String value)
    {
        totalBet = value;
    }
    public void setTotalWin(String value)
    {
        totalWin = value;
    }
    /**
     * Lists the fields in declaration order, then the superclass text in an inner bracket. With
     * only gamblingSessionId "s1" set, it starts "GetGamblingSessionLimitsInfo
     * [gamblingSessionId=s1, durationLimit=null" and ends ", [<super text>]]", since
     * StringBuilder.append writes null as "null".
     */
    @Override
    public String toString()
    {
        return new StringBuilder("GetGamblingSessionLimitsInfo [gamblingSessionId=")
                .append(gamblingSessionId)
                .append(", durationLimit=")
                .append(durationLimit)
                .append(", allowedMaximumDuration=")
                .append(allowedMaximumDuration)
                .append(", remainingDuration=")
                .append(remainingDuration)
                .append(", sessionStartTime=")
                .append(sessionStartTime)
                .append(", lossLimit=")
                .append(lossLimit)
                .append(", allowedMaximumLoss=")
                .append(allowedMaximumLoss)
                .append(", remainingLossAmount=")
                .append(remainingLossAmount)
                .append(", noticeMessageInterval=")
                .append(noticeMessageInterval)
                .append(", scope=")
                .append(scope)
                .append(", limitDialogData=")
                .append(limitDialogData)
                .append(", totalBet=")
                .append(totalBet)
                .append(", totalWin=")
                .append(totalWin)
                .append(", allowedMinimumLoss=")
                .append(allowedMinimumLoss)
                .append(", [")
                .append(super.toString())
                .append("]")
                .append("]")
                .toString();
    }
}
