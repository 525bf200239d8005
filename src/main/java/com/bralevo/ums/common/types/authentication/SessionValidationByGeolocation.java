/*
 * Mutable data object carrying a latitude and longitude, a geopacket, a transaction id and an
 * error string. All are public strings, stored without parsing or validation.
 */
package com.bralevo.ums.common.types.authentication;

import com.bralevo.core.common.types.api.IData;

public class SessionValidationByGeolocation implements IData {

    private static final long serialVersionUID = -2083055628354057254L;

    /**
     * Coordinates are strings, so no numeric parsing or range check, such as -90 to 90 for
     * latitude, happens here.
     */
    public String latitude;
    public String longitude;
    public String geopacket;
    public String transactionId;
    /**
     * Stored alongside the other fields; nothing in this class stops an error and coordinates from
     * being set at the same time.
     */
    public String error;

    public String getError() {
        return error;
    }

    public String getGeopacket() {
        return geopacket;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setGeopacket(String geopacket) {
        this.geopacket = geopacket;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        // Prints every field, including the full geopacket, in declaration order.
        return "SessionValidationByGeolocation [latitude=" + latitude + ", longitude=" + longitude + ", geopacket="
                + geopacket + ", transactionId=" + transactionId + ", error=" + error + "]";
    }

}
