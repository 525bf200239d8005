/*
 * Tells a client where to reconnect: server address and port, whether to use SSL, and an SSL base
 * port. When the sender leaves them unset, the ports default to 0 and useSSL to false.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

public class RedirectHintInfo implements IInfo
{

	public String serverAddress;
	public int serverPort;
	public boolean useSSL;
	public int sslBasePort;

	public String getServerAddress()
	{
		return serverAddress;
	}

	public int getServerPort()
	{
		return serverPort;
	}

	public int getSslBasePort()
	{
		return sslBasePort;
	}

	public boolean getUseSSL()
	{
		return useSSL;
	}

	public void setServerAddress(String serverAddress)
	{
		this.serverAddress = serverAddress;
	}

	public void setServerPort(int serverPort)
	{
		this.serverPort = serverPort;
	}

	public void setSslBasePort(int sslBasePort)
	{
		this.sslBasePort = sslBasePort;
	}

	public void setUseSSL(boolean useSSL)
	{
		this.useSSL = useSSL;
	}

	/**
	 * Prints all four fields, including the address, in declaration order.
	 */
	@Override
	public String toString()
	{
		return "RedirectHintInfo [serverAddress=" + serverAddress + ", serverPort=" + serverPort + ", useSSL=" +
				useSSL + ", sslBasePort=" + sslBasePort + "]";
	}
}
