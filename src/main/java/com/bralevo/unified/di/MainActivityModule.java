/*
 * Collects the Dagger modules of the screens hosted by MainActivity and declares an injector for
 * MainActivity itself. Because the included modules are listed on this module rather than on the
 * contributed injector, their bindings land in whichever component includes this module, alongside
 * the MainActivity injector factory.
 */
package com.bralevo.unified.di;

import com.bralevo.unified.MainActivity;
import com.bralevo.unified.about.di.AboutFragmentModule;
import com.bralevo.unified.bingo.di.BingoDetailsFragmentModule;
import com.bralevo.unified.bingo.di.BingoLobbyFragmentModule;
import com.bralevo.unified.category.di.CategoryFragmentModule;
import com.bralevo.unified.debug.di.DebugWindowModule;
import com.bralevo.unified.debug.di.NativeValidationToolFragmentModule;
import com.bralevo.unified.dialogs.ageverification.di.AgeVerificationDialogModule;
import com.bralevo.unified.dialogs.balancepopup.di.BalancePopupDialogModule;
import com.bralevo.unified.externalpage.di.ExternalPageFragmentModule;
import com.bralevo.unified.favorites.di.FavoritesFragmentModule;
import com.bralevo.unified.gamedetails.di.GameDetailsFragmentModule;
import com.bralevo.unified.gamemanagement.auto.di.GameManagementAutoFragmentModule;
import com.bralevo.unified.gamemanagement.manual.di.GameManagementManualFragmentModule;
import com.bralevo.unified.inappsearch.di.SearchFragmentModule;
import com.bralevo.unified.login.di.AutoLoginFragmentModule;
import com.bralevo.unified.login.di.ChangePasswordFragmentModule;
import com.bralevo.unified.login.di.ForgotPasswordFragmentModule;
import com.bralevo.unified.login.di.LoginFragmentModule;
import com.bralevo.unified.login.di.WebLoginFragmentModule;
import com.bralevo.unified.main.di.MainScreenFragmentModule;
import com.bralevo.unified.main.gamelist.sectiondetails.di.GameSectionDetailsFragmentModule;
import com.bralevo.unified.main.withtabs.di.MainScreenWithTabsFragmentModule;
import com.bralevo.unified.messaging.chat.di.ChatFragmentModule;
import com.bralevo.unified.messaging.inbox.di.InboxFragmentModule;
import com.bralevo.unified.moreapp.di.MoreAppsFragmentModule;
import com.bralevo.unified.mygames.di.MyGamesFragmentModule;
import com.bralevo.unified.promotions.di.PromotionsFragmentModule;
import com.bralevo.unified.promotions.tabs.di.PromotionTabsFragmentModule;
import com.bralevo.unified.readytoplay.di.ReadyToPlayFragmentModule;
import com.bralevo.unified.settings.di.SettingsFragmentModule;
import com.bralevo.unified.sportswrapper.di.KambiSportsWrapperFragmentModule;
import com.bralevo.unified.sportswrapper.di.SportsInsightsWrapperFragmentModule;
import com.bralevo.unified.sportswrapper.di.SportsbookWrapperFragmentModule;
import com.bralevo.unified.submenu.di.SubmenuContainerModule;
import com.bralevo.unified.submenu.di.SubmenuFragmentModule;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

/**
 * Order in this list does not matter to Dagger; a screen is wired in by adding its module here.
 * Each included module joins the graph of the component that includes MainActivityModule, reached
 * through ScreenModule from AppComponent. Two modules binding a factory under the same class key
 * would make that graph fail to build.
 */
@dagger.Module(
    includes = {
        InboxFragmentModule.class,
        ChatFragmentModule.class,
        FavoritesFragmentModule.class,
        MyGamesFragmentModule.class,
        ReadyToPlayFragmentModule.class,
        AboutFragmentModule.class,
        BingoDetailsFragmentModule.class,
        BingoLobbyFragmentModule.class,
        CategoryFragmentModule.class,
        ExternalPageFragmentModule.class,
        GameDetailsFragmentModule.class,
        GameManagementAutoFragmentModule.class,
        GameManagementManualFragmentModule.class,
        SearchFragmentModule.class,
        LoginFragmentModule.class,
        WebLoginFragmentModule.class,
        ChangePasswordFragmentModule.class,
        ForgotPasswordFragmentModule.class,
        MainScreenFragmentModule.class,
        MainScreenWithTabsFragmentModule.class,
        MoreAppsFragmentModule.class,
        PromotionTabsFragmentModule.class,
        PromotionsFragmentModule.class,
        SettingsFragmentModule.class,
        KambiSportsWrapperFragmentModule.class,
        SportsbookWrapperFragmentModule.class,
        SportsInsightsWrapperFragmentModule.class,
        SubmenuFragmentModule.class,
        SubmenuContainerModule.class,
        AutoLoginFragmentModule.class,
        DebugWindowModule.class,
        NativeValidationToolFragmentModule.class,
        BalancePopupDialogModule.class,
        AgeVerificationDialogModule.class,
        GameSectionDetailsFragmentModule.class
    }
)
public interface MainActivityModule {
    // Never called; ContributesAndroidInjector uses only the return type to generate the
    // MainActivity subcomponent and its map binding, with no modules passed to it, so that
    // subcomponent adds nothing beyond its parent.
    @SuppressWarnings("unused")
    @ContributesAndroidInjector
    @NotNull
    MainActivity contributesInjector();
}
