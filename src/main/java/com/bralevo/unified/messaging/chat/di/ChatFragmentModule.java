/*
 * Dagger module requesting an injector subcomponent for ChatFragment; the chat activity module
 * includes it.
 */
package com.bralevo.unified.messaging.chat.di;

import com.bralevo.unified.messaging.chat.ChatFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@Module
public interface ChatFragmentModule {

    @ContributesAndroidInjector
    @NotNull
    ChatFragment contributesInjector();
}
