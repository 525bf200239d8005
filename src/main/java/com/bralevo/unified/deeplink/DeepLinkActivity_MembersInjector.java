/*
 * Fills the injectable fields of a DeepLinkActivity from two providers held since construction.
 * injectMembers first runs the support-library activity's own injector for the dispatching
 * AndroidInjector, then writes the MiddleLayer field through the static helper, which other
 * injectors can also call directly.
 */
package com.bralevo.unified.deeplink;

import com.bralevo.middle.MiddleLayer;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  // Resolved again on each injectMembers call; whether the same instance comes back depends on how
  // the component scoped it.
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<MiddleLayer> middleLayerProvider;

  public DeepLinkActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleLayerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.middleLayerProvider = middleLayerProvider;
  }

  public static MembersInjector<DeepLinkActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleLayerProvider) {
    return new DeepLinkActivity_MembersInjector(androidInjectorProvider, middleLayerProvider);
  }

  // The inherited DaggerAppCompatActivity field is set before this class's own field, so
  // superclass members are in place first; each provider's get runs once per call.
  @Override
  public void injectMembers(DeepLinkActivity instance) {
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMiddleLayer(instance, middleLayerProvider.get());
  }

  // Assigns the field directly, so DeepLinkActivity.middleLayer must stay non-private and
  // reachable from this package.
  @InjectedFieldSignature("com.bralevo.unified.deeplink.DeepLinkActivity.middleLayer")
  public static void injectMiddleLayer(DeepLinkActivity instance, MiddleLayer middleLayer) {
    instance.middleLayer = middleLayer;
  }
}
