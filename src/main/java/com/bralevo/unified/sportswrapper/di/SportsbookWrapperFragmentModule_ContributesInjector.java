/*
 * Registers a Dagger subcomponent that injects SportsbookWrapperFragment by adding its factory to
 * the class-keyed map of injector factories.
 */
package com.bralevo.unified.sportswrapper.di;

import com.bralevo.unified.sportswrapper.sportsbook.SportsbookWrapperFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent.class)
public abstract class SportsbookWrapperFragmentModule_ContributesInjector {

  /**
   * When the fragment requests injection, DispatchingAndroidInjector finds the factory under this
   * class key, so it must be the fragment's exact class.
   */
  @Binds
  @IntoMap
  @ClassKey(SportsbookWrapperFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SportsbookWrapperFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SportsbookWrapperFragmentSubcomponent extends AndroidInjector<SportsbookWrapperFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SportsbookWrapperFragment> {
    }
  }
}
