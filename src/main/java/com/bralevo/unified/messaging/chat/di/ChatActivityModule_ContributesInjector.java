/*
 * Dagger module behind the contributes-injector method for ChatActivity: it declares a
 * subcomponent that injects the activity and puts its factory into the class-keyed map that
 * dagger.android reads when an activity asks to be injected.
 */
package com.bralevo.unified.messaging.chat.di;

import com.bralevo.unified.messaging.chat.ChatActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ChatActivityModule_ContributesInjector.ChatActivitySubcomponent.class
)
public abstract class ChatActivityModule_ContributesInjector {

    /**
     * Keyed by ChatActivity.class, so a lookup by the instance's class finds this factory; a
     * second binding with the same key makes Dagger fail with a duplicate key.
     */
    @Binds
    @IntoMap
    @ClassKey(ChatActivity.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ChatActivity> {}
    }
}
