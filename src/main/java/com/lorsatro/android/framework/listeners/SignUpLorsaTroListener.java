package com.lorsatro.android.framework.listeners;

/**
 * A listener interface for when signup is complete.
 */
public interface SignUpLorsaTroListener extends LorsaTroListener {

    /**
     * This will trigger when signup is complete.
     *
     * @param userId newly created user id
     */
    void onSignUp(String userId);
}
