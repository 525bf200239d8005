/*
 * Info response describing how deposit limits may be set: a list of predefined limit entries, the
 * period names that are offered and defaulted, a predefined type, and six Integer settings. All
 * fields are public and nullable and may be filled through setters or directly; nothing here
 * checks that defaultPeriods lies within availableTimePeriods or that the settings agree with one
 * another. toString lists every field in declaration order and then appends the parent's text.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

public class GetCasinoDepositLimitsSettingsInfo extends AbstractGalaxyInfo  implements IInfo {

    private static final long serialVersionUID = 1L;

    /**
     * Each element is a PredefinedDepositLimitsData; the setter stores and the getter returns the
     * same list reference without copying, so a caller that edits the returned list changes this
     * response.
     */
    public List<PredefinedDepositLimitsData> predefinedLimits;
    /**
     * Period names are plain strings, not an enum, so whatever values the sender supplies are kept
     * unchecked, including duplicates and empty strings.
     */
    public List<String> availableTimePeriods;
    public List<String> defaultPeriods;
    /**
     * Free text; this class gives no fixed set of allowed values for it.
     */
    public String predefinedType;
    /**
     * This setting and the five below it are Integer rather than Boolean, so each can hold null or
     * any number, and the class itself gives no meaning to particular values; callers that unbox
     * them must handle null first.
     */
    public Integer isEnabled;
    public Integer playerMustSetLimits;
    public Integer multiplePeriodsEnabled;
    public Integer allPeriodsRequired;
    public Integer noLimitsAllowed;
    public Integer allowLimitsOverDefault;

    public GetCasinoDepositLimitsSettingsInfo() {
        super(0);
    }

    /**
     * The accessors below run in alphabetical order rather than field order; each only reads or
     * assigns its field, with no validation.
     */
    public Integer getAllPeriodsRequired() {
        return allPeriodsRequired;
    }

    public Integer getAllowLimitsOverDefault() {
        return allowLimitsOverDefault;
    }

    public List<String> getAvailableTimePeriods() {
        return availableTimePeriods;
    }

    public List<String> getDefaultPeriods() {
        return defaultPeriods;
    }

    public Integer getIsEnabled() {
        return isEnabled;
    }

    public Integer getMultiplePeriodsEnabled() {
        return multiplePeriodsEnabled;
    }

    public Integer getNoLimitsAllowed() {
        return noLimitsAllowed;
    }

    public Integer getPlayerMustSetLimits() {
        return playerMustSetLimits;
    }

    public List<PredefinedDepositLimitsData> getPredefinedLimits() {
        return predefinedLimits;
    }

    public String getPredefinedType() {
        return predefinedType;
    }

    public void setAllPeriodsRequired(Integer allPeriodsRequired) {
        this.allPeriodsRequired = allPeriodsRequired;
    }

    public void setAllowLimitsOverDefault(Integer allowLimitsOverDefault) {
        this.allowLimitsOverDefault = allowLimitsOverDefault;
    }

    public void setAvailableTimePeriods(List<String> availableTimePeriods) {
        this.availableTimePeriods = availableTimePeriods;
    }

    public void setDefaultPeriods(List<String> defaultPeriods) {
        this.defaultPeriods = defaultPeriods;
    }

    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setMultiplePeriodsEnabled(Integer multiplePeriodsEnabled) {
        this.multiplePeriodsEnabled = multiplePeriodsEnabled;
    }

    public void setNoLimitsAllowed(Integer noLimitsAllowed) {
        this.noLimitsAllowed = noLimitsAllowed;
    }

    public void setPlayerMustSetLimits(Integer playerMustSetLimits) {
        this.playerMustSetLimits = playerMustSetLimits;
    }

    public void setPredefinedLimits(List<PredefinedDepositLimitsData> predefinedLimits) {
        this.predefinedLimits = predefinedLimits;
    }

    public void setPredefinedType(String predefinedType) {
        this.predefinedType = predefinedType;
    }

    @Override
    public String toString() {
        // Closes with a comma, the parent's text in its own brackets and a final bracket, so with
        // allowLimitsOverDefault unset the end reads allowLimitsOverDefault=null, [ followed by
        // the parent text and ]].
        return new StringBuilder()
                .append("GetCasinoDepositLimitsSettingsInfo [predefinedLimits=")
                .append(predefinedLimits)
                .append(", availableTimePeriods=")
                .append(availableTimePeriods)
                .append(", defaultPeriods=")
                .append(defaultPeriods)
                .append(", predefinedType=")
                .append(predefinedType)
                .append(", isEnabled=")
                .append(isEnabled)
                .append(", playerMustSetLimits=")
                .append(playerMustSetLimits)
                .append(", multiplePeriodsEnabled=")
                .append(multiplePeriodsEnabled)
                .append(", allPeriodsRequired=")
                .append(allPeriodsRequired)
                .append(", noLimitsAllowed=")
                .append(noLimitsAllowed)
                .append(", allowLimitsOverDefault=")
                .append(allowLimitsOverDefault)
                .append(", [").append(super.toString()).append("]")
                .append("]")
                .toString();
    } 

}
