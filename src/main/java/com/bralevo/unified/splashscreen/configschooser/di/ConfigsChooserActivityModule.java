package com.bralevo.unified.splashscreen.configschooser.di;

import com.bralevo.unified.splashscreen.configschooser.ConfigsChooserActivity;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface ConfigsChooserActivityModule {
    @NotNull
    @ContributesAndroidInjector
    ConfigsChooserActivity contributesInjector();
}
