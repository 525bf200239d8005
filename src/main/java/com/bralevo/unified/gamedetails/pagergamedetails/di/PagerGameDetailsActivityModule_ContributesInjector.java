/*
 * Wires PagerGameDetailsActivity into Dagger-android by binding the factory of an activity
 * subcomponent into the class-keyed injector map. A dispatching injector then uses the activity's
 * class to find the factory, create the subcomponent and inject the activity's fields.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.di;

import com.bralevo.unified.gamedetails.pagergamedetails.activity.PagerGameDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is used to register the activity to an [AndroidInjector] instance.
 */
@dagger.Module(subcomponents = PagerGameDetailsActivityModule_ContributesInjector.PagerGameDetailsActivitySubcomponent.class)
public abstract class PagerGameDetailsActivityModule_ContributesInjector {
    /**
     * Binding the factory means a fresh subcomponent is built for each activity that gets
     * injected; two bindings for this class key would make the graph fail to build.
     */
    @Binds
    @IntoMap
    @ClassKey(PagerGameDetailsActivity.class)
    abstract public AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PagerGameDetailsActivitySubcomponent.Factory builder
    );

    @Subcomponent
    public interface PagerGameDetailsActivitySubcomponent extends AndroidInjector<PagerGameDetailsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PagerGameDetailsActivity> {}
    }
}
