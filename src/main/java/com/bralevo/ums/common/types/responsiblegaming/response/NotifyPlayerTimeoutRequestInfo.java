/*
 * Notification about a player timeout, carrying a Timeout, a list of type strings, a message id
 * and a reply-to address held as raw bytes. It implements IInfo and INotification directly instead
 * of extending a base class, so everything it holds is declared here.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.messages.api.UserExclude;
import com.bralevo.system.common.types.galaxy.INotification;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.Timeout;

import java.util.Arrays;
import java.util.List;

public class NotifyPlayerTimeoutRequestInfo implements IInfo, INotification
{
	private static final long serialVersionUID = 1L;

	/**
	 * Only this field and replyToAddress carry the UserExclude annotation; timeout and types do
	 * not.
	 */
	@UserExclude
	public Long galaxyMessageId;
	@UserExclude
	public byte[] replyToAddress;

	public Timeout timeout;
	public List<String> types;

	public Long getGalaxyMessageId()
	{
		return galaxyMessageId;
	}

	public byte[] getReplyToAddress()
	{
		return replyToAddress;
	}

	public Timeout getTimeout()
	{
		return timeout;
	}

	public List<String> getTypes()
	{
		return types;
	}

	public void setGalaxyMessageId(Long galaxyMessageId)
	{
		this.galaxyMessageId = galaxyMessageId;
	}

	public void setReplyToAddress(byte[] replyToAddress)
	{
		this.replyToAddress = replyToAddress;
	}

	public void setTimeout(Timeout timeout)
	{
		this.timeout = timeout;
	}

	

	public void setTypes(List<String> types)
	{
		this.types = types;
	}

	/**
	 * Prints the address through Arrays.toString, which gives decimal byte values such as "[1, 2]"
	 * or "null" instead of the array's identity hash; galaxyMessageId comes last and may print as
	 * null.
	 */
	@Override
	public String toString()
	{
		StringBuilder item = 
		  new StringBuilder(128).append("NotifyPlayerTimeoutRequestInfo [timeout=").append(timeout).append(", types=").append(types)
          .append(", replyToAddress=").append(Arrays.toString(replyToAddress)).append(", galaxyMessageId=");

		item.append(galaxyMessageId).append("]");
		return item.toString();
	}
}
