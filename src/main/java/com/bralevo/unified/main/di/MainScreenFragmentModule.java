package com.bralevo.unified.main.di;

import com.bralevo.unified.main.MainScreenFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface MainScreenFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    MainScreenFragment contributesInjector();
}
