/*
 * Game info snapshot of session limits. It holds a start time as a string, and elapsed time, bet
 * and win totals, remaining duration and remaining loss amount as Long values, plus a message and
 * a message id. Every field is nullable and independent. The class does no arithmetic, so any link
 * between values, such as remaining duration and time passed, is left to whoever fills it.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class SessionLimitsUpdateInfo extends AbstractCasinoGameInfo {
    public String message;
    public String messageId;
    /**
     * The Long fields are boxed and start null, so unboxing one into a long before it is set
     * throws NullPointerException.
     */
    public Long remainingDuration;
    public Long remainingLossAmount;
    /**
     * The start time is a plain String, and no format is parsed or checked here.
     */
    public String sessionStartTime;
    public Long timePassed;
    public Long totalBets;
    public Long totalWins;

    /**
     * The parent is built with 0, and all fields stay null until set.
     */
    public SessionLimitsUpdateInfo() {
        super(0);
    }

    public String getMessage() {
        return this.message;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public Long getRemainingDuration() {
        return this.remainingDuration;
    }

    public Long getRemainingLossAmount() {
        return this.remainingLossAmount;
    }

    public String getSessionStartTime() {
        return this.sessionStartTime;
    }

    public Long getTimePassed() {
        return this.timePassed;
    }

    public Long getTotalBets() {
        return this.totalBets;
    }

    public Long getTotalWins() {
        return this.totalWins;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setRemainingDuration(Long remainingDuration) {
        this.remainingDuration = remainingDuration;
    }

    public void setRemainingLossAmount(Long remainingLossAmount) {
        this.remainingLossAmount = remainingLossAmount;
    }

    public void setSessionStartTime(String sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public void setTimePassed(Long timePassed) {
        this.timePassed = timePassed;
    }

    public void setTotalBets(Long totalBets) {
        this.totalBets = totalBets;
    }

    public void setTotalWins(Long totalWins) {
        this.totalWins = totalWins;
    }

    /**
     * Quotes the string fields with single quotes, leaves the Long fields bare and omits the
     * parent's text. For example, a timePassed of 30 prints as timePassed=30.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder sb = new StringBuilder("SessionLimitsUpdateInfo{sessionStartTime='");
        sb.append(this.sessionStartTime);
        sb.append("', timePassed=");
        sb.append(this.timePassed);
        sb.append(", totalBets=");
        sb.append(this.totalBets);
        sb.append(", totalWins=");
        sb.append(this.totalWins);
        sb.append(", remainingDuration=");
        sb.append(this.remainingDuration);
        sb.append(", remainingLossAmount=");
        sb.append(this.remainingLossAmount);
        sb.append(", message='");
        sb.append(this.message);
        sb.append("', messageId='");
        sb.append(this.messageId);
        sb.append("'}");
        return sb.toString();
    }
}
