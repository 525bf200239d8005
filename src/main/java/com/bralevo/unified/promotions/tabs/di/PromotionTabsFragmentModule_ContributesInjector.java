/*
 * Dagger Android wiring for PromotionTabsFragment. The module registers a subcomponent that
 * injects the fragment, and binds that subcomponent's factory into the map of injector factories
 * under PromotionTabsFragment's class, so asking for that fragment's injector creates this
 * subcomponent and injects the fragment.
 */
package com.bralevo.unified.promotions.tabs.di;

import com.bralevo.unified.promotions.tabs.PromotionTabsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {
        PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent.class
})
public abstract class PromotionTabsFragmentModule_ContributesInjector {
    @Binds
    @IntoMap
    @ClassKey(PromotionTabsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PromotionTabsFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface PromotionTabsFragmentSubcomponent extends AndroidInjector<PromotionTabsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PromotionTabsFragment> { }
    }
}
