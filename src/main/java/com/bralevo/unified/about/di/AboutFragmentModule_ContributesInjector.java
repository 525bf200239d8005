/*
 * Binds AboutFragment into Dagger's Android injection map: the nested subcomponent's factory is
 * stored under the fragment's class, where a DispatchingAndroidInjector looks it up.
 */
package com.bralevo.unified.about.di;

import com.bralevo.unified.about.AboutFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent.class
)
public abstract class AboutFragmentModule_ContributesInjector {
  /**
   * The ClassKey must match the exact runtime class of the fragment being injected.
   */
  @Binds
  @IntoMap
  @ClassKey(AboutFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AboutFragmentSubcomponent.Factory builder);

  /**
   * Dagger builds a fresh instance of this subcomponent for each injected fragment.
   */
  @Subcomponent
  public interface AboutFragmentSubcomponent extends AndroidInjector<AboutFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AboutFragment> {}
  }
}
