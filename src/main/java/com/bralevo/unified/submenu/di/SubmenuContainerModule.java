package com.bralevo.unified.submenu.di;

import com.bralevo.unified.submenu.submenuContainerFragment.SubmenuContainerFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface SubmenuContainerModule {
    @NotNull
    @ContributesAndroidInjector
    SubmenuContainerFragment contributesInjector();
}
