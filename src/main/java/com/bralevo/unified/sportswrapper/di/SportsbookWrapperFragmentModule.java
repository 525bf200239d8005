/*
 * With @ContributesAndroidInjector, Dagger sets up a subcomponent that injects the fragment type
 * this method returns.
 */
package com.bralevo.unified.sportswrapper.di;

import com.bralevo.unified.sportswrapper.sportsbook.SportsbookWrapperFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface SportsbookWrapperFragmentModule {

    @ContributesAndroidInjector
    @NotNull
    SportsbookWrapperFragment contributesInjector();
}
