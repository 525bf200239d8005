/*
 * Holds three availability answers plus a list of suggestion strings on top of AbstractGalaxyInfo.
 * Their types differ: usernameAvailable and phoneAvailable are Boolean, while emailAvailable is a
 * String, so callers must not handle the three alike. suggestions starts as an empty ArrayList;
 * the other three start null.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.ArrayList;
import java.util.List;

public class CheckUsernameAvailabilityInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 8489855221141466805L;

    public CheckUsernameAvailabilityInfo() {
        super(0);
    }
    
    public String getEmailAvailable() {
        return emailAvailable;
    }

    public Boolean getPhoneAvailable() {
        return phoneAvailable;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public List<String> getSuggestions() {
        return suggestions;
    }

    public Boolean getUsernameAvailable() {
        return usernameAvailable;
    }

    public void setEmailAvailable(String emailAvailable) {
        this.emailAvailable = emailAvailable;
    }

    public void setPhoneAvailable(Boolean phoneAvailable) {
        this.phoneAvailable = phoneAvailable;
    }

    /**
     * Replaces the list reference. Passing null makes getSuggestions return null instead of the
     * initial empty list.
     */
    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }

    public void setUsernameAvailable(Boolean usernameAvailable) {
        this.usernameAvailable = usernameAvailable;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints suggestions first through List.toString, for example suggestions=[a1, a2]. The
        // three availability fields follow, then the parent's text in nested brackets.
        builder.append("CheckUsernameAvailabilityInfo [suggestions=").append(suggestions).append(", usernameAvailable=")
                .append(usernameAvailable).append(", emailAvailable=").append(emailAvailable)
                .append(", phoneAvailable=").append(phoneAvailable).append(", [");
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }

    public List<String> suggestions = new ArrayList<>();

    public Boolean usernameAvailable;

    public String emailAvailable;

    public Boolean phoneAvailable;

}
