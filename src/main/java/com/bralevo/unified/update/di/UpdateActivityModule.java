package com.bralevo.unified.update.di;

import com.bralevo.unified.update.UpdateActivity;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface UpdateActivityModule {
    @NotNull
    @ContributesAndroidInjector
    UpdateActivity contributesInjector();
}
