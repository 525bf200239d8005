/*
 * Dagger module that declares a subcomponent injecting MoreAppsFragment and binds that
 * subcomponent's factory into the class-keyed injector map used by dagger.android.
 */
package com.bralevo.unified.moreapp.di;

import com.bralevo.unified.moreapp.MoreAppsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent.class
)
public abstract class MoreAppsFragmentModule_ContributesInjector {

    /**
     * Keyed by MoreAppsFragment.class, so a lookup by the fragment's class finds this factory;
     * binding the same key twice would fail the Dagger build.
     */
    @Binds
    @IntoMap
    @ClassKey(MoreAppsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MoreAppsFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface MoreAppsFragmentSubcomponent extends AndroidInjector<MoreAppsFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MoreAppsFragment> {}
    }
}
