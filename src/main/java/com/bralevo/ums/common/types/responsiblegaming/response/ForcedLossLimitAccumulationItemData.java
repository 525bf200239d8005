/*
 * Plain holder that ties a user id to two lists of AccumulationEntryData, one for the first month
 * and one for the year. It extends no class and implements no interface, so unlike its neighbours
 * it is not an IData. Each field is public, and its getter and setter only read or assign it.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import java.util.List;

public class ForcedLossLimitAccumulationItemData  {

    /**
     * The getter returns and the setter stores the very same List instance, so changes made
     * through either side are visible to the other; a null list is kept as null.
     */
    public List<AccumulationEntryData> firstMonthAccumulationEntries;
    public List<AccumulationEntryData> yearlyAccumulationEntries;
    /**
     * Kept as a plain string; nothing here checks that it is present or that it matches the
     * entries in the lists.
     */
    public String userId;

    /**
     * @return the firstMonthAccumulationEntries
     */
    public List<AccumulationEntryData> getFirstMonthAccumulationEntries() {
        return firstMonthAccumulationEntries;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @return the yearlyAccumulationEntries
     */
    public List<AccumulationEntryData> getYearlyAccumulationEntries() {
        return yearlyAccumulationEntries;
    }

    /**
     * @param firstMonthAccumulationEntries the firstMonthAccumulationEntries to set
     */
    public void setFirstMonthAccumulationEntries(List<AccumulationEntryData> firstMonthAccumulationEntries) {
        this.firstMonthAccumulationEntries = firstMonthAccumulationEntries;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @param yearlyAccumulationEntries the yearlyAccumulationEntries to set
     */
    public void setYearlyAccumulationEntries(List<AccumulationEntryData> yearlyAccumulationEntries) {
        this.yearlyAccumulationEntries = yearlyAccumulationEntries;
    }


    @Override
    public String toString() {
        // Each list prints through its own toString, so the entries' text appears inside square
        // brackets, an empty list prints as [] and a null list prints as null.
        return new StringBuilder()
                .append("ForcedLossLimitAccumulationItemData [userId=")
                .append(userId)
                .append(", firstMonthAccumulationEntries=")
                .append(firstMonthAccumulationEntries)
                .append(", yearlyAccumulationEntries=")
                .append(yearlyAccumulationEntries)
                .append("]")
                .toString();
    }

}
