/*
 * Groups self-exclusion related values into one mutable object: nested per-product blocks such as
 * Casino, Bingo, Poker, Sportsbook and External, flags and intervals kept as boxed Integers, and
 * plain text for player, periods and timezone. It extends AbstractCorrelationIdInfo and implements
 * ISynchronousCorrelationIdData, and adds only fields, accessors and a combined toString. Both
 * constructors pass 0 to the parent and set no fields of their own, so every field starts null and
 * is filled through setters or direct field access.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class AbstractSelfExclusion extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData{

    /**
     * Boxed Integer flags and intervals like this one stay null when unset, which is distinct from
     * a value of 0.
     */
    public Integer disabledeposits;
    public Emailnotifications emailnotifications;
    /**
     * Kept as one raw string; nothing here parses it.
     */
    public String periods;
    public Endtypes endtypes;
    public Integer selfexclusionallowed;
    public Products products;
    public Casino casino;
    public Integer disablepromoemail;
    public Sportsbook sportsbook;
    public External external;
    public Integer crossproduct;
    public String timezone;
    public System system;
    public Integer panicbuttoninterval;
    /**
     * The player is a plain string reference here, not a nested object.
     */
    public String player;
    public Disablebets disablebets;
    public Bingo bingo;
    public Poker  poker;
    

	/**
	 * Passes 0 to the parent constructor; the int overload below does the same, so both forms
	 * build identical objects.
	 */
	public AbstractSelfExclusion() {
		super(0);
	}

	public Bingo getBingo() {
		return bingo;
	}
	public Casino getCasino() {
		return casino;
	}
	public Integer getCrossproduct() {
		return crossproduct;
	}
	public Disablebets getDisablebets() {
		return disablebets;
	}
	public Integer getDisabledeposits() {
		return disabledeposits;
	}
	public Integer getDisablepromoemail() {
		return disablepromoemail;
	}
	public Emailnotifications getEmailnotifications() {
		return emailnotifications;
	}
	public Endtypes getEndtypes() {
		return endtypes;
	}
	public External getExternal() {
		return external;
	}
	public Integer getPanicbuttoninterval() {
		return panicbuttoninterval;
	}
	public String getPeriods() {
		return periods;
	}
	public String getPlayer() {
		return player;
	}
	public Poker getPoker() {
		return poker;
	}
	public Products getProducts() {
		return products;
	}
	public Integer getSelfexclusionallowed() {
		return selfexclusionallowed;
	}
	public Sportsbook getSportsbook() {
		return sportsbook;
	}
	public System getSystem() {
		return system;
	}
	public String getTimezone() {
		return timezone;
	}
	public void setBingo(Bingo bingo) {
		this.bingo = bingo;
	}
	public void setCasino(Casino casino) {
		this.casino = casino;
	}
	public void setCrossproduct(Integer crossproduct) {
		this.crossproduct = crossproduct;
	}
	public void setDisablebets(Disablebets disablebets) {
		this.disablebets = disablebets;
	}
	public void setDisabledeposits(Integer disabledeposits) {
		this.disabledeposits = disabledeposits;
	}
	public void setDisablepromoemail(Integer disablepromoemail) {
		this.disablepromoemail = disablepromoemail;
	}
	public void setEmailnotifications(Emailnotifications emailnotifications) {
		this.emailnotifications = emailnotifications;
	}
	public void setEndtypes(Endtypes endtypes) {
		this.endtypes = endtypes;
	}
	public void setExternal(External external) {
		this.external = external;
	}
	public void setPanicbuttoninterval(Integer panicbuttoninterval) {
		this.panicbuttoninterval = panicbuttoninterval;
	}
	public void setPeriods(String periods) {
		this.periods = periods;
	}
	public void setPlayer(String player) {
		this.player = player;
	}
	public void setPoker(Poker poker) {
		this.poker = poker;
	}
	public void setProducts(Products products) {
		this.products = products;
	}
	public void setSelfexclusionallowed(Integer selfexclusionallowed) {
		this.selfexclusionallowed = selfexclusionallowed;
	}
	public void setSportsbook(Sportsbook sportsbook) {
		this.sportsbook = sportsbook;
	}
	public void setSystem(System system) {
		this.system = system;
	}
	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
	/**
	 * Reads every value through its getter, so a subclass that overrides a getter changes this
	 * output. Nested blocks print through their own toString, for example Bingo [startdate()=...,
	 * ...], and null blocks print as null. The parent's text comes after the timezone entry.
	 */
	@Override
    public String toString() {
        return "AbstractSelfExclusion [selfexclusionallowed="
                + getSelfexclusionallowed() + ", player=" + getPlayer() +
                ", products=" + getProducts() + ", disablebets=" + getDisablebets()
                + ", poker()=" + getPoker() + ", casino=" + getCasino() + ", sportsbook="
                + getSportsbook() + ", bingo=" + getBingo() + ", external=" + getExternal()
                + ", system=" + getSystem() + ", periods=" + getPeriods()
                + ", disabledeposits=" + getDisabledeposits() + ", disablepromoemail="
                + getDisablepromoemail() + ", panicbuttoninterval=" + getPanicbuttoninterval()
                + ", endtypes=" + getEndtypes() + ", emailnotifications=" + getEmailnotifications()
                + ", crossproduct=" + getCrossproduct() + ", timezone=" + getTimezone() + ", ["
                + super.toString() + "]";
    }

	/**
	 * Ignores its argument and passes 0 to the parent, exactly as the no-argument constructor
	 * does.
	 */
	public AbstractSelfExclusion(int ignored) {
		super(0);
	}

}
