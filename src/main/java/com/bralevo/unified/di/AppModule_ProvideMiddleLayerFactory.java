/*
 * Builds the MiddleLayer by resolving an Application and a UnifiedLobby from their providers and
 * handing both to AppModule.provideMiddleLayer. The Singleton scope metadata marks the binding as
 * singleton, but this class itself caches nothing.
 */
package com.bralevo.unified.di;

import android.app.Application;

import com.bralevo.middle.MiddleLayer;
import com.bralevo.unified.UnifiedLobby;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/** Factory that provides the middle layer. */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideMiddleLayerFactory implements Factory<MiddleLayer> {
  public final AppModule module;

  // Feeds the app argument; queried again on every get.
  public final Provider<Application> appProvider;

  public final Provider<UnifiedLobby> lobbyProvider;

  public AppModule_ProvideMiddleLayerFactory(AppModule module, Provider<Application> appProvider,
      Provider<UnifiedLobby> lobbyProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.lobbyProvider = lobbyProvider;
  }

  // Both providers are resolved before the module method runs, so a UnifiedLobby is obtained
  // whenever a MiddleLayer is built through this factory.
  @Override
  public MiddleLayer get() {
    return provideMiddleLayer(module, appProvider.get(), lobbyProvider.get());
  }

  public static AppModule_ProvideMiddleLayerFactory create(AppModule module,
      Provider<Application> appProvider, Provider<UnifiedLobby> lobbyProvider) {
    return new AppModule_ProvideMiddleLayerFactory(module, appProvider, lobbyProvider);
  }

  // Static and taking already resolved arguments, so it can be called without creating a factory
  // instance.
  public static MiddleLayer provideMiddleLayer(AppModule instance, Application app,
      UnifiedLobby lobby) {
    // A null return from the module method raises a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideMiddleLayer(app, lobby));
  }
}
