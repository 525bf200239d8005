/*
 * Dagger-generated members injector that fills in an AgeVerificationDialog's dependencies after
 * the dialog is constructed. injectMembers takes one fresh value from each provider and applies
 * them in order. The Android injector goes in first through the support DaggerDialogFragment
 * injector, then the middle layer through the dialog's setter.
 */
package com.bralevo.unified.dialogs.ageverification;

import com.bralevo.middle.MiddleLayer;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AgeVerificationDialog_MembersInjector implements MembersInjector<AgeVerificationDialog> {
    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public final Provider<MiddleLayer> middleLayerProvider;

    public AgeVerificationDialog_MembersInjector(
        Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
        Provider<MiddleLayer> middleLayerProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.middleLayerProvider = middleLayerProvider;
    }

    public static MembersInjector<AgeVerificationDialog> create(
        Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
        Provider<MiddleLayer> middleLayerProvider) {
        return new AgeVerificationDialog_MembersInjector(androidInjectorProvider, middleLayerProvider);
    }

    @Override
    public void injectMembers(AgeVerificationDialog instance) {
        // The base-class field is set before the subclass dependency, following Dagger's
        // superclass-first injection order.
        dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectSetMiddleLayer(instance, middleLayerProvider.get());
    }

    /**
     * Passes the middle layer through the public setter instead of writing a field, so this method
     * carries no InjectedFieldSignature.
     */
    public static void injectSetMiddleLayer(AgeVerificationDialog instance,
            MiddleLayer middleLayer) {
        instance.setMiddleLayer(middleLayer);
    }
}
