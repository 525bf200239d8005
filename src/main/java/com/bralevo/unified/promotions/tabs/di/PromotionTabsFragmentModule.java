/*
 * Dagger module whose @ContributesAndroidInjector method makes Dagger provide an injector
 * subcomponent for PromotionTabsFragment.
 */
package com.bralevo.unified.promotions.tabs.di;

import com.bralevo.unified.promotions.tabs.PromotionTabsFragment;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface PromotionTabsFragmentModule {
    @ContributesAndroidInjector
    @NotNull
    PromotionTabsFragment contributesInjector();
}
