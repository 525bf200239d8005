/*
 * Data holder for two nullable Integer notification settings, one for the start and one for the
 * end, readable and writable through the public fields or through plain accessors.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

public class Emailnotifications implements IData {

    public Integer endnotification;
    public Integer startnotification;

    public Emailnotifications() {
    }

    public Integer getEndnotification() {
        return endnotification;
    }

    public Integer getStartnotification() {
        return startnotification;
    }

    public void setEndnotification(Integer endnotification) {
        this.endnotification = endnotification;
    }

    public void setStartnotification(Integer startnotification) {
        this.startnotification = startnotification;
    }

    @Override
    public String toString() {
        // Prints startnotification before endnotification, the reverse of the order in which the
        // fields are declared.
        return "Emailnotifications [startnotification=" + startnotification + ", endnotification=" + endnotification
                + "]";
    }
}
