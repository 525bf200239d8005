package com.bralevo.casino.common.types.game.requests;

import java.util.List;

/**
 * The get urls request fields, as GetURLsRequest carries them.
 */
public interface IGetUrlsRequest {

	String getCasinoName();
	String getClientPlatform();
	String getClientSkin();
	String getClientType();
	String getCreferer();
	String getLanguage();
	List<String> getUrlTypeList();

}
