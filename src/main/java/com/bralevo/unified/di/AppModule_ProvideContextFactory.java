/*
 * Produces the Application by asking the held AppModule for it, either through a Factory instance
 * or the static provideContext call.
 */
package com.bralevo.unified.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** Factory that provides the application context. */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideContextFactory implements Factory<Application> {
  public final AppModule module;

  public AppModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  // Delegates to the static method every time; this factory keeps no cached value.
  @Override
  public Application get() {
    return provideContext(module);
  }

  public static AppModule_ProvideContextFactory create(AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }

  // checkNotNullFromProvides throws a NullPointerException if getApp returns null, so a missing
  // application fails here rather than later at a use site.
  public static Application provideContext(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getApp());
  }
}
