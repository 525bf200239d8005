package com.bralevo.ums.common.types.clientconfig;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

/**
 * The type Ums get urls new info.
 */
public class UMSGetUrlsNewInfo extends AbstractGalaxyInfo implements IInfo {

    /**
     * The Url list.
     */
    public List<GetUrlsResponseUrlNewWrapper> urlList;

    /**
     * Instantiates a new Ums get urls new info.
     */
    public UMSGetUrlsNewInfo() {
        // Passes 0 to AbstractGalaxyInfo; urlList stays null until it is set.
        super(0);
    }

    /**
     * Gets url list.
     *
     * @return the url list
     */
    public List<GetUrlsResponseUrlNewWrapper> getUrlList() {
        return this.urlList;
    }

    /**
     * Sets url list.
     *
     * @param urlList the url list
     */
    public void setUrlList(List<GetUrlsResponseUrlNewWrapper> urlList) {
        // Stores the given reference, so the caller and this object share one list.
        this.urlList = urlList;
    }

    /**
     * The output ends with two closing brackets: one for the nested parent text and one for this
     * object.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UMSGetUrlsNewInfo [urlList=");
        builder.append(this.urlList);
        builder.append(", [");
        builder.append(super.toString());
        builder.append("]");
        builder.append("]");
        return builder.toString();
    }

}
