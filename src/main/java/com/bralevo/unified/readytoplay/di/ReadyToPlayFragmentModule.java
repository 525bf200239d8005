package com.bralevo.unified.readytoplay.di;

import com.bralevo.unified.readytoplay.ReadyToPlayFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface ReadyToPlayFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    ReadyToPlayFragment contributesInjector();
}
