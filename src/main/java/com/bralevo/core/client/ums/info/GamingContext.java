/*
 * Data holder for the list of game codes that a bonus template applies to.
 */
package com.bralevo.core.client.ums.info;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class GamingContext implements IData {

	// contains list of applicable for the promo game codes.
	public List<String> selectedGames;
	
	public GamingContext() { }
	
	/**
	 * Returns the stored list itself, so a caller's changes to it also change this object.
	 */
	public List<String> getSelectedGames() {
		return selectedGames;
	}

	public void setSelectedGames(List<String> selectedGames) {
		this.selectedGames = selectedGames;
	}

	@Override
	public String toString() {
		return "GamingContext{" +
				"selectedGames=" + selectedGames +
				'}';
	}
}
