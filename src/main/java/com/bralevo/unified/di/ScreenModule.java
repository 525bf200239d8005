/*
 * Groups the Dagger modules of each activity into one module that AppComponent includes, so every
 * activity injector binding they contribute ends up in the application component's graph.
 */
package com.bralevo.unified.di;

import com.bralevo.unified.deeplink.di.DeepLinkActivityModule;
import com.bralevo.unified.externalpage.di.ExternalPageActivityModule;
import com.bralevo.unified.gameadvisor.id.GameAdvisorActivityModule;
import com.bralevo.unified.gamedetails.di.GameDetailsActivityModule;
import com.bralevo.unified.gamedetails.pagergamedetails.di.PagerGameDetailsActivityModule;
import com.bralevo.unified.language.di.LanguageSelectorActivityModule;
import com.bralevo.unified.login.di.LoginActivityModule;
import com.bralevo.unified.maintenance.di.MaintenanceActivityModule;
import com.bralevo.unified.messaging.chat.di.ChatActivityModule;
import com.bralevo.unified.messaging.inbox.di.InboxActivityModule;
import com.bralevo.unified.multiple.di.MultipleGamesActivityModule;
import com.bralevo.unified.splashscreen.certification_screen.di.CertificationActivityModule;
import com.bralevo.unified.splashscreen.configschooser.di.ConfigsChooserActivityModule;
import com.bralevo.unified.splashscreen.di.SplashScreenActivityModule;
import com.bralevo.unified.update.di.UpdateActivityModule;

/**
 * Including MainActivityModule here also pulls in all the fragment and dialog modules that module
 * lists. The trailing comma after the last entry is legal in a Java array initializer. An activity
 * whose module is absent has no factory in the map, so dispatching injection cannot find one for
 * it.
 */
@dagger.Module(
    includes = {
        // activity modules
        MainActivityModule.class,
        ChatActivityModule.class,
        InboxActivityModule.class,
        ExternalPageActivityModule.class,
        GameAdvisorActivityModule.class,
        GameDetailsActivityModule.class,
        PagerGameDetailsActivityModule.class,
        LoginActivityModule.class,
        MaintenanceActivityModule.class,
        LanguageSelectorActivityModule.class,
        SplashScreenActivityModule.class,
        ConfigsChooserActivityModule.class,
        CertificationActivityModule.class,
        DeepLinkActivityModule.class,
        UpdateActivityModule.class,
        MultipleGamesActivityModule.class,
    }
)
public interface ScreenModule {
}
