/*
 * Registers a Dagger subcomponent that injects DebugWindow instances, and binds its factory into
 * the class-keyed map of AndroidInjector factories so a dispatching injector can look it up by the
 * DebugWindow class.
 */
package com.bralevo.unified.debug.di;

import com.bralevo.unified.debug.DebugWindow;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = DebugWindowModule_ContributesInjector.DebugWindowSubcomponent.class
)
public abstract class DebugWindowModule_ContributesInjector {
  @Binds
  @IntoMap
  @ClassKey(DebugWindow.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DebugWindowSubcomponent.Factory builder);

  @Subcomponent
  public interface DebugWindowSubcomponent extends AndroidInjector<DebugWindow> {
    /**
     * Dagger implements this factory; its create method takes the DebugWindow and returns the
     * subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DebugWindow> {}
  }
}
