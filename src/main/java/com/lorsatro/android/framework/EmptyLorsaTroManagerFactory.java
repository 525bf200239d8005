/*
 * Hands out a single shared EmptyLorsaTroManager for every request. Sharing is harmless because
 * that class has no fields.
 */
package com.lorsatro.android.framework;

/**
 * LorsaTroManagerFactory implementation that creates instances of {@link EmptyLorsaTroManager}
 */
public final class EmptyLorsaTroManagerFactory implements LorsaTroManagerFactory {

    /**
     * Created once, when this class is first loaded.
     */
    public static final LorsaTroManager EMPTY_MANAGER = new EmptyLorsaTroManager(0);

    public EmptyLorsaTroManagerFactory() {}

    /**
     * The int is ignored.
     */
    public EmptyLorsaTroManagerFactory(int i) {}

    @Override
    public LorsaTroManager createManager() {
        // Returns the same instance on every call, so managers from separate calls compare equal
        // by ==.
        return  EMPTY_MANAGER;
    }
}
