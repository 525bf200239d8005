/*
 * Dagger module behind the contributes-injector method for InboxActivity: it declares a
 * subcomponent that injects the activity and binds that subcomponent's factory into the
 * class-keyed map dagger.android consults on injection.
 */
package com.bralevo.unified.messaging.inbox.di;

import com.bralevo.unified.messaging.inbox.InboxActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = InboxActivityModule_ContributesInjector.InboxActivitySubcomponent.class
)
public abstract class InboxActivityModule_ContributesInjector {

    /**
     * Keyed by InboxActivity.class, so a lookup by the instance's class finds this factory; a
     * second binding with that key would stop the Dagger build.
     */
    @Binds
    @IntoMap
    @ClassKey(InboxActivity.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InboxActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface InboxActivitySubcomponent extends AndroidInjector<InboxActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<InboxActivity> {}
    }
}
