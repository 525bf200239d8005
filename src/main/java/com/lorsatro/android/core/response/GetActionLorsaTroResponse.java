/*
 * Describes a page of actions: the count, skip and limit figures, the action type, and the actions
 * under "data"; Jackson is told to build GetActionLorsaTroResponseImpl for it.
 */
package com.lorsatro.android.core.response;

import com.lorsatro.android.core.model.Action;
import com.lorsatro.android.core.model.ActionType;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonDeserialize(as = GetActionLorsaTroResponseImpl.class)
public interface GetActionLorsaTroResponse extends LorsaTroResponse {

    @JsonProperty("count")
    int getCount();

    @JsonProperty("skip")
    int getSkip();

    @JsonProperty("limit")
    int getLimit();

    @JsonProperty("type")
    ActionType getActionType();

    @JsonProperty("data")
    List<Action> getActions();
}
