/*
 * Dagger module that declares a subcomponent injecting MyGamesFragment and binds that
 * subcomponent's factory into the class-keyed injector map used by dagger.android.
 */
package com.bralevo.unified.mygames.di;

import com.bralevo.unified.mygames.MyGamesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent.class
)
public abstract class MyGamesFragmentModule_ContributesInjector {

    /**
     * Keyed by MyGamesFragment.class, so a lookup by the fragment's class finds this factory;
     * binding the same key twice would fail the Dagger build.
     */
    @Binds
    @IntoMap
    @ClassKey(MyGamesFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyGamesFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface MyGamesFragmentSubcomponent extends AndroidInjector<MyGamesFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MyGamesFragment> {}
    }
}
