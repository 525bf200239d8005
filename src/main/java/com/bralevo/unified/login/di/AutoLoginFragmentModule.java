package com.bralevo.unified.login.di;

import com.bralevo.unified.login.autologin.AutoLoginFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface AutoLoginFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    AutoLoginFragment contributesInjector();
}
