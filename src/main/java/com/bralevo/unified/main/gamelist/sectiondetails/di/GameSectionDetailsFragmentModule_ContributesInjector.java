/*
 * Wires GameSectionDetailsFragment into dagger.android: a subcomponent injects the fragment, and a
 * binding places its factory in the injector map keyed by the fragment class.
 */
package com.bralevo.unified.main.gamelist.sectiondetails.di;

import com.bralevo.unified.main.gamelist.sectiondetails.GameSectionDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = GameSectionDetailsFragmentModule_ContributesInjector.GameSectionDetailsFragmentSubcomponent.class)
public abstract class GameSectionDetailsFragmentModule_ContributesInjector {
    /**
     * The class key lets the Android injection map find this factory when the fragment asks to be
     * injected.
     */
    @Binds
    @IntoMap
    @ClassKey(GameSectionDetailsFragment.class)
    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        GameSectionDetailsFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface GameSectionDetailsFragmentSubcomponent extends AndroidInjector<GameSectionDetailsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GameSectionDetailsFragment> {}
    }
}
