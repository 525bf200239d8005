package com.lorsatro.android.core;

import com.lorsatro.android.core.exceptions.LorsaTroException;
import com.lorsatro.android.core.model.LorsaTroObject;

import java.util.List;

/**
 * Callback for Tasks with LorsaTro objects.
 * The callback is called when the application receives a response from the backend where a
 * list of LorsaTro objects are returned.
 *
 * @param <T> LorsaTro object.
 */
public interface LorsaTroListCallback<T extends LorsaTroObject> {

    /**
     * Called when backend responds with a list of LorsaTro objects.
     *
     * @param response  List of LorsaTro objects from the request.
     * @param exception An exception with information
     */
    void onResponse(List<T> response, LorsaTroException exception);
}
