/*
 * Dagger module requesting an injector subcomponent for ChatActivity; including the chat fragment
 * module installs its fragment binding wherever this module goes.
 */
package com.bralevo.unified.messaging.chat.di;

import com.bralevo.unified.messaging.chat.ChatActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@Module(
    includes = ChatFragmentModule.class
)
public interface ChatActivityModule {

    @ContributesAndroidInjector
    @NotNull
    ChatActivity contributesInjector();
}
