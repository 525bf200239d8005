package com.bralevo.unified.moreapp.di;

import com.bralevo.unified.moreapp.MoreAppsFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface MoreAppsFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    MoreAppsFragment contributesInjector();
}
