/*
 * Stores a deserialized page of social feed items. Jackson invokes the @JsonCreator constructor,
 * the base fields go to AbstractLorsaTroResponse, and count, skip, limit and the items list are
 * kept as received. equals and hashCode cover the base fields and these four, while toString
 * prints only the four.
 */
package com.lorsatro.android.core.response;

import com.lorsatro.android.core.model.SocialFeedItem;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
final class GetSocialFeedLorsaTroResponseImpl extends AbstractLorsaTroResponse
        implements GetSocialFeedLorsaTroResponse {

    private final int count;
    private final int skip;
    private final int limit;
    private final List<SocialFeedItem> items;

    /**
     * Primitive count, skip and limit become 0 when absent, and the items list is stored by
     * reference, so it is null when "data" is missing.
     */
    @JsonCreator
    public GetSocialFeedLorsaTroResponseImpl(@JsonProperty("code") int code,
                                              @JsonProperty("object") String error,
                                              @JsonProperty("url") String url,
                                              @JsonProperty("api") String version,
                                              @JsonProperty("count") int count,
                                              @JsonProperty("skip") int skip,
                                              @JsonProperty("limit") int limit,
                                              @JsonProperty("data") List<SocialFeedItem> items) {
        super(code, error, url, version);
        this.count = count;
        this.skip = skip;
        this.limit = limit;
        this.items = items;
    }

    /**
     * Requires the exact same class, matching base fields, equal counters, and item lists that are
     * equal or both null.
     */
    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }

        final GetSocialFeedLorsaTroResponseImpl that = (GetSocialFeedLorsaTroResponseImpl) object;

        if (count != that.count) {
            return false;
        }
        if (skip != that.skip) {
            return false;
        }
        if (limit != that.limit) {
            return false;
        }
        return (items != null ? items.equals(that.items) : that.items == null);
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, not a read-only view as the action page does, so it may be
     * null.
     */
    @Override
    public List<SocialFeedItem> getItems() {
        return items;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    public int getSkip() {
        return skip;
    }

    /**
     * Uses the same fields as equals. For example, with a base hash h, count 2, skip 0, limit 10
     * and null items, the result is (((31h+2)*31+0)*31+10)*31+0 in overflowing int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + count;
        result = 31 * result + skip;
        result = 31 * result + limit;
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    /**
     * Omits the superclass fields, so instances that differ only in base fields print the same
     * text.
     */
    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder(
                "GetSocialFeedLorsaTroResponseImpl{count=").append(count)
                .append(", skip=").append(skip).append(", limit=").append(limit)
                .append(", items=").append(items);
        return stringBuilder.append('}').toString();
    }
}
