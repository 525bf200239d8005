package com.bralevo.unified.login.di;

import com.bralevo.unified.login.changepassword.ChangePasswordFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the Dagger subcomponent that injects ChangePasswordFragment. Its factory is bound into
 * the multibound map keyed by class, which the dispatching injector consults when the fragment
 * requests injection.
 */
@Module(subcomponents = ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent.class)
public abstract class ChangePasswordFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(ChangePasswordFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChangePasswordFragmentSubcomponent.Factory builder);

  /**
   * Carries no modules of its own, so anything injected into the fragment must be bound in the
   * parent component.
   */
  @Subcomponent
  public interface ChangePasswordFragmentSubcomponent extends AndroidInjector<ChangePasswordFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ChangePasswordFragment> {}
  }
}
