package com.lorsatro.android.core.model;

/**
 * Integration user whose data is vouched for by a signature, sent beside the user as
 * "signed_user".
 */
public interface SignedIntegrationUser extends IntegrationUser {

    String getSignature();
}
