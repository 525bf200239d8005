/*
 * Extends the shared integration user with a token, a client platform and a client type, held in
 * public final fields that are set once in the constructor. Equality needs the exact same runtime
 * class and superclass equality before it compares the three extra values. hashCode starts from
 * the superclass hash and folds in the same three values, so both methods cover the same fields.
 */
package com.lorsatro.android.core.model;

import java.util.Map;

/**
 * Integration user with three extra Bralevo fields that take part in equality and hashing.
 */
public final class BralevoIntegrationUserImpl extends IntegrationUserImpl implements BralevoIntegrationUser {

    public final String braleVoToken;

    public final String braleVoClientPlatform;

    public final String braleVoClientType;

    public BralevoIntegrationUserImpl(final String id,
                                       final String username,
                                       final String password,
                                       final String passwordConfirmation,
                                       final String emailAddress,
                                       final String firstName,
                                       final String lastName,
                                       final String imageUrl,
                                       final Map<String, Object> customData,
                                       final String braleVoToken,
                                       final String braleVoClientPlatform,
                                       final String braleVoClientType) {

        // Shared user fields are handed to the superclass; the three Bralevo values are stored as
        // given and may be null.
        super(id, username, password, passwordConfirmation, emailAddress, firstName, lastName, imageUrl, customData);
        this.braleVoToken = braleVoToken;
        this.braleVoClientPlatform = braleVoClientPlatform;
        this.braleVoClientType = braleVoClientType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is used instead of instanceof, so a plain IntegrationUserImpl with identical
        // shared fields is never equal to this object.
        if (o == null || getClass() != o.getClass()) return false;
        // The superclass fields must match before the Bralevo fields are compared.
        if (!super.equals(o)) return false;

        BralevoIntegrationUserImpl that = (BralevoIntegrationUserImpl) o;

        // Null-safe comparison: two nulls count as equal, and null against a non-null value counts
        // as different. The same pattern is used for the client type and the token below.
        if (braleVoClientPlatform != null ? !braleVoClientPlatform.equals(that.braleVoClientPlatform) : that.braleVoClientPlatform != null)
            return false;
        if (braleVoClientType != null ? !braleVoClientType.equals(that.braleVoClientType) : that.braleVoClientType != null)
            return false;
        return braleVoToken != null ? braleVoToken.equals(that.braleVoToken) : that.braleVoToken == null;
    }

    @Override
    public String getBraleVoClientPlatform() {
        return braleVoClientPlatform;
    }

    @Override
    public String getBraleVoClientType() {
        return braleVoClientType;
    }

    @Override
    public String getBraleVoToken() {
        return braleVoToken;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each step multiplies the running result by 31 and adds the next field's hash, with null
        // adding 0. For example, a superclass hash of 1 and a null token give 31 at this step.
        result = 31 * result + (braleVoToken != null ? braleVoToken.hashCode() : 0);
        result = 31 * result + (braleVoClientPlatform != null ? braleVoClientPlatform.hashCode() : 0);
        result = 31 * result + (braleVoClientType != null ? braleVoClientType.hashCode() : 0);
        return result;
    }
}
