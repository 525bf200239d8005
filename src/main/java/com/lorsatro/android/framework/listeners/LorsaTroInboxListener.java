package com.lorsatro.android.framework.listeners;

/**
 * Base listener interface for all inbox listeners.
 */
public interface LorsaTroInboxListener {
}
