/*
 * Wires MaintenanceActivity into dagger.android: a subcomponent injects the activity, and its
 * factory is bound into the injector map under the activity's class.
 */
package com.bralevo.unified.maintenance.di;

import com.bralevo.unified.maintenance.MaintenanceActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent.class)
public abstract class MaintenanceActivityModule_ContributesInjector {
    @Binds
    @IntoMap
    @ClassKey(MaintenanceActivity.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        MaintenanceActivitySubcomponent.Factory builder);

    /**
     * Exposes only a factory, so the injector framework builds a fresh subcomponent for each
     * injection.
     */
    @Subcomponent
    public interface MaintenanceActivitySubcomponent
        extends AndroidInjector<MaintenanceActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MaintenanceActivity> {}
    }
}
