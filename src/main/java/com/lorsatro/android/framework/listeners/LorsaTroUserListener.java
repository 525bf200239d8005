package com.lorsatro.android.framework.listeners;

/**
 * Base marker interface for all user listeners.
 */
public interface LorsaTroUserListener {
}
