/*
 * Adds four read-only properties to ILoginRequest: session token, skin name, fingerprint, and a
 * boxed version number that can be null.
 */
package com.bralevo.system.common.types.api.security.authentication.requests;

import com.bralevo.system.common.types.api.security.authentication.ILoginRequest;

public interface ILoginWithTokenRequest extends ILoginRequest
{
    public String getSessionToken();
    public String getSkinName();
    public String getFingerprint();
    public Integer getFsbVersion();        
}
