/*
 * Dagger module that contributes an injector subcomponent for ExternalPageActivity. The modules
 * listed in includes join whichever component installs this module, not the activity subcomponent.
 * That brings in the submenu, submenu container, auto-login and external page fragment bindings.
 */
package com.bralevo.unified.externalpage.di;

import com.bralevo.unified.externalpage.ExternalPageActivity;
import com.bralevo.unified.login.di.AutoLoginFragmentModule;
import com.bralevo.unified.submenu.di.SubmenuContainerModule;
import com.bralevo.unified.submenu.di.SubmenuFragmentModule;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@Module(includes = {
        SubmenuFragmentModule.class,
        SubmenuContainerModule.class,
        AutoLoginFragmentModule.class,
        ExternalPageFragmentModule.class
})
public interface ExternalPageActivityModule {
    @ContributesAndroidInjector
    @NotNull
    ExternalPageActivity contributesInjector();
}
