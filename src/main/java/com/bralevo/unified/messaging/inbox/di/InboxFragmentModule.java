/*
 * Dagger module requesting an injector subcomponent for InboxFragment; the inbox activity module
 * includes it.
 */
package com.bralevo.unified.messaging.inbox.di;

import com.bralevo.unified.messaging.inbox.InboxFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@Module
public interface InboxFragmentModule {

    @ContributesAndroidInjector
    @NotNull
    InboxFragment contributesInjector();
}
