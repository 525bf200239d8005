package com.lorsatro.android.core.model;

import java.util.Map;

/**
 * Integration user with a signature that takes part in equality and hashing.
 */
public final class SignedIntegrationUserImpl extends IntegrationUserImpl implements SignedIntegrationUser {

    public final String signature;

    public SignedIntegrationUserImpl(final String id,
                                     final String name,
                                     final String displayName,
                                     final String firstName,
                                     final String lastName,
                                     final String imageURL,
                                     final String url,
                                     final String email,
                                     final Map<String, Object> customData,
                                     final String signature) {
        super(id, name, firstName, lastName, displayName, imageURL, url, email, customData);
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SignedIntegrationUserImpl that = (SignedIntegrationUserImpl) o;
        return signature != null ? signature.equals(that.signature) : that.signature == null;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (signature != null ? signature.hashCode() : 0);
        return result;
    }
}
