package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.core.exceptions.LorsaTroException;

/**
 * A listener interface for when errors occurs during LorsaTro work.
 */
public interface ErrorLorsaTroListener extends LorsaTroListener {

    /**
     * This will trigger when errors happen; will provided the exception for debugging purpose or displaying useful information.
     *
     * @param e error
     */
    void onError(LorsaTroException e);

}
