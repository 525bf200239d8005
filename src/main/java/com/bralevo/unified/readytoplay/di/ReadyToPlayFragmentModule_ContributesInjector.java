/*
 * Dagger Android wiring for ReadyToPlayFragment. It declares a subcomponent able to inject that
 * fragment and puts the subcomponent's factory into the injector factory map, keyed by
 * ReadyToPlayFragment's class, so injection requests for the fragment go through this factory.
 */
package com.bralevo.unified.readytoplay.di;

import com.bralevo.unified.readytoplay.ReadyToPlayFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {
        ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent.class,
})
public abstract class ReadyToPlayFragmentModule_ContributesInjector {
    @Binds
    @IntoMap
    @ClassKey(ReadyToPlayFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ReadyToPlayFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ReadyToPlayFragmentSubcomponent extends AndroidInjector<ReadyToPlayFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ReadyToPlayFragment> {
        }
    }
}
