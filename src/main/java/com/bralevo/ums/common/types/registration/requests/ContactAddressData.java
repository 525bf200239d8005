package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.core.common.types.api.IData;

/**
 * Postal contact address of a player.
 */
public class ContactAddressData implements IData {

    private static final long serialVersionUID = 1L;

    public String address;
    public String city;
    public String zip;
    public String state;
    public String countryCode;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

    public String getState() {
        return state;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String toString() {
        return "ContactAddressData [address=" + address + ", city=" + city + ", zip=" + zip + ", state=" + state + ", countryCode=" + countryCode + "]";
    }
}
