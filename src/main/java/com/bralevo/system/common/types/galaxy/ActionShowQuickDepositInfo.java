/*
 * Holds the settings for a quick-deposit action: an enable flag, an integer mode, three flags
 * about what to open, and a threshold amount kept as text. The six-argument constructor assigns
 * each parameter to the field of the same name, and the no-argument one leaves all six null.
 * Nothing here reads or checks the values.
 */
package com.bralevo.system.common.types.galaxy;

public class ActionShowQuickDepositInfo extends ActionDataInfo
{
	public Boolean enable;
	public Integer mode;
	public Boolean openButtonAlert;
	public Boolean openLoginWindow;
	public Boolean openWindow;
	/**
	 * Kept as a String, so no rounding or parsing happens here; turning it into a number is up to
	 * the code that reads it.
	 */
	public String thresholdAmount;
	
	public ActionShowQuickDepositInfo(){}
	
	/**
	 * Three Boolean parameters sit side by side, so swapping openButtonAlert, openLoginWindow and
	 * openWindow still compiles; keep the order.
	 */
	public ActionShowQuickDepositInfo(Boolean enable, Integer mode, Boolean openButtonAlert,
			Boolean openLoginWindow, Boolean openWindow, String thresholdAmount) {
		this.enable = enable;
		this.mode = mode;
		this.openButtonAlert = openButtonAlert;
		this.openLoginWindow = openLoginWindow;
		this.openWindow = openWindow;
		this.thresholdAmount = thresholdAmount;
	}

	public Boolean getEnable() {
		return enable;
	}

	public Integer getMode() {
		return mode;
	}

	public Boolean getOpenButtonAlert() {
		return openButtonAlert;
	}

	public Boolean getOpenLoginWindow() {
		return openLoginWindow;
	}

	public Boolean getOpenWindow() {
		return openWindow;
	}

	public String getThresholdAmount() {
		return thresholdAmount;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public void setMode(Integer mode) {
		this.mode = mode;
	}

	public void setOpenButtonAlert(Boolean openButtonAlert) {
		this.openButtonAlert = openButtonAlert;
	}

	public void setOpenLoginWindow(Boolean openLoginWindow) {
		this.openLoginWindow = openLoginWindow;
	}

	public void setOpenWindow(Boolean openWindow) {
		this.openWindow = openWindow;
	}

	public void setThresholdAmount(String thresholdAmount) {
		this.thresholdAmount = thresholdAmount;
	}

	@Override
	public String toString() {
		return "ActionShowQuickDepositInfo [enable=" + enable + ", mode="
				+ mode + ", openButtonAlert=" + openButtonAlert
				+ ", openLoginWindow=" + openLoginWindow + ", openWindow="
				+ openWindow + ", thresholdAmount=" + thresholdAmount + "]";
	}
}
