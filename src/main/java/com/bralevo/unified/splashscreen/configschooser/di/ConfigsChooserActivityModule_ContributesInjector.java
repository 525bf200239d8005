/*
 * Registers a Dagger subcomponent able to inject ConfigsChooserActivity by placing its factory in
 * the class-keyed map of injector factories.
 */
package com.bralevo.unified.splashscreen.configschooser.di;

import com.bralevo.unified.splashscreen.configschooser.ConfigsChooserActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent.class)
public abstract class ConfigsChooserActivityModule_ContributesInjector {

  /**
   * DispatchingAndroidInjector finds the factory by this class key at injection time, so the key
   * has to be the activity's exact class.
   */
  @Binds
  @IntoMap
  @ClassKey(ConfigsChooserActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ConfigsChooserActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ConfigsChooserActivitySubcomponent extends AndroidInjector<ConfigsChooserActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConfigsChooserActivity> {
    }
  }
}
