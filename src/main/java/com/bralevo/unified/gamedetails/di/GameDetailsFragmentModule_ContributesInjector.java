/*
 * Wires GameDetailsFragment into Dagger-android by putting the factory of a fragment subcomponent
 * into the class-keyed injector map, where a dispatching injector looks it up by the fragment's
 * class.
 */
package com.bralevo.unified.gamedetails.di;

import com.bralevo.unified.gamedetails.GameDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is used to register the fragment to an [AndroidInjector] instance.
 */
@dagger.Module(subcomponents = GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent.class)
public abstract class GameDetailsFragmentModule_ContributesInjector {
    /**
     * The map value is the factory, so each injected fragment gets its own subcomponent, built
     * from the instance passed to create.
     */
    @Binds
    @IntoMap
    @ClassKey(GameDetailsFragment.class)
    abstract public AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            GameDetailsFragmentSubcomponent.Factory builder
    );

    @Subcomponent
    public interface GameDetailsFragmentSubcomponent extends AndroidInjector<GameDetailsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GameDetailsFragment> {}
    }
}
