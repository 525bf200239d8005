package com.bralevo.unified.login.di;

import com.bralevo.unified.login.nativelogin.LoginFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Provides the Dagger subcomponent that injects LoginFragment and binds its factory into the
 * class-keyed map that Dagger Android uses to find it.
 */
@Module(subcomponents = LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent.class)
public abstract class LoginFragmentModule_ContributesInjector {
  /**
   * The entry is keyed by the exact class, so only LoginFragment itself is matched.
   */
  @Binds
  @IntoMap
  @ClassKey(LoginFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<LoginFragment> {}
  }
}
