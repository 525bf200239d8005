/*
 * Bundles six lists of pending items into a single IInfo holder, one list per kind. Five lists use
 * the data types beside it in this package, and fsb2WaitingMessages reuses AdvancedBonusDialogInfo
 * from the dialogs package. Setters store the caller's list reference as is, and getters hand back
 * that same reference, so later changes to a list through either side show up in this object.
 * Every list is null until set, so readers must treat null and empty as separate cases.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.dialogs.AdvancedBonusDialogInfo;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class WaitingMessagesInfo implements IInfo {

	private static final long serialVersionUID = -705601525640132112L;
	
	public List<WaitingLoginData> waitingLogins;
	public List<WaitingAlertData> waitingAlerts;
	public List<WaitingDialogData> waitingDialogs;
	public List<WaitingDialogMessageData> waitingDialogMessages;
	public List<WaitingToasterData> waitingToasterMessages;
    public List<AdvancedBonusDialogInfo> fsb2WaitingMessages;
    

	public List<AdvancedBonusDialogInfo> getFsb2WaitingMessages() {
        return fsb2WaitingMessages;
    }

    public List<WaitingAlertData> getWaitingAlerts() {
		return waitingAlerts;
	}

	public List<WaitingDialogMessageData> getWaitingDialogMessages() {
		return waitingDialogMessages;
	}

	public List<WaitingDialogData> getWaitingDialogs() {
		return waitingDialogs;
	}

	public List<WaitingLoginData> getWaitingLogins() {
		return waitingLogins;
	}

	public List<WaitingToasterData> getWaitingToasterMessages() {
		return waitingToasterMessages;
	}

	public void setFsb2WaitingMessages(List<AdvancedBonusDialogInfo> fsb2WaitingMessages) {
        this.fsb2WaitingMessages = fsb2WaitingMessages;
    }

    public void setWaitingAlerts(List<WaitingAlertData> waitingAlerts) {
		this.waitingAlerts = waitingAlerts;
	}

	public void setWaitingDialogMessages(
			List<WaitingDialogMessageData> waitingDialogMessages) {
		this.waitingDialogMessages = waitingDialogMessages;
	}

	public void setWaitingDialogs(List<WaitingDialogData> waitingDialogs) {
		this.waitingDialogs = waitingDialogs;
	}

	public void setWaitingLogins(List<WaitingLoginData> waitingLogins) {
		this.waitingLogins = waitingLogins;
	}

	public void setWaitingToasterMessages(List<WaitingToasterData> waitingToasterMessages) {
		this.waitingToasterMessages = waitingToasterMessages;
	}

    @Override
    @GwtIncompatible
    public String toString() {
        // Each list is appended through its own toString, which for standard List implementations
        // prints each element's toString; a list with one login entry prints as
        // waitingLogins=[WaitingLoginData[type='x', ...]], and a list never set prints as null.
        final StringBuilder builder = new StringBuilder();
        builder.append("WaitingMessagesInfo[");
        builder.append("waitingLogins=").append(waitingLogins);
        builder.append(", waitingAlerts=").append(waitingAlerts);
        builder.append(", waitingDialogs=").append(waitingDialogs);
        builder.append(", waitingDialogMessages=").append(waitingDialogMessages);
        builder.append(", waitingToasterMessages=").append(waitingToasterMessages);
        builder.append(", fsb2WaitingMessages=").append(fsb2WaitingMessages);
        builder.append(']');
        return builder.toString();
    }
}
