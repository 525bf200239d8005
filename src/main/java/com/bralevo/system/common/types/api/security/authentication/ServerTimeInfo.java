/*
 * Carries a server time as text plus an integer time zone, with public fields and matching
 * accessors; nothing here parses, checks or converts either value.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.system.common.types.api.game.AbstractGameInfo;

public class ServerTimeInfo extends AbstractGameInfo
{
	private static final long serialVersionUID = -7092105589715838359L;
	public String time;
	public int timeZone;

	/**
	 * Passes 0 to the parent constructor, and this is the only constructor declared, so every
	 * instance starts from that same parent state.
	 */
	public ServerTimeInfo() {
		super(0);
	}

	public String getTime() {
		return time;
	}

	public int getTimeZone() {
		return timeZone;
	}



	public void setTime(String time) {
		this.time = time;
	}

	public void setTimeZone(int timeZone) {
		this.timeZone = timeZone;
	}

	@Override
	public String toString() {
		return "ServerTimeInfo [time=" + time + ", timeZone=" + timeZone + "]";
	}

}
