/*
 * Registers how LanguageSelectorActivity gets its dependencies: a Dagger subcomponent is declared
 * for it, and its factory is bound into a class-keyed map. When the activity asks to be injected,
 * the injector looks up this map by the activity's exact runtime class.
 */
package com.bralevo.unified.language.di;

import com.bralevo.unified.language.LanguageSelectorActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent
            .class
)
public abstract class LanguageSelectorActivityModule_ContributesInjector {
    /**
     * Without this map entry, Dagger Android has no factory for the activity and fails at
     * injection time.
     */
    @Binds
    @IntoMap
    @ClassKey(LanguageSelectorActivity.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        LanguageSelectorActivitySubcomponent.Factory builder);

    /**
     * No modules are listed here, so every binding it injects must come from the enclosing
     * component.
     */
    @Subcomponent
    public interface LanguageSelectorActivitySubcomponent extends AndroidInjector<LanguageSelectorActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LanguageSelectorActivity> {}
    }
}
