/*
 * Pairs a URL with a type string and an Integer priority as an IData holder. The three-argument
 * constructor fills all fields at once, while the no-argument one leaves them null for setters or
 * direct field assignment.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class GetUrlsResponseUrlWrapper  implements IData{
    public String urlType;
    public String url;
    public Integer priority;

    /**
     * Stores the three values as given, with no checks, so any of them, including the boxed
     * priority, may be null.
     */
    public GetUrlsResponseUrlWrapper(String urlType, String url, Integer priority) {
        super();
        this.urlType = urlType;
        this.url = url;
        this.priority = priority;
    }
    public GetUrlsResponseUrlWrapper() {
        super();
    }
    public Integer getPriority() {
        return priority;
    }
    public String getUrl() {
        return url;
    }
    public String getUrlType() {
        return urlType;
    }
    public void setPriority(Integer priority) {
        this.priority = priority;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
    /**
     * Prints the three fields in declaration order, and null values print as the text null.
     */
    @GwtIncompatible
    @Override
    public String toString() {
        return "GetUrlsResponseUrlWrapper [urlType=" + urlType + ", url=" + url + ", priority=" + priority + "]";
    }

}
