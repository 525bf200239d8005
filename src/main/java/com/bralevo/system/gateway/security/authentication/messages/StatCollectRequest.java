/*
 * Request message in which a client reports details of its machine and software, such as CPU,
 * disk, memory, screen, browser, plugin and client versions, under the SystemStatCollectRequest
 * message id. Every instance field is public and also reachable through a plain getter and setter,
 * so both paths read and write the same value. No method validates or converts anything, and
 * toString prints all twenty instance fields followed by the superclass text.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.api.security.authentication.requests.IStatCollectRequest;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class StatCollectRequest extends RequestMessage implements IStatCollectRequest {
	private static final long serialVersionUID = -4259172789714701481L;
	public static final Integer ID = MessagesEnum.SystemStatCollectRequest.getId();

	/**
	 * Plain string slot read and written by getNone and setNone; nothing in this class interprets
	 * it.
	 */
	public String none;
	/**
	 * The numeric fields are boxed Integers, so any of them can be null, and a fresh instance has
	 * them all null; unboxing a null into an int, for example in cpuCount + 1, throws
	 * NullPointerException.
	 */
	public Integer cpuCount;
	public String cpuId;
	public String cpuInfo;
	public String cpuName;
	public Integer cpuSpeed;
	public Integer diskTotal;
	public Integer diskFree;
	public String flashVersion;
	public String browserId;
	public String browserName;
	public String browserVersion;
	public Integer memorySize;
	public String osVersion;
	public String screenResolution;
	public String casinoClientVersion;
	/**
	 * Kept as a raw string; nothing here parses it, so its format is whatever the sender put in.
	 */
	public String loginDate;
	public String dotNetVersion;
	public Integer screenMode;
	/**
	 * Named with a lower-case i, while its accessor pair is getIEVersion and setIEVersion.
	 */
	public String iEVersion;
	
	/**
	 * Every field starts null; the superclass gets the shared ID and 0.
	 */
	public StatCollectRequest() { super(ID, 0); }

	public String getBrowserId() {
		return browserId;
	}

	public String getBrowserName() {
		return browserName;
	}

	public String getBrowserVersion() {
		return browserVersion;
	}

	public String getCasinoClientVersion() {
		return casinoClientVersion;
	}

	public Integer getCpuCount() {
		return cpuCount;
	}

	public String getCpuId() {
		return cpuId;
	}

	public String getCpuInfo() {
		return cpuInfo;
	}

	public String getCpuName() {
		return cpuName;
	}

	public Integer getCpuSpeed() {
		return cpuSpeed;
	}

	public Integer getDiskFree() {
		return diskFree;
	}

	public Integer getDiskTotal() {
		return diskTotal;
	}

	public String getDotNetVersion() {
		return dotNetVersion;
	}

	public String getFlashVersion() {
		return flashVersion;
	}

	public String getIEVersion() {
		return iEVersion;
	}

	public String getLoginDate() {
		return loginDate;
	}

	public Integer getMemorySize() {
		return memorySize;
	}

	public String getNone() {
		return none;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public Integer getScreenMode() {
		return screenMode;
	}

	public String getScreenResolution() {
		return screenResolution;
	}

	public void setBrowserId(String browserId) {
		this.browserId = browserId;
	}

	public void setBrowserName(String browserName) {
		this.browserName = browserName;
	}

	public void setBrowserVersion(String browserVersion) {
		this.browserVersion = browserVersion;
	}

	public void setCasinoClientVersion(String casinoClientVersion) {
		this.casinoClientVersion = casinoClientVersion;
	}

	public void setCpuCount(Integer cpuCount) {
		this.cpuCount = cpuCount;
	}

	public void setCpuId(String cpuId) {
		this.cpuId = cpuId;
	}

	public void setCpuInfo(String cpuInfo) {
		this.cpuInfo = cpuInfo;
	}

	public void setCpuName(String cpuName) {
		this.cpuName = cpuName;
	}

	public void setCpuSpeed(Integer cpuSpeed) {
		this.cpuSpeed = cpuSpeed;
	}

	public void setDiskFree(Integer diskFree) {
		this.diskFree = diskFree;
	}

	public void setDiskTotal(Integer diskTotal) {
		this.diskTotal = diskTotal;
	}

	public void setDotNetVersion(String dotNetVersion) {
		this.dotNetVersion = dotNetVersion;
	}

	public void setFlashVersion(String flashVersion) {
		this.flashVersion = flashVersion;
	}

	/**
	 * The parameter is called version rather than iEVersion, so the assignment needs no this
	 * qualifier.
	 */
	public void setIEVersion(String version) {
		iEVersion = version;
	}

	public void setLoginDate(String loginDate) {
		this.loginDate = loginDate;
	}

	public void setMemorySize(Integer memorySize) {
		this.memorySize = memorySize;
	}

	/**
	 * Copies the parameter any straight into none with no check.
	 */
	public void setNone(String any) {
		none = any;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setScreenMode(Integer screenMode) {
		this.screenMode = screenMode;
	}

	public void setScreenResolution(String screenResolution) {
		this.screenResolution = screenResolution;
	}
	
	/**
	 * Unset fields print as the text null rather than throwing, and fields appear in declaration
	 * order; for example, a request with only cpuCount set to 4 prints none=null, cpuCount=4,
	 * cpuId=null and so on.
	 */
	public String toString() { 
		return "StatCollectRequest [none=" + none + ", cpuCount=" + cpuCount + ", cpuId=" + cpuId + ", cpuInfo="
				+ cpuInfo + ", cpuName=" + cpuName + ", cpuSpeed=" + cpuSpeed + ", diskTotal="+ diskTotal 
				+ ", diskFree=" + diskFree + ", flashVersion=" + flashVersion + ", browserId=" + browserId 
				+ ", browserName=" + browserName + ", browserVersion=" + browserVersion + ", memorySize=" + memorySize 
				+ ", osVersion=" + osVersion + ", screenResolution=" + screenResolution + ", casinoClientVersion=" + casinoClientVersion
				+ ", loginDate=" + loginDate + ", dotNetVersion=" + dotNetVersion + ", screenMode=" + screenMode 
				+ ", iEVersion=" + iEVersion + ", [" + super.toString() + "]]"; 
	}
}
