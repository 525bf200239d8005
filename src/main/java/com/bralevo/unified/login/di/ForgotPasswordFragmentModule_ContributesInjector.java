package com.bralevo.unified.login.di;

import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares a Dagger subcomponent for ForgotPasswordFragment. Its factory is bound into the map
 * keyed by class, and the dispatching injector consults that map to inject the fragment.
 */
@Module(subcomponents = ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent.class)
public abstract class ForgotPasswordFragmentModule_ContributesInjector {
  /**
   * This module must be installed in a parent component; otherwise the map has no entry and
   * injection of the fragment fails.
   */
  @Binds
  @IntoMap
  @ClassKey(ForgotPasswordFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ForgotPasswordFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ForgotPasswordFragmentSubcomponent extends AndroidInjector<ForgotPasswordFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ForgotPasswordFragment> {}
  }
}
