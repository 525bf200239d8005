/*
 * Immutable pair of counts, times and repeat times, built by Jackson from the "times" and
 * "repeat_times" fields. Equality, hashing and the text form all use both counts.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
final class ConditionProgressImpl implements ConditionProgress
{
    private final int repeatTimes;
    private final int times;

    @JsonCreator
    public ConditionProgressImpl(@JsonProperty("times") int times, @JsonProperty("repeat_times") int repeatTimes)
    {
        super();
        this.times = times;
        this.repeatTimes = repeatTimes;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        else if(obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        else
        {
            ConditionProgressImpl other = (ConditionProgressImpl) obj;

            // Equal only when both counts match; for example, (3, 1) and (3, 2) are not equal.
            return times != other.times ? false : repeatTimes == other.repeatTimes;
        }
    }


    @Override
    public int getRepeatTimes()
    {
        return repeatTimes;
    }


    @Override
    public int getTimes()
    {
        return times;
    }


    @Override
    public int hashCode()
    {
        // For example, times 3 and repeatTimes 1 give 31 * 3 + 1 = 94.
        int result = times;
        result = 31 * result + repeatTimes;
        return result;
    }


    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("ConditionProgressImpl");
        builder.append("{times=").append(times);
        builder.append(", repeatTimes=");
        builder.append(repeatTimes).append('}');
        return builder.toString();
    }
}
