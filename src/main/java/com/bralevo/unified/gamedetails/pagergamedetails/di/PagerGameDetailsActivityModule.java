package com.bralevo.unified.gamedetails.pagergamedetails.di;

import com.bralevo.unified.gamedetails.pagergamedetails.activity.PagerGameDetailsActivity;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

/**
 * The dependency injection module which contributes an injector for [PagerGameDetailsActivity].
 */
@dagger.Module
public interface PagerGameDetailsActivityModule {
    /**
     * Makes Dagger produce the subcomponent and map binding seen in
     * PagerGameDetailsActivityModule_ContributesInjector.
     */
    @NotNull
    @ContributesAndroidInjector
    PagerGameDetailsActivity contributesInjector();
}
