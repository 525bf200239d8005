/*
 * Holds one timeout record as plain data: a code, start and end times kept as strings, a period, a
 * state, an actor name, a list of email notification entries and a network class. Every field is
 * public and also has a getter and setter, so callers may use either one. The accessors add no
 * checks or conversion, and toString renders all eight fields in a fixed order.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class Timeout implements IData {

    /**
     * A fixed serialization version identifier; changing it makes forms serialized with the old
     * value incompatible.
     */
    private static final long serialVersionUID = 1L;
    public String actorName;
    public Long code;
    public List<String> emailNotification;
    public String endTime;
    public Integer networkClass;
    public Long period;
    public String startTime;
    public String state;

    public String getActorName() {
        return actorName;
    }

    public Long getCode() {
        return code;
    }

    public List<String> getEmailNotification() {
        return emailNotification;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getNetworkClass() {
        return networkClass;
    }

    public Long getPeriod() {
        return period;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    /**
     * Stores the caller's list reference, not a copy, so later edits to that list show up here and
     * in toString.
     */
    public void setEmailNotification(List<String> emailNotification) {
        this.emailNotification = emailNotification;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setNetworkClass(Integer networkClass) {
        this.networkClass = networkClass;
    }

    public void setPeriod(Long period) {
        this.period = period;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // The order here differs from declaration order, and unset fields print as "null": code=7
        // with nothing else set gives "Timeout [code=7, startTime=null, ..., networkClass=null]".
        StringBuilder builder = new StringBuilder("Timeout [code=");
        builder.append(this.code);
        builder.append(", startTime=");
        builder.append(this.startTime);
        builder.append(", endTime=");
        builder.append(this.endTime);
        builder.append(", period=");
        builder.append(this.period);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", actorName=");
        builder.append(this.actorName);
        builder.append(", emailNotification=");
        builder.append(this.emailNotification);
        builder.append(", networkClass=");
        builder.append(this.networkClass);
        builder.append("]");
        return builder.toString();
    }
}
