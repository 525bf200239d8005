package com.bralevo.unified.login.di;

import com.bralevo.unified.login.LoginActivity;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module(
        includes = {
                AccountCheckFragmentModule.class,
        }
)
public interface LoginActivityModule {
    @NotNull
    @ContributesAndroidInjector
    LoginActivity contributesInjector();
}
