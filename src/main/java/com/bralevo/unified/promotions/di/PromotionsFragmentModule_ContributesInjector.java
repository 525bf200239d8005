/*
 * Dagger Android module that wires injection for PromotionsFragment. It declares a subcomponent
 * whose factory builds an injector for that fragment, then binds the factory into the injector
 * factory map keyed by PromotionsFragment's class, where AndroidInjector lookups for the fragment
 * find it.
 */
package com.bralevo.unified.promotions.di;

import com.bralevo.unified.promotions.PromotionsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {
        PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent.class,
})
public abstract class PromotionsFragmentModule_ContributesInjector {
    @Binds
    @IntoMap
    @ClassKey(PromotionsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PromotionsFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface PromotionsFragmentSubcomponent extends AndroidInjector<PromotionsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PromotionsFragment> {
        }
    }
}
