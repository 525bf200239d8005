/*
 * Registers a Dagger subcomponent that injects SportInsightsWrapperFragment, binding its factory
 * into the map of injector factories keyed by class.
 */
package com.bralevo.unified.sportswrapper.di;

import com.bralevo.unified.sportswrapper.insights.SportInsightsWrapperFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = SportsInsightsWrapperFragmentModule_ContributesInjector.SportInsightsWrapperFragmentSubcomponent.class)
public abstract class SportsInsightsWrapperFragmentModule_ContributesInjector {

  /**
   * DispatchingAndroidInjector reads this class key to pick the factory when the fragment asks to
   * be injected, so the key must match the fragment's exact class.
   */
  @Binds
  @IntoMap
  @ClassKey(SportInsightsWrapperFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SportInsightsWrapperFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SportInsightsWrapperFragmentSubcomponent extends AndroidInjector<SportInsightsWrapperFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SportInsightsWrapperFragment> {
    }
  }
}
