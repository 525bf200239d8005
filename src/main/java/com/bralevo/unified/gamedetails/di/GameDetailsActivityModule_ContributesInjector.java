/*
 * Wires GameDetailsActivity into Dagger-android by putting the factory of an activity subcomponent
 * into the class-keyed injector map. A dispatching injector looks up the activity's class there,
 * creates the subcomponent and injects the activity.
 */
package com.bralevo.unified.gamedetails.di;

import com.bralevo.unified.gamedetails.GameDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is used to register activity to an [AndroidInjector] instance.
 */
@dagger.Module(subcomponents = GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent.class)
public abstract class GameDetailsActivityModule_ContributesInjector {
    /**
     * The map value is the factory, not a subcomponent; a new subcomponent is created each time an
     * activity is injected.
     */
    @Binds
    @IntoMap
    @ClassKey(GameDetailsActivity.class)
    abstract public AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            GameDetailsActivitySubcomponent.Factory builder
    );

    @Subcomponent
    public interface GameDetailsActivitySubcomponent extends AndroidInjector<GameDetailsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GameDetailsActivity> {}
    }
}
