package com.lorsatro.android.core;

import com.lorsatro.android.core.exceptions.LorsaTroException;
import com.lorsatro.android.core.model.LorsaTroObject;

public interface LorsaTroCallback<T extends LorsaTroObject> {
    /**
     * Called when an async request finishes, with the result and any LorsaTroException raised.
     */
    void done(final T result, LorsaTroException lorsaTroException);
}
