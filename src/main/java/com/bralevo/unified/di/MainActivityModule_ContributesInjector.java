/*
 * Defines the Dagger subcomponent that injects MainActivity and binds its factory under the
 * MainActivity class key in the AndroidInjector factory map used for dispatching injection.
 */
package com.bralevo.unified.di;

import com.bralevo.unified.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = MainActivityModule_ContributesInjector.MainActivitySubcomponent.class
)
public abstract class MainActivityModule_ContributesInjector {
  /**
   * Binds exposes the subcomponent factory as a wildcard AndroidInjector.Factory so it fits the
   * map's value type.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
