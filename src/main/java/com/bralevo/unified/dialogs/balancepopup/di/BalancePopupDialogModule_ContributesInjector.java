/*
 * Dagger module that declares an injector subcomponent for BalancePopupDialog and binds that
 * subcomponent's factory into the class-keyed map of Android injector factories.
 */
package com.bralevo.unified.dialogs.balancepopup.di;

import com.bralevo.unified.dialogs.balancepopup.BalancePopupDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent.class)
public abstract class BalancePopupDialogModule_ContributesInjector {
    /**
     * With the factory under BalancePopupDialog's class key, a DispatchingAndroidInjector can look
     * it up when that dialog is injected.
     */
    @Binds
    @IntoMap
    @ClassKey(BalancePopupDialog.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            BalancePopupDialogSubcomponent.Factory builder);

    @Subcomponent
    public interface BalancePopupDialogSubcomponent extends AndroidInjector<BalancePopupDialog> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<BalancePopupDialog> {
        }
    }
}
