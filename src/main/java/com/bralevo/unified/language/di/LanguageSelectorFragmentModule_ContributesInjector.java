/*
 * Gives LanguageSelectorFragment its own Dagger subcomponent. The subcomponent's factory is bound
 * into a map keyed by the fragment class, so a dispatching injector can create the subcomponent
 * and fill the fragment's injected fields.
 */
package com.bralevo.unified.language.di;

import com.bralevo.unified.language.LanguageSelectorFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent
            .class
)
public abstract class LanguageSelectorFragmentModule_ContributesInjector {
    /**
     * The lookup key is the exact class, so a subclass of the fragment would need its own entry.
     */
    @Binds
    @IntoMap
    @ClassKey(LanguageSelectorFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        LanguageSelectorFragmentSubcomponent.Factory builder);

    /**
     * Lists no modules, so its bindings are inherited from the parent component that installs this
     * module.
     */
    @Subcomponent
    public interface LanguageSelectorFragmentSubcomponent extends AndroidInjector<LanguageSelectorFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LanguageSelectorFragment> {}
    }
}
