/*
 * Dagger module behind the contributes-injector method for MultipleGamesActivity: it declares a
 * subcomponent that injects the activity and binds that subcomponent's factory into the
 * class-keyed map dagger.android consults on injection.
 */
package com.bralevo.unified.multiple.di;

import com.bralevo.unified.multiple.MultipleGamesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent.class
)
public abstract class MultipleGamesActivityModule_ContributesInjector {

    /**
     * Keyed by MultipleGamesActivity.class, so a lookup by the instance's class finds this
     * factory; a second binding with that key would stop the Dagger build.
     */
    @Binds
    @IntoMap
    @ClassKey(MultipleGamesActivity.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MultipleGamesActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface MultipleGamesActivitySubcomponent extends AndroidInjector<MultipleGamesActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MultipleGamesActivity> {}
    }
}
