/*
 * Fills the injectable fields of a ConfigsChooserActivity from two providers: the Android injector
 * required by its Dagger base activity and a MiddleLayer stored in its middle field. Dagger
 * obtains an instance through create and calls injectMembers after the activity is created;
 * injectMiddle covers the middle field alone.
 */
package com.bralevo.unified.splashscreen.configschooser;

import com.bralevo.middle.MiddleLayer;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ConfigsChooserActivity_MembersInjector implements MembersInjector<ConfigsChooserActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<MiddleLayer> middleProvider;

  public ConfigsChooserActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.middleProvider = middleProvider;
  }

  public static MembersInjector<ConfigsChooserActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleProvider) {
    return new ConfigsChooserActivity_MembersInjector(androidInjectorProvider, middleProvider);
  }

  @Override
  public void injectMembers(ConfigsChooserActivity instance) {
    // Base-class injection happens before middle is set; whether get hands back a shared or a
    // fresh object depends on the binding's scope.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    instance.middle = middleProvider.get();
  }

  /**
   * Writes only middle and does not touch the Android injector.
   */
  @InjectedFieldSignature("com.bralevo.unified.splashscreen.configschooser.ConfigsChooserActivity.middle")
  public static void injectMiddle(ConfigsChooserActivity instance, MiddleLayer middle) {
    instance.middle = middle;
  }
}
