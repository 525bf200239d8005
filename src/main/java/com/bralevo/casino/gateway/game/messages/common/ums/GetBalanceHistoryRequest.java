/*
 * Holds the filters and paging for a wallet balance-history query: a date range, client details,
 * ordering, product, transaction groups, two optional flags and a PagerRequest. Every field is
 * public and has a plain getter and setter, with no validation and no default other than null.
 * toString lists all of them, followed by the superclass's own text.
 */
package com.bralevo.casino.gateway.game.messages.common.ums;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.common.requests.PagerRequest;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

import java.util.List;

public class GetBalanceHistoryRequest extends RequestMessage {

	public static final Integer ID = MessagesEnum.UMSGW_UMS_WALLET_GetBalanceHistoryRequest.getId();

	/**
	 * Dates and ordering are kept as raw strings, and nothing in this class parses or checks them,
	 * so a malformed value passes through unchanged.
	 */
	public String endDate, startDate, clientPlatform, clientType, orderByDate, product;
	/**
	 * Stored by reference as given, so a null list and an empty list stay distinct values here.
	 */
	public List<String> transactionGroups;

	/**
	 * These are boxed Booleans, so each flag has three states: true, false, or null when it was
	 * never set.
	 */
	public Boolean ignoreStartingEndingBalances, ignorePlayerViewConf;

	public PagerRequest pagerRequest;

	/**
	 * Passes 0 as the superclass's second constructor argument, as the other request classes in
	 * this package do.
	 */
	public GetBalanceHistoryRequest() {
		super(ID, 0);
	}

	public String getClientPlatform() {
		return clientPlatform;
	}

	public String getClientType() {
		return clientType;
	}

	public String getEndDate() {
		return endDate;
	}

	public Boolean getIgnorePlayerViewConf() {
		return ignorePlayerViewConf;
	}

	public Boolean getIgnoreStartingEndingBalances() {
		return ignoreStartingEndingBalances;
	}

	public String getOrderByDate() {
		return orderByDate;
	}

	public PagerRequest getPagerRequest() {
		return pagerRequest;
	}

	public String getProduct() {
		return product;
	}

	public String getStartDate() {
		return startDate;
	}

	public List<String> getTransactionGroups() {
		return transactionGroups;
	}

	public void setClientPlatform(String clientPlatform) {
		this.clientPlatform = clientPlatform;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setIgnorePlayerViewConf(Boolean ignorePlayerViewConf) {
		this.ignorePlayerViewConf = ignorePlayerViewConf;
	}

	public void setIgnoreStartingEndingBalances(Boolean ignoreStartingEndingBalances) {
		this.ignoreStartingEndingBalances = ignoreStartingEndingBalances;
	}

	public void setOrderByDate(String orderByDate) {
		this.orderByDate = orderByDate;
	}

	public void setPagerRequest(PagerRequest pagerRequest) {
		this.pagerRequest = pagerRequest;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setTransactionGroups(List<String> transactionGroups) {
		this.transactionGroups = transactionGroups;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Appends super.toString() after a comma, so the base request's text follows the fields
		// listed here.
		return "GetBalanceHistoryRequest [clientPlatform=" + clientPlatform + ", clientType=" + clientType + ", endDate=" + endDate + ", transactionGroups=" + transactionGroups + ", startDate=" + startDate + ", ignoreStartingEndingBalances=" + ignoreStartingEndingBalances + ", ignorePlayerViewConf=" + ignorePlayerViewConf + ", pagerRequest=" + pagerRequest + ", orderByDate=" + orderByDate + ", product=" + product + ", " + super.toString() + "]";
	}
}
