/*
 * Sets the middleLayer field of a PagerGameDetailsActivity that Dagger did not construct. The
 * constructor or create stores the provider. injectMembers then takes a value from it and passes
 * it to the static injectMiddleLayer, which a component may also call directly.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity;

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
public final class PagerGameDetailsActivity_MembersInjector implements MembersInjector<PagerGameDetailsActivity> {
    public final Provider<MiddleLayer> middleLayerProvider;

    public PagerGameDetailsActivity_MembersInjector(Provider<MiddleLayer> middleLayerProvider) {
        this.middleLayerProvider = middleLayerProvider;
    }

    public static MembersInjector<PagerGameDetailsActivity> create(
            Provider<MiddleLayer> middleLayerProvider) {
        return new PagerGameDetailsActivity_MembersInjector(middleLayerProvider);
    }

    @Override
    public void injectMembers(PagerGameDetailsActivity instance) {
        // get() runs on each injection; whether it returns the same MiddleLayer each time depends
        // on how the binding is scoped.
        injectMiddleLayer(instance, middleLayerProvider.get());
    }

    @InjectedFieldSignature("com.bralevo.unified.gamedetails.pagergamedetails.activity.PagerGameDetailsActivity.middleLayer")
    public static void injectMiddleLayer(PagerGameDetailsActivity instance, MiddleLayer middleLayer) {
        // This is a direct field write, so middleLayer must not be private.
        instance.middleLayer = middleLayer;
    }
}
