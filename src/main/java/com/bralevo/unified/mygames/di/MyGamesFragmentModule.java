package com.bralevo.unified.mygames.di;

import com.bralevo.unified.mygames.MyGamesFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface MyGamesFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    MyGamesFragment contributesInjector();
}
