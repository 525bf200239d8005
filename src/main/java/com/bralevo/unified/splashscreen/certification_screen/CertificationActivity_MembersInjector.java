/*
 * Fills the injectable fields of a CertificationActivity from two providers: the Android injector
 * needed by its Dagger base activity, and a MiddleLayer written to its middle field. Dagger builds
 * one instance through create and calls injectMembers once the activity exists; injectMiddle sets
 * only the middle field.
 */
package com.bralevo.unified.splashscreen.certification_screen;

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
public final class CertificationActivity_MembersInjector implements MembersInjector<CertificationActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<MiddleLayer> middleProvider;

  public CertificationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.middleProvider = middleProvider;
  }

  public static MembersInjector<CertificationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleProvider) {
    return new CertificationActivity_MembersInjector(androidInjectorProvider, middleProvider);
  }

  @Override
  public void injectMembers(CertificationActivity instance) {
    // The base-class injector goes in first, then middle; each get may return a shared or a new
    // object, depending on how the binding is scoped.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    instance.middle = middleProvider.get();
  }

  /**
   * Leaves the Android injector untouched and writes only middle.
   */
  @InjectedFieldSignature("com.bralevo.unified.splashscreen.certification_screen.CertificationActivity.middle")
  public static void injectMiddle(CertificationActivity instance, MiddleLayer middle) {
    instance.middle = middle;
  }
}
