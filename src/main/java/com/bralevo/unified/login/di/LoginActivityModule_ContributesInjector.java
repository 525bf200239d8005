package com.bralevo.unified.login.di;

import com.bralevo.unified.login.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Supplies LoginActivity's injector: a Dagger subcomponent for the activity, whose factory is
 * bound into the class-keyed map used by Dagger Android injection.
 */
@Module(subcomponents = LoginActivityModule_ContributesInjector.LoginActivitySubcomponent.class)
public abstract class LoginActivityModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(LoginActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginActivitySubcomponent.Factory builder);

  /**
   * With no modules declared, this subcomponent can only inject what the parent component already
   * provides.
   */
  @Subcomponent
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<LoginActivity> {}
  }
}
