/*
 * Registers a Dagger subcomponent that injects the sports wrapper fragment, by putting its factory
 * into the class-keyed map of injector factories.
 */
package com.bralevo.unified.sportswrapper.di;

import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent.class)
public abstract class KambiSportsWrapperFragmentModule_ContributesInjector {

  /**
   * DispatchingAndroidInjector uses this class key to find the factory when the fragment requests
   * injection, so the key must be its exact class.
   */
  @Binds
  @IntoMap
  @ClassKey(KambiSportsWrapperFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      KambiSportsWrapperFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface KambiSportsWrapperFragmentSubcomponent extends AndroidInjector<KambiSportsWrapperFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KambiSportsWrapperFragment> {
    }
  }
}
