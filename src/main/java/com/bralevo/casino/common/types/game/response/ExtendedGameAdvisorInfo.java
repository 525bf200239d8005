/*
 * Response carrying advisor data for a game: a request id, advisor tab text and the names of a
 * template and its profile. Fields are public and nullable and are stored as given, and toString
 * prints all four before the superclass text.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Provides details about game data from advisor
 */
public class ExtendedGameAdvisorInfo extends AbstractCasinoGameInfo {

    /**
     * A Long wrapper rather than a primitive, so it stays null until a request id is set.
     */
    public Long requestId;
    public String advisorTabs;
    public String templateName;
    public String templateProfileName;

    /**
     * Passes 0 to the superclass and leaves every field of this class null.
     */
    public ExtendedGameAdvisorInfo() {
        super(0);
    }

    public String getAdvisorTabs() {
        return advisorTabs;
    }

    public Long getRequestId() {
        return requestId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTemplateProfileName() {
        return templateProfileName;
    }

    public void setAdvisorTabs(String advisorTabs) {
        this.advisorTabs = advisorTabs;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplateProfileName(String templateProfileName) {
        this.templateProfileName = templateProfileName;
    }
    
    @GwtIncompatible
    @Override
    public String toString() {
        return "ExtendedGameAdvisorInfo [requestId=" + requestId + 
            ", advisorTabs=" + advisorTabs + 
            ", templateName=" + templateName + 
            ", templateProfileName=" + templateProfileName + 
            ", " + super.toString() + "]";
    }
}
