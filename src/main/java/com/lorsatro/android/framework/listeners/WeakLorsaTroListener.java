package com.lorsatro.android.framework.listeners;

/**
 * Marker interface for listeners.
 */
public interface WeakLorsaTroListener{
}
