package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.core.exceptions.LorsaTroException;
import com.lorsatro.android.core.model.User;

/**
 * A listener interface for when errors occurs during LorsaTro work.
 */
public interface ErrorLorsaTroUserListener extends LorsaTroUserListener {

    /**
     * This will trigger when errors happen; will provided the exception for debugging purpose or displaying useful information.
     *
     * @param user The user relevant
     * @param e The caught exception
     */
    void onError(User user, LorsaTroException e);

}
