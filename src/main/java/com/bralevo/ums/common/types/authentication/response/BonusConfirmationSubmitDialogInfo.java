/*
 * Carries a player's answer to a bonus confirmation dialog: an accept flag, the bonus identifier
 * and a list of GWBalanceUpdate entries, on top of AbstractGalaxyInfo. The fields are public and
 * also have plain getters and setters, and toString writes all three fields followed by the
 * parent's text.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.authentication.GWBalanceUpdate;

import java.util.List;

public class BonusConfirmationSubmitDialogInfo extends AbstractGalaxyInfo implements IInfo {

	/**
	 * A Boolean and not a boolean, so it can be true, false or unset (null).
	 */
	public Boolean accept;
	public String bonusIdentifier;
	public List<GWBalanceUpdate> gwBalanceUpdates;
	
	public BonusConfirmationSubmitDialogInfo() {
		super(0);
	}

	public Boolean getAccept() {
		return accept;
	}

	public String getBonusIdentifier() {
		return bonusIdentifier;
	}

	public List<GWBalanceUpdate> getGwBalanceUpdates() {
		return gwBalanceUpdates;
	}

	public void setAccept(Boolean accept) {
		this.accept = accept;
	}

	public void setBonusIdentifier(String bonusIdentifier) {
		this.bonusIdentifier = bonusIdentifier;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show
	 * through getGwBalanceUpdates.
	 */
	public void setGwBalanceUpdates(List<GWBalanceUpdate> gwBalanceUpdates) {
		this.gwBalanceUpdates = gwBalanceUpdates;
	}
	
	@Override
    public String toString() {
        // The list is printed through its own toString, so each GWBalanceUpdate is written by its
        // toString, and a null list prints as "null".
        StringBuilder b = new StringBuilder("BonusConfirmationSubmitDialogInfo")
        		.append(" [accept=").append(accept)
        		.append(", bonusIdentifier=").append(bonusIdentifier)
        		.append(", gwBalanceUpdates=").append(gwBalanceUpdates);
        b.append(", [");
        b.append(super.toString()).append("]").append("]");
        return b.toString();
    }


}
