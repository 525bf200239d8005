/*
 * Wires GameManagementAutoFragment into Dagger-android by binding the factory of a fragment
 * subcomponent into the class-keyed injector map. A dispatching injector uses the fragment's class
 * to find the factory, create the subcomponent and inject the fragment.
 */
package com.bralevo.unified.gamemanagement.auto.di;

import com.bralevo.unified.gamemanagement.auto.GameManagementAutoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is used to register the fragment to an [AndroidInjector] instance.
 */
@dagger.Module(
        subcomponents = GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent.class
)
public abstract class GameManagementAutoFragmentModule_ContributesInjector {
    /**
     * The map value is the factory, so each injected fragment gets its own subcomponent; two
     * bindings for the same class key would make the graph fail to build.
     */
    @Binds
    @IntoMap
    @ClassKey(GameManagementAutoFragment.class)
    abstract public AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            GameManagementAutoFragmentSubcomponent.Factory builder
    );

    @Subcomponent
    public interface GameManagementAutoFragmentSubcomponent extends AndroidInjector<GameManagementAutoFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GameManagementAutoFragment> {}
    }
}
