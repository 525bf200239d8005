/*
 * Dagger module behind the contributes-injector method for InboxFragment: it declares an injecting
 * subcomponent and binds that subcomponent's factory into the class-keyed injector map used by
 * dagger.android.
 */
package com.bralevo.unified.messaging.inbox.di;

import com.bralevo.unified.messaging.inbox.InboxFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = InboxFragmentModule_ContributesInjector.InboxFragmentSubcomponent.class
)
public abstract class InboxFragmentModule_ContributesInjector {

    /**
     * Keyed by InboxFragment.class so fragment injection by class lands here; another binding for
     * the same class key would fail the Dagger build.
     */
    @Binds
    @IntoMap
    @ClassKey(InboxFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InboxFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface InboxFragmentSubcomponent extends AndroidInjector<InboxFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<InboxFragment> {}
    }
}
