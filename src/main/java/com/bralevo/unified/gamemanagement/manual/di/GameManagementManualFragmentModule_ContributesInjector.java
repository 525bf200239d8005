package com.bralevo.unified.gamemanagement.manual.di;

import com.bralevo.unified.gamemanagement.manual.GameManagementManualFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is declared, so that Dagger can implement {@link GameManagementManualFragmentSubcomponent} for us. Refer
 * to documentation of {@link dagger.android.ContributesAndroidInjector} to learn more about this process.
 */
@dagger.Module(subcomponents = GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent.class)
public abstract class GameManagementManualFragmentModule_ContributesInjector {

    /**
     * Registers the subcomponent factory in the multibinding map keyed by fragment class, so the
     * Android injector can find it for GameManagementManualFragment.
     */
    @Binds
    @IntoMap
    @ClassKey(GameManagementManualFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GameManagementManualFragmentSubcomponent.Factory factory);

    /**
     * Subcomponent created per fragment injection; it has no modules of its own here, so bindings
     * come from the parent component.
     */
    @Subcomponent
    public interface GameManagementManualFragmentSubcomponent extends AndroidInjector<GameManagementManualFragment> {
        /**
         * Factory that Dagger implements; the bind method above depends on this exact type.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GameManagementManualFragment> {
        }
    }
}
