/*
 * Collects user fields through chainable setters or the public fields directly and turns them into
 * one of three IntegrationUser types in build. The builder can be reused: each build call reads
 * the current field values, and custom parameters accumulate in one map until overwritten.
 */
package com.lorsatro.android.core.model;

import java.util.HashMap;
import java.util.Map;

public class IntegrationUserBuilder {

    public String id;
    public String name;
    public String displayName;
    public String firstName;
    public String lastName;
    public String braleVoClientPlatform;
    public String braleVoClientType;
    public String braleVoToken;
    public String email;
    public String imageURL;
    public String url;
    /**
     * Starts empty rather than null so setParameter can put into it without a check; a key set
     * twice keeps only its last value.
     */
    public Map<String, Object> customData = new HashMap<>();
    public String signature;

    /**
     * Only id is required; every other field, including name and email, may still be null in the
     * built user.
     */
    public IntegrationUser build() {
        if (id != null) {
            // Each user built gets its own copy of customData, so later setParameter calls do not
            // show up in users built earlier.
            Map<String, Object> customData = new HashMap<>(this.customData);
            // A signature takes priority over a Bralevo token when both are set.
            if (signature !=null) {
                return new SignedIntegrationUserImpl(id, name, displayName, firstName, lastName, imageURL, url, email, customData, signature);
            } else if (braleVoToken !=null) {
                return new BralevoIntegrationUserImpl(id, name, firstName, lastName, displayName, imageURL, url, email, customData, braleVoToken, braleVoClientPlatform, braleVoClientType);
            } else {
                return new IntegrationUserImpl(id, name, firstName, lastName, displayName, imageURL, url, email, customData);
            }
        } else {
            // Reached when setId was never called or was given null.
            throw new IllegalStateException("id cannot be null");
        }
    }

    public IntegrationUserBuilder setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public IntegrationUserBuilder setEmail(String email) {
        this.email = email;
        return this;
    }

    public IntegrationUserBuilder setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public IntegrationUserBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public IntegrationUserBuilder setImageURL(String imageURL) {
        this.imageURL = imageURL;
        return this;
    }

    public IntegrationUserBuilder setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public IntegrationUserBuilder setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Values are boxed by overload, so setParameter("x", 1) stores an Integer and
     * setParameter("x", 1.0) a Double; the two resulting custom data maps are not equal because
     * Integer 1 does not equal Double 1.0.
     */
    public IntegrationUserBuilder setParameter(String key, double value) {
        customData.put(key, value);
        return this;
    }

    public IntegrationUserBuilder setParameter(String key, boolean value) {
        customData.put(key, value);
        return this;
    }

    public IntegrationUserBuilder setParameter(String key, int value) {
        customData.put(key, value);
        return this;
    }

    public IntegrationUserBuilder setParameter(String key, String value) {
        customData.put(key, value);
        return this;
    }

    public IntegrationUserBuilder setBraleVoClientPlatform(String braleVoClientPlatform) {
        this.braleVoClientPlatform = braleVoClientPlatform;
        return this;
    }

    public IntegrationUserBuilder setBraleVoClientType(String braleVoClientType) {
        this.braleVoClientType = braleVoClientType;
        return this;
    }

    /**
     * A token only takes effect when no signature is set, and the client platform and client type
     * are passed along only together with a token.
     */
    public IntegrationUserBuilder setBraleVoToken(String braleVoToken) {
        this.braleVoToken = braleVoToken;
        return this;
    }

    public IntegrationUserBuilder setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public IntegrationUserBuilder setURL(String url) {
        this.url = url;
        return this;
    }
}
