package com.lorsatro.android.framework;

/**
 * A Factory to be used to create a new {@link LorsaTroManager}
 */
public interface LorsaTroManagerFactory {

    /**
     * Returns a LorsaTroManager; whether a new or shared instance comes back depends on the
     * implementing class.
     */
    LorsaTroManager createManager();
}
