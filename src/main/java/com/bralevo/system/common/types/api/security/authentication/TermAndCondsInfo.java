/*
 * Holds a terms-and-conditions URL and version string as public fields with plain getters and
 * setters; neither value is checked, and both stay null until set.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

public class TermAndCondsInfo implements IInfo
{
	public String currentTacURL;
	public String currentTacVersion;
	public String getCurrentTacURL() {
		return currentTacURL;
	}
	public String getCurrentTacVersion() {
		return currentTacVersion;
	}
	public void setCurrentTacURL(String currentTacURL) {
		this.currentTacURL = currentTacURL;
	}
	public void setCurrentTacVersion(String currentTacVersion) {
		this.currentTacVersion = currentTacVersion;
	}
	@Override
	public String toString() {
		// Prints the version before the URL, the reverse of the field order.
		return "TermAndCondsInfo [currentTacVersion=" + currentTacVersion
				+ ", currentTacURL=" + currentTacURL + "]";
	}	
	
}
