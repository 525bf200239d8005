package com.bralevo.unified.login.di;

import com.bralevo.unified.login.nativelogin.LoginFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface LoginFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    LoginFragment contributesInjector();
}
