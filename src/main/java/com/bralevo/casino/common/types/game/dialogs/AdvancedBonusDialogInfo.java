/*
 * Carries one bonus dialog message as a mutable bean. Identifiers and text sit in public fields,
 * and the dialog payload nests as BonusDialog, which holds FreeSpinBonusData and, inside that, its
 * list of FreeSpinConfiguration entries. Every getter and setter reads or writes the matching
 * public field directly, with no checks or copies, so direct field access and accessor calls
 * behave the same.
 */
package com.bralevo.casino.common.types.game.dialogs;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

import java.util.List;

public class AdvancedBonusDialogInfo extends AbstractCasinoGameInfo {
	public String 					_type;
	public BonusDialog				dialogData;
	public String					dialogId;
	public List<String> 			dialogSubscriptionTypes;
	public String 					feature;
	public String					message;
	public String					messageId;

	public AdvancedBonusDialogInfo() {
		// The only constructor passes 0 to the AbstractCasinoGameInfo constructor, so every
		// instance starts from that same value.
		super(0);
	}

	public BonusDialog getDialogData() {
		return dialogData;
	}

	public String getDialogId() {
		return dialogId;
	}

	public List<String> getDialogSubscriptionTypes() {
		return dialogSubscriptionTypes;
	}

	public String getFeature() {
		return feature;
	}

	public String getMessage() {
		return message;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setDialogData(BonusDialog dialogData) {
		this.dialogData = dialogData;
	}

	public void setDialogId(String dialogId) {
		this.dialogId = dialogId;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through this
	 * object and the reverse.
	 */
	public void setDialogSubscriptionTypes(List<String> dialogSubscriptionTypes) {
		this.dialogSubscriptionTypes = dialogSubscriptionTypes;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String get_type() {
		return _type;
	}

	public void set_type(String _type) {
		this._type = _type;
	}
	@GwtIncompatible
	@Override
	public String toString() {
		// Null fields print as "null". dialogData expands through BonusDialog.toString, then
		// FreeSpinBonusData.toString, down to each FreeSpinConfiguration in the list.
		return "AdvancedBonusDialogInfo [_type=" + _type +
				", dialogData=" + dialogData +
				", dialogId=" + dialogId +
				", dialogSubscriptionTypes=" + dialogSubscriptionTypes +
				", feature=" + feature +
				", message=" + message +
				", messageId=" + messageId + "]";
	}
}
