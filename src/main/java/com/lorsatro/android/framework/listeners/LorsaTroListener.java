package com.lorsatro.android.framework.listeners;

/**
 * Base marker interface for all listeners.
 */
public interface LorsaTroListener {
}
