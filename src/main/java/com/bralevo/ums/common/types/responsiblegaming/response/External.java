/*
 * Response type whose start date, end date, end type and product accessors come from
 * AbstractClientAppliesInformation; it adds a constructor and toString.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class External extends AbstractClientAppliesInformation {

    public External() {
        super(0);
    }

    @Override
    public String toString() {
        return "External [startdate()=" + getStartdate() + ", enddate()="
                + getEnddate() + ", endtype()=" + getEndtype()
                + ", product()=" + getProduct() +"]";
    }

}
