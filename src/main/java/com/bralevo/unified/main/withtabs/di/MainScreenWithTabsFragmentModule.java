package com.bralevo.unified.main.withtabs.di;

import com.bralevo.unified.main.withtabs.MainScreenWithTabsFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface MainScreenWithTabsFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    MainScreenWithTabsFragment contributesInjector();
}
