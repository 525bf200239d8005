package com.bralevo.unified.language.di;

import com.bralevo.unified.language.LanguageSelectorFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface LanguageSelectorFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    LanguageSelectorFragment contributesInjector();
}
