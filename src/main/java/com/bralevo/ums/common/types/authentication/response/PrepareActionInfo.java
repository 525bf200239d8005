/*
 * Response carrying a list of missing key-value parameters, a token and a challenge on top of
 * AbstractGalaxyInfo. toString builds one StringBuilder in a fixed order: the list as is, the
 * token through MaskedTokenAppender, the challenge through MaskedValueAppender, then the base
 * text.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.system.common.types.api.security.authentication.requests.StringKeyValuePair;
import com.bralevo.system.gateway.security.authentication.messages.MaskedTokenAppender;

import java.util.List;

public class PrepareActionInfo extends AbstractGalaxyInfo implements IInfo {
    private static final long serialVersionUID = 1L;
    public List<StringKeyValuePair> missingParameters;
    public String token;
    public String challenge;

    public PrepareActionInfo() {
        super(0);
    }
    
    public String getChallenge() {
        return challenge;
    }

    public List<StringKeyValuePair> getMissingParameters() {
        return missingParameters;
    }

    public String getToken() {
        return token;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setMissingParameters(List<StringKeyValuePair> missingParameters) {
        this.missingParameters = missingParameters;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PrepareActionInfo [missingParameters=" + missingParameters + 
                ", token=");
        // the token is written by the shared login-token formatter
        MaskedTokenAppender.append(token, builder, ", challenge=");
        // Each appender writes its value and then the text that opens the next part. Here the
        // suffix opens the bracket that is closed after the base text.
        MaskedValueAppender.append(challenge, builder, ", [");
        // Two closing brackets: the first closes the base text, the second closes the whole
        // object.
        return builder + super.toString() + "]" +
                "]";
    }
}
