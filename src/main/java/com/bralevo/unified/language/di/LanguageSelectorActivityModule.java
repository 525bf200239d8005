package com.bralevo.unified.language.di;

import com.bralevo.unified.language.LanguageSelectorActivity;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module(
        includes = {
                LanguageSelectorFragmentModule.class,
        }
)
public interface LanguageSelectorActivityModule {
    @NotNull
    @ContributesAndroidInjector
    LanguageSelectorActivity contributesInjector();
}
