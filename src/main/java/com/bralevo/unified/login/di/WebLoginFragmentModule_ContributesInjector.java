package com.bralevo.unified.login.di;

import com.bralevo.unified.login.weblogin.WebLoginFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds WebLoginFragment's Dagger subcomponent factory into the class-keyed injector map, so that
 * asking to inject the fragment creates this subcomponent and fills its fields.
 */
@Module(subcomponents = WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent.class)
public abstract class WebLoginFragmentModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(WebLoginFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebLoginFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WebLoginFragmentSubcomponent extends AndroidInjector<WebLoginFragment> {
    /**
     * The factory's create call receives the fragment instance that is about to be injected.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<WebLoginFragment> {}
  }
}
