/*
 * Dagger module requesting an injector subcomponent for InboxActivity; including the inbox
 * fragment module installs its fragment binding wherever this module goes.
 */
package com.bralevo.unified.messaging.inbox.di;

import com.bralevo.unified.messaging.inbox.InboxActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@Module(
    includes = InboxFragmentModule.class
)
public interface InboxActivityModule {

    @ContributesAndroidInjector
    @NotNull
    InboxActivity contributesInjector();
}
