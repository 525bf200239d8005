/*
 * Read-only counts of progress on a condition, deserialized by Jackson as ConditionProgressImpl;
 * getTimes is bound to "times" and getRepeatTimes to "repeat_time".
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = ConditionProgressImpl.class)
public interface ConditionProgress extends LorsaTroObject
{
    @JsonProperty("repeat_time")
    int getRepeatTimes();

    @JsonProperty("times")
    int getTimes();
}
