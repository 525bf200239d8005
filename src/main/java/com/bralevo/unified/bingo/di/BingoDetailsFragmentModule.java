package com.bralevo.unified.bingo.di;

import com.bralevo.unified.bingo.BingoDetailsFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface BingoDetailsFragmentModule {
    @NotNull
    @ContributesAndroidInjector
    BingoDetailsFragment contributesInjector();
}
