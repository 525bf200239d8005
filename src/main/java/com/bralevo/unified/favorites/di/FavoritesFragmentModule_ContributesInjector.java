/*
 * Registers a Dagger-android subcomponent for FavoritesFragment, so a dispatching injector can
 * find it by the fragment's class and inject the fragment's fields; the binding exists only once a
 * parent component installs this module.
 */
package com.bralevo.unified.favorites.di;

import com.bralevo.unified.favorites.FavoritesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is used to register the fragment to an [AndroidInjector] instance.
 */
@dagger.Module(subcomponents = FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent.class)
public abstract class FavoritesFragmentModule_ContributesInjector {
    /**
     * Puts the factory into the class-keyed injector map; a second binding for the same key in one
     * map makes the graph fail to build.
     */
    @Binds
    @IntoMap
    @ClassKey(FavoritesFragment.class)
    abstract public AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            FavoritesFragmentSubcomponent.Factory builder
    );

    @Subcomponent
    public interface FavoritesFragmentSubcomponent extends AndroidInjector<FavoritesFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FavoritesFragment> {}
    }
}
