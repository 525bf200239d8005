/*
 * Describes what player data a request asks for: a list of field names, a flag for related
 * players, and two string lists that filter by linked player type and by account business phase.
 * All four are public and nullable, and the lists are kept by reference without copying.
 */
package com.bralevo.ums.common.types.registration.requests;

import java.util.List;

public class RequestedPlayerData {

	public List<String> field;
	/**
	 * Boxed Boolean, so null is distinct from false, and nothing here decides what null means.
	 */
	public Boolean returnRelatedPlayers;
	public List<String> linkedPlayersTypeFilter;
	public List<String> accountBusinessPhaseFilter;
	
	public List<String> getAccountBusinessPhaseFilter() {
		return this.accountBusinessPhaseFilter;
	}
	
	public List<String> getField() {
		return this.field;
	}
	
	public List<String> getLinkedPlayersTypeFilter() {
		return this.linkedPlayersTypeFilter;
	}
	
	public Boolean getReturnRelatedPlayers() {
		return this.returnRelatedPlayers;
	}

	public void setAccountBusinessPhaseFilter(List<String> accountBusinessPhaseFilter) {
		this.accountBusinessPhaseFilter = accountBusinessPhaseFilter;
	}
	
	public void setField(List<String> field) {
		this.field = field;
	}

	public void setLinkedPlayersTypeFilter(List<String> linkedPlayersTypeFilter) {
		this.linkedPlayersTypeFilter = linkedPlayersTypeFilter;
	}

	public void setReturnRelatedPlayers(Boolean returnRelatedPlayers) {
		this.returnRelatedPlayers = returnRelatedPlayers;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RequestedPlayerData [");
		// Lists print through their own toString, so an empty list and a null list give different
		// output, such as [] versus null for standard JDK lists.
		builder.append("field=").append(field).append(", ");
		builder.append("returnRelatedPlayers=").append(returnRelatedPlayers).append(", ");
		builder.append("linkedPlayersTypeFilter=").append(linkedPlayersTypeFilter).append(", ");
		builder.append("accountBusinessPhaseFilter=").append(accountBusinessPhaseFilter).append("]");
		
		return builder.toString();
	}
}
