/*
 * Creates the UnifiedLobby by resolving the Application and passing it to
 * AppModule.provideUnifiedLobby, with a null check on the result; the binding carries Singleton
 * scope metadata.
 */
package com.bralevo.unified.di;

import android.app.Application;

import com.bralevo.unified.UnifiedLobby;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/** Factory that creates the singleton UnifiedLobby. */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideUnifiedLobbyFactory implements Factory<UnifiedLobby> {
  public final AppModule module;

  // Consulted anew on each get call, before the module method runs.
  public final Provider<Application> appProvider;

  public AppModule_ProvideUnifiedLobbyFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  // Nothing is stored here, so each call reaches the module method again.
  @Override
  public UnifiedLobby get() {
    return provideUnifiedLobby(module, appProvider.get());
  }

  public static AppModule_ProvideUnifiedLobbyFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideUnifiedLobbyFactory(module, appProvider);
  }

  // Usable without a factory instance; checkNotNullFromProvides throws a NullPointerException when
  // the module returns null.
  public static UnifiedLobby provideUnifiedLobby(AppModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideUnifiedLobby(app));
  }
}
