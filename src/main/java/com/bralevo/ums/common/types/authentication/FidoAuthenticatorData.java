/*
 * Mutable data object describing one authenticator by id, name, and enrollment and update times.
 * The times are kept as strings, so no date parsing or ordering check happens here, and whatever
 * format the caller sets is returned unchanged.
 */
package com.bralevo.ums.common.types.authentication;

import com.bralevo.core.common.types.api.IData;

public class FidoAuthenticatorData implements IData {

    private static final long serialVersionUID = 5313791640018237972L;

    public String authenticatorId;

    public String name;

    /**
     * A String rather than a date type, so comparing enrolledAt with updatedAt requires the caller
     * to parse both.
     */
    public String enrolledAt;

    public String updatedAt;

    public String getAuthenticatorId() {
        return authenticatorId;
    }

    public String getEnrolledAt() {
        return enrolledAt;
    }

    public String getName() {
        return name;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAuthenticatorId(String authenticatorId) {
        this.authenticatorId = authenticatorId;
    }

    public void setEnrolledAt(String enrolledAt) {
        this.enrolledAt = enrolledAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        return "FidoAuthenticatorData [authenticatorId=" + authenticatorId + ", name=" + name + ", enrolledAt="
                + enrolledAt + ", updatedAt=" + updatedAt + "]";
    }

}
