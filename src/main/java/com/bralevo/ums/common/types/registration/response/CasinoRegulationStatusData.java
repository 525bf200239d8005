/*
 * Carries one regulation status record as public fields with getters and setters; it has no parent
 * class and no logic of its own. Values are stored exactly as given: date stays a String with no
 * parsing, and the four flags are Boolean wrappers that may each be null when unset. toString
 * lists the fields in their declaration order, which differs from the order of the accessors.
 */
package com.bralevo.ums.common.types.registration.response;

public class CasinoRegulationStatusData {

    public Boolean getActive() {
        return active;
    }

    public String getCode() {
        return code;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public Boolean getFinalStatus() {
        return finalStatus;
    }

    public String getRegulationStatusId() {
        return regulationStatusId;
    }

    public String getRegulationStatusName() {
        return regulationStatusName;
    }

    public String getRegulationStatusReason() {
        return regulationStatusReason;
    }

    public String getRegulationStatusReasonId() {
        return regulationStatusReasonId;
    }

    public Boolean getReportingEnabled() {
        return reportingEnabled;
    }

    public Boolean getSignupStatus() {
        return signupStatus;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFinalStatus(Boolean finalStatus) {
        this.finalStatus = finalStatus;
    }

    public void setRegulationStatusId(String regulationStatusId) {
        this.regulationStatusId = regulationStatusId;
    }

    public void setRegulationStatusName(String regulationStatusName) {
        this.regulationStatusName = regulationStatusName;
    }

    public void setRegulationStatusReason(String regulationStatusReason) {
        this.regulationStatusReason = regulationStatusReason;
    }

    public void setRegulationStatusReasonId(String regulationStatusReasonId) {
        this.regulationStatusReasonId = regulationStatusReasonId;
    }

    public void setReportingEnabled(Boolean reportingEnabled) {
        this.reportingEnabled = reportingEnabled;
    }

    public void setSignupStatus(Boolean signupStatus) {
        this.signupStatus = signupStatus;
    }

    @Override
    public String toString() {
        // String concatenation turns each null field into the text null, so a record with only
        // code set prints code=X followed by null for the other ten fields.
        return "CasinoRegulationStatusData [code=" + code + ", regulationStatusId=" + regulationStatusId
                + ", regulationStatusName=" + regulationStatusName + ", regulationStatusReasonId="
                + regulationStatusReasonId + ", regulationStatusReason=" + regulationStatusReason + ", comment="
                + comment + ", date=" + date + ", signupStatus=" + signupStatus + ", active=" + active
                + ", reportingEnabled=" + reportingEnabled + ", finalStatus=" + finalStatus + "]";
    }

    /**
     * The fields are declared after the methods, which Java allows; the accessors above read and
     * write these same fields.
     */
    public String code;
    public String regulationStatusId;
    public String regulationStatusName;
    public String regulationStatusReasonId;
    public String regulationStatusReason;
    public String comment;
    /**
     * Holds the text as received, with no format enforced, so any parsing or comparison is left to
     * callers.
     */
    public String date;
    /**
     * The Boolean flags have three states: null, true and false. Unboxing a null one, for example
     * in if (d.getActive()), throws NullPointerException.
     */
    public Boolean signupStatus;
    public Boolean active;
    public Boolean reportingEnabled;
    public Boolean finalStatus;

}
