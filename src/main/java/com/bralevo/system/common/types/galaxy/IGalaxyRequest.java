package com.bralevo.system.common.types.galaxy;

/**
 * Request forwarded to the galaxy (UMS) back end; the error level selects how much error detail
 * the answer carries.
 */
public interface IGalaxyRequest {

	Integer getErrorLevel();

	void setErrorLevel(Integer errorLevel);
}
