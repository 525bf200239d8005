package com.bralevo.unified.submenu.di;

import com.bralevo.unified.submenu.SubmenuFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface SubmenuFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    SubmenuFragment contributesInjector();
}
