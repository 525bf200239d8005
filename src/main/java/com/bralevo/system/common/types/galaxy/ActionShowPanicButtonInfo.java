/*
 * Carries a self-exclusion time and an enabled flag for a panic button action.
 */
package com.bralevo.system.common.types.galaxy;

public class ActionShowPanicButtonInfo extends ActionDataInfo
{
	public Integer selfExcludeTime;
	public Boolean enabled;

	public ActionShowPanicButtonInfo(){}

	/**
	 * Sets enabled to true, so passing only a time gives an enabled button, while the no-argument
	 * constructor leaves both fields null instead.
	 */
	public ActionShowPanicButtonInfo(Integer selfExcludeTime){
		this.selfExcludeTime = selfExcludeTime;
		this.enabled = true;
	}

	/**
	 * Stores enabled as given, null included.
	 */
	public ActionShowPanicButtonInfo(Integer selfExcludeTime, Boolean enabled){
		this.selfExcludeTime = selfExcludeTime;
		this.enabled = enabled;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public Integer getSelfExcludeTime() {
		return selfExcludeTime;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public void setSelfExcludeTime(Integer selfExcludeTime) {
		this.selfExcludeTime = selfExcludeTime;
	}

	@Override
	public String toString() {
		return "ActionShowPanicButtonInfo [selfExcludeTime=" + selfExcludeTime
				+ ", enabled=" + enabled + "]";
	}

}
