/*
 * Fills the injected fields of a PermissionCheckActivity: injectMembers takes one value from each
 * provider, sets the Android injector first through the DaggerAppCompatActivity helper, then sets
 * the MiddleLayer into the activity's middle field.
 */
package com.bralevo.unified.common;

import com.bralevo.middle.MiddleLayer;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PermissionCheckActivity_MembersInjector implements MembersInjector<PermissionCheckActivity> {
  /**
   * Providers are read on every injectMembers call, so each injection gets whatever the provider
   * returns at that time.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<MiddleLayer> middleProvider;

  public PermissionCheckActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.middleProvider = middleProvider;
  }

  public static MembersInjector<PermissionCheckActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleProvider) {
    return new PermissionCheckActivity_MembersInjector(androidInjectorProvider, middleProvider);
  }

  @Override
  public void injectMembers(PermissionCheckActivity instance) {
    // The inherited injector field is set before middle, so the base activity's injection support
    // is in place first.
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMiddle(instance, middleProvider.get());
  }

  @InjectedFieldSignature("com.bralevo.unified.common.PermissionCheckActivity.middle")
  public static void injectMiddle(PermissionCheckActivity instance, MiddleLayer middle) {
    instance.middle = middle;
  }
}
