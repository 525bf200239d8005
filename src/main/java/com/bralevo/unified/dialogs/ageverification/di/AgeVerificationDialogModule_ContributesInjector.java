/*
 * Dagger module behind the contributed AgeVerificationDialog injector. It declares a subcomponent
 * for that dialog and binds the subcomponent's factory into the class-keyed map of injector
 * factories.
 */
package com.bralevo.unified.dialogs.ageverification.di;

import com.bralevo.unified.dialogs.ageverification.AgeVerificationDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent.class)
public abstract class AgeVerificationDialogModule_ContributesInjector {
    /**
     * Keying the factory by AgeVerificationDialog's class lets a DispatchingAndroidInjector find
     * it when that dialog asks to be injected.
     */
    @Binds
    @IntoMap
    @ClassKey(AgeVerificationDialog.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AgeVerificationDialogSubcomponent.Factory builder);

    @Subcomponent
    public interface AgeVerificationDialogSubcomponent extends AndroidInjector<AgeVerificationDialog> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<AgeVerificationDialog> {}
    }
}
