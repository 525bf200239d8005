package com.bralevo.unified.deeplink.di;

import com.bralevo.unified.deeplink.DeepLinkActivity;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface DeepLinkActivityModule {
    @NotNull
    @ContributesAndroidInjector
    DeepLinkActivity contributesInjector();
}
