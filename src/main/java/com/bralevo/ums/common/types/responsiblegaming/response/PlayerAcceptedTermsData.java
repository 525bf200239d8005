/*
 * Plain record of one accepted terms-and-conditions entry. It holds when the terms were accepted,
 * in which language, the terms version and type, and a list of KeyValue pairs for client type and
 * platform combinations. Dates and versions stay as raw strings, and nothing here checks their
 * format.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.galaxy.KeyValue;

import java.util.List;

public class PlayerAcceptedTermsData {

	// Fields
	public String acceptDateTime;
	public String language;
	public String tcVersion;
	public String tcType;
	/**
	 * The setter stores the caller's list itself, not a copy. Changes the caller later makes to
	 * that list therefore show through the getter and in toString.
	 */
	public List<KeyValue> clientTypePlatformCombos;

	// Method
	public String getAcceptDateTime() {
		return this.acceptDateTime;
	}
	public List<KeyValue> getClientTypePlatformCombos() {
		return this.clientTypePlatformCombos;
	}
	public String getLanguage() {
		return this.language;
	}
	public String getTcType() {
		return this.tcType;
	}
	public String getTcVersion() {
		return this.tcVersion;
	}
	public void setAcceptDateTime(String param) {
		this.acceptDateTime = param;
	}
	public void setClientTypePlatformCombos(List<KeyValue> param) {
		this.clientTypePlatformCombos = param;
	}
	public void setLanguage(String param) {
		this.language = param;
	}
	public void setTcType(String param) {
		this.tcType = param;
	}
	public void setTcVersion(String param) {
		this.tcVersion = param;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// A null combos list prints as null; otherwise the list's own toString supplies the text.
		builder.append("PlayerAcceptedTermsData [acceptDateTime=").append(acceptDateTime)
				.append(", language=").append(language)
				.append(", tcVersion=").append(tcVersion)
				.append(", tcType=").append(tcType)
				.append(", clientTypePlatformCombos=").append(clientTypePlatformCombos)
				.append("]");
		return builder.toString();
	}
	
}
