/*
 * Stores a deserialized page of actions. Jackson calls the @JsonCreator constructor, the base
 * fields go to AbstractLorsaTroResponse, and count, skip, limit, the action type and the actions
 * list are kept as received. Getters expose them, with the list wrapped read-only. equals and
 * hashCode use the base fields plus all five, and toString appends the superclass text.
 */
package com.lorsatro.android.core.response;

import com.lorsatro.android.core.model.Action;
import com.lorsatro.android.core.model.ActionType;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
final class GetActionLorsaTroResponseImpl extends AbstractLorsaTroResponse
        implements GetActionLorsaTroResponse {

    private final int count;
    private final int skip;
    private final int limit;
    private final ActionType actionType;
    private final List<Action> actions;

    /**
     * Count, skip and limit are primitive, so an absent property gives 0, and none of them is
     * checked against the size of the actions list.
     */
    @JsonCreator
    public GetActionLorsaTroResponseImpl(final @JsonProperty("code") int code,
                                          final @JsonProperty("object") String error,
                                          final @JsonProperty("url") String url,
                                          final @JsonProperty("api") String version,
                                          final @JsonProperty("count") int count,
                                          final @JsonProperty("skip") int skip,
                                          final @JsonProperty("limit") int limit,
                                          final @JsonProperty("type") ActionType actionType,
                                          final @JsonProperty("data") List<Action> actions) {
        super(code, error, url, version);

        this.count = count;
        this.skip = skip;
        this.limit = limit;
        this.actionType = actionType;
        this.actions = actions;
    }

    /**
     * Equal only for the same exact class with matching base fields, counters, action type and
     * actions; two null action lists count as equal.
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

        final GetActionLorsaTroResponseImpl that = (GetActionLorsaTroResponseImpl) object;

        if (count != that.count) {
            return false;
        }
        if (skip != that.skip) {
            return false;
        }
        if (limit != that.limit) {
            return false;
        }
        // The action type is compared by identity, not through equals.
        if (actionType != that.actionType) {
            return false;
        }
        return (actions != null ? actions.equals(that.actions) : that.actions == null);
    }

    @Override
    public ActionType getActionType() {
        return actionType;
    }

    /**
     * Read-only view over the stored list; Collections.unmodifiableList needs a non-null list, so
     * this relies on "data" having been present.
     */
    @Override
    public List<Action> getActions() {
        return Collections.unmodifiableList(actions);
    }

    @Override
    public int getCount() {
        return count;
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
     * Built from the same fields as equals with the multiply-by-31 step, so equal instances hash
     * alike; a null action type or list adds 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + count;
        result = 31 * result + skip;
        result = 31 * result + limit;
        result = 31 * result + (actionType != null ? actionType.hashCode() : 0);
        result = 31 * result + (actions != null ? actions.hashCode() : 0);
        return result;
    }

    /**
     * Unlike CreateActionLorsaTroResponseImpl and GetSocialFeedLorsaTroResponseImpl, this also
     * prints the superclass's toString output after the closing brace.
     */
    @Override
    public String toString() {
        return "GetActionLorsaTroResponseImpl{" +
                "count=" + count +
                ", skip=" + skip +
                ", limit=" + limit +
                ", actionType=" + actionType +
                ", actions=" + actions +
                "} " + super.toString();
    }
}
