package com.bralevo.ums.common.types.clientconfig;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

/**
 * The type Ums get urls info.
 */
public class UMSGetUrlsInfo extends AbstractGalaxyInfo implements IInfo {

    /**
     * The Url list.
     */
    public List<GetUrlsResponseUrlWrapper> urlList;

    /**
     * Instantiates a new Ums get urls info.
     */
    public UMSGetUrlsInfo() {
        // Passes 0 to AbstractGalaxyInfo; urlList starts as null, not as an empty list.
        super(0);
    }

    /**
     * Gets url list.
     *
     * @return the url list
     */
    public List<GetUrlsResponseUrlWrapper> getUrlList() {
        return this.urlList;
    }

    /**
     * Sets url list.
     *
     * @param urlList the url list
     */
    public void setUrlList(List<GetUrlsResponseUrlWrapper> urlList) {
        // Keeps the caller's list reference, so later changes to that list show through this
        // object.
        this.urlList = urlList;
    }

    /**
     * The parent's text is nested in an extra pair of brackets after the list, for example
     * "UMSGetUrlsInfo [urlList=[...], [parent]]".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UMSGetUrlsInfo [urlList=");
        builder.append(this.urlList);
        builder.append(", [");
        builder.append(super.toString());
        builder.append("]");
        builder.append("]");
        return builder.toString();
    }

}
