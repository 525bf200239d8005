package com.bralevo.leaderboards.common.types.domain;

/**
 * The number of times a rule was triggered and the rule code identifying it.
 */
public class RuleTriggerCount {

    /**
     * No-argument constructor for filling the fields through the setters.
     */
    public RuleTriggerCount() {
    }

    /** The number of triggers of the associated rule code */
    public Number timesTriggered;

    /** The code of the rule */
    public Integer ruleCode;

    /**
     * The arguments come in the order rule code, then count, the reverse of the field
     * declarations.
     */
    public RuleTriggerCount(Integer ruleCode, Number timesTriggered) {
        this.ruleCode = ruleCode;
        this.timesTriggered = timesTriggered;
    }

    public Integer getRuleCode() {
        return ruleCode;
    }

    public Number getTimesTriggered() {
        return timesTriggered;
    }

    public void setRuleCode(Integer ruleCode) {
        this.ruleCode = ruleCode;
    }

    public void setTimesTriggered(Number timesTriggered) {
        this.timesTriggered = timesTriggered;
    }

    /**
     * Number.equals is the concrete type's own equals, so an Integer 5 and a Long 5 count as
     * different trigger counts.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;

        RuleTriggerCount that = (RuleTriggerCount) o;

        if (null != ruleCode ? !ruleCode.equals(that.ruleCode) : null != that.ruleCode) return false;
        return null != timesTriggered ? timesTriggered.equals(that.timesTriggered) : null == that.timesTriggered;
    }

    /**
     * Hashes the rule code first, then the count, with null adding 0, matching the fields used by
     * equals.
     */
    @Override
    public int hashCode() {
        int result = null != ruleCode ? ruleCode.hashCode() : 0;
        result = 31 * result + (null != timesTriggered ? timesTriggered.hashCode() : 0);
        return result;
    }
}
