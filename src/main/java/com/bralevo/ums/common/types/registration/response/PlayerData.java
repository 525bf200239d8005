/*
 * Holds one player's record from a registration response: identity, casino, account numbers, name
 * and contact details, status values, and the lists of linked and related players. Every field is
 * public and also has a plain getter and setter, so direct field access and the accessors read and
 * write the same state. No field is checked or given a default, so any of them may be null.
 * SearchPlayersInfo carries a list of these objects.
 */
package com.bralevo.ums.common.types.registration.response;

import java.util.List;

public class PlayerData {
	public String username;
	public String casinoName;
	/**
	 * The full and short account numbers are stored separately, and nothing derives one from the
	 * other or keeps them consistent.
	 */
	public String telebetAccountNumber;
	public String telebetShortAccountNumber;
	public String firstName;
	public String lastName;
	public String zip;
	public String address;
	public String city;
	public String email;
	public String title;
	/**
	 * Frozen and suspended status are kept as text, not as booleans, and this class never
	 * interprets their values.
	 */
	public String frozen;
	public String suspended;
	public String countryCode;
	/**
	 * Boolean wrapper with three states: true, false, or null when the value was never set.
	 */
	public Boolean isCreditPlayer;
	/**
	 * The setters store these list references as given and the getters return them without a copy,
	 * so a caller that changes a list also changes what this object holds.
	 */
	public List<LinkedPlayer> linkedPlayers;
	public List<RelatedPlayer> relatedPlayers;
	public String phone;
	public String cellphone;
	/**
	 * Free text that the class neither validates nor restricts.
	 */
	public String accountBusinessPhase;

	public String getAccountBusinessPhase() {
		return accountBusinessPhase;
	}

	public String getAddress() {
		return address;
	}

	public String getCasinoName() {
		return casinoName;
	}

	public String getCellphone() {
		return cellphone;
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

	public String getFrozen() {
		return frozen;
	}

	public Boolean getIsCreditPlayer() {
		return isCreditPlayer;
	}

	public String getLastName() {
		return lastName;
	}

	public List<LinkedPlayer> getLinkedPlayers() {
		return linkedPlayers;
	}

	public String getPhone() {
		return phone;
	}

	public List<RelatedPlayer> getRelatedPlayers() {
		return relatedPlayers;
	}

	public String getSuspended() {
		return suspended;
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

	public String getUsername() {
		return username;
	}

	public String getZip() {
		return zip;
	}

	public void setAccountBusinessPhase(String accountBusinessPhase) {
		this.accountBusinessPhase = accountBusinessPhase;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCasinoName(String casinoName) {
		this.casinoName = casinoName;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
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

	public void setFrozen(String frozen) {
		this.frozen = frozen;
	}

	public void setIsCreditPlayer(Boolean isCreditPlayer) {
		this.isCreditPlayer = isCreditPlayer;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setLinkedPlayers(List<LinkedPlayer> linkedPlayers) {
		this.linkedPlayers = linkedPlayers;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRelatedPlayers(List<RelatedPlayer> relatedPlayers) {
		this.relatedPlayers = relatedPlayers;
	}

	public void setSuspended(String suspended) {
		this.suspended = suspended;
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

	public void setUsername(String username) {
		this.username = username;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	@Override
	public String toString() {
		// Concatenation prints each null field as the word null. The lists print through their own
		// toString, which reaches into LinkedPlayer and RelatedPlayer. The fields appear in a
		// different order from their declarations, with casinoName before username. Contact
		// details such as email, phone and address are included unchanged.
		return "PlayerData [casinoName=" + casinoName + ", username=" + username + ", telebetAccountNumber="
				+ telebetAccountNumber + ", telebetShortAccountNumber=" + telebetShortAccountNumber + ", firstName="
				+ firstName + ", lastName=" + lastName + ", zip=" + zip + ", address=" + address + ", city=" + city
				+ ", countryCode=" + countryCode + ", email=" + email + ", title=" + title + ", frozen=" + frozen
				+ ", suspended=" + suspended + ", isCreditPlayer=" + isCreditPlayer + ", linkedPlayers=" + linkedPlayers
				+ ", relatedPlayers=" + relatedPlayers + ", phone=" + phone + ", cellphone=" + cellphone
				+ ", accountBusinessPhase=" + accountBusinessPhase + "]";
	}

}
