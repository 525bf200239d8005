package com.bralevo.unified.login.di;

import com.bralevo.unified.login.autologin.AutoLoginFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Wires AutoLoginFragment into Dagger Android: a subcomponent is declared for it, and its factory
 * is added to the class-keyed injector map. That map is what lets the fragment be injected.
 */
@Module(subcomponents = AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent.class)
public abstract class AutoLoginFragmentModule_ContributesInjector {
  /**
   * The key must be the fragment's exact runtime class, because lookup is done by that class.
   */
  @Binds
  @IntoMap
  @ClassKey(AutoLoginFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AutoLoginFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AutoLoginFragmentSubcomponent extends AndroidInjector<AutoLoginFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AutoLoginFragment> {}
  }
}
