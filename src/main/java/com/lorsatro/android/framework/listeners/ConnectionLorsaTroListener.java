package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.core.model.Application;

/**
 * A listener interface for when trying to connect to the LorsaTro server.
 */
public interface ConnectionLorsaTroListener extends LorsaTroListener {
    /**
     * This will trigger after the client connect to LorsaTro
     * and then {@link  Application} data are available.
     *
     * @param application contains {@link  Application} data.
     */
    void onAfterConnect(Application application);
}
