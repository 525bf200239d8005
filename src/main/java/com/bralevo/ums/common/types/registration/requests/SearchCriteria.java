/*
 * Holds optional player search filters: thirteen String fields and one Boolean, each with a
 * bean-style getter and setter, plus a toString for log output. Every field starts null, and
 * nothing here checks, trims or normalizes a value, so callers decide which filters are set. The
 * fields are public and also have accessors, so reading or writing either way has the same effect.
 */
package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.core.common.types.api.SecurityUtils;

public class SearchCriteria {
    public String casinoName;
    public String telebetAccountNumber;
    public String telebetShortAccountNumber;
    public String username;
    public String firstName;
    public String lastName;
    public String zip;
    public String address;
    public String city;
    public String countryCode;
    public String email;
    /**
     * A Boolean wrapper rather than boolean, so it has three states: null when unset, or true or
     * false. Unboxing it while it is null, for example in if (c.getIsCreditPlayer()), throws
     * NullPointerException.
     */
    public Boolean isCreditPlayer;
    /**
     * The only field that toString does not append as stored.
     */
    public String tokenCode;
    public String telephone;

    public String getAddress() {
        return address;
    }

    public String getCasinoName() {
        return casinoName;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public Boolean getIsCreditPlayer() {
        return isCreditPlayer;
    }

    public String getLastName() {
        return lastName;
    }

    public String getTelebetAccountNumber() {
        return telebetAccountNumber;
    }

    public String getTelebetShortAccountNumber() {
        return telebetShortAccountNumber;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTokenCode() {
        return tokenCode;
    }

    public String getUsername() {
        return username;
    }

    public String getZip() {
        return zip;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCasinoName(String casinoName) {
        this.casinoName = casinoName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIsCreditPlayer(Boolean isCreditPlayer) {
        this.isCreditPlayer = isCreditPlayer;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setTelebetAccountNumber(String telebetAccountNumber) {
        this.telebetAccountNumber = telebetAccountNumber;
    }

    public void setTelebetShortAccountNumber(String telebetShortAccountNumber) {
        this.telebetShortAccountNumber = telebetShortAccountNumber;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTokenCode(String tokenCode) {
        this.tokenCode = tokenCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, except that telephone comes before tokenCode.
        // StringBuilder.append writes each null field as the text null, so with only username set
        // to u1 the output begins SearchCriteria [casinoName=null, telebetAccountNumber=null,
        // telebetShortAccountNumber=null, username=u1.
        StringBuilder builder = new StringBuilder();
        builder.append("SearchCriteria [casinoName=");
        builder.append(casinoName).append(", telebetAccountNumber=");
        builder.append(telebetAccountNumber).append(", telebetShortAccountNumber=");
        builder.append(telebetShortAccountNumber).append(", username=");
        builder.append(username);
        builder.append(", firstName=");
        builder.append(firstName).append(", lastName=");
        builder.append(lastName).append(", zip=");
        builder.append(zip).append(", address=");
        builder.append(address).append(", city=");
        builder.append(city).append(", countryCode=");
        builder.append(countryCode).append(", email=");
        builder.append(email).append(", isCreditPlayer=");
        builder.append(isCreditPlayer);
        builder.append(", telephone=");
        builder.append(telephone).append(", tokenCode=");
        // tokenCode goes through SecurityUtils.getMaskedValue before it is appended, while every
        // other field is appended unchanged. A new field that needs the same treatment has to be
        // routed through that call here.
        builder.append(SecurityUtils.getMaskedValue(tokenCode));
        builder.append("]");
        return builder.toString();
    }
}
