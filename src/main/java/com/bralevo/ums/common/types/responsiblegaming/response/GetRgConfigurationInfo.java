/*
 * Carries a response listing responsible-gaming configuration items, one list per kind of limit or
 * timer, eleven lists in all, next to the data held by the inherited info base. Each list starts
 * as an empty ArrayList, so code that never calls a setter sees empty lists rather than null. A
 * setter replaces the list object outright and may store null. Getters return the stored list
 * itself, so adding to or clearing a returned list changes this response. toString renders every
 * list and then the parent's own text.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.AutoWithdrawConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.BetLimitConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.DepositCountLimitsConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.InactivityTimerConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.LoginLimitsConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.LossLimitConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.ProductLimitConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.RealityCheckConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.SessionTimerConfigurationItemData;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.TimeoutConfigurationItemData;

import java.util.ArrayList;
import java.util.List;

public class GetRgConfigurationInfo extends AbstractGalaxyInfo implements IInfo
{
	/**
	 * Explicit serialization version id, so the serialized identity does not depend on the default
	 * that Java computes from the class members.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Public and created eagerly, so code may add to it through the field or the getter without a
	 * null check, as long as no setter has stored null.
	 */
	public List<AutoWithdrawConfigurationItemData> autoWithdrawConfigurationItems = new ArrayList<>();
	public List<BetLimitConfigurationItemData> betLimitConfigurationItems = new ArrayList<>();
	public List<DepositCountLimitsConfigurationItemData> depositCountLimitsConfigurationItems = new ArrayList<>();
	public List<InactivityTimerConfigurationItemData> inactivityTimerConfigurationItems = new ArrayList<>();
	public List<LoginLimitsConfigurationItemData> loginLimitsConfigurationItems = new ArrayList<>();
	public List<LossLimitConfigurationItemData> lossLimitConfigurationItems = new ArrayList<>();
	public List<ProductLimitConfigurationItemData> productLimitConfigurationItems = new ArrayList<>();
	public List<RealityCheckConfigurationItemData> realityCheckConfigurationItems = new ArrayList<>();
	public List<SessionTimerConfigurationItemData> sessionTimerConfigurationItems = new ArrayList<>();
	public List<SingleBetLimitConfigurationItemData> singleBetLimitConfigurationItems = new ArrayList<>();
	public List<TimeoutConfigurationItemData> timeoutConfigurationItems = new ArrayList<>();

	/**
	 * Returns the live list, not a copy; if no setter has run, this is the empty list made at
	 * construction.
	 */
	public List<AutoWithdrawConfigurationItemData> getAutoWithdrawConfigurationItems()
	{
		return autoWithdrawConfigurationItems;
	}

	public List<BetLimitConfigurationItemData> getBetLimitConfigurationItems()
	{
		return betLimitConfigurationItems;
	}

	public List<DepositCountLimitsConfigurationItemData> getDepositCountLimitsConfigurationItems()
	{
		return depositCountLimitsConfigurationItems;
	}

	public List<InactivityTimerConfigurationItemData> getInactivityTimerConfigurationItems()
	{
		return inactivityTimerConfigurationItems;
	}

	public List<LoginLimitsConfigurationItemData> getLoginLimitsConfigurationItems()
	{
		return loginLimitsConfigurationItems;
	}

	public List<LossLimitConfigurationItemData> getLossLimitConfigurationItems()
	{
		return lossLimitConfigurationItems;
	}

	public List<ProductLimitConfigurationItemData> getProductLimitConfigurationItems()
	{
		return productLimitConfigurationItems;
	}

	public List<RealityCheckConfigurationItemData> getRealityCheckConfigurationItems()
	{
		return realityCheckConfigurationItems;
	}

	public List<SessionTimerConfigurationItemData> getSessionTimerConfigurationItems()
	{
		return sessionTimerConfigurationItems;
	}

	public List<SingleBetLimitConfigurationItemData> getSingleBetLimitConfigurationItems()
	{
		return singleBetLimitConfigurationItems;
	}

	public List<TimeoutConfigurationItemData> getTimeoutConfigurationItems()
	{
		return timeoutConfigurationItems;
	}

	/**
	 * Replaces the whole list reference, so the earlier list is dropped rather than merged. A null
	 * argument is stored as is, and the getter then returns null.
	 */
	public void setAutoWithdrawConfigurationItems(List<AutoWithdrawConfigurationItemData> autoWithdrawConfigurationItems)
	{
		this.autoWithdrawConfigurationItems = autoWithdrawConfigurationItems;
	}

	public void setBetLimitConfigurationItems(List<BetLimitConfigurationItemData> betLimitConfigurationItems)
	{
		this.betLimitConfigurationItems = betLimitConfigurationItems;
	}

	public void setDepositCountLimitsConfigurationItems(List<DepositCountLimitsConfigurationItemData> depositCountLimitsConfigurationItems)
	{
		this.depositCountLimitsConfigurationItems = depositCountLimitsConfigurationItems;
	}

	public void setInactivityTimerConfigurationItems(List<InactivityTimerConfigurationItemData> inactivityTimerConfigurationItems)
	{
		this.inactivityTimerConfigurationItems = inactivityTimerConfigurationItems;
	}

	public void setLoginLimitsConfigurationItems(List<LoginLimitsConfigurationItemData> loginLimitsConfigurationItems)
	{
		this.loginLimitsConfigurationItems = loginLimitsConfigurationItems;
	}

	public void setLossLimitConfigurationItems(List<LossLimitConfigurationItemData> lossLimitConfigurationItems)
	{
		this.lossLimitConfigurationItems = lossLimitConfigurationItems;
	}

	public void setProductLimitConfigurationItems(List<ProductLimitConfigurationItemData> productLimitConfigurationItems)
	{
		this.productLimitConfigurationItems = productLimitConfigurationItems;
	}

	public void setRealityCheckConfigurationItems(List<RealityCheckConfigurationItemData> realityCheckConfigurationItems)
	{
		this.realityCheckConfigurationItems = realityCheckConfigurationItems;
	}

	public void setSessionTimerConfigurationItems(List<SessionTimerConfigurationItemData> sessionTimerConfigurationItems)
	{
		this.sessionTimerConfigurationItems = sessionTimerConfigurationItems;
	}

	public void setSingleBetLimitConfigurationItems(List<SingleBetLimitConfigurationItemData> singleBetLimitConfigurationItems)
	{
		this.singleBetLimitConfigurationItems = singleBetLimitConfigurationItems;
	}

	public void setTimeoutConfigurationItems(List<TimeoutConfigurationItemData> timeoutConfigurationItems)
	{
		this.timeoutConfigurationItems = timeoutConfigurationItems;
	}

	/**
	 * Prints the lists in an order that differs from the field order: timeout, inactivity timer,
	 * reality check, session timer, bet limit, single bet limit, login, loss, product, auto
	 * withdraw, then deposit count. Each list prints through its own toString, so an empty list
	 * shows as [] and a null list as null.
	 */
	@Override
	public String toString()
	{
		// 128 is only the starting capacity; the builder grows as needed, so long lists only cost
		// extra resizing.
		StringBuilder item = new StringBuilder(128);
		item.append("GetRgConfigurationInfo [timeoutConfigurationItems=").append(timeoutConfigurationItems)
		        .append(", inactivityTimerConfigurationItems=").append(inactivityTimerConfigurationItems).append(", realityCheckConfigurationItems=")
		        .append(realityCheckConfigurationItems).append(", sessionTimerConfigurationItems=").append(sessionTimerConfigurationItems)
		        .append(", betLimitConfigurationItems=").append(betLimitConfigurationItems).append(", singleBetLimitConfigurationItems=")
		        .append(singleBetLimitConfigurationItems).append(", loginLimitsConfigurationItems=").append(loginLimitsConfigurationItems)
		        .append(", lossLimitConfigurationItems=").append(lossLimitConfigurationItems).append(", productLimitConfigurationItems=")
		        .append(productLimitConfigurationItems).append(", autoWithdrawConfigurationItems=").append(autoWithdrawConfigurationItems)
		        .append(", depositCountLimitsConfigurationItems=").append(depositCountLimitsConfigurationItems).append(", [");

		// Places the parent's text inside the ", [" opened above, then closes that bracket and the
		// outer one, giving e.g. "GetRgConfigurationInfo [timeoutConfigurationItems=[], ...,
		// [<parent>]]".
		item.append(super.toString()).append("]").append("]");
		return item.toString();
	}
}
