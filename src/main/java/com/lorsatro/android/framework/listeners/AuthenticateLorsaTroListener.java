package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.framework.ActionableUser;

/**
 * A listener interface for when authentication and/or signup is complete.
 */
public interface AuthenticateLorsaTroListener extends LorsaTroListener {

    /**
     * This will invoke when authenticate ( signup / signin ) is complete.
     *
     * @param actionableUser the logged {@link ActionableUser}
     */
    void onAuthenticationDone(ActionableUser actionableUser);
}
