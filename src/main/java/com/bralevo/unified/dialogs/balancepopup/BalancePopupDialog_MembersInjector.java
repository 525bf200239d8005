/*
 * Dagger-generated members injector for BalancePopupDialog. injectMembers takes one value from
 * each provider. It sets the Android injector through DaggerDialogFragment's injector first, then
 * writes the middle layer straight into the dialog's field.
 */
package com.bralevo.unified.dialogs.balancepopup;

import com.bralevo.middle.MiddleLayer;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BalancePopupDialog_MembersInjector implements MembersInjector<BalancePopupDialog> {
    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public final Provider<MiddleLayer> middleProvider;

    public BalancePopupDialog_MembersInjector(
        Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
        Provider<MiddleLayer> middleProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.middleProvider = middleProvider;
    }

    /**
     * Static factory that returns a new injector holding the given providers; nothing is fetched
     * from them until injectMembers runs.
     */
    public static MembersInjector<BalancePopupDialog> create(
        Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
        Provider<MiddleLayer> middleProvider) {
        return new BalancePopupDialog_MembersInjector(androidInjectorProvider, middleProvider);
    }

    @Override
    public void injectMembers(BalancePopupDialog instance) {
        dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectMiddle(instance, middleProvider.get());
    }

    /**
     * Assigns the middle field directly, so that field must stay visible to this package. The
     * annotation records the field's fully qualified name.
     */
    @InjectedFieldSignature("com.bralevo.unified.dialogs.balancepopup.BalancePopupDialog.middle")
    public static void injectMiddle(BalancePopupDialog instance, MiddleLayer middle) {
        instance.middle = middle;
    }
}
