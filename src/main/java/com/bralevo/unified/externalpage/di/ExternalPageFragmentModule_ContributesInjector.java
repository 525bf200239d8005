/*
 * Dagger module that declares an injector subcomponent for ExternalPageFragment and binds the
 * subcomponent's factory into the class-keyed map of Android injector factories.
 */
package com.bralevo.unified.externalpage.di;

import com.bralevo.unified.externalpage.ExternalPageFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent.class)
public abstract class ExternalPageFragmentModule_ContributesInjector {
  /**
   * Under ExternalPageFragment's class key, a DispatchingAndroidInjector can find this factory
   * when the fragment is injected.
   */
  @Binds
  @IntoMap
  @ClassKey(ExternalPageFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ExternalPageFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ExternalPageFragmentSubcomponent
      extends AndroidInjector<ExternalPageFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ExternalPageFragment> {}
  }
}
