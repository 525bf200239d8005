/*
 * Carries a list of BalanceUpdateInfo entries on top of AbstractGalaxyInfo. The list can be set
 * through the public field, the setter or the one-argument constructor, each of which keeps the
 * caller's reference.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.BalanceUpdateInfo;

import java.util.List;

public class GetBalanceInfo extends AbstractGalaxyInfo implements IInfo {

	public List<BalanceUpdateInfo> balanceUpdates;
	
	public GetBalanceInfo() {
		super(0);
	}

	public List<BalanceUpdateInfo> getBalanceUpdates() {
		return balanceUpdates;
	}

	public void setBalanceUpdates(List<BalanceUpdateInfo> balanceUpdates) {
		this.balanceUpdates = balanceUpdates;
	}

	@Override
    public String toString() {
        // A null list prints as "null", and an empty one as "[]".
        StringBuilder b = new StringBuilder("GetBalanceInfo")
        		.append(" [balanceUpdates=").append(balanceUpdates);

        b.append(", [");
        b.append(super.toString()).append("]").append("]");
        return b.toString();
    }

	/**
	 * Passes 0 to the parent just as the no-argument constructor does, then stores the list
	 * without copying it.
	 */
	public GetBalanceInfo(List<BalanceUpdateInfo> balanceUpdates) {
		super(0);
		this.balanceUpdates = balanceUpdates;
	}


}
