package com.bralevo.unified.settings.di;

import com.bralevo.unified.settings.SettingsFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface SettingsFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    SettingsFragment contributesInjector();
}
