/*
 * Carries a list of GetUrls2ResponseData entries plus a _type string on top of the shared
 * AbstractCasinoGameInfo state, with accessors and a text form.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

import java.util.List;

public class GetUrls2ResponseInfo extends AbstractCasinoGameInfo {

    public String _type;
    public List<GetUrls2ResponseData> urls;

    public GetUrls2ResponseInfo() {
        // Every instance is built with 0 passed to the AbstractCasinoGameInfo constructor, the
        // same value the other game info responses here pass.
        super(0);
    }

    public List<GetUrls2ResponseData> getUrls() {
        return urls;
    }

    public String get_type() {
        return _type;
    }

    public void setUrls(List<GetUrls2ResponseData> urls) {
        this.urls = urls;
    }

    public void set_type(String type) {
        this._type = type;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetUrls2ResponseInfo{");
        sb.append("_type='").append(_type).append('\'');
        // With standard List implementations the list prints through each entry's own toString, so
        // entries show in the GetUrls2ResponseData format, and a null list prints as null.
        sb.append(", urls='").append(urls).append('\'');
        sb.append(", ").append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
