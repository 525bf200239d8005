/*
 * Data holder with two nullable Integer values, automatic and manual, which can be read and
 * written through the public fields or through plain getters and setters.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

public class Endtypes implements IData {

    /**
     * Integer rather than int, so an unset value is null, and code that unboxes it must allow for
     * that.
     */
    public Integer automatic;
    public Integer manual;

    public Endtypes() {
    }

    public Integer getAutomatic() {
        return automatic;
    }

    public Integer getManual() {
        return manual;
    }

    public void setAutomatic(Integer automatic) {
        this.automatic = automatic;
    }

    public void setManual(Integer manual) {
        this.manual = manual;
    }

    @Override
    public String toString() {
        return "Endtypes [automatic=" + automatic + ", manual=" + manual + "]";
    }
}
