/*
 * Through @ContributesAndroidInjector, Dagger builds a subcomponent that injects the fragment type
 * this method returns.
 */
package com.bralevo.unified.sportswrapper.di;

import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface KambiSportsWrapperFragmentModule {

    @ContributesAndroidInjector
    @NotNull
    KambiSportsWrapperFragment contributesInjector();
}
