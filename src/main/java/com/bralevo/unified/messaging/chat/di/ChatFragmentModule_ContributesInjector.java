/*
 * Dagger module behind the contributes-injector method for ChatFragment: it declares an injecting
 * subcomponent and binds that subcomponent's factory into the class-keyed injector map used by
 * dagger.android.
 */
package com.bralevo.unified.messaging.chat.di;

import com.bralevo.unified.messaging.chat.ChatFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent.class
)
public abstract class ChatFragmentModule_ContributesInjector {

    /**
     * Keyed by ChatFragment.class so fragment injection by class lands here; a duplicate key for
     * the same class would fail the Dagger build.
     */
    @Binds
    @IntoMap
    @ClassKey(ChatFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ChatFragment> {}
    }
}
