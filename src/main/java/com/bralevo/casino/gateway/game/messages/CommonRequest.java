/*
 * Generic game request carrying a numeric command id and a list of string parameters, both null
 * until set. toString renders the parameters through its own list formatter rather than the list's
 * toString.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.ICommonRequest;

import java.util.List;

public class CommonRequest extends AbstractGameRequest implements ICommonRequest {

	private static final long serialVersionUID = 945796800471797244L;

	public static final int ID = MessagesEnumCasino.CasinoCommonRequest.getId();
	
	public Long commandId;
	public List<String> params;
	
	public CommonRequest() {
	    super(ID);
    }

	@Override
	public Long getCommandId() {
		return commandId;
	}

	@Override
	public List<String> getParams() {
		return params;
	}
	
	public void setCommandId(Long commandId) {
		this.commandId = commandId;
	}

	public void setParams(List<String> params) {
		this.params = params;
	}

	@Override
	@GwtIncompatible
    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CommonRequest [");
	    builder.append("commandId=").append(commandId).append(", ");
	    builder.append("params=").append(toString(params)).append(", ");
	    builder.append(super.toString());
	    builder.append("]");
	    return builder.toString();
    }
	
	/**
	 * Joins elements with bare commas inside brackets: a list of a, b and c gives [a,b,c], an
	 * empty list gives [], and a null list gives an empty string, so toString then shows params=,
	 * with nothing between.
	 */
	public final String toString(List<String> paramsList) {
		if(paramsList == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		for (int i = 0; i < paramsList.size(); i++) {
			builder.append(paramsList.get(i));
			// Skips the comma after the last element: for size 3 it is written after i = 0 and i =
			// 1 only.
			if(paramsList.size() != i + 1 ) {
				builder.append(",");
			}
		}
		builder.append("]");
		return builder.toString();
	}
}
