/*
 * Response info for updating player info: the player's numeric code and user id, alongside the
 * inherited AbstractGalaxyInfo state.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class SetPlayerInfoInfo extends AbstractGalaxyInfo implements IInfo {

	/**
	 * A fixed serial version keeps serialized forms compatible for as long as the class shape
	 * stays the same.
	 */
	private static final long serialVersionUID = 7221561418153188254L;

	/**
	 * Both are wrapper types left null until set, so readers have to handle a missing code or id.
	 */
	public Long playerCode;
	public String userId;

	public SetPlayerInfoInfo() {
		super(0);
	}

	public Long getPlayerCode() {
		return playerCode;
	}

	public String getUserId() {
		return userId;
	}

	public void setPlayerCode(Long playerCode) {
		this.playerCode = playerCode;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "SetPlayerInfoInfo [playerCode=" + playerCode + ", userId=" + userId + ", [" + super.toString() + "]]";
	}

}
