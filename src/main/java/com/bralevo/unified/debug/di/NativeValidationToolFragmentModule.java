package com.bralevo.unified.debug.di;

import com.bralevo.unified.debug.NativeValidationToolFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface NativeValidationToolFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    NativeValidationToolFragment contributesInjector();
}
