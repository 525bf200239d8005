/*
 * Registers a Dagger subcomponent for injecting NativeValidationToolFragment, binding its factory
 * into the multibound map of AndroidInjector factories keyed by that fragment class.
 */
package com.bralevo.unified.debug.di;

import com.bralevo.unified.debug.NativeValidationToolFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent.class
)
public abstract class NativeValidationToolFragmentModule_ContributesInjector {
  /**
   * The map key is the fragment's class, so only one factory can be bound for it; a second binding
   * under the same class key makes the Dagger graph fail to build.
   */
  @Binds
  @IntoMap
  @ClassKey(NativeValidationToolFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NativeValidationToolFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface NativeValidationToolFragmentSubcomponent extends AndroidInjector<NativeValidationToolFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NativeValidationToolFragment> {}
  }
}
