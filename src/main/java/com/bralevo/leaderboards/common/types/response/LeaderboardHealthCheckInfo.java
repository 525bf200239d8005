/*
 * Holds an Integer status and a String body as a response object; the fields are public and also
 * exposed through plain getters and setters, and every constructor passes the same argument to the
 * base class.
 */
package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.leaderboards.common.types.AbstractCorrelationIdInfo;

public class LeaderboardHealthCheckInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

	public String body;
	public Integer status;

	public String getBody() {
		return this.body;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public LeaderboardHealthCheckInfo() {
		super(0);
	}

	public LeaderboardHealthCheckInfo(Integer status, String body) {
		super(0);
		this.status = status;
		this.body = body;
	}

	/**
	 * The int argument is never read, so this builds the same object as the no-argument
	 * constructor.
	 */
	public LeaderboardHealthCheckInfo(int ignored) {
		super(0);
	}
	
}
