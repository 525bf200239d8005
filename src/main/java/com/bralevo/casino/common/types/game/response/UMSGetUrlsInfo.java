/*
 * Wraps a list of GetUrlsResponseUrlWrapper objects behind IInfo rather than extending
 * AbstractCasinoGameInfo, so it carries none of that class's state. Its accessors store and return
 * the same list object, and toString prints that list.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class UMSGetUrlsInfo  implements IInfo {

    public List<GetUrlsResponseUrlWrapper> urlList;

    public List<GetUrlsResponseUrlWrapper> getUrlList() {
        return urlList;
    }

    public void setUrlList(final List<GetUrlsResponseUrlWrapper> urlList) {
        this.urlList = urlList;
    }
    
    @GwtIncompatible
    @Override
    public String toString() {
        return new StringBuilder("UMSGetUrlsInfo [")
                .append("urlList=").append(urlList)
                .append("]").toString();
    }
}
