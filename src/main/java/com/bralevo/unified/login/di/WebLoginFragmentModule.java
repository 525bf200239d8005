package com.bralevo.unified.login.di;

import com.bralevo.unified.login.weblogin.WebLoginFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface WebLoginFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    WebLoginFragment contributesInjector();
}
