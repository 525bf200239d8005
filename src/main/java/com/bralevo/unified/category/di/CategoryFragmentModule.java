package com.bralevo.unified.category.di;

import com.bralevo.unified.category.CategoryFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface CategoryFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    CategoryFragment contributesInjector();
}
