/*
 * Singleton-scoped root Dagger component that injects LobbyApplication, built from the support
 * injection module, the screen modules and AppModule; its builder must receive the application and
 * the AppModule before build.
 */
package com.bralevo.unified.di;

import com.bralevo.unified.LobbyApplication;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
@Component(
    modules = {
        AndroidSupportInjectionModule.class,
        ScreenModule.class,
        AppModule.class
    }
)
public interface AppComponent extends AndroidInjector<LobbyApplication> {

  @Component.Builder
  interface Builder {
    /**
     * BindsInstance puts the given LobbyApplication into the graph as a binding.
     */
    @BindsInstance @NotNull Builder application(@NotNull LobbyApplication application);
    /**
     * Supplies the AppModule instance whose methods the generated factories call.
     */
    @NotNull Builder appModule(@NotNull AppModule appModule);
    @NotNull AppComponent build();
  }
}
