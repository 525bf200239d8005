/*
 * Registers a Dagger subcomponent that can inject CertificationActivity, by binding its factory
 * into the map of injector factories keyed by class.
 */
package com.bralevo.unified.splashscreen.certification_screen.di;

import com.bralevo.unified.splashscreen.certification_screen.CertificationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent.class)
public abstract class CertificationActivityModule_ContributesInjector {

  /**
   * DispatchingAndroidInjector looks up this class key when the activity asks to be injected, so
   * it must be the activity's exact class.
   */
  @Binds
  @IntoMap
  @ClassKey(CertificationActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CertificationActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface CertificationActivitySubcomponent extends AndroidInjector<CertificationActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CertificationActivity> {
    }
  }
}
