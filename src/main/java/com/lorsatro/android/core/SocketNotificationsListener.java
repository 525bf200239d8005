/*
 * Callback interface for action responses and for socket connection and disconnection events.
 */
package com.lorsatro.android.core;

import com.lorsatro.android.core.response.CreateActionLorsaTroResponse;

public interface SocketNotificationsListener {

    void onActionResponse(CreateActionLorsaTroResponse response) ;
    void socketConnected() ;
    void socketDisconnected() ;
}
