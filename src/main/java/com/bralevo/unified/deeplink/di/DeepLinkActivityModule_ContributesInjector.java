/*
 * Declares the Dagger subcomponent that injects DeepLinkActivity and puts its factory into the
 * class-keyed AndroidInjector factory map, where a dispatching injector finds it when that
 * activity asks to be injected.
 */
package com.bralevo.unified.deeplink.di;

import com.bralevo.unified.deeplink.DeepLinkActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent.class
)
public abstract class DeepLinkActivityModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(DeepLinkActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DeepLinkActivitySubcomponent.Factory builder);

  /**
   * Declares no modules of its own, so the subcomponent sees only bindings of its parent
   * component.
   */
  @Subcomponent
  public interface DeepLinkActivitySubcomponent extends AndroidInjector<DeepLinkActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeepLinkActivity> {}
  }
}
