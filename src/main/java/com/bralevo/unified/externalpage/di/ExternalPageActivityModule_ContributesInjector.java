/*
 * Dagger module that declares an injector subcomponent for ExternalPageActivity and binds the
 * subcomponent's factory into the class-keyed map of Android injector factories.
 */
package com.bralevo.unified.externalpage.di;

import com.bralevo.unified.externalpage.ExternalPageActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent.class)
public abstract class ExternalPageActivityModule_ContributesInjector {
  /**
   * Under ExternalPageActivity's class key, a DispatchingAndroidInjector can find this factory
   * when the activity is injected.
   */
  @Binds
  @IntoMap
  @ClassKey(ExternalPageActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ExternalPageActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ExternalPageActivitySubcomponent
      extends AndroidInjector<ExternalPageActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ExternalPageActivity> {}
  }
}
