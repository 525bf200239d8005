/*
 * Asks for the URLs of the kinds listed in urlTypeList, with casino name, skin, platform, client
 * type, language and creferer values alongside. It extends RequestMessage directly and exposes
 * each field through an IGetUrlsRequest getter. Every field is public and stays null until set,
 * either by a direct write or through its setter.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGetUrlsRequest;
import com.bralevo.core.messages.api.RequestMessage;

import java.util.List;

public class GetURLsRequest extends RequestMessage implements IGetUrlsRequest {

	private static final long serialVersionUID = 1146973089129884813L;
	/**
	 * Declared as Integer rather than the int used by sibling classes. It is set once, from the
	 * enum entry, when the class loads.
	 */
	public static final Integer ID = MessagesEnumCasino.UMSGetURLSRequest.getId();

	/**
	 * The constructor and the setter both store the caller's reference, so later changes to that
	 * list show through getUrlTypeList.
	 */
	public List<String> urlTypeList;
	public String casinoName;
	public String clientSkin;
	public String clientPlatform;
	public String clientType;
	public String language;
	public String creferer;

	/**
	 * Fixes the second RequestMessage argument at 0 and leaves every field null.
	 */
	public GetURLsRequest() {
		super(ID, 0);
	}

	/**
	 * Calls this() first, so the ID is in place before the list is stored. The other fields stay
	 * null.
	 */
	public GetURLsRequest(List<String> urlTypeList) {
		this();
		this.urlTypeList = urlTypeList;
	}

	@Override
	public String getCasinoName() {
		return casinoName;
	}

	@Override
	public String getClientPlatform() {
		return clientPlatform;
	}

	@Override
	public String getClientSkin() {
		return clientSkin;
	}

	@Override
	public String getClientType() {
		return clientType;
	}

	@Override
	public String getCreferer() {
		return creferer;
	}

	@Override
	public String getLanguage() {
		return language;
	}

	@Override
	public List<String> getUrlTypeList() {
		return urlTypeList;
	}

	public void setCasinoName(String casinoName) {
		this.casinoName = casinoName;
	}

	public void setClientPlatform(String clientPlatform) {
		this.clientPlatform = clientPlatform;
	}

	public void setClientSkin(String clientSkin) {
		this.clientSkin = clientSkin;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setCreferer(String creferer) {
		this.creferer = creferer;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * No copy and no null check, so a null list is kept as null.
	 */
	public void setUrlTypeList(List<String> urlTypeList) {
		this.urlTypeList = urlTypeList;
	}

	/**
	 * Prints the list through its own toString, then each string field in declaration order, then
	 * the parent's string.
	 */
	@GwtIncompatible
	public String toString() {
		return "GetURLsRequest [urlTypeList=" + this.urlTypeList + ", casinoName=" + this.casinoName
				+ ", clientSkin=" + this.clientSkin + ", clientPlatform=" + this.clientPlatform + ", clientType="
				+ this.clientType + ", language=" + this.language + ", creferer=" + this.creferer + ", "
				+ super.toString() +"]";
	}
}
