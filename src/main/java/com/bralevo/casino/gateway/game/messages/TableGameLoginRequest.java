/*
 * Login request for a table game, built on AbstractGameLoginRequest with the table-game login id
 * and a fixed second argument of 0. It adds six public fields (multiUser, face, version, group
 * name, progressive coin size and extra decimals), each with a getter from ITableGameLoginRequest
 * and a setter. toString prints them before the base login text.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.ITableGameLoginRequest;

public class TableGameLoginRequest extends AbstractGameLoginRequest implements ITableGameLoginRequest{
	
	private static final long serialVersionUID = -2569730426340645989L;
	
	public static final int ID = MessagesEnumCasino.CasinoTableGameLoginRequest.getId();
	
	public TableGameLoginRequest() {
		super(ID, 0);
	}

	/**
	 * Primitive int, so unlike the other fields it defaults to 0 and can never be null.
	 */
	public int multiUser;
	
	public String face;
	
	public String version;
	
	public String groupName;
	
	/**
	 * This and extraDecimals are boxed, so they stay null until set.
	 */
	public Long progressiveCoinSize;
	
	public Integer extraDecimals;
	
	
	@Override
	public Integer getExtraDecimals() {
		return extraDecimals;
	}

	@Override
	public String getFace() {
		return face;
	}

	@Override
	public String getGroupName() {
		return groupName;
	}

	@Override
	public int getMultiUser() {
		return multiUser;
	}

	@Override
	public Long getProgressiveCoinSize() {
		return progressiveCoinSize;
	}

	@Override
	public String getVersion() {
		return version;
	}

	public void setExtraDecimals(Integer extraDecimals) {
		this.extraDecimals = extraDecimals;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setMultiUser(int multiUser) {
		this.multiUser = multiUser;
	}

	public void setProgressiveCoinSize(Long progressiveCoinSize) {
		this.progressiveCoinSize = progressiveCoinSize;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// Fields appear in declaration order and unset ones print as "null", so a fresh instance
		// starts "TableGameLoginRequest [multiUser=0, face=null, version=null" before the rest and
		// the base text.
		StringBuilder builder = new StringBuilder();
		builder.append("TableGameLoginRequest [multiUser=");
		builder.append(multiUser);
		builder.append(", face=");
		builder.append(face);
		builder.append(", version=");
		builder.append(version);
		builder.append(", groupName=");
		builder.append(groupName);
		builder.append(", progressiveCoinSize=");
		builder.append(progressiveCoinSize);
		builder.append(", extraDecimals=");
		builder.append(extraDecimals);
		builder.append(", ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}
	
	
}
