/*
 * Describes one player link: a link type, a username, a casino and a reverse link type. It is a
 * plain holder with no parent class, so toString prints only these four fields.
 */
package com.bralevo.ums.common.types.registration.response;

public class LinkedPlayer {   
    
    public String                       linkType;
    public String                       username;
    public String                       casino;
    public String                       reverseLinkType;

    public String getLinkType() {
        return linkType;
    }

    public String getUsername() {
        return username;
    }

    public String getCasino() {
        return casino;
    }

    public String getReverseLinkType() {
        return reverseLinkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCasino(String casino) {
        this.casino = casino;
    }

    public void setReverseLinkType(String reverseLinkType) {
        this.reverseLinkType = reverseLinkType;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, e.g. LinkedPlayer [linkType=A, username=u, casino=c,
        // reverseLinkType=B]; unset fields print as null.
        return new StringBuilder().append("LinkedPlayer [linkType=").append(linkType)
                .append(", username=").append(username).append(", casino=").append(casino)
                .append(", reverseLinkType=").append(reverseLinkType)
                .append("]").toString();
    }
}
