/*
 * Dagger member injector that fills BaseActivity's middleLayer field. injectMembers asks the
 * provider for a MiddleLayer and passes it to the static helper, which assigns the field directly.
 */
package com.bralevo.unified;

import com.bralevo.middle.MiddleLayer;

import dagger.MembersInjector;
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
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  public final Provider<MiddleLayer> middleLayerProvider;

  public BaseActivity_MembersInjector(Provider<MiddleLayer> middleLayerProvider) {
    this.middleLayerProvider = middleLayerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<MiddleLayer> middleLayerProvider) {
    return new BaseActivity_MembersInjector(middleLayerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Calls the provider on every injection, so whether activities share one MiddleLayer depends
    // on how the provider's binding is scoped.
    injectMiddleLayer(instance, middleLayerProvider.get());
  }

  // The annotation names the exact field this helper writes, so Dagger can match the helper to it.
  @InjectedFieldSignature("com.bralevo.unified.BaseActivity.middleLayer")
  public static void injectMiddleLayer(BaseActivity instance, MiddleLayer middleLayer) {
    instance.middleLayer = middleLayer;
  }
}
