package com.bralevo.unified.debug.di;

import com.bralevo.unified.debug.DebugWindow;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface DebugWindowModule {
    @NotNull
    @ContributesAndroidInjector
    DebugWindow contributesInjector();
}
