package com.bralevo.unified.login.di;

import com.bralevo.unified.login.changepassword.ChangePasswordFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface ChangePasswordFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    ChangePasswordFragment contributesInjector();
}
