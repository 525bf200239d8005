package com.lorsatro.android.core.model;

/**
 * Integration user that also carries the Bralevo client platform, client type and token.
 */
public interface BralevoIntegrationUser extends IntegrationUser {

    String getBraleVoClientPlatform();

    String getBraleVoClientType();

    String getBraleVoToken();
}
