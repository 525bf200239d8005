/*
 * Describes a page of social feed items with count, skip and limit figures and the items under
 * "data"; @JsonDeserialize points Jackson at GetSocialFeedLorsaTroResponseImpl when this interface
 * is requested.
 */
package com.lorsatro.android.core.response;

import com.lorsatro.android.core.model.SocialFeedItem;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonDeserialize(as = GetSocialFeedLorsaTroResponseImpl.class)
public interface GetSocialFeedLorsaTroResponse extends LorsaTroResponse {

    @JsonProperty("count")
    int getCount();

    @JsonProperty("skip")
    int getSkip();

    @JsonProperty("limit")
    int getLimit();

    @JsonProperty("data")
    List<SocialFeedItem> getItems();
}
