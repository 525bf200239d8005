package com.bralevo.unified.about.di;

import com.bralevo.unified.about.AboutFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface AboutFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    AboutFragment contributesInjector();
}
