package com.bralevo.unified.login.di;

import com.bralevo.unified.login.accountcheck.AccountCheckFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface AccountCheckFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    AccountCheckFragment contributesInjector();
}
