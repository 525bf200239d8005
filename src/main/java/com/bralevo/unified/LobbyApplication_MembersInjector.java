/*
 * Dagger member injector for LobbyApplication that sets two fields from providers on each
 * injectMembers call. The dispatching Android injector goes through DaggerApplication's own
 * injector helper, since LobbyApplication is passed in as a DaggerApplication. The middleLayer
 * field is then assigned by this class's static helper.
 */
package com.bralevo.unified;

import com.bralevo.middle.MiddleLayer;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LobbyApplication_MembersInjector implements MembersInjector<LobbyApplication> {
  // Supplies the dispatching injector that the DaggerApplication helper stores on the application.
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<MiddleLayer> middleLayerProvider;

  public LobbyApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleLayerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.middleLayerProvider = middleLayerProvider;
  }

  public static MembersInjector<LobbyApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MiddleLayer> middleLayerProvider) {
    return new LobbyApplication_MembersInjector(androidInjectorProvider, middleLayerProvider);
  }

  @Override
  public void injectMembers(LobbyApplication instance) {
    // Both fields go through the static helpers that carry their field signatures.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs after the Android injector is set, and gets a fresh result from the provider on every
    // call.
    injectMiddleLayer(instance, middleLayerProvider.get());
  }

  @InjectedFieldSignature("com.bralevo.unified.LobbyApplication.middleLayer")
  public static void injectMiddleLayer(LobbyApplication instance, MiddleLayer middleLayer) {
    instance.middleLayer = middleLayer;
  }
}
