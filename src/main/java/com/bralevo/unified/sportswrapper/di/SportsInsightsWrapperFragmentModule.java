/*
 * Via @ContributesAndroidInjector, Dagger creates a subcomponent that injects the fragment type
 * returned by this method.
 */
package com.bralevo.unified.sportswrapper.di;

import com.bralevo.unified.sportswrapper.insights.SportInsightsWrapperFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface SportsInsightsWrapperFragmentModule {

    @ContributesAndroidInjector
    @NotNull
    SportInsightsWrapperFragment contributesInjector();
}
