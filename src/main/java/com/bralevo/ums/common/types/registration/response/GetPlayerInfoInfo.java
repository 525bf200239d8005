/*
 * Carries one player's profile as plain data: well over a hundred text fields, two lists
 * (NetworkPlayerData entries and contact channel settings) and two nested address objects. Values
 * come in through direct assignment to the public fields or through the setters, and go out
 * through direct reads, the getters or toString. Both routes touch the same field, so they can be
 * mixed freely. No method computes, validates or converts anything, and no call order is required.
 * After construction every field is null until something assigns it.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.registration.requests.AddressDetailsData;
import com.bralevo.ums.common.types.registration.requests.ContactAddressData;
import com.bralevo.ums.common.types.registration.requests.ContactChannelSettingData;

import java.util.List;

/**
 * Subclass of AbstractGalaxyInfo that also implements IInfo. From its parent it uses only what is
 * shown here: a constructor argument and the parent's toString. Every instance field is public and
 * has a getter and a setter of the same type that do a bare read or write, so the class works both
 * as a JavaBean and as a public struct. It keeps no invariants across fields: each one can be set,
 * cleared or left null on its own.
 */
public class GetPlayerInfoInfo extends AbstractGalaxyInfo implements IInfo {

    /**
     * Java serialization compares this identifier when it reads a stored instance of this class,
     * if a supertype makes the class serializable. Changing the value makes data written under the
     * current value fail to load. Adding fields while keeping the value lets older data still
     * load, with the new fields left at their defaults.
     */
    private static final long serialVersionUID = 4442338172375554377L;

    /**
     * Held as raw text; nothing here parses it into a time or checks its format, so the caller
     * must do any ordering or comparison of change timestamps. It is the first value toString
     * prints.
     */
    public String changeTimestamp;
    /**
     * Holds whatever list reference was assigned, not a copy, so the owner of that list can still
     * change its contents after it is stored here. It starts null rather than empty, so code that
     * loops over it must check for null first. toString prints it through the list's own toString,
     * which in turn prints each NetworkPlayerData element.
     */
    public List<NetworkPlayerData> playerNetworkData;
    /**
     * casinoName, username, loginName, casinoNickname, funUsername, payComUsername and userId are
     * separate text fields. Setting one never fills or updates another, so a caller that needs
     * them to agree must set each one.
     */
    public String casinoName;
    public String username;
    /**
     * This single-line address sits beside city, state, zip, province, postOfficeBox and the
     * nested addressDetails and contactAddress objects. The class keeps no link between them, so
     * the same address may be held in several forms, or in none.
     */
    public String address;
    /**
     * Every date in this class, birthDate included, is a String. No pattern is enforced, so a
     * value is stored and printed exactly as given, and a comparison such as an age check needs
     * parsing elsewhere.
     */
    public String birthDate;
    public String bonusGroupId;
    public String cellphone;
    public String city;
    public String countryCode;
    public String coupon;
    public String currency;
    /**
     * custom01 through custom08 form the first block of twenty generic text slots; custom09
     * through custom20 are declared further down. Each slot is independent and has no fixed
     * meaning in this class. toString prints each slot at the position of its declaration, so the
     * two blocks appear apart in the output.
     */
    public String custom01;
    public String custom02;
    public String custom03;
    public String custom04;
    public String custom05;
    public String custom06;
    public String custom07;
    public String custom08;
    /**
     * email is stored with no address syntax check. markEmailVerified is a separate text field, so
     * changing email here does not reset it.
     */
    public String email;
    public String fax;
    public String firstName;
    public String funUsername;
    public String funPassword;
    public String lastName;
    /**
     * noBonus, wantMail and the other members whose names read like switches are Strings, not
     * booleans. Any text or null is accepted, and this class gives no meaning to any particular
     * value.
     */
    public String noBonus;
    public String occupation;
    public String phone;
    public String sex;
    public String state;
    public String title;
    public String vipLevel;
    public String wantMail;
    public String workPhone;
    public String zip;
    public String advertiser;

    public String bannerId;
    public String clientType;
    public String creferer;
    public String language;
    public String profileId;
    public String refererUrl;
    public String serial;
    /**
     * Any text is stored as given; nothing checks that it is a valid network address.
     */
    public String remoteIp;
    public String authenticationPhones;
    public String authenticationPIN;
    /**
     * signupDate begins the signup fields. The others (signupClientVersion, signupChannelId,
     * signupClientPlatform, signupVenue, signupDeviceType, signupClientChannel,
     * signupDeliveryPlatform, signupDeviceBrowser, signupOsName, signupOsVersion) are scattered
     * further down, so searching by the prefix finds all of them fastest.
     */
    public String signupDate;
    public String signupClientVersion;
    public String signupChannelId;
    public String membershipLevel;
    public String password;
    /**
     * countryOfBirth, cityOfBirth, departmentOfBirth and the later birthProvince are independent.
     * Nothing checks that they agree with each other, or that any of them is filled when birthDate
     * is.
     */
    public String countryOfBirth;
    public String cityOfBirth;
    public String departmentOfBirth;
    public String externalId;
    public String personalId;
    public String sogeiRegionCode;
    public String birthProvince;
    public String province;
    public String citizenship;
    public String postOfficeBox;
    /**
     * Identity documents are spread over parallel field groups. Passport, id card and drivers
     * licence each have a number, an issue place, an issuer and an issue date, declared here
     * grouped by kind of value rather than by document; their expiry dates are declared much
     * later. The passport number field is named passportId, not passportNumber. The residence
     * permit and the digital id card follow the same five-part pattern at the end of the field
     * list.
     */
    public String passportId;
    public String idCardNumber;
    public String driversLicenceNumber;
    public String passportIssuePlace;
    public String driversLicenceIssuePlace;
    public String idCardIssuePlace;
    public String passportIssuer;
    public String driversLicenceIssuer;
    public String idCardIssuer;
    public String passportIssueDate;
    public String driversLicenceIssueDate;
    public String idCardIssueDate;
    /**
     * custom09 through custom20 continue the generic slots started by custom01 to custom08. That
     * makes twenty in all, each with its own getter and setter and no shared storage.
     */
    public String custom09;
    public String custom10;
    public String custom11;
    public String custom12;
    public String custom13;
    public String custom14;
    public String custom15;
    public String custom16;
    public String custom17;
    public String custom18;
    public String custom19;
    public String custom20;
    public String primaryDocument;
    public String tcVersion;
    /**
     * verificationQuestion and verificationAnswer are set independently; the class does not
     * require one when the other is present.
     */
    public String verificationQuestion;
    public String verificationAnswer;
    public String frozen;
    public String clientSkin;
    /**
     * regulatorNetworkId and regulatorLicenseeId are text despite their names, so no numeric range
     * or format applies to them here.
     */
    public String regulatorNetworkId;
    public String regulatorLicenseeId;
    public String comments;
    /**
     * Kept as a String rather than a number, so no arithmetic, range check or unit is applied
     * here; callers parse it if they need a value.
     */
    public String intendedGamblingVolume;
    public String telebetAccountNumber;
    public String telebetShortAccountNumber;
    public String signupClientPlatform;
    public String heardFrom;
    /**
     * fullFirstname, fullFirstSurname and fullSecondSurname are kept apart from firstName,
     * lastName and secondFirstName. None is derived from another, so updating firstName leaves
     * fullFirstname untouched.
     */
    public String fullFirstname;
    public String fullFirstSurname;
    public String fullSecondSurname;
    public String taxResidenceRegion;
    /**
     * Because this is a String, its getter is getIsInternalPlayer, and JavaBeans introspection
     * names that property isInternalPlayer, the same as the field.
     */
    public String isInternalPlayer;
    public String suspended;
    /**
     * Stored as given; nothing in this class computes or refreshes it when other fields change.
     */
    public String playerHash;
    public String accountBusinessPhase;
    public String signupVenue;
    public String signupDeviceType;
    public String secondFirstName;
    public String playerDormancy;
    public String playerCode;
    public String signupClientChannel;
    public String signupDeliveryPlatform;
    public String signupDeviceBrowser;
    public String signupOsName;
    public String signupOsVersion;
    public String ageVerificationStatus;
    public String ageVerificationDate;
    /**
     * Stores the given list of ContactChannelSettingData by reference and is null until set.
     * Nothing here removes duplicates or checks that each channel appears only once.
     */
    public List<ContactChannelSettingData> contactPreferences;
    /**
     * iban and the later bankAccountNumber are separate text fields; neither gets a format or
     * checksum check in this class.
     */
    public String iban;
    public String mobilePhoneVerified;
    public String markEmailVerified;
    public String taxResidenceCountry;
    /**
     * The passport, drivers licence and id card expiry dates are declared here, apart from their
     * number and issue fields. Like every other date they are text, and nothing compares an expiry
     * with its issue date or with the current day. The drivers licence expiry field and its
     * accessors are spelled with License, and the other drivers licence fields with Licence, so a
     * search needs both spellings.
     */
    public String passportExpiryDate;
    public String driversLicenseExpiryDate;
    public String idCardExpiryDate;
    public String activeIdToken;
    public String syncToExternal;
    public String oauth2ClientId;
    public String payComUsername;
    public String supportNumber;
    /**
     * nationalID, personalId, idCardNumber and digitalIdCardNumber are four separate text fields;
     * none is copied into another.
     */
    public String nationalID;
    public String homeVenue;
    /**
     * addressDetails and contactAddress hold object references as given, and either may be null. A
     * getter returns that same object, so changes made through it also show up here.
     */
    public AddressDetailsData addressDetails;
    public ContactAddressData contactAddress;
    public String casinoNickname;
    /**
     * markAsBlacklisted and blacklistedDate are independent texts; setting one neither sets nor
     * clears the other.
     */
    public String markAsBlacklisted;
    public String blacklistedDate;
    public String haveidcopyfax;
    public String playerClientId;
    public String additionalDocsProvided;
    public String bankAccountNumber;
    public String userId;

    /**
     * Unlike the passport, id card and drivers licence groups above, the residence permit fields
     * are declared together with their expiry date. All five values are text and can be filled in
     * any combination.
     */
    public String residencePermitNumber;
    public String residencePermitIssuer;
    public String residencePermitIssuePlace;
    public String residencePermitIssueDate;
    public String residencePermitExpiryDate;
    public String loginName;
    public String poaProvided;
    /**
     * The digital id card fields mirror the residence permit group (number, issue place, issuer,
     * issue date and expiry date). All are text and all are null until set.
     */
    public String digitalIdCardNumber;
    public String digitalIdCardIssuePlace;
    public String digitalIdCardIssuer;
    public String digitalIdCardIssueDate;
    public String digitalIdCardExpiryDate;

    /**
     * Calls the AbstractGalaxyInfo constructor with the fixed argument 0, so every instance starts
     * with the same value for whatever the parent keeps from it. No field of this class is set
     * here, so each one starts null. Because this constructor takes no arguments, reflective code
     * can create an empty instance and then fill it through the setters or the fields.
     */
    public GetPlayerInfoInfo() {
        super(0);
    }

    /**
     * The getters here and the setters below are sorted by property name in character order, with
     * upper-case letters before lower-case. For example, getAuthenticationPIN comes before
     * getAuthenticationPhones, and getFullFirstSurname comes before getFullFirstname. Each getter
     * returns its field unchanged, including null.
     */
    public String getAccountBusinessPhase() {
        return accountBusinessPhase;
    }

    public String getActiveIdToken() {
        return activeIdToken;
    }

    public String getAdditionalDocsProvided() {
        return additionalDocsProvided;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the stored AddressDetailsData object itself; a caller that edits it also edits this
     * record's address details.
     */
    public AddressDetailsData getAddressDetails() {
        return addressDetails;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getAgeVerificationDate() {
        return ageVerificationDate;
    }

    public String getAgeVerificationStatus() {
        return ageVerificationStatus;
    }

    public String getAuthenticationPIN() {
        return authenticationPIN;
    }

    public String getAuthenticationPhones() {
        return authenticationPhones;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getBirthProvince() {
        return birthProvince;
    }

    public String getBlacklistedDate() {
        return blacklistedDate;
    }

    public String getBonusGroupId() {
        return bonusGroupId;
    }

    public String getCasinoName() {
        return casinoName;
    }

    public String getCasinoNickname() {
        return casinoNickname;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getChangeTimestamp() {
        return changeTimestamp;
    }

    public String getCitizenship() {
        return citizenship;
    }

    public String getCity() {
        return city;
    }

    public String getCityOfBirth() {
        return cityOfBirth;
    }

    public String getClientSkin() {
        return clientSkin;
    }

    public String getClientType() {
        return clientType;
    }

    public String getComments() {
        return comments;
    }

    public ContactAddressData getContactAddress() {
        return contactAddress;
    }

    /**
     * Returns the stored list reference, which may be null. Adding or removing items through it
     * changes what this object holds and what toString prints.
     */
    public List<ContactChannelSettingData> getContactPreferences() {
        return contactPreferences;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryOfBirth() {
        return countryOfBirth;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCreferer() {
        return creferer;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Each of the twenty custom getters returns its own slot, and there is no indexed lookup. Code
     * that picks a slot by number must map the number to the method itself, for example 7 to
     * getCustom07.
     */
    public String getCustom01() {
        return custom01;
    }

    public String getCustom02() {
        return custom02;
    }

    public String getCustom03() {
        return custom03;
    }

    public String getCustom04() {
        return custom04;
    }

    public String getCustom05() {
        return custom05;
    }

    public String getCustom06() {
        return custom06;
    }

    public String getCustom07() {
        return custom07;
    }

    public String getCustom08() {
        return custom08;
    }

    public String getCustom09() {
        return custom09;
    }

    public String getCustom10() {
        return custom10;
    }

    public String getCustom11() {
        return custom11;
    }

    public String getCustom12() {
        return custom12;
    }

    public String getCustom13() {
        return custom13;
    }

    public String getCustom14() {
        return custom14;
    }

    public String getCustom15() {
        return custom15;
    }

    public String getCustom16() {
        return custom16;
    }

    public String getCustom17() {
        return custom17;
    }

    public String getCustom18() {
        return custom18;
    }

    public String getCustom19() {
        return custom19;
    }

    public String getCustom20() {
        return custom20;
    }

    public String getDepartmentOfBirth() {
        return departmentOfBirth;
    }

    /**
     * The five digital id card getters return independent values. No consistency is enforced, so
     * an expiry date can be present while the number is null.
     */
    public String getDigitalIdCardExpiryDate() {
        return digitalIdCardExpiryDate;
    }

    public String getDigitalIdCardIssueDate() {
        return digitalIdCardIssueDate;
    }

    public String getDigitalIdCardIssuePlace() {
        return digitalIdCardIssuePlace;
    }

    public String getDigitalIdCardIssuer() {
        return digitalIdCardIssuer;
    }

    public String getDigitalIdCardNumber() {
        return digitalIdCardNumber;
    }

    public String getDriversLicenceIssueDate() {
        return driversLicenceIssueDate;
    }

    public String getDriversLicenceIssuePlace() {
        return driversLicenceIssuePlace;
    }

    public String getDriversLicenceIssuer() {
        return driversLicenceIssuer;
    }

    public String getDriversLicenceNumber() {
        return driversLicenceNumber;
    }

    /**
     * Returns the text as stored. Nothing compares it with getDriversLicenceIssueDate, so an
     * expiry earlier than the issue date comes back unchanged.
     */
    public String getDriversLicenseExpiryDate() {
        return driversLicenseExpiryDate;
    }

    public String getEmail() {
        return email;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getFax() {
        return fax;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFrozen() {
        return frozen;
    }

    public String getFullFirstSurname() {
        return fullFirstSurname;
    }

    public String getFullFirstname() {
        return fullFirstname;
    }

    public String getFullSecondSurname() {
        return fullSecondSurname;
    }

    public String getFunPassword() {
        return funPassword;
    }

    public String getFunUsername() {
        return funUsername;
    }

    public String getHaveidcopyfax() {
        return haveidcopyfax;
    }

    public String getHeardFrom() {
        return heardFrom;
    }

    public String getHomeVenue() {
        return homeVenue;
    }

    public String getIban() {
        return iban;
    }

    public String getIdCardExpiryDate() {
        return idCardExpiryDate;
    }

    public String getIdCardIssueDate() {
        return idCardIssueDate;
    }

    public String getIdCardIssuePlace() {
        return idCardIssuePlace;
    }

    public String getIdCardIssuer() {
        return idCardIssuer;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getIntendedGamblingVolume() {
        return intendedGamblingVolume;
    }

    /**
     * Returns the String value, not a boolean, so callers must interpret the text themselves. Null
     * means the value was never set or was cleared.
     */
    public String getIsInternalPlayer() {
        return isInternalPlayer;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMarkAsBlacklisted() {
        return markAsBlacklisted;
    }

    public String getMarkEmailVerified() {
        return markEmailVerified;
    }

    public String getMembershipLevel() {
        return membershipLevel;
    }

    public String getMobilePhoneVerified() {
        return mobilePhoneVerified;
    }

    /**
     * JavaBeans introspection derives the property name nationalID from this getter, which matches
     * the field.
     */
    public String getNationalID() {
        return nationalID;
    }

    public String getNoBonus() {
        return noBonus;
    }

    public String getOauth2ClientId() {
        return oauth2ClientId;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPassportExpiryDate() {
        return passportExpiryDate;
    }

    public String getPassportId() {
        return passportId;
    }

    public String getPassportIssueDate() {
        return passportIssueDate;
    }

    public String getPassportIssuePlace() {
        return passportIssuePlace;
    }

    public String getPassportIssuer() {
        return passportIssuer;
    }

    public String getPassword() {
        return password;
    }

    public String getPayComUsername() {
        return payComUsername;
    }

    public String getPersonalId() {
        return personalId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlayerClientId() {
        return playerClientId;
    }

    public String getPlayerCode() {
        return playerCode;
    }

    public String getPlayerDormancy() {
        return playerDormancy;
    }

    public String getPlayerHash() {
        return playerHash;
    }

    /**
     * Returns the list reference stored by the setter or by direct assignment, not a copy, and
     * null when nothing has been set.
     */
    public List<NetworkPlayerData> getPlayerNetworkData() {
        return playerNetworkData;
    }

    public String getPoaProvided() {
        return poaProvided;
    }

    public String getPostOfficeBox() {
        return postOfficeBox;
    }

    public String getPrimaryDocument() {
        return primaryDocument;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getProvince() {
        return province;
    }

    public String getRefererUrl() {
        return refererUrl;
    }

    public String getRegulatorLicenseeId() {
        return regulatorLicenseeId;
    }

    public String getRegulatorNetworkId() {
        return regulatorNetworkId;
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public String getResidencePermitExpiryDate() {
        return residencePermitExpiryDate;
    }

    public String getResidencePermitIssueDate() {
        return residencePermitIssueDate;
    }

    public String getResidencePermitIssuePlace() {
        return residencePermitIssuePlace;
    }

    public String getResidencePermitIssuer() {
        return residencePermitIssuer;
    }

    public String getResidencePermitNumber() {
        return residencePermitNumber;
    }

    public String getSecondFirstName() {
        return secondFirstName;
    }

    public String getSerial() {
        return serial;
    }

    public String getSex() {
        return sex;
    }

    public String getSignupChannelId() {
        return signupChannelId;
    }

    public String getSignupClientChannel() {
        return signupClientChannel;
    }

    public String getSignupClientPlatform() {
        return signupClientPlatform;
    }

    public String getSignupClientVersion() {
        return signupClientVersion;
    }

    /**
     * The date comes back as the same text that was stored; the caller handles any parsing and any
     * null.
     */
    public String getSignupDate() {
        return signupDate;
    }

    public String getSignupDeliveryPlatform() {
        return signupDeliveryPlatform;
    }

    public String getSignupDeviceBrowser() {
        return signupDeviceBrowser;
    }

    public String getSignupDeviceType() {
        return signupDeviceType;
    }

    public String getSignupOsName() {
        return signupOsName;
    }

    public String getSignupOsVersion() {
        return signupOsVersion;
    }

    public String getSignupVenue() {
        return signupVenue;
    }

    public String getSogeiRegionCode() {
        return sogeiRegionCode;
    }

    public String getState() {
        return state;
    }

    public String getSupportNumber() {
        return supportNumber;
    }

    public String getSuspended() {
        return suspended;
    }

    public String getSyncToExternal() {
        return syncToExternal;
    }

    public String getTaxResidenceCountry() {
        return taxResidenceCountry;
    }

    public String getTaxResidenceRegion() {
        return taxResidenceRegion;
    }

    public String getTcVersion() {
        return tcVersion;
    }

    public String getTelebetAccountNumber() {
        return telebetAccountNumber;
    }

    public String getTelebetShortAccountNumber() {
        return telebetShortAccountNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getVerificationAnswer() {
        return verificationAnswer;
    }

    public String getVerificationQuestion() {
        return verificationQuestion;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getWantMail() {
        return wantMail;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public String getZip() {
        return zip;
    }

    /**
     * Each setter overwrites its field with the argument as given: no trimming, no format check,
     * no null rejection, and no other field is touched. Passing null clears the value, which
     * toString then prints as null.
     */
    public void setAccountBusinessPhase(String accountBusinessPhase) {
        this.accountBusinessPhase = accountBusinessPhase;
    }

    public void setActiveIdToken(String activeIdToken) {
        this.activeIdToken = activeIdToken;
    }

    public void setAdditionalDocsProvided(String additionalDocsProvided) {
        this.additionalDocsProvided = additionalDocsProvided;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the reference, not a copy; later changes to the passed AddressDetailsData object are
     * visible through this record.
     */
    public void setAddressDetails(AddressDetailsData addressDetails) {
        this.addressDetails = addressDetails;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setAgeVerificationDate(String ageVerificationDate) {
        this.ageVerificationDate = ageVerificationDate;
    }

    public void setAgeVerificationStatus(String ageVerificationStatus) {
        this.ageVerificationStatus = ageVerificationStatus;
    }

    public void setAuthenticationPIN(String authenticationPIN) {
        this.authenticationPIN = authenticationPIN;
    }

    public void setAuthenticationPhones(String authenticationPhones) {
        this.authenticationPhones = authenticationPhones;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setBirthProvince(String birthProvince) {
        this.birthProvince = birthProvince;
    }

    public void setBlacklistedDate(String blacklistedDate) {
        this.blacklistedDate = blacklistedDate;
    }

    public void setBonusGroupId(String bonusGroupId) {
        this.bonusGroupId = bonusGroupId;
    }

    public void setCasinoName(String casinoName) {
        this.casinoName = casinoName;
    }

    public void setCasinoNickname(String casinoNickname) {
        this.casinoNickname = casinoNickname;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setChangeTimestamp(String changeTimestamp) {
        this.changeTimestamp = changeTimestamp;
    }

    public void setCitizenship(String citizenship) {
        this.citizenship = citizenship;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityOfBirth(String cityOfBirth) {
        this.cityOfBirth = cityOfBirth;
    }

    public void setClientSkin(String clientSkin) {
        this.clientSkin = clientSkin;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setContactAddress(ContactAddressData contactAddress) {
        this.contactAddress = contactAddress;
    }

    /**
     * Keeps the caller's list itself, so from then on the caller and this object share it. Passing
     * null clears the preferences. Passing an empty list keeps an empty, non-null value that
     * toString prints as [].
     */
    public void setContactPreferences(List<ContactChannelSettingData> contactPreferences) {
        this.contactPreferences = contactPreferences;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryOfBirth(String countryOfBirth) {
        this.countryOfBirth = countryOfBirth;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setCreferer(String creferer) {
        this.creferer = creferer;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Like every custom slot setter, this writes only its own slot; the other nineteen custom
     * fields stay as they were.
     */
    public void setCustom01(String custom01) {
        this.custom01 = custom01;
    }

    public void setCustom02(String custom02) {
        this.custom02 = custom02;
    }

    public void setCustom03(String custom03) {
        this.custom03 = custom03;
    }

    public void setCustom04(String custom04) {
        this.custom04 = custom04;
    }

    public void setCustom05(String custom05) {
        this.custom05 = custom05;
    }

    public void setCustom06(String custom06) {
        this.custom06 = custom06;
    }

    public void setCustom07(String custom07) {
        this.custom07 = custom07;
    }

    public void setCustom08(String custom08) {
        this.custom08 = custom08;
    }

    public void setCustom09(String custom09) {
        this.custom09 = custom09;
    }

    public void setCustom10(String custom10) {
        this.custom10 = custom10;
    }

    public void setCustom11(String custom11) {
        this.custom11 = custom11;
    }

    public void setCustom12(String custom12) {
        this.custom12 = custom12;
    }

    public void setCustom13(String custom13) {
        this.custom13 = custom13;
    }

    public void setCustom14(String custom14) {
        this.custom14 = custom14;
    }

    public void setCustom15(String custom15) {
        this.custom15 = custom15;
    }

    public void setCustom16(String custom16) {
        this.custom16 = custom16;
    }

    public void setCustom17(String custom17) {
        this.custom17 = custom17;
    }

    public void setCustom18(String custom18) {
        this.custom18 = custom18;
    }

    public void setCustom19(String custom19) {
        this.custom19 = custom19;
    }

    public void setCustom20(String custom20) {
        this.custom20 = custom20;
    }

    public void setDepartmentOfBirth(String departmentOfBirth) {
        this.departmentOfBirth = departmentOfBirth;
    }

    public void setDigitalIdCardExpiryDate(String digitalIdCardExpiryDate) {
        this.digitalIdCardExpiryDate = digitalIdCardExpiryDate;
    }

    public void setDigitalIdCardIssueDate(String digitalIdCardIssueDate) {
        this.digitalIdCardIssueDate = digitalIdCardIssueDate;
    }

    public void setDigitalIdCardIssuePlace(String digitalIdCardIssuePlace) {
        this.digitalIdCardIssuePlace = digitalIdCardIssuePlace;
    }

    public void setDigitalIdCardIssuer(String digitalIdCardIssuer) {
        this.digitalIdCardIssuer = digitalIdCardIssuer;
    }

    public void setDigitalIdCardNumber(String digitalIdCardNumber) {
        this.digitalIdCardNumber = digitalIdCardNumber;
    }

    public void setDriversLicenceIssueDate(String driversLicenceIssueDate) {
        this.driversLicenceIssueDate = driversLicenceIssueDate;
    }

    public void setDriversLicenceIssuePlace(String driversLicenceIssuePlace) {
        this.driversLicenceIssuePlace = driversLicenceIssuePlace;
    }

    public void setDriversLicenceIssuer(String driversLicenceIssuer) {
        this.driversLicenceIssuer = driversLicenceIssuer;
    }

    public void setDriversLicenceNumber(String driversLicenceNumber) {
        this.driversLicenceNumber = driversLicenceNumber;
    }

    public void setDriversLicenseExpiryDate(String driversLicenseExpiryDate) {
        this.driversLicenseExpiryDate = driversLicenseExpiryDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public void setFullFirstSurname(String fullFirstSurname) {
        this.fullFirstSurname = fullFirstSurname;
    }

    public void setFullFirstname(String fullFirstname) {
        this.fullFirstname = fullFirstname;
    }

    public void setFullSecondSurname(String fullSecondSurname) {
        this.fullSecondSurname = fullSecondSurname;
    }

    public void setFunPassword(String funPassword) {
        this.funPassword = funPassword;
    }

    public void setFunUsername(String funUsername) {
        this.funUsername = funUsername;
    }

    public void setHaveidcopyfax(String haveidcopyfax) {
        this.haveidcopyfax = haveidcopyfax;
    }

    public void setHeardFrom(String heardFrom) {
        this.heardFrom = heardFrom;
    }

    public void setHomeVenue(String homeVenue) {
        this.homeVenue = homeVenue;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setIdCardExpiryDate(String idCardExpiryDate) {
        this.idCardExpiryDate = idCardExpiryDate;
    }

    public void setIdCardIssueDate(String idCardIssueDate) {
        this.idCardIssueDate = idCardIssueDate;
    }

    public void setIdCardIssuePlace(String idCardIssuePlace) {
        this.idCardIssuePlace = idCardIssuePlace;
    }

    public void setIdCardIssuer(String idCardIssuer) {
        this.idCardIssuer = idCardIssuer;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setIntendedGamblingVolume(String intendedGamblingVolume) {
        this.intendedGamblingVolume = intendedGamblingVolume;
    }

    /**
     * Accepts any text, since the field is a String; the class limits the value to no fixed set of
     * words.
     */
    public void setIsInternalPlayer(String isInternalPlayer) {
        this.isInternalPlayer = isInternalPlayer;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMarkAsBlacklisted(String markAsBlacklisted) {
        this.markAsBlacklisted = markAsBlacklisted;
    }

    public void setMarkEmailVerified(String markEmailVerified) {
        this.markEmailVerified = markEmailVerified;
    }

    public void setMembershipLevel(String membershipLevel) {
        this.membershipLevel = membershipLevel;
    }

    public void setMobilePhoneVerified(String mobilePhoneVerified) {
        this.mobilePhoneVerified = mobilePhoneVerified;
    }

    public void setNationalID(String nationalID) {
        this.nationalID = nationalID;
    }

    public void setNoBonus(String noBonus) {
        this.noBonus = noBonus;
    }

    public void setOauth2ClientId(String oauth2ClientId) {
        this.oauth2ClientId = oauth2ClientId;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPassportExpiryDate(String passportExpiryDate) {
        this.passportExpiryDate = passportExpiryDate;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public void setPassportIssueDate(String passportIssueDate) {
        this.passportIssueDate = passportIssueDate;
    }

    public void setPassportIssuePlace(String passportIssuePlace) {
        this.passportIssuePlace = passportIssuePlace;
    }

    public void setPassportIssuer(String passportIssuer) {
        this.passportIssuer = passportIssuer;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPayComUsername(String payComUsername) {
        this.payComUsername = payComUsername;
    }

    public void setPersonalId(String personalId) {
        this.personalId = personalId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlayerClientId(String playerClientId) {
        this.playerClientId = playerClientId;
    }

    public void setPlayerCode(String playerCode) {
        this.playerCode = playerCode;
    }

    public void setPlayerDormancy(String playerDormancy) {
        this.playerDormancy = playerDormancy;
    }

    public void setPlayerHash(String playerHash) {
        this.playerHash = playerHash;
    }

    /**
     * Replaces the whole list reference. There is no method to add a single entry, so adding one
     * means editing the list returned by getPlayerNetworkData or passing a new list here.
     */
    public void setPlayerNetworkData(List<NetworkPlayerData> playerNetworkData) {
        this.playerNetworkData = playerNetworkData;
    }

    public void setPoaProvided(String poaProvided) {
        this.poaProvided = poaProvided;
    }

    public void setPostOfficeBox(String postOfficeBox) {
        this.postOfficeBox = postOfficeBox;
    }

    public void setPrimaryDocument(String primaryDocument) {
        this.primaryDocument = primaryDocument;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRefererUrl(String refererUrl) {
        this.refererUrl = refererUrl;
    }

    public void setRegulatorLicenseeId(String regulatorLicenseeId) {
        this.regulatorLicenseeId = regulatorLicenseeId;
    }

    public void setRegulatorNetworkId(String regulatorNetworkId) {
        this.regulatorNetworkId = regulatorNetworkId;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    public void setResidencePermitExpiryDate(String residencePermitExpiryDate) {
        this.residencePermitExpiryDate = residencePermitExpiryDate;
    }

    public void setResidencePermitIssueDate(String residencePermitIssueDate) {
        this.residencePermitIssueDate = residencePermitIssueDate;
    }

    public void setResidencePermitIssuePlace(String residencePermitIssuePlace) {
        this.residencePermitIssuePlace = residencePermitIssuePlace;
    }

    public void setResidencePermitIssuer(String residencePermitIssuer) {
        this.residencePermitIssuer = residencePermitIssuer;
    }

    public void setResidencePermitNumber(String residencePermitNumber) {
        this.residencePermitNumber = residencePermitNumber;
    }

    public void setSecondFirstName(String secondFirstName) {
        this.secondFirstName = secondFirstName;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignupChannelId(String signupChannelId) {
        this.signupChannelId = signupChannelId;
    }

    public void setSignupClientChannel(String signupClientChannel) {
        this.signupClientChannel = signupClientChannel;
    }

    public void setSignupClientPlatform(String signupClientPlatform) {
        this.signupClientPlatform = signupClientPlatform;
    }

    public void setSignupClientVersion(String signupClientVersion) {
        this.signupClientVersion = signupClientVersion;
    }

    /**
     * Stores the date text as given, in whatever format the caller supplies; toString prints it
     * exactly as stored.
     */
    public void setSignupDate(String signupDate) {
        this.signupDate = signupDate;
    }

    public void setSignupDeliveryPlatform(String signupDeliveryPlatform) {
        this.signupDeliveryPlatform = signupDeliveryPlatform;
    }

    public void setSignupDeviceBrowser(String signupDeviceBrowser) {
        this.signupDeviceBrowser = signupDeviceBrowser;
    }

    public void setSignupDeviceType(String signupDeviceType) {
        this.signupDeviceType = signupDeviceType;
    }

    public void setSignupOsName(String signupOsName) {
        this.signupOsName = signupOsName;
    }

    public void setSignupOsVersion(String signupOsVersion) {
        this.signupOsVersion = signupOsVersion;
    }

    public void setSignupVenue(String signupVenue) {
        this.signupVenue = signupVenue;
    }

    public void setSogeiRegionCode(String sogeiRegionCode) {
        this.sogeiRegionCode = sogeiRegionCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSupportNumber(String supportNumber) {
        this.supportNumber = supportNumber;
    }

    public void setSuspended(String suspended) {
        this.suspended = suspended;
    }

    public void setSyncToExternal(String syncToExternal) {
        this.syncToExternal = syncToExternal;
    }

    public void setTaxResidenceCountry(String taxResidenceCountry) {
        this.taxResidenceCountry = taxResidenceCountry;
    }

    public void setTaxResidenceRegion(String taxResidenceRegion) {
        this.taxResidenceRegion = taxResidenceRegion;
    }

    public void setTcVersion(String tcVersion) {
        this.tcVersion = tcVersion;
    }

    public void setTelebetAccountNumber(String telebetAccountNumber) {
        this.telebetAccountNumber = telebetAccountNumber;
    }

    public void setTelebetShortAccountNumber(String telebetShortAccountNumber) {
        this.telebetShortAccountNumber = telebetShortAccountNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerificationAnswer(String verificationAnswer) {
        this.verificationAnswer = verificationAnswer;
    }

    public void setVerificationQuestion(String verificationQuestion) {
        this.verificationQuestion = verificationQuestion;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setWantMail(String wantMail) {
        this.wantMail = wantMail;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Builds a single-line dump of every instance field in declaration order, each value preceded
     * by a label and separated by commas, then appends the parent's own toString in brackets. Each
     * field is listed by hand, so a newly added field appears in this output only once an append
     * pair is written for it.
     */
    @Override
    public String toString() {
        // StringBuilder.append writes the text null for a null field, so a new instance prints
        // GetPlayerInfoInfo [changeTimestamp=null, playerNetworkData=null, casinoName=null and so
        // on through the last field. It then closes with a comma, a space, an opening bracket, the
        // parent's toString and two closing brackets: one ends the parent block and one ends this
        // object's list. Lists print through their own toString, for example [] when empty, and
        // nested objects print through theirs.
        return new StringBuilder("GetPlayerInfoInfo [changeTimestamp=").append(changeTimestamp).append(", playerNetworkData=").append(playerNetworkData)
                .append(", casinoName=").append(casinoName).append(", username=").append(username).append(", address=").append(address)
                .append(", birthDate=").append(birthDate).append(", bonusGroupId=").append(bonusGroupId).append(", cellphone=")
                .append(cellphone).append(", city=").append(city).append(", countryCode=").append(countryCode).append(", coupon=")
                .append(coupon).append(", currency=").append(currency).append(", custom01=").append(custom01).append(", custom02=")
                .append(custom02).append(", custom03=").append(custom03).append(", custom04=").append(custom04).append(", custom05=")
                .append(custom05).append(", custom06=").append(custom06).append(", custom07=").append(custom07).append(", custom08=")
                .append(custom08).append(", email=").append(email).append(", fax=").append(fax).append(", firstName=").append(firstName)
                .append(", funUsername=").append(funUsername).append(", funPassword=").append(funPassword).append(", lastName=").append(lastName)
                .append(", noBonus=").append(noBonus).append(", occupation=").append(occupation).append(", phone=").append(phone).append(", sex=").append(sex)
                .append(", state=").append(state).append(", title=").append(title).append(", vipLevel=").append(vipLevel).append(", wantMail=").append(wantMail)
                .append(", workPhone=").append(workPhone).append(", zip=").append(zip).append(", advertiser=").append(advertiser)
                .append(", bannerId=").append(bannerId).append(", clientType=").append(clientType).append(", creferer=").append(creferer)
                .append(", language=").append(language).append(", profileId=").append(profileId).append(", refererUrl=").append(refererUrl)
                .append(", serial=").append(serial).append(", remoteIp=").append(remoteIp).append(", authenticationPhones=").append(authenticationPhones)
                .append(", authenticationPIN=").append(authenticationPIN).append(", signupDate=").append(signupDate)
                .append(", signupClientVersion=").append(signupClientVersion).append(", signupChannelId=").append(signupChannelId)
                .append(", membershipLevel=").append(membershipLevel).append(", password=").append(password).append(", countryOfBirth=")
                .append(countryOfBirth).append(", cityOfBirth=").append(cityOfBirth).append(", departmentOfBirth=").append(departmentOfBirth)
                .append(", externalId=").append(externalId).append(", personalId=").append(personalId).append(", sogeiRegionCode=")
                .append(sogeiRegionCode).append(", birthProvince=").append(birthProvince).append(", province=").append(province)
                .append(", citizenship=").append(citizenship).append(", postOfficeBox=").append(postOfficeBox).append(", passportId=")
                .append(passportId).append(", idCardNumber=").append(idCardNumber).append(", driversLicenceNumber=")
                .append(driversLicenceNumber).append(", passportIssuePlace=").append(passportIssuePlace)
                .append(", driversLicenceIssuePlace=").append(driversLicenceIssuePlace).append(", idCardIssuePlace=")
                .append(idCardIssuePlace).append(", passportIssuer=").append(passportIssuer).append(", driversLicenceIssuer=")
                .append(driversLicenceIssuer).append(", idCardIssuer=").append(idCardIssuer).append(", passportIssueDate=")
                .append(passportIssueDate).append(", driversLicenceIssueDate=").append(driversLicenceIssueDate).append(", idCardIssueDate=")
                .append(idCardIssueDate).append(", custom09=").append(custom09).append(", custom10=").append(custom10).append(", custom11=")
                .append(custom11).append(", custom12=").append(custom12).append(", custom13=").append(custom13).append(", custom14=")
                .append(custom14).append(", custom15=").append(custom15).append(", custom16=").append(custom16).append(", custom17=")
                .append(custom17).append(", custom18=").append(custom18).append(", custom19=").append(custom19).append(", custom20=")
                .append(custom20).append(", primaryDocument=").append(primaryDocument)
                .append(", tcVersion=").append(tcVersion).append(", verificationQuestion=").append(verificationQuestion)
                .append(", verificationAnswer=").append(verificationAnswer).append(", frozen=").append(frozen)
                .append(", clientSkin=").append(clientSkin).append(", regulatorNetworkId=").append(regulatorNetworkId)
                .append(", regulatorLicenseeId=").append(regulatorLicenseeId).append(", comments=").append(comments)
                .append(", intendedGamblingVolume=").append(intendedGamblingVolume).append(", telebetAccountNumber=")
                .append(telebetAccountNumber).append(", telebetShortAccountNumber=").append(telebetShortAccountNumber)
                .append(", signupClientPlatform=").append(signupClientPlatform).append(", heardFrom=").append(heardFrom)
                .append(", fullFirstname=").append(fullFirstname).append(", fullFirstSurname=").append(fullFirstSurname)
                .append(", fullSecondSurname=").append(fullSecondSurname).append(", taxResidenceRegion=").append(taxResidenceRegion)
                .append(", isInternalPlayer=").append(isInternalPlayer).append(", suspended=").append(suspended)
                .append(", playerHash=").append(playerHash).append(", accountBusinessPhase=").append(accountBusinessPhase)
                .append(", signupVenue=").append(signupVenue)
                .append(", signupDeviceType=").append(signupDeviceType).append(", secondFirstName=").append(secondFirstName)
                .append(", playerDormancy=").append(playerDormancy).append(", playerCode=").append(playerCode)
                .append(", signupClientChannel=").append(signupClientChannel).append(", signupDeliveryPlatform=")
                .append(signupDeliveryPlatform).append(", signupDeviceBrowser=").append(signupDeviceBrowser)
                .append(", signupOsName=").append(signupOsName).append(", signupOsVersion=").append(signupOsVersion)
                .append(", ageVerificationStatus=").append(ageVerificationStatus).append(", ageVerificatioDate=").append(ageVerificationDate)
                .append(", contactPreferences=").append(contactPreferences).append(", iban=").append(iban)
                .append(", mobilePhoneVerified=").append(mobilePhoneVerified).append(", markEmailVerified=").append(markEmailVerified)
                .append(", taxResidenceCountry=").append(taxResidenceCountry).append(", passportExpiryDate=").append(passportExpiryDate)
                .append(", driversLicenseExpiryDate=").append(driversLicenseExpiryDate).append(", idCardExpiryDate=").append(idCardExpiryDate)
                .append(", activeIdToken=").append(activeIdToken).append(", syncToExternal=").append(syncToExternal)
                .append(", oauth2ClientId=").append(oauth2ClientId).append(", payComUsername=").append(payComUsername)
                .append(", supportNumber=").append(supportNumber).append(", nationalID=").append(nationalID)
                .append(", homeVenue=").append(homeVenue).append(", addressDetails=").append(addressDetails)
                .append(", contactAddress=").append(contactAddress).append(", casinoNickname=").append(casinoNickname)
                .append(", markAsBlacklisted=").append(markAsBlacklisted).append(", blacklistedDate=").append(blacklistedDate)
                .append(", haveidcopyfax=").append(haveidcopyfax).append(", playerClientId=").append(playerClientId)
                .append(", additionalDocsProvided=").append(additionalDocsProvided).append(", bankAccountNumber=").append(bankAccountNumber)
                .append(", userId=").append(userId).append(", residencePermitNumber=").append(residencePermitNumber)
                .append(", residencePermitIssuer=").append(residencePermitIssuer).append(", residencePermitIssuePlace=").append(residencePermitIssuePlace)
                .append(", residencePermitIssueDate=").append(residencePermitIssueDate).append(", residencePermitExpiryDate=").append(residencePermitExpiryDate)
                .append(", loginName=").append(loginName).append(", poaProvided=").append(poaProvided).append(", digitalIdCardNumber=").append(digitalIdCardNumber)
                .append(", digitalIdCardIssuePlace=").append(digitalIdCardIssuePlace).append(", digitalIdCardIssuer=").append(digitalIdCardIssuer)
                .append(", digitalIdCardIssueDate=").append(digitalIdCardIssueDate).append(", digitalIdCardExpiryDate=").append(digitalIdCardExpiryDate)
                .append(", [").append(super.toString()).append("]").append("]").toString();
    }
}
