/*
 * An inbox listener that receives the LorsaTroException reported for inbox work.
 */
package com.lorsatro.android.framework.listeners;

import com.lorsatro.android.core.exceptions.LorsaTroException;

public interface ErrorLorsaTroInboxListener extends LorsaTroInboxListener {
    void onInboxError(LorsaTroException e);
}
