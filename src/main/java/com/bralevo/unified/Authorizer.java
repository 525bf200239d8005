package com.bralevo.unified;

/**
 * Callback contract for reacting to login and join-now button clicks.
 */
public interface Authorizer {

    void loginButtonClicked();

    void joinNowButtonClicked();
}
