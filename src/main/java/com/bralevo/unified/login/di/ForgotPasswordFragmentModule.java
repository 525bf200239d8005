package com.bralevo.unified.login.di;

import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface ForgotPasswordFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    ForgotPasswordFragment contributesInjector();
}
