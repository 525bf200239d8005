/*
 * Carries a player's deposit-limit state as 36 public fields of String, Integer and Double, tied
 * to a correlation id through AbstractCorrelationIdInfo. Nothing is computed here. The constructor
 * leaves every field null, each field has a matching plain getter and setter, and toString prints
 * all of them in declaration order before the parent's text. Because the fields are public, code
 * can read or write them directly or through the accessors, and both reach the same state. Dates,
 * periods and the time zone stay unparsed strings and amounts are Doubles, so any checking or
 * arithmetic happens outside this class.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Extends AbstractCorrelationIdInfo and implements ISynchronousCorrelationIdData, rather than the
 * AbstractGalaxyInfo and IInfo pair the other payloads in this package use.
 */
public class SetPlayerDepositLimitInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

    /**
     * Integer rather than int, so an unset value shows as null, not zero. The same holds for every
     * field here, since each is a wrapper type or String.
     */
    public Integer depositlimitallowed;

    /**
     * Kept as text with no format check or parsing in this class, so whatever string a setter or a
     * direct write supplies is stored and printed as is.
     */
    public String depositlimitstart;

    public String depositlimittimeperiod;

    /**
     * Amounts use Double, so toString shows Double's own text: 100.0 prints as 100.0, but
     * 10000000.0 prints as 1.0E7.
     */
    public Double depositlimitamount;

    public Double depositlimitremaining;

    public String depositlimitperiodstart;

    /**
     * An Integer like depositlimitneeded further down; nothing here links or checks the two.
     */
    public Integer depositlimitneededmultiple;

    /**
     * Four casinodefault values, with override beside day, week and month; nothing here relates
     * them or applies one over another.
     */
    public Double casinodefaultdepositlimitday;

    public Double casinodefaultdepositlimitweek;

    public Double casinodefaultdepositlimitmonth;

    public Double casinodefaultdepositlimitoverride;

    /**
     * Starts the parallel day, week and month groups. Limit, date, remaining, waiting date,
     * waiting limit and period start each come in these three variants, so a change to one group
     * needs the matching field for each period, its getter, its setter and its toString entry.
     */
    public Double daydepositlimit;

    public Double weekdepositlimit;

    public Double monthdepositlimit;

    /**
     * These date strings are separate from the periodstart strings further down, and both kinds
     * stay unparsed.
     */
    public String daydepositlimitdate;

    public String weekdepositlimitdate;

    public String monthdepositlimitdate;

    /**
     * Remaining values are stored as given, not derived from the limits: daydepositlimit 50.0 with
     * dayremainingdepositlimit null stays exactly that.
     */
    public Double dayremainingdepositlimit;

    public Double weekremainingdepositlimit;

    public Double monthremainingdepositlimit;

    /**
     * Waiting dates are strings like the other dates; they pair with the waiting amounts below by
     * name only.
     */
    public String waitingdaydepositlimitdate;

    public String waitingweekdepositlimitdate;

    public String waitingmonthdepositlimitdate;

    public Double waitingdaydepositlimit;

    public Double waitingweekdepositlimit;

    public Double waitingmonthdepositlimit;

    public String daydepositlimitperiodstart;

    public String weekdepositlimitperiodstart;

    public String monthdepositlimitperiodstart;

    /**
     * Held beside the per-period remaining values without being computed from them.
     */
    public Double depositlimiteffectiveremaining;

    /**
     * A single String, not a list, so content covering several periods is kept in whatever form
     * the setter is given.
     */
    public String depositlimitperiods;

    public Integer depositlimitneeded;

    /**
     * These three waiting fields mirror depositlimittimeperiod, depositlimitamount and
     * depositlimitperiodstart with the same String, Double and String types.
     */
    public String waitingdepositlimittimeperiod;

    public Double waitingdepositlimitamount;

    public String waitingdepositlimitperiodstart;

    /**
     * Stored as a plain string with no zone lookup here, so an unknown name is kept without error.
     */
    public String timezone;

    /**
     * Passes 0 to the parent constructor and sets nothing, so all 36 fields start null until
     * filled.
     */
    public SetPlayerDepositLimitInfo() {
        super(0);

    }

    /**
     * Getters run in alphabetical rather than declaration order and return the field itself, with
     * no copying or defaulting. A field never set returns null, so a caller that unboxes an
     * Integer or Double into a primitive gets a NullPointerException unless it checks first.
     */
    public Double getCasinodefaultdepositlimitday() {
        return casinodefaultdepositlimitday;
    }

    public Double getCasinodefaultdepositlimitmonth() {
        return casinodefaultdepositlimitmonth;
    }

    public Double getCasinodefaultdepositlimitoverride() {
        return casinodefaultdepositlimitoverride;
    }

    public Double getCasinodefaultdepositlimitweek() {
        return casinodefaultdepositlimitweek;
    }

    public Double getDaydepositlimit() {
        return daydepositlimit;
    }

    public String getDaydepositlimitdate() {
        return daydepositlimitdate;
    }

    public String getDaydepositlimitperiodstart() {
        return daydepositlimitperiodstart;
    }

    public Double getDayremainingdepositlimit() {
        return dayremainingdepositlimit;
    }

    public Integer getDepositlimitallowed() {
        return depositlimitallowed;
    }

    public Double getDepositlimitamount() {
        return depositlimitamount;
    }

    public Double getDepositlimiteffectiveremaining() {
        return depositlimiteffectiveremaining;
    }

    public Integer getDepositlimitneeded() {
        return depositlimitneeded;
    }

    public Integer getDepositlimitneededmultiple() {
        return depositlimitneededmultiple;
    }

    public String getDepositlimitperiods() {
        return depositlimitperiods;
    }

    public String getDepositlimitperiodstart() {
        return depositlimitperiodstart;
    }

    public Double getDepositlimitremaining() {
        return depositlimitremaining;
    }

    public String getDepositlimitstart() {
        return depositlimitstart;
    }

    public String getDepositlimittimeperiod() {
        return depositlimittimeperiod;
    }

    public Double getMonthdepositlimit() {
        return monthdepositlimit;
    }

    public String getMonthdepositlimitdate() {
        return monthdepositlimitdate;
    }

    public String getMonthdepositlimitperiodstart() {
        return monthdepositlimitperiodstart;
    }

    public Double getMonthremainingdepositlimit() {
        return monthremainingdepositlimit;
    }

    public String getTimezone() {
        return timezone;
    }

    public Double getWaitingdaydepositlimit() {
        return waitingdaydepositlimit;
    }

    public String getWaitingdaydepositlimitdate() {
        return waitingdaydepositlimitdate;
    }

    public Double getWaitingdepositlimitamount() {
        return waitingdepositlimitamount;
    }

    public String getWaitingdepositlimitperiodstart() {
        return waitingdepositlimitperiodstart;
    }

    public String getWaitingdepositlimittimeperiod() {
        return waitingdepositlimittimeperiod;
    }

    public Double getWaitingmonthdepositlimit() {
        return waitingmonthdepositlimit;
    }

    public String getWaitingmonthdepositlimitdate() {
        return waitingmonthdepositlimitdate;
    }

    public Double getWaitingweekdepositlimit() {
        return waitingweekdepositlimit;
    }

    public String getWaitingweekdepositlimitdate() {
        return waitingweekdepositlimitdate;
    }

    public Double getWeekdepositlimit() {
        return weekdepositlimit;
    }

    public String getWeekdepositlimitdate() {
        return weekdepositlimitdate;
    }

    public String getWeekdepositlimitperiodstart() {
        return weekdepositlimitperiodstart;
    }

    public Double getWeekremainingdepositlimit() {
        return weekremainingdepositlimit;
    }

    /**
     * Setters assign directly with no validation, so null and negative amounts are accepted as
     * given. They return void, so calls cannot be chained.
     */
    public void setCasinodefaultdepositlimitday(Double casinodefaultdepositlimitday) {
        this.casinodefaultdepositlimitday = casinodefaultdepositlimitday;
    }

    public void setCasinodefaultdepositlimitmonth(Double casinodefaultdepositlimitmonth) {
        this.casinodefaultdepositlimitmonth = casinodefaultdepositlimitmonth;
    }

    public void setCasinodefaultdepositlimitoverride(Double casinodefaultdepositlimitoverride) {
        this.casinodefaultdepositlimitoverride = casinodefaultdepositlimitoverride;
    }

    public void setCasinodefaultdepositlimitweek(Double casinodefaultdepositlimitweek) {
        this.casinodefaultdepositlimitweek = casinodefaultdepositlimitweek;
    }

    public void setDaydepositlimit(Double daydepositlimit) {
        this.daydepositlimit = daydepositlimit;
    }

    public void setDaydepositlimitdate(String daydepositlimitdate) {
        this.daydepositlimitdate = daydepositlimitdate;
    }

    public void setDaydepositlimitperiodstart(String daydepositlimitperiodstart) {
        this.daydepositlimitperiodstart = daydepositlimitperiodstart;
    }

    public void setDayremainingdepositlimit(Double dayremainingdepositlimit) {
        this.dayremainingdepositlimit = dayremainingdepositlimit;
    }

    public void setDepositlimitallowed(Integer depositlimitallowed) {
        this.depositlimitallowed = depositlimitallowed;
    }

    public void setDepositlimitamount(Double depositlimitamount) {
        this.depositlimitamount = depositlimitamount;
    }

    public void setDepositlimiteffectiveremaining(Double depositlimiteffectiveremaining) {
        this.depositlimiteffectiveremaining = depositlimiteffectiveremaining;
    }

    public void setDepositlimitneeded(Integer depositlimitneeded) {
        this.depositlimitneeded = depositlimitneeded;
    }

    public void setDepositlimitneededmultiple(Integer depositlimitneededmultiple) {
        this.depositlimitneededmultiple = depositlimitneededmultiple;
    }

    public void setDepositlimitperiods(String depositlimitperiods) {
        this.depositlimitperiods = depositlimitperiods;
    }

    public void setDepositlimitperiodstart(String depositlimitperiodstart) {
        this.depositlimitperiodstart = depositlimitperiodstart;
    }

    public void setDepositlimitremaining(Double depositlimitremaining) {
        this.depositlimitremaining = depositlimitremaining;
    }

    public void setDepositlimitstart(String depositlimitstart) {
        this.depositlimitstart = depositlimitstart;
    }

    public void setDepositlimittimeperiod(String depositlimittimeperiod) {
        this.depositlimittimeperiod = depositlimittimeperiod;
    }

    public void setMonthdepositlimit(Double monthdepositlimit) {
        this.monthdepositlimit = monthdepositlimit;
    }

    public void setMonthdepositlimitdate(String monthdepositlimitdate) {
        this.monthdepositlimitdate = monthdepositlimitdate;
    }

    public void setMonthdepositlimitperiodstart(String monthdepositlimitperiodstart) {
        this.monthdepositlimitperiodstart = monthdepositlimitperiodstart;
    }

    public void setMonthremainingdepositlimit(Double monthremainingdepositlimit) {
        this.monthremainingdepositlimit = monthremainingdepositlimit;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setWaitingdaydepositlimit(Double waitingdaydepositlimit) {
        this.waitingdaydepositlimit = waitingdaydepositlimit;
    }

    public void setWaitingdaydepositlimitdate(String waitingdaydepositlimitdate) {
        this.waitingdaydepositlimitdate = waitingdaydepositlimitdate;
    }

    public void setWaitingdepositlimitamount(Double waitingdepositlimitamount) {
        this.waitingdepositlimitamount = waitingdepositlimitamount;
    }

    public void setWaitingdepositlimitperiodstart(String waitingdepositlimitperiodstart) {
        this.waitingdepositlimitperiodstart = waitingdepositlimitperiodstart;
    }

    public void setWaitingdepositlimittimeperiod(String waitingdepositlimittimeperiod) {
        this.waitingdepositlimittimeperiod = waitingdepositlimittimeperiod;
    }

    public void setWaitingmonthdepositlimit(Double waitingmonthdepositlimit) {
        this.waitingmonthdepositlimit = waitingmonthdepositlimit;
    }

    public void setWaitingmonthdepositlimitdate(String waitingmonthdepositlimitdate) {
        this.waitingmonthdepositlimitdate = waitingmonthdepositlimitdate;
    }

    public void setWaitingweekdepositlimit(Double waitingweekdepositlimit) {
        this.waitingweekdepositlimit = waitingweekdepositlimit;
    }

    public void setWaitingweekdepositlimitdate(String waitingweekdepositlimitdate) {
        this.waitingweekdepositlimitdate = waitingweekdepositlimitdate;
    }

    public void setWeekdepositlimit(Double weekdepositlimit) {
        this.weekdepositlimit = weekdepositlimit;
    }

    public void setWeekdepositlimitdate(String weekdepositlimitdate) {
        this.weekdepositlimitdate = weekdepositlimitdate;
    }

    public void setWeekdepositlimitperiodstart(String weekdepositlimitperiodstart) {
        this.weekdepositlimitperiodstart = weekdepositlimitperiodstart;
    }

    public void setWeekremainingdepositlimit(Double weekremainingdepositlimit) {
        this.weekremainingdepositlimit = weekremainingdepositlimit;
    }

    /**
     * Lists every field as name=value in declaration order, printing unset fields as null, then
     * appends the parent's text. With parent text P and nothing set, the output starts
     * "SetPlayerDepositLimitInfo [depositlimitallowed=null, depositlimitstart=null" and ends
     * "timezone=null, [P]]".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The label and the first field name share one literal, so renaming or reordering the
        // first field means editing this string too.
        builder.append("SetPlayerDepositLimitInfo [depositlimitallowed=");
        builder.append(depositlimitallowed);
        builder.append(", depositlimitstart=");
        builder.append(depositlimitstart);
        builder.append(", depositlimittimeperiod=");
        builder.append(depositlimittimeperiod);
        builder.append(", depositlimitamount=");
        builder.append(depositlimitamount);
        builder.append(", depositlimitremaining=");
        builder.append(depositlimitremaining);
        builder.append(", depositlimitperiodstart=");
        builder.append(depositlimitperiodstart);
        builder.append(", depositlimitneededmultiple=");
        builder.append(depositlimitneededmultiple);
        builder.append(", casinodefaultdepositlimitday=");
        builder.append(casinodefaultdepositlimitday);
        builder.append(", casinodefaultdepositlimitweek=");
        builder.append(casinodefaultdepositlimitweek);
        builder.append(", casinodefaultdepositlimitmonth=");
        builder.append(casinodefaultdepositlimitmonth);
        builder.append(", casinodefaultdepositlimitoverride=");
        builder.append(casinodefaultdepositlimitoverride);
        builder.append(", daydepositlimit=");
        builder.append(daydepositlimit);
        builder.append(", weekdepositlimit=");
        builder.append(weekdepositlimit);
        builder.append(", monthdepositlimit=");
        builder.append(monthdepositlimit);
        builder.append(", daydepositlimitdate=");
        builder.append(daydepositlimitdate);
        builder.append(", weekdepositlimitdate=");
        builder.append(weekdepositlimitdate);
        builder.append(", monthdepositlimitdate=");
        builder.append(monthdepositlimitdate);
        builder.append(", dayremainingdepositlimit=");
        builder.append(dayremainingdepositlimit);
        builder.append(", weekremainingdepositlimit=");
        builder.append(weekremainingdepositlimit);
        builder.append(", monthremainingdepositlimit=");
        builder.append(monthremainingdepositlimit);
        builder.append(", waitingdaydepositlimitdate=");
        builder.append(waitingdaydepositlimitdate);
        builder.append(", waitingweekdepositlimitdate=");
        builder.append(waitingweekdepositlimitdate);
        builder.append(", waitingmonthdepositlimitdate=");
        builder.append(waitingmonthdepositlimitdate);
        builder.append(", waitingdaydepositlimit=");
        builder.append(waitingdaydepositlimit);
        builder.append(", waitingweekdepositlimit=");
        builder.append(waitingweekdepositlimit);
        builder.append(", waitingmonthdepositlimit=");
        builder.append(waitingmonthdepositlimit);
        builder.append(", daydepositlimitperiodstart=");
        builder.append(daydepositlimitperiodstart);
        builder.append(", weekdepositlimitperiodstart=");
        builder.append(weekdepositlimitperiodstart);
        builder.append(", monthdepositlimitperiodstart=");
        builder.append(monthdepositlimitperiodstart);
        builder.append(", depositlimiteffectiveremaining=");
        builder.append(depositlimiteffectiveremaining);
        builder.append(", depositlimitperiods=");
        builder.append(depositlimitperiods);
        builder.append(", depositlimitneeded=");
        builder.append(depositlimitneeded);
        builder.append(", waitingdepositlimittimeperiod=");
        builder.append(waitingdepositlimittimeperiod);
        builder.append(", waitingdepositlimitamount=");
        builder.append(waitingdepositlimitamount);
        builder.append(", waitingdepositlimitperiodstart=");
        builder.append(waitingdepositlimitperiodstart);
        // The list is written out by hand, not generated from the fields, so a new field needs its
        // own two appends before this point.
        builder.append(", timezone=");
        builder.append(timezone);
        // The parent's text goes last inside its own inner brackets, and the final bracket after
        // it closes the outer list.
        builder.append(", ");
        builder.append("[");
        builder.append(super.toString());
        builder.append("]");
        builder.append("]");
        return builder.toString();
    }

}
