package com.bralevo.casino.common.types.game.common.requests;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

/**
 * Request whose type name is fixed, so the value returned by get_type does not depend on any
 * field.
 */
public class GetUrls2RequestInfo implements IData {
    /**
     * Must hold the same string that get_type returns; if the two differ, readers of the field and
     * callers of the getter see different type names.
     */
    public final String _type = "com.pt.casino.platform.settings.GetUrlsRequest";
    @Override
    public String get_type() {
        return "com.pt.casino.platform.settings.GetUrlsRequest";
    }
    /**
     * Left empty on purpose, so a type name set from outside never replaces the fixed one.
     */
    @Override
    public void set_type(String value) {
    };
    /** Extended GetPlatformUrls url request + PF token.
    Custom parameters - are optional parameters to supplement Dynamic
    URLs provided to the platform. Those parameters are used to override
    specific tags in default URLs such as player and game information. Example
    tags {1}, {2} etc. are replaced in actual position in the provided URLs.*/
    public List<GetUrls2KeyValueData> customParameters;
    /** Extended GetPlatformUrls url request + PF token.
    A Key/value pairs for requested url(s) replacements. 
    Need to be supplied in a string format T
    (for example -a=a&b=b&c=c)and are used to build
    dynamic urls for the rich media shown inside the MainMenu,
    LobbyWindow, IGM and IGW.*/
    public List<String> urlType;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when it is not sent.
     */
    public Boolean useContextByClientParameters;
    @Override
    @GwtIncompatible
    public String toString() {
        // The label in the output is GetUrls2Info and not the class name. Keep this in mind when
        // searching logs.
        final StringBuilder sb = new StringBuilder("GetUrls2Info");
        sb.append("{customParameters=").append(customParameters);
        sb.append(", urlType=").append(urlType);
        sb.append(", useContextByClientParameters=").append(useContextByClientParameters);
        sb.append("}");
        return sb.toString();
    }

    public List<GetUrls2KeyValueData> getCustomParameters() {
        return customParameters;
    }

    public void setCustomParameters(List<GetUrls2KeyValueData> customParameters) {
        this.customParameters = customParameters;
    }

    public List<String> getUrlType() {
        return urlType;
    }

    public void setUrlType(List<String> urlType) {
        this.urlType = urlType;
    }

    public Boolean getUseContextByClientParameters() {
        return useContextByClientParameters;
    }

    public void setUseContextByClientParameters(Boolean useContextByClientParameters) {
        this.useContextByClientParameters = useContextByClientParameters;
    }
}
