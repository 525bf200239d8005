/*
 * Holds the geolocation-check data of a session validation result: a provider name, the next
 * check-in value, a license string and a transaction id, added to whatever ValidationDataInfo
 * carries. The fields are public and also reached through plain getters and setters, so both paths
 * read and write the same state. toString nests the superclass string inside its own brackets.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.security.authentication.ISessionValidationDataInfo;
import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

public class SessionValidationByGeolocationInfo extends ValidationDataInfo implements ISessionValidationDataInfo {

    /**
     * Explicit serialization version id; changing it stops instances serialized under the old
     * value from being read back.
     */
    private static final long serialVersionUID = 1426331056488106712L;

    public String geolocationProvider;
    /**
     * Boxed, so it stays null when no check-in value is set.
     */
    public Long nextCheckIn;
    public String license;
    public String transactionId;

    public SessionValidationByGeolocationInfo() {

    }

    public String getGeolocationProvider() {
        return geolocationProvider;
    }

    public String getLicense() {
        return license;
    }

    public Long getNextCheckIn() {
        return nextCheckIn;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setGeolocationProvider(String geolocationProvider) {
        this.geolocationProvider = geolocationProvider;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setNextCheckIn(Long nextCheckIn) {
        this.nextCheckIn = nextCheckIn;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        return "SessionValidationByGeolocationInfo [geolocationProvider=" + geolocationProvider + ", nextCheckIn="
                + nextCheckIn + ", license=" + license + ", transactionId=" + transactionId + ", ["
                + super.toString() + "]]";
    }

    /**
     * Sets all four fields in one call, while the no-argument constructor leaves them all null.
     */
    public SessionValidationByGeolocationInfo(String geolocationProvider, Long nextCheckIn, String license, String transactionId) {
        super();
        this.geolocationProvider = geolocationProvider;
        this.nextCheckIn = nextCheckIn;
        this.license = license;
        this.transactionId = transactionId;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
