package com.lorsatro.android.framework;

/**
 * Every createManager call returns the same manager, built once in the constructor from the given
 * properties.
 */
public final class SingletonLorsaTroManagerFactory implements LorsaTroManagerFactory {
    public final LorsaTroManager INSTANCE;


    /**
     * Default Ctor of an implementation with a single instance.
     */
    public SingletonLorsaTroManagerFactory(LorsaTroPropertiesImpl properties) {
        INSTANCE = new LorsaTroManagerImpl(properties);
    }

    @Override
    public LorsaTroManager createManager() {
        return INSTANCE;
    }
}
