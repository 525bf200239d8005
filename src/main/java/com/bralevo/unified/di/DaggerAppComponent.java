/*
 * Builds and holds the app's dependency graph with Dagger for Android. A builder collects an
 * AppModule and the LobbyApplication; build() checks both and creates AppComponentImpl. That
 * component holds three core providers (Application context, UnifiedLobby, MiddleLayer) and 55
 * lazy subcomponent-factory providers, one for each injectable fragment, dialog or activity class.
 * Injecting the application installs a DispatchingAndroidInjector, whose class-keyed map routes
 * each target to its factory; create(target) returns a subcomponent whose inject writes the
 * target's AndroidInjector (for Dagger base classes) and its middle-layer member. Every target
 * receives the one memoized MiddleLayer of the component, so the core providers must be wired
 * context first, then lobby, then middle layer.
 */
package com.bralevo.unified.di;

import android.app.Application;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.bralevo.middle.MiddleLayer;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.UnifiedLobby;
import com.bralevo.unified.about.AboutFragment;
import com.bralevo.unified.about.di.AboutFragmentModule_ContributesInjector;
import com.bralevo.unified.bingo.BingoDetailsFragment;
import com.bralevo.unified.bingo.BingoLobbyFragment;
import com.bralevo.unified.bingo.di.BingoDetailsFragmentModule_ContributesInjector;
import com.bralevo.unified.bingo.di.BingoLobbyFragmentModule_ContributesInjector;
import com.bralevo.unified.category.CategoryFragment;
import com.bralevo.unified.category.di.CategoryFragmentModule_ContributesInjector;
import com.bralevo.unified.debug.DebugWindow;
import com.bralevo.unified.debug.NativeValidationToolFragment;
import com.bralevo.unified.debug.di.DebugWindowModule_ContributesInjector;
import com.bralevo.unified.debug.di.NativeValidationToolFragmentModule_ContributesInjector;
import com.bralevo.unified.deeplink.DeepLinkActivity;
import com.bralevo.unified.deeplink.di.DeepLinkActivityModule_ContributesInjector;
import com.bralevo.unified.dialogs.ageverification.AgeVerificationDialog;
import com.bralevo.unified.dialogs.ageverification.di.AgeVerificationDialogModule_ContributesInjector;
import com.bralevo.unified.dialogs.balancepopup.BalancePopupDialog;
import com.bralevo.unified.dialogs.balancepopup.di.BalancePopupDialogModule_ContributesInjector;
import com.bralevo.unified.externalpage.ExternalPageActivity;
import com.bralevo.unified.externalpage.ExternalPageFragment;
import com.bralevo.unified.externalpage.di.ExternalPageActivityModule_ContributesInjector;
import com.bralevo.unified.externalpage.di.ExternalPageFragmentModule_ContributesInjector;
import com.bralevo.unified.favorites.FavoritesFragment;
import com.bralevo.unified.favorites.di.FavoritesFragmentModule_ContributesInjector;
import com.bralevo.unified.gameadvisor.GameAdvisorActivity;
import com.bralevo.unified.gameadvisor.GameAdvisorFragment;
import com.bralevo.unified.gameadvisor.id.GameAdvisorActivityModule_ContributesInjector;
import com.bralevo.unified.gameadvisor.id.GameAdvisorFragmentModule_ContributesInjector;
import com.bralevo.unified.gamedetails.GameDetailsActivity;
import com.bralevo.unified.gamedetails.GameDetailsFragment;
import com.bralevo.unified.gamedetails.di.GameDetailsActivityModule_ContributesInjector;
import com.bralevo.unified.gamedetails.di.GameDetailsFragmentModule_ContributesInjector;
import com.bralevo.unified.gamedetails.pagergamedetails.activity.PagerGameDetailsActivity;
import com.bralevo.unified.gamedetails.pagergamedetails.di.PagerGameDetailsActivityModule_ContributesInjector;
import com.bralevo.unified.gamemanagement.auto.GameManagementAutoFragment;
import com.bralevo.unified.gamemanagement.auto.di.GameManagementAutoFragmentModule_ContributesInjector;
import com.bralevo.unified.gamemanagement.manual.GameManagementManualFragment;
import com.bralevo.unified.gamemanagement.manual.di.GameManagementManualFragmentModule_ContributesInjector;
import com.bralevo.unified.inappsearch.SearchFragment;
import com.bralevo.unified.inappsearch.SearchWithGamesPreviewFragment;
import com.bralevo.unified.inappsearch.di.SearchFragmentModule_ContributesInjector;
import com.bralevo.unified.inappsearch.di.SearchFragmentModule_ContributesInjectorSearchWithPreview;
import com.bralevo.unified.language.LanguageSelectorActivity;
import com.bralevo.unified.language.LanguageSelectorFragment;
import com.bralevo.unified.language.di.LanguageSelectorActivityModule_ContributesInjector;
import com.bralevo.unified.language.di.LanguageSelectorFragmentModule_ContributesInjector;
import com.bralevo.unified.login.LoginActivity;
import com.bralevo.unified.login.accountcheck.AccountCheckFragment;
import com.bralevo.unified.login.autologin.AutoLoginFragment;
import com.bralevo.unified.login.changepassword.ChangePasswordFragment;
import com.bralevo.unified.login.di.AccountCheckFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.AutoLoginFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.ChangePasswordFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.ForgotPasswordFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.LoginActivityModule_ContributesInjector;
import com.bralevo.unified.login.di.LoginFragmentModule_ContributesInjector;
import com.bralevo.unified.login.di.WebLoginFragmentModule_ContributesInjector;
import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment;
import com.bralevo.unified.login.nativelogin.LoginFragment;
import com.bralevo.unified.login.weblogin.WebLoginFragment;
import com.bralevo.unified.main.MainScreenFragment;
import com.bralevo.unified.main.di.MainScreenFragmentModule_ContributesInjector;
import com.bralevo.unified.main.gamelist.sectiondetails.GameSectionDetailsFragment;
import com.bralevo.unified.main.gamelist.sectiondetails.di.GameSectionDetailsFragmentModule_ContributesInjector;
import com.bralevo.unified.main.withtabs.MainScreenWithTabsFragment;
import com.bralevo.unified.main.withtabs.di.MainScreenWithTabsFragmentModule_ContributesInjector;
import com.bralevo.unified.maintenance.MaintenanceActivity;
import com.bralevo.unified.maintenance.di.MaintenanceActivityModule_ContributesInjector;
import com.bralevo.unified.messaging.chat.ChatActivity;
import com.bralevo.unified.messaging.chat.ChatFragment;
import com.bralevo.unified.messaging.chat.di.ChatActivityModule_ContributesInjector;
import com.bralevo.unified.messaging.chat.di.ChatFragmentModule_ContributesInjector;
import com.bralevo.unified.messaging.inbox.InboxActivity;
import com.bralevo.unified.messaging.inbox.InboxFragment;
import com.bralevo.unified.messaging.inbox.di.InboxActivityModule_ContributesInjector;
import com.bralevo.unified.messaging.inbox.di.InboxFragmentModule_ContributesInjector;
import com.bralevo.unified.moreapp.MoreAppsFragment;
import com.bralevo.unified.moreapp.di.MoreAppsFragmentModule_ContributesInjector;
import com.bralevo.unified.multiple.MultipleGamesActivity;
import com.bralevo.unified.multiple.di.MultipleGamesActivityModule_ContributesInjector;
import com.bralevo.unified.mygames.MyGamesFragment;
import com.bralevo.unified.mygames.di.MyGamesFragmentModule_ContributesInjector;
import com.bralevo.unified.promotions.PromotionsFragment;
import com.bralevo.unified.promotions.di.PromotionsFragmentModule_ContributesInjector;
import com.bralevo.unified.promotions.tabs.PromotionTabsFragment;
import com.bralevo.unified.promotions.tabs.di.PromotionTabsFragmentModule_ContributesInjector;
import com.bralevo.unified.readytoplay.ReadyToPlayFragment;
import com.bralevo.unified.readytoplay.di.ReadyToPlayFragmentModule_ContributesInjector;
import com.bralevo.unified.settings.SettingsFragment;
import com.bralevo.unified.settings.di.SettingsFragmentModule_ContributesInjector;
import com.bralevo.unified.splashscreen.SplashScreenActivity;
import com.bralevo.unified.splashscreen.certification_screen.CertificationActivity;
import com.bralevo.unified.splashscreen.certification_screen.di.CertificationActivityModule_ContributesInjector;
import com.bralevo.unified.splashscreen.configschooser.ConfigsChooserActivity;
import com.bralevo.unified.splashscreen.configschooser.di.ConfigsChooserActivityModule_ContributesInjector;
import com.bralevo.unified.splashscreen.di.SplashScreenActivityModule_ContributesInjector;
import com.bralevo.unified.sportswrapper.di.KambiSportsWrapperFragmentModule_ContributesInjector;
import com.bralevo.unified.sportswrapper.di.SportsInsightsWrapperFragmentModule_ContributesInjector;
import com.bralevo.unified.sportswrapper.di.SportsbookWrapperFragmentModule_ContributesInjector;
import com.bralevo.unified.sportswrapper.insights.SportInsightsWrapperFragment;
import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment;
import com.bralevo.unified.sportswrapper.sportsbook.SportsbookWrapperFragment;
import com.bralevo.unified.submenu.SubmenuFragment;
import com.bralevo.unified.submenu.di.SubmenuContainerModule_ContributesInjector;
import com.bralevo.unified.submenu.di.SubmenuFragmentModule_ContributesInjector;
import com.bralevo.unified.submenu.submenuContainerFragment.SubmenuContainerFragment;
import com.bralevo.unified.update.UpdateActivity;
import com.bralevo.unified.update.di.UpdateActivityModule_ContributesInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

/**
 * Outer holder: it exposes only the static builder() entry point, and everything else lives in the
 * nested builder, component and subcomponent classes.
 */
@DaggerGenerated
public final class DaggerAppComponent {
    /**
     * Returns a new {@link AppComponent.Builder}.
     */
    public static AppComponent.Builder builder() {
        // Each call returns an independent builder. Components built from separate builders share
        // no providers, so each would own its own UnifiedLobby and MiddleLayer.
        return new DaggerAppComponent.Builder();
    }

    /**
     * Collects the two required inputs through chainable setters. The fields stay null until set,
     * and build() refuses to continue while either is still null.
     */
    public static final class Builder implements AppComponent.Builder {
        /**
         * Source of the context, lobby and middle-layer bindings. build() passes it to the
         * component constructor, where the provider factories created in initialize3 capture it.
         */
        public AppModule appModule;

        /**
         * Required input. build() fails unless application(...) was called with a non-null value.
         */
        public LobbyApplication application;

        public Builder() {
        }

        @Override
        public AppComponent build() {
            // Checks application before appModule. If both are missing, the IllegalStateException
            // names LobbyApplication; once that is set, a second attempt reports AppModule.
            Preconditions.checkBuilderRequirement(application, LobbyApplication.class);
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Creates a fresh graph on every call. Calling build() twice on the same builder gives
            // two components with separate memoized UnifiedLobby and MiddleLayer instances.
            return new DaggerAppComponent.AppComponentImpl(appModule, application);
        }

        @Override
        public Builder appModule(AppModule appModule) {
            // A null module throws NullPointerException here. A module can therefore be absent at
            // build() only if this setter was never called, and build() reports that case.
            this.appModule = Preconditions.checkNotNull(appModule);
            // Returning the builder allows appModule(...), application(...) and build() to be
            // chained, with the two setters in either order.
            return this;
        }

        @Override
        public Builder application(LobbyApplication application) {
            // Follows the same null rule as appModule. A second call replaces the earlier value,
            // and only the last one reaches the component.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }
    }

    /**
     * The application-wide component. Its constructor assigns every provider field, and afterwards
     * it serves two callers: inject(LobbyApplication) and the subcomponents, which read
     * provideMiddleLayerProvider and dispatchingAndroidInjectorOfObject() through their stored
     * reference to it.
     */
    public static final class AppComponentImpl implements AppComponent {
        /**
         * Self reference. The anonymous providers in the initializers read it to pass the
         * component to each new subcomponent factory, instead of naming the enclosing instance.
         */
        public final AppComponentImpl appComponentImpl = this;

        /**
         * Assigned in initialize3 as a DoubleCheck wrapper. The first get() creates the
         * UnifiedLobby from the module, and every later call returns that same object.
         */
        public Provider<UnifiedLobby> provideUnifiedLobbyProvider;

        /**
         * Not memoized: each get() asks AppModule for the Application again. Both the lobby
         * factory and the middle-layer factory are given this provider.
         */
        public Provider<Application> provideContextProvider;

        /**
         * The single MiddleLayer of this component, shared by the application and every injected
         * screen. Its first get() also forces creation of the UnifiedLobby it depends on.
         */
        public Provider<MiddleLayer> provideMiddleLayerProvider;

        /**
         * Value for InboxFragment in the dispatch map. Each get() builds a new, stateless factory
         * bound to this component, so nothing is created until that class is injected.
         */
        public Provider<InboxFragmentModule_ContributesInjector.InboxFragmentSubcomponent.Factory> inboxFragmentSubcomponentFactoryProvider;

        public Provider<ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent.Factory> chatFragmentSubcomponentFactoryProvider;

        public Provider<FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent.Factory> favoritesFragmentSubcomponentFactoryProvider;

        public Provider<MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent.Factory> myGamesFragmentSubcomponentFactoryProvider;

        public Provider<ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent.Factory> readyToPlayFragmentSubcomponentFactoryProvider;

        public Provider<AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent.Factory> aboutFragmentSubcomponentFactoryProvider;

        public Provider<BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent.Factory> bingoDetailsFragmentSubcomponentFactoryProvider;

        public Provider<BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent.Factory> bingoLobbyFragmentSubcomponentFactoryProvider;

        public Provider<CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent.Factory> categoryFragmentSubcomponentFactoryProvider;

        public Provider<ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent.Factory> externalPageFragmentSubcomponentFactoryProvider;

        public Provider<GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent.Factory> gameDetailsFragmentSubcomponentFactoryProvider;

        public Provider<GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent.Factory> gameManagementAutoFragmentSubcomponentFactoryProvider;

        public Provider<GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent.Factory> gameManagementManualFragmentSubcomponentFactoryProvider;

        public Provider<SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

        /**
         * Backs SearchWithGamesPreviewFragment. Its factory type sits under a separate module
         * interface from the plain SearchFragment one, so the two classes never share a factory.
         */
        public Provider<SearchFragmentModule_ContributesInjectorSearchWithPreview.SearchWithGamesPreviewFragmentSubcomponent.Factory> searchWithGamesPreviewFragmentSubcomponentFactoryProvider;

        public Provider<LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

        public Provider<WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent.Factory> webLoginFragmentSubcomponentFactoryProvider;

        public Provider<ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent.Factory> changePasswordFragmentSubcomponentFactoryProvider;

        public Provider<ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent.Factory> forgotPasswordFragmentSubcomponentFactoryProvider;

        public Provider<MainScreenFragmentModule_ContributesInjector.MainScreenFragmentSubcomponent.Factory> mainScreenFragmentSubcomponentFactoryProvider;

        public Provider<MainScreenWithTabsFragmentModule_ContributesInjector.MainScreenWithTabsFragmentSubcomponent.Factory> mainScreenWithTabsFragmentSubcomponentFactoryProvider;

        public Provider<MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent.Factory> moreAppsFragmentSubcomponentFactoryProvider;

        public Provider<PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent.Factory> promotionTabsFragmentSubcomponentFactoryProvider;

        public Provider<PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent.Factory> promotionsFragmentSubcomponentFactoryProvider;

        public Provider<SettingsFragmentModule_ContributesInjector.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

        /**
         * The first of three sports wrapper fragment entries. The three are distinct classes, and
         * each needs its own key in the dispatch map.
         */
        public Provider<KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent.Factory> kambiSportsWrapperFragmentSubcomponentFactoryProvider;

        public Provider<SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent.Factory> sportsbookWrapperFragmentSubcomponentFactoryProvider;

        public Provider<SportsInsightsWrapperFragmentModule_ContributesInjector.SportInsightsWrapperFragmentSubcomponent.Factory> sportInsightsWrapperFragmentSubcomponentFactoryProvider;

        public Provider<SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent.Factory> submenuFragmentSubcomponentFactoryProvider;

        public Provider<SubmenuContainerModule_ContributesInjector.SubmenuContainerFragmentSubcomponent.Factory> submenuContainerFragmentSubcomponentFactoryProvider;

        public Provider<AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent.Factory> autoLoginFragmentSubcomponentFactoryProvider;

        /**
         * Backs DebugWindow. Its subcomponent uses the dialog-fragment members injector, unlike
         * the plain fragment entries above it.
         */
        public Provider<DebugWindowModule_ContributesInjector.DebugWindowSubcomponent.Factory> debugWindowSubcomponentFactoryProvider;

        public Provider<NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent.Factory> nativeValidationToolFragmentSubcomponentFactoryProvider;

        public Provider<BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent.Factory> balancePopupDialogSubcomponentFactoryProvider;

        public Provider<AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent.Factory> ageVerificationDialogSubcomponentFactoryProvider;

        public Provider<GameSectionDetailsFragmentModule_ContributesInjector.GameSectionDetailsFragmentSubcomponent.Factory> gameSectionDetailsFragmentSubcomponentFactoryProvider;

        /**
         * Backs MainActivity. That subcomponent writes only middleLayer and installs no
         * AndroidInjector.
         */
        public Provider<MainActivityModule_ContributesInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

        public Provider<ChatActivityModule_ContributesInjector.ChatActivitySubcomponent.Factory> chatActivitySubcomponentFactoryProvider;

        public Provider<InboxActivityModule_ContributesInjector.InboxActivitySubcomponent.Factory> inboxActivitySubcomponentFactoryProvider;

        public Provider<ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent.Factory> externalPageActivitySubcomponentFactoryProvider;

        public Provider<GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent.Factory> gameAdvisorFragmentSubcomponentFactoryProvider;

        public Provider<GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent.Factory> gameAdvisorActivitySubcomponentFactoryProvider;

        public Provider<GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent.Factory> gameDetailsActivitySubcomponentFactoryProvider;

        public Provider<PagerGameDetailsActivityModule_ContributesInjector.PagerGameDetailsActivitySubcomponent.Factory> pagerGameDetailsActivitySubcomponentFactoryProvider;

        public Provider<AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent.Factory> accountCheckFragmentSubcomponentFactoryProvider;

        public Provider<LoginActivityModule_ContributesInjector.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

        public Provider<MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent.Factory> maintenanceActivitySubcomponentFactoryProvider;

        public Provider<LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent.Factory> languageSelectorFragmentSubcomponentFactoryProvider;

        public Provider<LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent.Factory> languageSelectorActivitySubcomponentFactoryProvider;

        public Provider<SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent.Factory> splashScreenActivitySubcomponentFactoryProvider;

        public Provider<ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent.Factory> configsChooserActivitySubcomponentFactoryProvider;

        public Provider<CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent.Factory> certificationActivitySubcomponentFactoryProvider;

        public Provider<DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent.Factory> deepLinkActivitySubcomponentFactoryProvider;

        /**
         * Backs UpdateActivity. Its subcomponent injects nothing, but the entry still lets the
         * dispatching lookup for that class succeed.
         */
        public Provider<UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent.Factory> updateActivitySubcomponentFactoryProvider;

        public Provider<MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent.Factory> multipleGamesActivitySubcomponentFactoryProvider;

        /**
         * Runs the three initializers in order. The first two only assign factory providers; the
         * third assigns the last five and then wires the core providers that every injection
         * reads.
         */
        public AppComponentImpl(AppModule appModuleParam, LobbyApplication applicationParam) {
            initialize(appModuleParam, applicationParam);
            initialize2(appModuleParam, applicationParam);
            // Must finish before any injection: it sets the context, lobby and middle-layer
            // providers plus five map values. A map built before it ran would hit null values,
            // which ImmutableMap rejects.
            initialize3(appModuleParam, applicationParam);
        }

        /**
         * Builds a new DispatchingAndroidInjector on every call and caches nothing. Each injected
         * target therefore gets its own injector object, yet all of them resolve through the same
         * 55 provider fields of this component.
         */
        public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            // The string-keyed map is empty, so routing relies solely on the class-keyed map. A
            // target whose class is absent there has no factory to resolve to.
            return DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>of());
        }

        /**
         * Assigns the first 25 factory providers, from InboxFragment to SettingsFragment. The
         * assignments are independent of each other, so their order within the method does not
         * matter.
         */
        @SuppressWarnings("unchecked")
        public final void initialize(final AppModule appModuleParam, final LobbyApplication applicationParam) {
            // Each get() returns a new factory holding appComponentImpl. The factories keep no
            // other state, so separate instances behave identically.
            this.inboxFragmentSubcomponentFactoryProvider = new Provider<InboxFragmentModule_ContributesInjector.InboxFragmentSubcomponent.Factory>() {
                @Override
                public InboxFragmentModule_ContributesInjector.InboxFragmentSubcomponent.Factory get() {
                    return new InboxFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.chatFragmentSubcomponentFactoryProvider = new Provider<ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent.Factory>() {
                @Override
                public ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent.Factory get() {
                    return new ChatFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.favoritesFragmentSubcomponentFactoryProvider = new Provider<FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent.Factory>() {
                @Override
                public FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent.Factory get() {
                    return new FavoritesFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.myGamesFragmentSubcomponentFactoryProvider = new Provider<MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent.Factory>() {
                @Override
                public MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent.Factory get() {
                    return new MyGamesFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.readyToPlayFragmentSubcomponentFactoryProvider = new Provider<ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent.Factory>() {
                @Override
                public ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent.Factory get() {
                    return new ReadyToPlayFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.aboutFragmentSubcomponentFactoryProvider = new Provider<AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent.Factory>() {
                @Override
                public AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent.Factory get() {
                    return new AboutFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.bingoDetailsFragmentSubcomponentFactoryProvider = new Provider<BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent.Factory>() {
                @Override
                public BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent.Factory get() {
                    return new BingoDetailsFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.bingoLobbyFragmentSubcomponentFactoryProvider = new Provider<BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent.Factory>() {
                @Override
                public BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent.Factory get() {
                    return new BingoLobbyFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.categoryFragmentSubcomponentFactoryProvider = new Provider<CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent.Factory>() {
                @Override
                public CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent.Factory get() {
                    return new CategoryFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.externalPageFragmentSubcomponentFactoryProvider = new Provider<ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent.Factory>() {
                @Override
                public ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent.Factory get() {
                    return new ExternalPageFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.gameDetailsFragmentSubcomponentFactoryProvider = new Provider<GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent.Factory>() {
                @Override
                public GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent.Factory get() {
                    return new GameDetailsFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.gameManagementAutoFragmentSubcomponentFactoryProvider = new Provider<GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent.Factory>() {
                @Override
                public GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent.Factory get() {
                    return new GameManagementAutoFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.gameManagementManualFragmentSubcomponentFactoryProvider = new Provider<GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent.Factory>() {
                @Override
                public GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent.Factory get() {
                    return new GameManagementManualFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.searchFragmentSubcomponentFactoryProvider = new Provider<SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent.Factory>() {
                @Override
                public SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent.Factory get() {
                    return new SearchFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.searchWithGamesPreviewFragmentSubcomponentFactoryProvider = new Provider<SearchFragmentModule_ContributesInjectorSearchWithPreview.SearchWithGamesPreviewFragmentSubcomponent.Factory>() {
                @Override
                public SearchFragmentModule_ContributesInjectorSearchWithPreview.SearchWithGamesPreviewFragmentSubcomponent.Factory get() {
                    return new SearchWithGamesPreviewFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.loginFragmentSubcomponentFactoryProvider = new Provider<LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent.Factory>() {
                @Override
                public LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent.Factory get() {
                    return new LoginFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.webLoginFragmentSubcomponentFactoryProvider = new Provider<WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent.Factory>() {
                @Override
                public WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent.Factory get() {
                    return new WebLoginFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.changePasswordFragmentSubcomponentFactoryProvider = new Provider<ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent.Factory>() {
                @Override
                public ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent.Factory get() {
                    return new ChangePasswordFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.forgotPasswordFragmentSubcomponentFactoryProvider = new Provider<ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent.Factory>() {
                @Override
                public ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent.Factory get() {
                    return new ForgotPasswordFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.mainScreenFragmentSubcomponentFactoryProvider = new Provider<MainScreenFragmentModule_ContributesInjector.MainScreenFragmentSubcomponent.Factory>() {
                @Override
                public MainScreenFragmentModule_ContributesInjector.MainScreenFragmentSubcomponent.Factory get() {
                    return new MainScreenFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.mainScreenWithTabsFragmentSubcomponentFactoryProvider = new Provider<MainScreenWithTabsFragmentModule_ContributesInjector.MainScreenWithTabsFragmentSubcomponent.Factory>() {
                @Override
                public MainScreenWithTabsFragmentModule_ContributesInjector.MainScreenWithTabsFragmentSubcomponent.Factory get() {
                    return new MainScreenWithTabsFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.moreAppsFragmentSubcomponentFactoryProvider = new Provider<MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent.Factory>() {
                @Override
                public MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent.Factory get() {
                    return new MoreAppsFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.promotionTabsFragmentSubcomponentFactoryProvider = new Provider<PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent.Factory>() {
                @Override
                public PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent.Factory get() {
                    return new PromotionTabsFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.promotionsFragmentSubcomponentFactoryProvider = new Provider<PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent.Factory>() {
                @Override
                public PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent.Factory get() {
                    return new PromotionsFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.settingsFragmentSubcomponentFactoryProvider = new Provider<SettingsFragmentModule_ContributesInjector.SettingsFragmentSubcomponent.Factory>() {
                @Override
                public SettingsFragmentModule_ContributesInjector.SettingsFragmentSubcomponent.Factory get() {
                    return new SettingsFragmentSubcomponentFactory(appComponentImpl);
                }
            };
        }

        /**
         * Assigns 25 more factory providers, from the sports wrapper fragments through
         * SplashScreenActivity. As in initialize, each provider only defers creating its factory
         * until lookup time.
         */
        @SuppressWarnings("unchecked")
        public final void initialize2(final AppModule appModuleParam, final LobbyApplication applicationParam) {
            this.kambiSportsWrapperFragmentSubcomponentFactoryProvider = new Provider<KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent.Factory>() {
                @Override
                public KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent.Factory get() {
                    return new KambiSportsWrapperFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.sportsbookWrapperFragmentSubcomponentFactoryProvider = new Provider<SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent.Factory>() {
                @Override
                public SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent.Factory get() {
                    return new SportsbookWrapperFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.sportInsightsWrapperFragmentSubcomponentFactoryProvider = new Provider<SportsInsightsWrapperFragmentModule_ContributesInjector.SportInsightsWrapperFragmentSubcomponent.Factory>() {
                @Override
                public SportsInsightsWrapperFragmentModule_ContributesInjector.SportInsightsWrapperFragmentSubcomponent.Factory get() {
                    return new SportInsightsWrapperFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.submenuFragmentSubcomponentFactoryProvider = new Provider<SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent.Factory>() {
                @Override
                public SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent.Factory get() {
                    return new SubmenuFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.submenuContainerFragmentSubcomponentFactoryProvider = new Provider<SubmenuContainerModule_ContributesInjector.SubmenuContainerFragmentSubcomponent.Factory>() {
                @Override
                public SubmenuContainerModule_ContributesInjector.SubmenuContainerFragmentSubcomponent.Factory get() {
                    return new SubmenuContainerFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.autoLoginFragmentSubcomponentFactoryProvider = new Provider<AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent.Factory>() {
                @Override
                public AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent.Factory get() {
                    return new AutoLoginFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.debugWindowSubcomponentFactoryProvider = new Provider<DebugWindowModule_ContributesInjector.DebugWindowSubcomponent.Factory>() {
                @Override
                public DebugWindowModule_ContributesInjector.DebugWindowSubcomponent.Factory get() {
                    return new DebugWindowSubcomponentFactory(appComponentImpl);
                }
            };
            this.nativeValidationToolFragmentSubcomponentFactoryProvider = new Provider<NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent.Factory>() {
                @Override
                public NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent.Factory get() {
                    return new NativeValidationToolFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.balancePopupDialogSubcomponentFactoryProvider = new Provider<BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent.Factory>() {
                @Override
                public BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent.Factory get() {
                    return new BalancePopupDialogSubcomponentFactory(appComponentImpl);
                }
            };
            this.ageVerificationDialogSubcomponentFactoryProvider = new Provider<AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent.Factory>() {
                @Override
                public AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent.Factory get() {
                    return new AgeVerificationDialogSubcomponentFactory(appComponentImpl);
                }
            };
            this.gameSectionDetailsFragmentSubcomponentFactoryProvider = new Provider<GameSectionDetailsFragmentModule_ContributesInjector.GameSectionDetailsFragmentSubcomponent.Factory>() {
                @Override
                public GameSectionDetailsFragmentModule_ContributesInjector.GameSectionDetailsFragmentSubcomponent.Factory get() {
                    return new GameSectionDetailsFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.mainActivitySubcomponentFactoryProvider = new Provider<MainActivityModule_ContributesInjector.MainActivitySubcomponent.Factory>() {
                @Override
                public MainActivityModule_ContributesInjector.MainActivitySubcomponent.Factory get() {
                    return new MainActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.chatActivitySubcomponentFactoryProvider = new Provider<ChatActivityModule_ContributesInjector.ChatActivitySubcomponent.Factory>() {
                @Override
                public ChatActivityModule_ContributesInjector.ChatActivitySubcomponent.Factory get() {
                    return new ChatActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.inboxActivitySubcomponentFactoryProvider = new Provider<InboxActivityModule_ContributesInjector.InboxActivitySubcomponent.Factory>() {
                @Override
                public InboxActivityModule_ContributesInjector.InboxActivitySubcomponent.Factory get() {
                    return new InboxActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.externalPageActivitySubcomponentFactoryProvider = new Provider<ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent.Factory>() {
                @Override
                public ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent.Factory get() {
                    return new ExternalPageActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.gameAdvisorFragmentSubcomponentFactoryProvider = new Provider<GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent.Factory>() {
                @Override
                public GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent.Factory get() {
                    return new GameAdvisorFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.gameAdvisorActivitySubcomponentFactoryProvider = new Provider<GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent.Factory>() {
                @Override
                public GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent.Factory get() {
                    return new GameAdvisorActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.gameDetailsActivitySubcomponentFactoryProvider = new Provider<GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent.Factory>() {
                @Override
                public GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent.Factory get() {
                    return new GameDetailsActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.pagerGameDetailsActivitySubcomponentFactoryProvider = new Provider<PagerGameDetailsActivityModule_ContributesInjector.PagerGameDetailsActivitySubcomponent.Factory>() {
                @Override
                public PagerGameDetailsActivityModule_ContributesInjector.PagerGameDetailsActivitySubcomponent.Factory get() {
                    return new PagerGameDetailsActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.accountCheckFragmentSubcomponentFactoryProvider = new Provider<AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent.Factory>() {
                @Override
                public AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent.Factory get() {
                    return new AccountCheckFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.loginActivitySubcomponentFactoryProvider = new Provider<LoginActivityModule_ContributesInjector.LoginActivitySubcomponent.Factory>() {
                @Override
                public LoginActivityModule_ContributesInjector.LoginActivitySubcomponent.Factory get() {
                    return new LoginActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.maintenanceActivitySubcomponentFactoryProvider = new Provider<MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent.Factory>() {
                @Override
                public MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent.Factory get() {
                    return new MaintenanceActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.languageSelectorFragmentSubcomponentFactoryProvider = new Provider<LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent.Factory>() {
                @Override
                public LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent.Factory get() {
                    return new LanguageSelectorFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.languageSelectorActivitySubcomponentFactoryProvider = new Provider<LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent.Factory>() {
                @Override
                public LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent.Factory get() {
                    return new LanguageSelectorActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.splashScreenActivitySubcomponentFactoryProvider = new Provider<SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent.Factory>() {
                @Override
                public SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent.Factory get() {
                    return new SplashScreenActivitySubcomponentFactory(appComponentImpl);
                }
            };
        }

        /**
         * Assigns the last five factory providers and then the three core providers. Those three
         * must stay in this order because each later factory receives the earlier provider field
         * as its argument.
         */
        @SuppressWarnings("unchecked")
        public final void initialize3(final AppModule appModuleParam, final LobbyApplication applicationParam) {
            this.configsChooserActivitySubcomponentFactoryProvider = new Provider<ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent.Factory>() {
                @Override
                public ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent.Factory get() {
                    return new ConfigsChooserActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.certificationActivitySubcomponentFactoryProvider = new Provider<CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent.Factory>() {
                @Override
                public CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent.Factory get() {
                    return new CertificationActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.deepLinkActivitySubcomponentFactoryProvider = new Provider<DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent.Factory>() {
                @Override
                public DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent.Factory get() {
                    return new DeepLinkActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.updateActivitySubcomponentFactoryProvider = new Provider<UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent.Factory>() {
                @Override
                public UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent.Factory get() {
                    return new UpdateActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.multipleGamesActivitySubcomponentFactoryProvider = new Provider<MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent.Factory>() {
                @Override
                public MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent.Factory get() {
                    return new MultipleGamesActivitySubcomponentFactory(appComponentImpl);
                }
            };
            // Unscoped: every request that reaches this provider asks the module again for the
            // Application.
            this.provideContextProvider = AppModule_ProvideContextFactory.create(appModuleParam);
            // The factory receives provideContextProvider's value at this moment, so the context
            // provider must already be assigned. Assigning it afterwards would not reach this
            // factory. DoubleCheck makes the lobby a single per-component instance.
            this.provideUnifiedLobbyProvider = DoubleCheck.provider(AppModule_ProvideUnifiedLobbyFactory.create(appModuleParam, provideContextProvider));
            // Needs both earlier providers. On the first get(), for example during
            // LobbyApplication injection, it obtains the context, creates or reuses the
            // UnifiedLobby, builds the MiddleLayer and caches it for all later calls.
            this.provideMiddleLayerProvider = DoubleCheck.provider(AppModule_ProvideMiddleLayerFactory.create(appModuleParam, provideContextProvider, provideUnifiedLobbyProvider));
        }

        /**
         * Entry point declared by AppComponent for the application object. It must run after
         * build(), on the LobbyApplication instance.
         */
        @Override
        public void inject(LobbyApplication application) {
            // Delegates to the typed helper, which can also be used directly where the returned
            // instance is wanted.
            injectLobbyApplication(application);
        }

        /**
         * Sets the application's androidInjector first, then middleLayer. If nothing requested the
         * MiddleLayer earlier, that get() is where the UnifiedLobby and MiddleLayer are first
         * created.
         */
        @CanIgnoreReturnValue
        public final LobbyApplication injectLobbyApplication(LobbyApplication instance) {
            DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            instance.middleLayer = provideMiddleLayerProvider.get();
            return instance;
        }

        /**
         * Builds an ImmutableMap sized for its 55 class keys. The raw Provider casts let each
         * subcomponent-specific factory provider stand in as a provider of
         * AndroidInjector.Factory<?>. Guava rejects null values and duplicate keys, so a repeated
         * class or an unassigned field makes this throw.
         */
        public final Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            // Keys are exact classes, because DispatchingAndroidInjector looks up the runtime
            // class of the target. A subclass of, for example, SearchFragment would need its own
            // entry before it could be injected this way.
            return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(55).put(InboxFragment.class, ((Provider) inboxFragmentSubcomponentFactoryProvider)).put(ChatFragment.class, ((Provider) chatFragmentSubcomponentFactoryProvider)).put(FavoritesFragment.class, ((Provider) favoritesFragmentSubcomponentFactoryProvider)).put(MyGamesFragment.class, ((Provider) myGamesFragmentSubcomponentFactoryProvider)).put(ReadyToPlayFragment.class, ((Provider) readyToPlayFragmentSubcomponentFactoryProvider)).put(AboutFragment.class, ((Provider) aboutFragmentSubcomponentFactoryProvider)).put(BingoDetailsFragment.class, ((Provider) bingoDetailsFragmentSubcomponentFactoryProvider)).put(BingoLobbyFragment.class, ((Provider) bingoLobbyFragmentSubcomponentFactoryProvider)).put(CategoryFragment.class, ((Provider) categoryFragmentSubcomponentFactoryProvider)).put(ExternalPageFragment.class, ((Provider) externalPageFragmentSubcomponentFactoryProvider)).put(GameDetailsFragment.class, ((Provider) gameDetailsFragmentSubcomponentFactoryProvider)).put(GameManagementAutoFragment.class, ((Provider) gameManagementAutoFragmentSubcomponentFactoryProvider)).put(GameManagementManualFragment.class, ((Provider) gameManagementManualFragmentSubcomponentFactoryProvider)).put(SearchFragment.class, ((Provider) searchFragmentSubcomponentFactoryProvider)).put(SearchWithGamesPreviewFragment.class, ((Provider) searchWithGamesPreviewFragmentSubcomponentFactoryProvider)).put(LoginFragment.class, ((Provider) loginFragmentSubcomponentFactoryProvider)).put(WebLoginFragment.class, ((Provider) webLoginFragmentSubcomponentFactoryProvider)).put(ChangePasswordFragment.class, ((Provider) changePasswordFragmentSubcomponentFactoryProvider)).put(ForgotPasswordFragment.class, ((Provider) forgotPasswordFragmentSubcomponentFactoryProvider)).put(MainScreenFragment.class, ((Provider) mainScreenFragmentSubcomponentFactoryProvider)).put(MainScreenWithTabsFragment.class, ((Provider) mainScreenWithTabsFragmentSubcomponentFactoryProvider)).put(MoreAppsFragment.class, ((Provider) moreAppsFragmentSubcomponentFactoryProvider)).put(PromotionTabsFragment.class, ((Provider) promotionTabsFragmentSubcomponentFactoryProvider)).put(PromotionsFragment.class, ((Provider) promotionsFragmentSubcomponentFactoryProvider)).put(SettingsFragment.class, ((Provider) settingsFragmentSubcomponentFactoryProvider)).put(KambiSportsWrapperFragment.class, ((Provider) kambiSportsWrapperFragmentSubcomponentFactoryProvider)).put(SportsbookWrapperFragment.class, ((Provider) sportsbookWrapperFragmentSubcomponentFactoryProvider)).put(SportInsightsWrapperFragment.class, ((Provider) sportInsightsWrapperFragmentSubcomponentFactoryProvider)).put(SubmenuFragment.class, ((Provider) submenuFragmentSubcomponentFactoryProvider)).put(SubmenuContainerFragment.class, ((Provider) submenuContainerFragmentSubcomponentFactoryProvider)).put(AutoLoginFragment.class, ((Provider) autoLoginFragmentSubcomponentFactoryProvider)).put(DebugWindow.class, ((Provider) debugWindowSubcomponentFactoryProvider)).put(NativeValidationToolFragment.class, ((Provider) nativeValidationToolFragmentSubcomponentFactoryProvider)).put(BalancePopupDialog.class, ((Provider) balancePopupDialogSubcomponentFactoryProvider)).put(AgeVerificationDialog.class, ((Provider) ageVerificationDialogSubcomponentFactoryProvider)).put(GameSectionDetailsFragment.class, ((Provider) gameSectionDetailsFragmentSubcomponentFactoryProvider)).put(MainActivity.class, ((Provider) mainActivitySubcomponentFactoryProvider)).put(ChatActivity.class, ((Provider) chatActivitySubcomponentFactoryProvider)).put(InboxActivity.class, ((Provider) inboxActivitySubcomponentFactoryProvider)).put(ExternalPageActivity.class, ((Provider) externalPageActivitySubcomponentFactoryProvider)).put(GameAdvisorFragment.class, ((Provider) gameAdvisorFragmentSubcomponentFactoryProvider)).put(GameAdvisorActivity.class, ((Provider) gameAdvisorActivitySubcomponentFactoryProvider)).put(GameDetailsActivity.class, ((Provider) gameDetailsActivitySubcomponentFactoryProvider)).put(PagerGameDetailsActivity.class, ((Provider) pagerGameDetailsActivitySubcomponentFactoryProvider)).put(AccountCheckFragment.class, ((Provider) accountCheckFragmentSubcomponentFactoryProvider)).put(LoginActivity.class, ((Provider) loginActivitySubcomponentFactoryProvider)).put(MaintenanceActivity.class, ((Provider) maintenanceActivitySubcomponentFactoryProvider)).put(LanguageSelectorFragment.class, ((Provider) languageSelectorFragmentSubcomponentFactoryProvider)).put(LanguageSelectorActivity.class, ((Provider) languageSelectorActivitySubcomponentFactoryProvider)).put(SplashScreenActivity.class, ((Provider) splashScreenActivitySubcomponentFactoryProvider)).put(ConfigsChooserActivity.class, ((Provider) configsChooserActivitySubcomponentFactoryProvider)).put(CertificationActivity.class, ((Provider) certificationActivitySubcomponentFactoryProvider)).put(DeepLinkActivity.class, ((Provider) deepLinkActivitySubcomponentFactoryProvider)).put(UpdateActivity.class, ((Provider) updateActivitySubcomponentFactoryProvider)).put(MultipleGamesActivity.class, ((Provider) multipleGamesActivitySubcomponentFactoryProvider)).build();
        }
    }

    /**
     * Creates InboxFragment subcomponents for the dispatching injector. It holds only the
     * component reference, so a new instance from each provider get() behaves like any other.
     */
    public static final class InboxFragmentSubcomponentFactory implements InboxFragmentModule_ContributesInjector.InboxFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public InboxFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public InboxFragmentModule_ContributesInjector.InboxFragmentSubcomponent create(InboxFragment instance) {
            // A null fragment fails here with NullPointerException, before any subcomponent is
            // allocated.
            Preconditions.checkNotNull(instance);
            // The subcomponent takes the fragment in its constructor, but nothing is written to
            // the fragment until inject is called on it.
            return new InboxFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for one InboxFragment. It declares no bindings of its own and reads everything
     * from the parent component.
     */
    public static final class InboxFragmentSubcomponentImpl implements InboxFragmentModule_ContributesInjector.InboxFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final InboxFragmentSubcomponentImpl inboxFragmentSubcomponentImpl = this;

        public InboxFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, InboxFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        /**
         * The dispatching injector calls this on the subcomponent returned by create, passing the
         * same fragment it gave to create.
         */
        @Override
        public void inject(InboxFragment instance) {
            injectInboxFragment(instance);
        }

        /**
         * Sets the fragment's AndroidInjector first, then its middle field. Both come from the
         * parent, so middle receives the component-wide MiddleLayer.
         */
        @CanIgnoreReturnValue
        public final InboxFragment injectInboxFragment(InboxFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The field is written directly from another package, so middle must stay public on
            // InboxFragment for this assignment to compile.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for ChatFragment subcomponents. chatFragmentSubcomponentFactoryProvider creates a
     * new one each time the dispatching injector resolves ChatFragment.
     */
    public static final class ChatFragmentSubcomponentFactory implements ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public ChatFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent create(ChatFragment instance) {
            // The null check keeps the create contract of AndroidInjector.Factory: a null target
            // throws before anything else runs.
            Preconditions.checkNotNull(instance);
            return new ChatFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Per-fragment subcomponent. It needs nothing but the parent reference, so creating one per
     * ChatFragment costs little.
     */
    public static final class ChatFragmentSubcomponentImpl implements ChatFragmentModule_ContributesInjector.ChatFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final ChatFragmentSubcomponentImpl chatFragmentSubcomponentImpl = this;

        public ChatFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ChatFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(ChatFragment instance) {
            injectChatFragment(instance);
        }

        /**
         * Callers may ignore the returned fragment; inject(...) above discards it.
         */
        @CanIgnoreReturnValue
        public final ChatFragment injectChatFragment(ChatFragment instance) {
            // dispatchingAndroidInjectorOfObject() builds a new injector here, so this fragment
            // gets its own DispatchingAndroidInjector over the shared 55-entry routing.
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // This is the same MiddleLayer object that InboxFragment and the application receive,
            // because the provider is memoized.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Supplies FavoritesFragment subcomponents. Like the other fragment factories it keeps only
     * the component, so the provider can build a fresh one per lookup.
     */
    public static final class FavoritesFragmentSubcomponentFactory implements FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public FavoritesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent create(FavoritesFragment instance) {
            // Rejects null with NullPointerException. A non-null fragment always gets a new
            // subcomponent, never a shared one.
            Preconditions.checkNotNull(instance);
            return new FavoritesFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for FavoritesFragment. It writes the same two members as the other
     * DaggerFragment-based entries.
     */
    public static final class FavoritesFragmentSubcomponentImpl implements FavoritesFragmentModule_ContributesInjector.FavoritesFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final FavoritesFragmentSubcomponentImpl favoritesFragmentSubcomponentImpl = this;

        public FavoritesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FavoritesFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(FavoritesFragment instance) {
            injectFavoritesFragment(instance);
        }

        /**
         * Two writes in fixed order: the DaggerFragment injector field through
         * DaggerFragment_MembersInjector, then middle. If creating the MiddleLayer fails on first
         * use, the injector has already been set.
         */
        @CanIgnoreReturnValue
        public final FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Reads the memoized provider, so injecting the same or another fragment again yields
            // the identical MiddleLayer.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for MyGamesFragment, reached only through myGamesFragmentSubcomponentFactoryProvider
     * in the class-keyed map.
     */
    public static final class MyGamesFragmentSubcomponentFactory implements MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public MyGamesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent create(MyGamesFragment instance) {
            // A null target stops here. The subcomponent is built only for a real fragment
            // instance.
            Preconditions.checkNotNull(instance);
            return new MyGamesFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for MyGamesFragment. Its inject writes two members and returns nothing.
     */
    public static final class MyGamesFragmentSubcomponentImpl implements MyGamesFragmentModule_ContributesInjector.MyGamesFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final MyGamesFragmentSubcomponentImpl myGamesFragmentSubcomponentImpl = this;

        public MyGamesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MyGamesFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(MyGamesFragment instance) {
            injectMyGamesFragment(instance);
        }

        /**
         * Does the actual writes and hands the fragment back, so a caller can chain on the result.
         */
        @CanIgnoreReturnValue
        public final MyGamesFragment injectMyGamesFragment(MyGamesFragment instance) {
            // Installs the injector that DaggerFragment exposes to its own children. It routes
            // through the same class map as the application's injector.
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for ReadyToPlayFragment subcomponents, keyed in the dispatch map by that exact
     * class.
     */
    public static final class ReadyToPlayFragmentSubcomponentFactory implements ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public ReadyToPlayFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent create(ReadyToPlayFragment instance) {
            // Throws NullPointerException for a null fragment, so no half-built subcomponent is
            // returned.
            Preconditions.checkNotNull(instance);
            return new ReadyToPlayFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for ReadyToPlayFragment. All of its values come from appComponentImpl.
     */
    public static final class ReadyToPlayFragmentSubcomponentImpl implements ReadyToPlayFragmentModule_ContributesInjector.ReadyToPlayFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final ReadyToPlayFragmentSubcomponentImpl readyToPlayFragmentSubcomponentImpl = this;

        public ReadyToPlayFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ReadyToPlayFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(ReadyToPlayFragment instance) {
            injectReadyToPlayFragment(instance);
        }

        /**
         * Its order matches the other fragment helpers: the injector is written before middle, and
         * the fragment is returned for optional use.
         */
        @CanIgnoreReturnValue
        public final ReadyToPlayFragment injectReadyToPlayFragment(ReadyToPlayFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Every fragment injected by this component shares this one MiddleLayer.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for AboutFragment subcomponents. aboutFragmentSubcomponentFactoryProvider creates it
     * lazily, only when AboutFragment is injected.
     */
    public static final class AboutFragmentSubcomponentFactory implements AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public AboutFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent create(AboutFragment instance) {
            // Null is refused before a subcomponent exists. The check is the only validation
            // create performs.
            Preconditions.checkNotNull(instance);
            return new AboutFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for AboutFragment. It has no scoped state, so nothing survives beyond one
     * injection.
     */
    public static final class AboutFragmentSubcomponentImpl implements AboutFragmentModule_ContributesInjector.AboutFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final AboutFragmentSubcomponentImpl aboutFragmentSubcomponentImpl = this;

        public AboutFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, AboutFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(AboutFragment instance) {
            injectAboutFragment(instance);
        }

        /**
         * Writes the DaggerFragment injector and then middle. Both calls reach back into the
         * application component.
         */
        @CanIgnoreReturnValue
        public final AboutFragment injectAboutFragment(AboutFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // A field assignment rather than a setter. AboutFragment's middle therefore has to be
            // accessible from this package.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for BingoDetailsFragment, one of the two bingo entries in the dispatch map.
     */
    public static final class BingoDetailsFragmentSubcomponentFactory implements BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public BingoDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent create(BingoDetailsFragment instance) {
            // A null fragment raises NullPointerException here rather than later inside inject.
            Preconditions.checkNotNull(instance);
            return new BingoDetailsFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for BingoDetailsFragment. The parent supplies the injector and the middle
     * layer.
     */
    public static final class BingoDetailsFragmentSubcomponentImpl implements BingoDetailsFragmentModule_ContributesInjector.BingoDetailsFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final BingoDetailsFragmentSubcomponentImpl bingoDetailsFragmentSubcomponentImpl = this;

        public BingoDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                BingoDetailsFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(BingoDetailsFragment instance) {
            injectBingoDetailsFragment(instance);
        }

        /**
         * Sets the two members and returns the same fragment instance, not a copy.
         */
        @CanIgnoreReturnValue
        public final BingoDetailsFragment injectBingoDetailsFragment(BingoDetailsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The MiddleLayer is created on first request anywhere in the component and reused
            // here.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for BingoLobbyFragment, the second bingo entry. It has its own subcomponent type,
     * separate from BingoDetailsFragment.
     */
    public static final class BingoLobbyFragmentSubcomponentFactory implements BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public BingoLobbyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent create(BingoLobbyFragment instance) {
            // The same null rule as every factory here: a NullPointerException before
            // construction.
            Preconditions.checkNotNull(instance);
            return new BingoLobbyFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for BingoLobbyFragment. It keeps only the component reference for use during
     * inject.
     */
    public static final class BingoLobbyFragmentSubcomponentImpl implements BingoLobbyFragmentModule_ContributesInjector.BingoLobbyFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final BingoLobbyFragmentSubcomponentImpl bingoLobbyFragmentSubcomponentImpl = this;

        public BingoLobbyFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                BingoLobbyFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(BingoLobbyFragment instance) {
            injectBingoLobbyFragment(instance);
        }

        /**
         * Installs a fresh dispatching injector and then the shared middle layer on the fragment.
         */
        @CanIgnoreReturnValue
        public final BingoLobbyFragment injectBingoLobbyFragment(BingoLobbyFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The memoized provider makes this a lookup after its first use, so repeated bingo
            // lobby injections do not rebuild the middle layer.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for CategoryFragment subcomponents, created per lookup through
     * categoryFragmentSubcomponentFactoryProvider.
     */
    public static final class CategoryFragmentSubcomponentFactory implements CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public CategoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent create(CategoryFragment instance) {
            // Checks for null first. A null CategoryFragment never reaches the subcomponent
            // constructor.
            Preconditions.checkNotNull(instance);
            return new CategoryFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for CategoryFragment. It carries no bindings beyond those of the parent.
     */
    public static final class CategoryFragmentSubcomponentImpl implements CategoryFragmentModule_ContributesInjector.CategoryFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final CategoryFragmentSubcomponentImpl categoryFragmentSubcomponentImpl = this;

        public CategoryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                CategoryFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(CategoryFragment instance) {
            injectCategoryFragment(instance);
        }

        /**
         * Writes the injector and then middle, in the same order used for every DaggerFragment
         * subclass in this file.
         */
        @CanIgnoreReturnValue
        public final CategoryFragment injectCategoryFragment(CategoryFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // A direct field write, so CategoryFragment's middle must remain a public, non-final
            // field.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for ExternalPageFragment. The activity of the same area has a separate entry and a
     * different injection shape.
     */
    public static final class ExternalPageFragmentSubcomponentFactory implements ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public ExternalPageFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent create(ExternalPageFragment instance) {
            // A null fragment throws NullPointerException, and no subcomponent is created for it.
            Preconditions.checkNotNull(instance);
            return new ExternalPageFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for ExternalPageFragment. Unlike ExternalPageActivity's subcomponent, it also
     * installs an AndroidInjector.
     */
    public static final class ExternalPageFragmentSubcomponentImpl implements ExternalPageFragmentModule_ContributesInjector.ExternalPageFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final ExternalPageFragmentSubcomponentImpl externalPageFragmentSubcomponentImpl = this;

        public ExternalPageFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                ExternalPageFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(ExternalPageFragment instance) {
            injectExternalPageFragment(instance);
        }

        /**
         * Installs the injector through DaggerFragment_MembersInjector, then sets middle.
         */
        @CanIgnoreReturnValue
        public final ExternalPageFragment injectExternalPageFragment(ExternalPageFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Receives the same MiddleLayer instance that ExternalPageActivity gets as
            // middleLayer.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for GameDetailsFragment, paired in the map with GameDetailsActivity and
     * PagerGameDetailsActivity, which have their own factories.
     */
    public static final class GameDetailsFragmentSubcomponentFactory implements GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public GameDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent create(GameDetailsFragment instance) {
            // The null guard comes before construction. Create has no other failure path in this
            // code.
            Preconditions.checkNotNull(instance);
            return new GameDetailsFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for GameDetailsFragment. Its inject needs the parent component to be fully
     * initialized.
     */
    public static final class GameDetailsFragmentSubcomponentImpl implements GameDetailsFragmentModule_ContributesInjector.GameDetailsFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final GameDetailsFragmentSubcomponentImpl gameDetailsFragmentSubcomponentImpl = this;

        public GameDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                GameDetailsFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(GameDetailsFragment instance) {
            injectGameDetailsFragment(instance);
        }

        /**
         * Sets the two members of DaggerFragment and of the fragment itself. The fragment can be
         * ignored in the result.
         */
        @CanIgnoreReturnValue
        public final GameDetailsFragment injectGameDetailsFragment(GameDetailsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Shares the memoized MiddleLayer with every other target of this component.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for GameManagementAutoFragment, one of the two game-management entries.
     */
    public static final class GameManagementAutoFragmentSubcomponentFactory implements GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public GameManagementAutoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent create(GameManagementAutoFragment instance) {
            // Rejects null. The check comes before the subcomponent, so failure leaves no partial
            // state.
            Preconditions.checkNotNull(instance);
            return new GameManagementAutoFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for GameManagementAutoFragment. It is distinct from the manual variant's, even
     * though both perform identical writes.
     */
    public static final class GameManagementAutoFragmentSubcomponentImpl implements GameManagementAutoFragmentModule_ContributesInjector.GameManagementAutoFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final GameManagementAutoFragmentSubcomponentImpl gameManagementAutoFragmentSubcomponentImpl = this;

        public GameManagementAutoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                GameManagementAutoFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(GameManagementAutoFragment instance) {
            injectGameManagementAutoFragment(instance);
        }

        /**
         * The injector is written first, then middle. Both values come through appComponentImpl.
         */
        @CanIgnoreReturnValue
        public final GameManagementAutoFragment injectGameManagementAutoFragment(
                GameManagementAutoFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The manual variant receives this same MiddleLayer object.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for GameManagementManualFragment. It sits in the map beside the auto variant, keyed
     * by its own class.
     */
    public static final class GameManagementManualFragmentSubcomponentFactory implements GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public GameManagementManualFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent create(GameManagementManualFragment instance) {
            // A null fragment triggers NullPointerException here.
            Preconditions.checkNotNull(instance);
            return new GameManagementManualFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for GameManagementManualFragment. It takes everything from the component and
     * declares nothing locally.
     */
    public static final class GameManagementManualFragmentSubcomponentImpl implements GameManagementManualFragmentModule_ContributesInjector.GameManagementManualFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final GameManagementManualFragmentSubcomponentImpl gameManagementManualFragmentSubcomponentImpl = this;

        public GameManagementManualFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                GameManagementManualFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(GameManagementManualFragment instance) {
            injectGameManagementManualFragment(instance);
        }

        /**
         * Writes the DaggerFragment injector and middle, then returns the instance it was given.
         */
        @CanIgnoreReturnValue
        public final GameManagementManualFragment injectGameManagementManualFragment(
                GameManagementManualFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Each call after the first returns the cached MiddleLayer rather than creating
            // another.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for SearchFragment. SearchWithGamesPreviewFragment is routed through a different
     * factory, because map keys are exact classes.
     */
    public static final class SearchFragmentSubcomponentFactory implements SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public SearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent create(SearchFragment instance) {
            // The null check keeps create from building a subcomponent with nothing to inject.
            Preconditions.checkNotNull(instance);
            return new SearchFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for SearchFragment, used once for the injection it was created for.
     */
    public static final class SearchFragmentSubcomponentImpl implements SearchFragmentModule_ContributesInjector.SearchFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final SearchFragmentSubcomponentImpl searchFragmentSubcomponentImpl = this;

        public SearchFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                SearchFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(SearchFragment instance) {
            injectSearchFragment(instance);
        }

        /**
         * Sets the injector on the DaggerFragment base, then the fragment's middle field.
         */
        @CanIgnoreReturnValue
        public final SearchFragment injectSearchFragment(SearchFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // This is the shared middle layer, the same object the preview-search fragment
            // receives.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for SearchWithGamesPreviewFragment. Its interface comes from a separate module type,
     * not from the plain search module.
     */
    public static final class SearchWithGamesPreviewFragmentSubcomponentFactory implements SearchFragmentModule_ContributesInjectorSearchWithPreview.SearchWithGamesPreviewFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public SearchWithGamesPreviewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public SearchFragmentModule_ContributesInjectorSearchWithPreview.SearchWithGamesPreviewFragmentSubcomponent create(
                SearchWithGamesPreviewFragment instance) {
            // NullPointerException for a null target; otherwise a new subcomponent every time.
            Preconditions.checkNotNull(instance);
            return new SearchWithGamesPreviewFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for SearchWithGamesPreviewFragment, with the same two-member injection as
     * SearchFragment.
     */
    public static final class SearchWithGamesPreviewFragmentSubcomponentImpl implements SearchFragmentModule_ContributesInjectorSearchWithPreview.SearchWithGamesPreviewFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final SearchWithGamesPreviewFragmentSubcomponentImpl searchWithGamesPreviewFragmentSubcomponentImpl = this;

        public SearchWithGamesPreviewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                SearchWithGamesPreviewFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(SearchWithGamesPreviewFragment instance) {
            injectSearchWithGamesPreviewFragment(instance);
        }

        /**
         * The helper returns the instance so callers can use it inline. The inject override
         * ignores the result.
         */
        @CanIgnoreReturnValue
        public final SearchWithGamesPreviewFragment injectSearchWithGamesPreviewFragment(
                SearchWithGamesPreviewFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Reads the component's memoized middle-layer provider.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for LoginFragment, one of several login-area targets that also include
     * WebLoginFragment, AutoLoginFragment and LoginActivity.
     */
    public static final class LoginFragmentSubcomponentFactory implements LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public LoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent create(LoginFragment instance) {
            // Throws NullPointerException for null before the subcomponent is built.
            Preconditions.checkNotNull(instance);
            return new LoginFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for LoginFragment. It is a DaggerFragment target, unlike LoginActivity, which
     * gets only middleLayer.
     */
    public static final class LoginFragmentSubcomponentImpl implements LoginFragmentModule_ContributesInjector.LoginFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final LoginFragmentSubcomponentImpl loginFragmentSubcomponentImpl = this;

        public LoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                LoginFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(LoginFragment instance) {
            injectLoginFragment(instance);
        }

        /**
         * Installs the dispatching injector so the fragment can inject its own children, then sets
         * middle.
         */
        @CanIgnoreReturnValue
        public final LoginFragment injectLoginFragment(LoginFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // LoginActivity receives this same MiddleLayer object as middleLayer.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for WebLoginFragment subcomponents, keyed separately from LoginFragment.
     */
    public static final class WebLoginFragmentSubcomponentFactory implements WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public WebLoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent create(WebLoginFragment instance) {
            // Validates the target is non-null. There is no further check on its state.
            Preconditions.checkNotNull(instance);
            return new WebLoginFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for WebLoginFragment, with no bindings of its own.
     */
    public static final class WebLoginFragmentSubcomponentImpl implements WebLoginFragmentModule_ContributesInjector.WebLoginFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final WebLoginFragmentSubcomponentImpl webLoginFragmentSubcomponentImpl = this;

        public WebLoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                WebLoginFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(WebLoginFragment instance) {
            injectWebLoginFragment(instance);
        }

        /**
         * Two writes in order, the injector and then middle. If the MiddleLayer is created here
         * for the first time, it happens during this call.
         */
        @CanIgnoreReturnValue
        public final WebLoginFragment injectWebLoginFragment(WebLoginFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Every login-area fragment holds this one MiddleLayer object.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for ChangePasswordFragment, created on demand by its provider field in initialize.
     */
    public static final class ChangePasswordFragmentSubcomponentFactory implements ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public ChangePasswordFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent create(ChangePasswordFragment instance) {
            // A null fragment fails fast with NullPointerException.
            Preconditions.checkNotNull(instance);
            return new ChangePasswordFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for ChangePasswordFragment. It reads everything from the parent at inject time.
     */
    public static final class ChangePasswordFragmentSubcomponentImpl implements ChangePasswordFragmentModule_ContributesInjector.ChangePasswordFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final ChangePasswordFragmentSubcomponentImpl changePasswordFragmentSubcomponentImpl = this;

        public ChangePasswordFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                ChangePasswordFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(ChangePasswordFragment instance) {
            injectChangePasswordFragment(instance);
        }

        /**
         * Sets the base-class injector and then middle on the fragment.
         */
        @CanIgnoreReturnValue
        public final ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The value is memoized, so repeated password-change screens receive the same
            // instance.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for ForgotPasswordFragment, reached when the dispatching injector sees that exact
     * class.
     */
    public static final class ForgotPasswordFragmentSubcomponentFactory implements ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public ForgotPasswordFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent create(ForgotPasswordFragment instance) {
            // Refuses null. The check precedes constructing the subcomponent.
            Preconditions.checkNotNull(instance);
            return new ForgotPasswordFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for ForgotPasswordFragment. It is created per target and holds no cache.
     */
    public static final class ForgotPasswordFragmentSubcomponentImpl implements ForgotPasswordFragmentModule_ContributesInjector.ForgotPasswordFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final ForgotPasswordFragmentSubcomponentImpl forgotPasswordFragmentSubcomponentImpl = this;

        public ForgotPasswordFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                ForgotPasswordFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(ForgotPasswordFragment instance) {
            injectForgotPasswordFragment(instance);
        }

        /**
         * Injector first, then middle, and the fragment is returned for optional chaining.
         */
        @CanIgnoreReturnValue
        public final ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // A direct field write from this package; the field name middle has to match exactly.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for MainScreenFragment. MainScreenWithTabsFragment has a separate entry.
     */
    public static final class MainScreenFragmentSubcomponentFactory implements MainScreenFragmentModule_ContributesInjector.MainScreenFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public MainScreenFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public MainScreenFragmentModule_ContributesInjector.MainScreenFragmentSubcomponent create(MainScreenFragment instance) {
            // NullPointerException on null; otherwise a new subcomponent is returned.
            Preconditions.checkNotNull(instance);
            return new MainScreenFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for MainScreenFragment, using DaggerFragment_MembersInjector for the injector
     * member.
     */
    public static final class MainScreenFragmentSubcomponentImpl implements MainScreenFragmentModule_ContributesInjector.MainScreenFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final MainScreenFragmentSubcomponentImpl mainScreenFragmentSubcomponentImpl = this;

        public MainScreenFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainScreenFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(MainScreenFragment instance) {
            injectMainScreenFragment(instance);
        }

        /**
         * Writes the two members in the fixed order shared by all DaggerFragment targets.
         */
        @CanIgnoreReturnValue
        public final MainScreenFragment injectMainScreenFragment(MainScreenFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The main screen gets the component's single MiddleLayer.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for MainScreenWithTabsFragment. Because keys are exact classes, it does not share
     * MainScreenFragment's entry.
     */
    public static final class MainScreenWithTabsFragmentSubcomponentFactory implements MainScreenWithTabsFragmentModule_ContributesInjector.MainScreenWithTabsFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public MainScreenWithTabsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public MainScreenWithTabsFragmentModule_ContributesInjector.MainScreenWithTabsFragmentSubcomponent create(
                MainScreenWithTabsFragment instance) {
            // A null fragment is rejected before allocation.
            Preconditions.checkNotNull(instance);
            return new MainScreenWithTabsFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for MainScreenWithTabsFragment, whose inject delegates to the typed helper.
     */
    public static final class MainScreenWithTabsFragmentSubcomponentImpl implements MainScreenWithTabsFragmentModule_ContributesInjector.MainScreenWithTabsFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final MainScreenWithTabsFragmentSubcomponentImpl mainScreenWithTabsFragmentSubcomponentImpl = this;

        public MainScreenWithTabsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MainScreenWithTabsFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(MainScreenWithTabsFragment instance) {
            injectMainScreenWithTabsFragment(instance);
        }

        /**
         * Installs a fresh dispatching injector and the shared middle layer.
         */
        @CanIgnoreReturnValue
        public final MainScreenWithTabsFragment injectMainScreenWithTabsFragment(
                MainScreenWithTabsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The same MiddleLayer as MainScreenFragment receives.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for MoreAppsFragment subcomponents. The provider builds it only when
     * MoreAppsFragment is injected.
     */
    public static final class MoreAppsFragmentSubcomponentFactory implements MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public MoreAppsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent create(MoreAppsFragment instance) {
            // Null throws NullPointerException. Create performs no other validation.
            Preconditions.checkNotNull(instance);
            return new MoreAppsFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for MoreAppsFragment. It keeps the component reference for the inject call.
     */
    public static final class MoreAppsFragmentSubcomponentImpl implements MoreAppsFragmentModule_ContributesInjector.MoreAppsFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final MoreAppsFragmentSubcomponentImpl moreAppsFragmentSubcomponentImpl = this;

        public MoreAppsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                MoreAppsFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(MoreAppsFragment instance) {
            injectMoreAppsFragment(instance);
        }

        /**
         * Sets the injector and middle, then returns the same fragment.
         */
        @CanIgnoreReturnValue
        public final MoreAppsFragment injectMoreAppsFragment(MoreAppsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Read through DoubleCheck, so this never constructs a second MiddleLayer.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for PromotionTabsFragment. PromotionsFragment is a separate key with its own
     * factory.
     */
    public static final class PromotionTabsFragmentSubcomponentFactory implements PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public PromotionTabsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent create(PromotionTabsFragment instance) {
            // A null fragment raises NullPointerException here.
            Preconditions.checkNotNull(instance);
            return new PromotionTabsFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for PromotionTabsFragment, with no local bindings.
     */
    public static final class PromotionTabsFragmentSubcomponentImpl implements PromotionTabsFragmentModule_ContributesInjector.PromotionTabsFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final PromotionTabsFragmentSubcomponentImpl promotionTabsFragmentSubcomponentImpl = this;

        public PromotionTabsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                PromotionTabsFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(PromotionTabsFragment instance) {
            injectPromotionTabsFragment(instance);
        }

        /**
         * Injector first, then middle. The return value is unused by inject.
         */
        @CanIgnoreReturnValue
        public final PromotionTabsFragment injectPromotionTabsFragment(PromotionTabsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Shares its MiddleLayer with PromotionsFragment and all other targets.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for PromotionsFragment subcomponents, created lazily per lookup.
     */
    public static final class PromotionsFragmentSubcomponentFactory implements PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public PromotionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent create(PromotionsFragment instance) {
            // Checks non-null before building the subcomponent.
            Preconditions.checkNotNull(instance);
            return new PromotionsFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for PromotionsFragment. All of its values come from appComponentImpl.
     */
    public static final class PromotionsFragmentSubcomponentImpl implements PromotionsFragmentModule_ContributesInjector.PromotionsFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final PromotionsFragmentSubcomponentImpl promotionsFragmentSubcomponentImpl = this;

        public PromotionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                PromotionsFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(PromotionsFragment instance) {
            injectPromotionsFragment(instance);
        }

        /**
         * Installs the dispatching injector on the DaggerFragment base, then sets middle.
         */
        @CanIgnoreReturnValue
        public final PromotionsFragment injectPromotionsFragment(PromotionsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The memoized MiddleLayer, identical across the whole component.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for SettingsFragment, the last provider assigned in initialize.
     */
    public static final class SettingsFragmentSubcomponentFactory implements SettingsFragmentModule_ContributesInjector.SettingsFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public SettingsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public SettingsFragmentModule_ContributesInjector.SettingsFragmentSubcomponent create(SettingsFragment instance) {
            // Rejects null with NullPointerException before any allocation.
            Preconditions.checkNotNull(instance);
            return new SettingsFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for SettingsFragment. It performs the same two writes as the other fragment
     * subcomponents.
     */
    public static final class SettingsFragmentSubcomponentImpl implements SettingsFragmentModule_ContributesInjector.SettingsFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final SettingsFragmentSubcomponentImpl settingsFragmentSubcomponentImpl = this;

        public SettingsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                SettingsFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(SettingsFragment instance) {
            injectSettingsFragment(instance);
        }

        /**
         * Sets the two members and returns the instance; callers may drop the result.
         */
        @CanIgnoreReturnValue
        public final SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // A direct write into SettingsFragment's public middle field.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for the first sports wrapper fragment, and the first provider assigned in
     * initialize2.
     */
    public static final class KambiSportsWrapperFragmentSubcomponentFactory implements KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public KambiSportsWrapperFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent create(
                KambiSportsWrapperFragment instance) {
            // A null fragment throws here; no subcomponent is built for it.
            Preconditions.checkNotNull(instance);
            return new KambiSportsWrapperFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for this sports wrapper fragment. It reads its values from the parent
     * component.
     */
    public static final class KambiSportsWrapperFragmentSubcomponentImpl implements KambiSportsWrapperFragmentModule_ContributesInjector.KambiSportsWrapperFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final KambiSportsWrapperFragmentSubcomponentImpl kambiSportsWrapperFragmentSubcomponentImpl = this;

        public KambiSportsWrapperFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                KambiSportsWrapperFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(KambiSportsWrapperFragment instance) {
            injectKambiSportsWrapperFragment(instance);
        }

        /**
         * Writes the DaggerFragment injector and then middle, returning the same instance.
         */
        @CanIgnoreReturnValue
        public final KambiSportsWrapperFragment injectKambiSportsWrapperFragment(
                KambiSportsWrapperFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The wrapper fragment gets the shared MiddleLayer, like every other screen.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for SportsbookWrapperFragment, the second sports wrapper entry, with its own key and
     * factory.
     */
    public static final class SportsbookWrapperFragmentSubcomponentFactory implements SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public SportsbookWrapperFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent create(
                SportsbookWrapperFragment instance) {
            // Null triggers NullPointerException before construction.
            Preconditions.checkNotNull(instance);
            return new SportsbookWrapperFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for SportsbookWrapperFragment, with no bindings beyond the parent's.
     */
    public static final class SportsbookWrapperFragmentSubcomponentImpl implements SportsbookWrapperFragmentModule_ContributesInjector.SportsbookWrapperFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final SportsbookWrapperFragmentSubcomponentImpl sportsbookWrapperFragmentSubcomponentImpl = this;

        public SportsbookWrapperFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                SportsbookWrapperFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(SportsbookWrapperFragment instance) {
            injectSportsbookWrapperFragment(instance);
        }

        /**
         * Injector first, middle second, in the common fragment order.
         */
        @CanIgnoreReturnValue
        public final SportsbookWrapperFragment injectSportsbookWrapperFragment(
                SportsbookWrapperFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The value is memoized, so it is the same object across all three sports wrappers.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for SportInsightsWrapperFragment. Its interface sits under
     * SportsInsightsWrapperFragmentModule, the third sports wrapper entry.
     */
    public static final class SportInsightsWrapperFragmentSubcomponentFactory implements SportsInsightsWrapperFragmentModule_ContributesInjector.SportInsightsWrapperFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public SportInsightsWrapperFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public SportsInsightsWrapperFragmentModule_ContributesInjector.SportInsightsWrapperFragmentSubcomponent create(
                SportInsightsWrapperFragment instance) {
            // Refuses null. Otherwise it always constructs a new subcomponent.
            Preconditions.checkNotNull(instance);
            return new SportInsightsWrapperFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for SportInsightsWrapperFragment. It keeps only the component reference.
     */
    public static final class SportInsightsWrapperFragmentSubcomponentImpl implements SportsInsightsWrapperFragmentModule_ContributesInjector.SportInsightsWrapperFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final SportInsightsWrapperFragmentSubcomponentImpl sportInsightsWrapperFragmentSubcomponentImpl = this;

        public SportInsightsWrapperFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                SportInsightsWrapperFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(SportInsightsWrapperFragment instance) {
            injectSportInsightsWrapperFragment(instance);
        }

        /**
         * Sets the two members through the parent component and returns the fragment.
         */
        @CanIgnoreReturnValue
        public final SportInsightsWrapperFragment injectSportInsightsWrapperFragment(
                SportInsightsWrapperFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Reads the shared middle-layer provider of the component.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for SubmenuFragment. SubmenuContainerFragment has a separate factory and key.
     */
    public static final class SubmenuFragmentSubcomponentFactory implements SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public SubmenuFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent create(SubmenuFragment instance) {
            // NullPointerException for a null fragment, raised before allocation.
            Preconditions.checkNotNull(instance);
            return new SubmenuFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for SubmenuFragment, created per injection.
     */
    public static final class SubmenuFragmentSubcomponentImpl implements SubmenuFragmentModule_ContributesInjector.SubmenuFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final SubmenuFragmentSubcomponentImpl submenuFragmentSubcomponentImpl = this;

        public SubmenuFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                SubmenuFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(SubmenuFragment instance) {
            injectSubmenuFragment(instance);
        }

        /**
         * Installs the dispatching injector, then writes middle.
         */
        @CanIgnoreReturnValue
        public final SubmenuFragment injectSubmenuFragment(SubmenuFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The same MiddleLayer as the container fragment receives.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for SubmenuContainerFragment. Its interface comes from SubmenuContainerModule rather
     * than the submenu fragment module.
     */
    public static final class SubmenuContainerFragmentSubcomponentFactory implements SubmenuContainerModule_ContributesInjector.SubmenuContainerFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public SubmenuContainerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public SubmenuContainerModule_ContributesInjector.SubmenuContainerFragmentSubcomponent create(
                SubmenuContainerFragment instance) {
            // Null check first. A null container fragment never gets a subcomponent.
            Preconditions.checkNotNull(instance);
            return new SubmenuContainerFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for SubmenuContainerFragment, with no local state.
     */
    public static final class SubmenuContainerFragmentSubcomponentImpl implements SubmenuContainerModule_ContributesInjector.SubmenuContainerFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final SubmenuContainerFragmentSubcomponentImpl submenuContainerFragmentSubcomponentImpl = this;

        public SubmenuContainerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                SubmenuContainerFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(SubmenuContainerFragment instance) {
            injectSubmenuContainerFragment(instance);
        }

        /**
         * Writes the injector the container can use for its child fragments, then middle.
         */
        @CanIgnoreReturnValue
        public final SubmenuContainerFragment injectSubmenuContainerFragment(
                SubmenuContainerFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Shared, memoized MiddleLayer.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for AutoLoginFragment, another login-area target with its own key.
     */
    public static final class AutoLoginFragmentSubcomponentFactory implements AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public AutoLoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent create(
                AutoLoginFragment instance) {
            // Rejects null with NullPointerException.
            Preconditions.checkNotNull(instance);
            return new AutoLoginFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for AutoLoginFragment. It reads its two values from the parent at inject time.
     */
    public static final class AutoLoginFragmentSubcomponentImpl implements AutoLoginFragmentModule_ContributesInjector.AutoLoginFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final AutoLoginFragmentSubcomponentImpl autoLoginFragmentSubcomponentImpl = this;

        public AutoLoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                AutoLoginFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(AutoLoginFragment instance) {
            injectAutoLoginFragment(instance);
        }

        /**
         * Injector first, then middle; the fragment is returned for optional use.
         */
        @CanIgnoreReturnValue
        public final AutoLoginFragment injectAutoLoginFragment(AutoLoginFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // If this is the first request in the component, this get() creates the UnifiedLobby
            // and the MiddleLayer.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for DebugWindow. Its subcomponent treats the target as a dialog fragment, not a
     * plain fragment.
     */
    public static final class DebugWindowSubcomponentFactory implements DebugWindowModule_ContributesInjector.DebugWindowSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public DebugWindowSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public DebugWindowModule_ContributesInjector.DebugWindowSubcomponent create(
                DebugWindow instance) {
            // A null window throws NullPointerException before the subcomponent exists.
            Preconditions.checkNotNull(instance);
            return new DebugWindowSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for DebugWindow. It is one of the four targets injected through
     * DaggerDialogFragment_MembersInjector.
     */
    public static final class DebugWindowSubcomponentImpl implements DebugWindowModule_ContributesInjector.DebugWindowSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final DebugWindowSubcomponentImpl debugWindowSubcomponentImpl = this;

        public DebugWindowSubcomponentImpl(AppComponentImpl appComponentImpl,
                DebugWindow instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(DebugWindow instance) {
            injectDebugWindow(instance);
        }

        /**
         * Sets the dialog-fragment injector member, then middle.
         */
        @CanIgnoreReturnValue
        public final DebugWindow injectDebugWindow(DebugWindow instance) {
            // Uses DaggerDialogFragment_MembersInjector, so DebugWindow has to extend the
            // DaggerDialogFragment type that helper accepts.
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The debug window sees the same MiddleLayer as the production screens.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for SplashScreenActivity, the last provider assigned in initialize2.
     */
    public static final class SplashScreenActivitySubcomponentFactory implements SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public SplashScreenActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent create(
                SplashScreenActivity instance) {
            // A null activity fails with NullPointerException here.
            Preconditions.checkNotNull(instance);
            return new SplashScreenActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for SplashScreenActivity. It is one of four activities that also receive an
     * AndroidInjector.
     */
    public static final class SplashScreenActivitySubcomponentImpl implements SplashScreenActivityModule_ContributesInjector.SplashScreenActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final SplashScreenActivitySubcomponentImpl splashScreenActivitySubcomponentImpl = this;

        public SplashScreenActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                SplashScreenActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(SplashScreenActivity instance) {
            injectSplashScreenActivity(instance);
        }

        /**
         * Installs the activity's injector through DaggerAppCompatActivity_MembersInjector, then
         * sets middle.
         */
        @CanIgnoreReturnValue
        public final SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
            // Lets this activity dispatch injection to its fragments through the same class-keyed
            // map.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The activity field is named middle, like the fragments, not middleLayer as in most
            // other activities.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for ConfigsChooserActivity, the first provider assigned in initialize3.
     */
    public static final class ConfigsChooserActivitySubcomponentFactory implements ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public ConfigsChooserActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent create(
                ConfigsChooserActivity instance) {
            // Rejects null before construction.
            Preconditions.checkNotNull(instance);
            return new ConfigsChooserActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for ConfigsChooserActivity, injected as a DaggerAppCompatActivity.
     */
    public static final class ConfigsChooserActivitySubcomponentImpl implements ConfigsChooserActivityModule_ContributesInjector.ConfigsChooserActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final ConfigsChooserActivitySubcomponentImpl configsChooserActivitySubcomponentImpl = this;

        public ConfigsChooserActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                ConfigsChooserActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(ConfigsChooserActivity instance) {
            injectConfigsChooserActivity(instance);
        }

        /**
         * Writes the activity injector and then middle, returning the instance.
         */
        @CanIgnoreReturnValue
        public final ConfigsChooserActivity injectConfigsChooserActivity(
                ConfigsChooserActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Shares the component's single MiddleLayer.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for CertificationActivity, another DaggerAppCompatActivity target.
     */
    public static final class CertificationActivitySubcomponentFactory implements CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public CertificationActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent create(
                CertificationActivity instance) {
            // NullPointerException for a null activity.
            Preconditions.checkNotNull(instance);
            return new CertificationActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for CertificationActivity. Its values come from the parent at inject time.
     */
    public static final class CertificationActivitySubcomponentImpl implements CertificationActivityModule_ContributesInjector.CertificationActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final CertificationActivitySubcomponentImpl certificationActivitySubcomponentImpl = this;

        public CertificationActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                CertificationActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(CertificationActivity instance) {
            injectCertificationActivity(instance);
        }

        /**
         * Sets the activity's dispatching injector first, then its middle field.
         */
        @CanIgnoreReturnValue
        public final CertificationActivity injectCertificationActivity(CertificationActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The value is memoized, so this is the same instance the splash screen received.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for NativeValidationToolFragment, which is injected as a dialog fragment.
     */
    public static final class NativeValidationToolFragmentSubcomponentFactory implements NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public NativeValidationToolFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent create(
                NativeValidationToolFragment instance) {
            // A null target throws before the subcomponent is built.
            Preconditions.checkNotNull(instance);
            return new NativeValidationToolFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for NativeValidationToolFragment, using the dialog-fragment members injector
     * like DebugWindow.
     */
    public static final class NativeValidationToolFragmentSubcomponentImpl implements NativeValidationToolFragmentModule_ContributesInjector.NativeValidationToolFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final NativeValidationToolFragmentSubcomponentImpl nativeValidationToolFragmentSubcomponentImpl = this;

        public NativeValidationToolFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                NativeValidationToolFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(NativeValidationToolFragment instance) {
            injectNativeValidationToolFragment(instance);
        }

        /**
         * Writes the dialog injector and middle, then returns the fragment.
         */
        @CanIgnoreReturnValue
        public final NativeValidationToolFragment injectNativeValidationToolFragment(
                NativeValidationToolFragment instance) {
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Shared MiddleLayer from the memoized provider.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for DeepLinkActivity, the third provider assigned in initialize3.
     */
    public static final class DeepLinkActivitySubcomponentFactory implements DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public DeepLinkActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent create(
                DeepLinkActivity instance) {
            // Rejects null with NullPointerException.
            Preconditions.checkNotNull(instance);
            return new DeepLinkActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for DeepLinkActivity. It installs an injector but writes to a field named
     * middleLayer.
     */
    public static final class DeepLinkActivitySubcomponentImpl implements DeepLinkActivityModule_ContributesInjector.DeepLinkActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final DeepLinkActivitySubcomponentImpl deepLinkActivitySubcomponentImpl = this;

        public DeepLinkActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                DeepLinkActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(DeepLinkActivity instance) {
            injectDeepLinkActivity(instance);
        }

        /**
         * Installs the activity injector, then the middle layer; the same two steps as the splash
         * screen with a different field name.
         */
        @CanIgnoreReturnValue
        public final DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Unlike the other DaggerAppCompatActivity targets, which use middle, this activity's
            // field is middleLayer.
            instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for UpdateActivity. Its subcomponent performs no injection at all.
     */
    public static final class UpdateActivitySubcomponentFactory implements UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public UpdateActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent create(
                UpdateActivity instance) {
            // Even with nothing to inject, a null activity still raises NullPointerException.
            Preconditions.checkNotNull(instance);
            return new UpdateActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for UpdateActivity. Its only effect is to let the dispatching lookup for this
     * class succeed.
     */
    public static final class UpdateActivitySubcomponentImpl implements UpdateActivityModule_ContributesInjector.UpdateActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final UpdateActivitySubcomponentImpl updateActivitySubcomponentImpl = this;

        public UpdateActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                UpdateActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        /**
         * Leaves the activity untouched: it gets neither an AndroidInjector nor a middle layer
         * from this component.
         */
        @Override
        public void inject(UpdateActivity instance) {
            // No members to inject.
        }
    }

    /**
     * Factory for MultipleGamesActivity, the last provider assigned before the core providers in
     * initialize3.
     */
    public static final class MultipleGamesActivitySubcomponentFactory implements MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public MultipleGamesActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent create(
                MultipleGamesActivity instance) {
            // A null activity throws here, even though inject does nothing.
            Preconditions.checkNotNull(instance);
            return new MultipleGamesActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for MultipleGamesActivity, which writes no members.
     */
    public static final class MultipleGamesActivitySubcomponentImpl implements MultipleGamesActivityModule_ContributesInjector.MultipleGamesActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final MultipleGamesActivitySubcomponentImpl multipleGamesActivitySubcomponentImpl = this;

        public MultipleGamesActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                MultipleGamesActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        /**
         * The activity receives no injected members. Any middle-layer access it makes has to come
         * from elsewhere.
         */
        @Override
        public void inject(MultipleGamesActivity instance) {
            // No members to inject.
        }
    }

    /**
     * Factory for BalancePopupDialog, one of the dialog-fragment targets.
     */
    public static final class BalancePopupDialogSubcomponentFactory implements BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public BalancePopupDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent create(
                BalancePopupDialog instance) {
            // Rejects a null dialog with NullPointerException.
            Preconditions.checkNotNull(instance);
            return new BalancePopupDialogSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for BalancePopupDialog. It injects through
     * DaggerDialogFragment_MembersInjector.
     */
    public static final class BalancePopupDialogSubcomponentImpl implements BalancePopupDialogModule_ContributesInjector.BalancePopupDialogSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final BalancePopupDialogSubcomponentImpl balancePopupDialogSubcomponentImpl = this;

        public BalancePopupDialogSubcomponentImpl(AppComponentImpl appComponentImpl,
                BalancePopupDialog instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(BalancePopupDialog instance) {
            injectBalancePopupDialog(instance);
        }

        /**
         * Sets the dialog injector, then middle, and returns the dialog.
         */
        @CanIgnoreReturnValue
        public final BalancePopupDialog injectBalancePopupDialog(BalancePopupDialog instance) {
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The popup receives the component's single MiddleLayer.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for AgeVerificationDialog, the only target here that receives its middle layer
     * through a setter.
     */
    public static final class AgeVerificationDialogSubcomponentFactory implements AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public AgeVerificationDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent create(
                AgeVerificationDialog instance) {
            // A null dialog throws before the subcomponent is created.
            Preconditions.checkNotNull(instance);
            return new AgeVerificationDialogSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for AgeVerificationDialog, injected as a dialog fragment.
     */
    public static final class AgeVerificationDialogSubcomponentImpl implements AgeVerificationDialogModule_ContributesInjector.AgeVerificationDialogSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final AgeVerificationDialogSubcomponentImpl ageVerificationDialogSubcomponentImpl = this;

        public AgeVerificationDialogSubcomponentImpl(AppComponentImpl appComponentImpl,
                AgeVerificationDialog instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(AgeVerificationDialog instance) {
            injectAgeVerificationDialog(instance);
        }

        /**
         * Installs the dialog injector, then passes the middle layer to setMiddleLayer.
         */
        @CanIgnoreReturnValue
        public final AgeVerificationDialog injectAgeVerificationDialog(AgeVerificationDialog instance) {
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Calls setMiddleLayer rather than writing a field, so the dialog's setter runs during
            // injection and must accept this value.
            instance.setMiddleLayer(appComponentImpl.provideMiddleLayerProvider.get());
            return instance;
        }
    }

    /**
     * Factory for GameSectionDetailsFragment, the last provider assigned in initialize.
     */
    public static final class GameSectionDetailsFragmentSubcomponentFactory implements GameSectionDetailsFragmentModule_ContributesInjector.GameSectionDetailsFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public GameSectionDetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public GameSectionDetailsFragmentModule_ContributesInjector.GameSectionDetailsFragmentSubcomponent create(
                GameSectionDetailsFragment instance) {
            // NullPointerException for null; no subcomponent is built.
            Preconditions.checkNotNull(instance);
            return new GameSectionDetailsFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for GameSectionDetailsFragment, a plain DaggerFragment target.
     */
    public static final class GameSectionDetailsFragmentSubcomponentImpl implements GameSectionDetailsFragmentModule_ContributesInjector.GameSectionDetailsFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final GameSectionDetailsFragmentSubcomponentImpl gameSectionDetailsFragmentSubcomponentImpl = this;

        public GameSectionDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                GameSectionDetailsFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(GameSectionDetailsFragment instance) {
            injectGameSectionDetailsFragment(instance);
        }

        /**
         * Sets the injector and then middle on the section details fragment.
         */
        @CanIgnoreReturnValue
        public final GameSectionDetailsFragment injectGameSectionDetailsFragment(
                GameSectionDetailsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Shared MiddleLayer, the same object the main screens receive.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for MainActivity. Its subcomponent writes only the middle layer.
     */
    public static final class MainActivitySubcomponentFactory implements MainActivityModule_ContributesInjector.MainActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public MainActivityModule_ContributesInjector.MainActivitySubcomponent create(
                MainActivity instance) {
            // Rejects a null activity before building the subcomponent.
            Preconditions.checkNotNull(instance);
            return new MainActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for MainActivity. Unlike SplashScreenActivity, no AndroidInjector is installed.
     */
    public static final class MainActivitySubcomponentImpl implements MainActivityModule_ContributesInjector.MainActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

        public MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                MainActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(MainActivity instance) {
            injectMainActivity(instance);
        }

        /**
         * A single write: middleLayer. No members injector for a base class is called.
         */
        @CanIgnoreReturnValue
        public final MainActivity injectMainActivity(MainActivity instance) {
            // The main activity receives the component's memoized MiddleLayer, shared with its
            // fragments.
            instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for ChatActivity, keyed separately from ChatFragment.
     */
    public static final class ChatActivitySubcomponentFactory implements ChatActivityModule_ContributesInjector.ChatActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public ChatActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ChatActivityModule_ContributesInjector.ChatActivitySubcomponent create(
                ChatActivity instance) {
            // Null throws NullPointerException here.
            Preconditions.checkNotNull(instance);
            return new ChatActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for ChatActivity. It writes middleLayer and nothing else.
     */
    public static final class ChatActivitySubcomponentImpl implements ChatActivityModule_ContributesInjector.ChatActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl = this;

        public ChatActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ChatActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(ChatActivity instance) {
            injectChatActivity(instance);
        }

        /**
         * Sets only middleLayer, then returns the activity.
         */
        @CanIgnoreReturnValue
        public final ChatActivity injectChatActivity(ChatActivity instance) {
            // ChatFragment receives this same object through its own middle field.
            instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for InboxActivity, separate from InboxFragment's factory.
     */
    public static final class InboxActivitySubcomponentFactory implements InboxActivityModule_ContributesInjector.InboxActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public InboxActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public InboxActivityModule_ContributesInjector.InboxActivitySubcomponent create(
                InboxActivity instance) {
            // Rejects null before construction.
            Preconditions.checkNotNull(instance);
            return new InboxActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for InboxActivity. No AndroidInjector is set on it.
     */
    public static final class InboxActivitySubcomponentImpl implements InboxActivityModule_ContributesInjector.InboxActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final InboxActivitySubcomponentImpl inboxActivitySubcomponentImpl = this;

        public InboxActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                InboxActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(InboxActivity instance) {
            injectInboxActivity(instance);
        }

        /**
         * One write, middleLayer, and the activity is returned.
         */
        @CanIgnoreReturnValue
        public final InboxActivity injectInboxActivity(InboxActivity instance) {
            // The activity field is middleLayer; the inbox fragment's field is middle.
            instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for ExternalPageActivity, separate from the ExternalPageFragment entry.
     */
    public static final class ExternalPageActivitySubcomponentFactory implements ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public ExternalPageActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent create(
                ExternalPageActivity instance) {
            // A null activity raises NullPointerException.
            Preconditions.checkNotNull(instance);
            return new ExternalPageActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for ExternalPageActivity. It writes only middleLayer.
     */
    public static final class ExternalPageActivitySubcomponentImpl implements ExternalPageActivityModule_ContributesInjector.ExternalPageActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final ExternalPageActivitySubcomponentImpl externalPageActivitySubcomponentImpl = this;

        public ExternalPageActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                ExternalPageActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(ExternalPageActivity instance) {
            injectExternalPageActivity(instance);
        }

        /**
         * Sets middleLayer and returns the activity; no injector step.
         */
        @CanIgnoreReturnValue
        public final ExternalPageActivity injectExternalPageActivity(ExternalPageActivity instance) {
            // The same MiddleLayer as the external page fragment receives.
            instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for GameAdvisorFragment, created in initialize2 rather than beside the other
     * fragments.
     */
    public static final class GameAdvisorFragmentSubcomponentFactory implements GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public GameAdvisorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent create(
                GameAdvisorFragment instance) {
            // Rejects null with NullPointerException.
            Preconditions.checkNotNull(instance);
            return new GameAdvisorFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for GameAdvisorFragment, a DaggerFragment target.
     */
    public static final class GameAdvisorFragmentSubcomponentImpl implements GameAdvisorFragmentModule_ContributesInjector.GameAdvisorFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final GameAdvisorFragmentSubcomponentImpl gameAdvisorFragmentSubcomponentImpl = this;

        public GameAdvisorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                GameAdvisorFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(GameAdvisorFragment instance) {
            injectGameAdvisorFragment(instance);
        }

        /**
         * Writes the fragment injector, then middle, then returns the fragment.
         */
        @CanIgnoreReturnValue
        public final GameAdvisorFragment injectGameAdvisorFragment(GameAdvisorFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Shares the MiddleLayer with GameAdvisorActivity.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for GameAdvisorActivity, whose subcomponent writes only middleLayer.
     */
    public static final class GameAdvisorActivitySubcomponentFactory implements GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public GameAdvisorActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent create(
                GameAdvisorActivity instance) {
            // A null activity throws before allocation.
            Preconditions.checkNotNull(instance);
            return new GameAdvisorActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for GameAdvisorActivity. It installs no AndroidInjector, unlike its fragment
     * counterpart.
     */
    public static final class GameAdvisorActivitySubcomponentImpl implements GameAdvisorActivityModule_ContributesInjector.GameAdvisorActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final GameAdvisorActivitySubcomponentImpl gameAdvisorActivitySubcomponentImpl = this;

        public GameAdvisorActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                GameAdvisorActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(GameAdvisorActivity instance) {
            injectGameAdvisorActivity(instance);
        }

        /**
         * Sets middleLayer and returns the activity.
         */
        @CanIgnoreReturnValue
        public final GameAdvisorActivity injectGameAdvisorActivity(GameAdvisorActivity instance) {
            // Memoized value, the same instance GameAdvisorFragment receives.
            instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for GameDetailsActivity. PagerGameDetailsActivity has a separate key.
     */
    public static final class GameDetailsActivitySubcomponentFactory implements GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public GameDetailsActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent create(
                GameDetailsActivity instance) {
            // Rejects null with NullPointerException.
            Preconditions.checkNotNull(instance);
            return new GameDetailsActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for GameDetailsActivity, which writes middleLayer only.
     */
    public static final class GameDetailsActivitySubcomponentImpl implements GameDetailsActivityModule_ContributesInjector.GameDetailsActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final GameDetailsActivitySubcomponentImpl gameDetailsActivitySubcomponentImpl = this;

        public GameDetailsActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                GameDetailsActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(GameDetailsActivity instance) {
            injectGameDetailsActivity(instance);
        }

        /**
         * One assignment and a return; no injector is installed.
         */
        @CanIgnoreReturnValue
        public final GameDetailsActivity injectGameDetailsActivity(GameDetailsActivity instance) {
            // Shared MiddleLayer, the same object GameDetailsFragment receives.
            instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for PagerGameDetailsActivity, keyed by its own class.
     */
    public static final class PagerGameDetailsActivitySubcomponentFactory implements PagerGameDetailsActivityModule_ContributesInjector.PagerGameDetailsActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public PagerGameDetailsActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public PagerGameDetailsActivityModule_ContributesInjector.PagerGameDetailsActivitySubcomponent create(
                PagerGameDetailsActivity instance) {
            // A null activity throws here.
            Preconditions.checkNotNull(instance);
            return new PagerGameDetailsActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for PagerGameDetailsActivity. It writes middleLayer only.
     */
    public static final class PagerGameDetailsActivitySubcomponentImpl implements PagerGameDetailsActivityModule_ContributesInjector.PagerGameDetailsActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final PagerGameDetailsActivitySubcomponentImpl pagerGameDetailsActivitySubcomponentImpl = this;

        public PagerGameDetailsActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                PagerGameDetailsActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(PagerGameDetailsActivity instance) {
            injectPagerGameDetailsActivity(instance);
        }

        /**
         * Sets middleLayer and returns the activity.
         */
        @CanIgnoreReturnValue
        public final PagerGameDetailsActivity injectPagerGameDetailsActivity(
                PagerGameDetailsActivity instance) {
            // The component's memoized MiddleLayer.
            instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for AccountCheckFragment, created in initialize2 among the activity entries.
     */
    public static final class AccountCheckFragmentSubcomponentFactory implements AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public AccountCheckFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent create(
                AccountCheckFragment instance) {
            // Rejects null before the subcomponent is built.
            Preconditions.checkNotNull(instance);
            return new AccountCheckFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for AccountCheckFragment, a DaggerFragment target.
     */
    public static final class AccountCheckFragmentSubcomponentImpl implements AccountCheckFragmentModule_ContributesInjector.AccountCheckFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final AccountCheckFragmentSubcomponentImpl accountCheckFragmentSubcomponentImpl = this;

        public AccountCheckFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                AccountCheckFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(AccountCheckFragment instance) {
            injectAccountCheckFragment(instance);
        }

        /**
         * Installs the fragment injector, then middle, and returns the fragment.
         */
        @CanIgnoreReturnValue
        public final AccountCheckFragment injectAccountCheckFragment(AccountCheckFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Same MiddleLayer as LoginActivity and the login fragments receive.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for LoginActivity. Its subcomponent sets only middleLayer.
     */
    public static final class LoginActivitySubcomponentFactory implements LoginActivityModule_ContributesInjector.LoginActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public LoginActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public LoginActivityModule_ContributesInjector.LoginActivitySubcomponent create(
                LoginActivity instance) {
            // A null activity throws NullPointerException.
            Preconditions.checkNotNull(instance);
            return new LoginActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for LoginActivity. It installs no AndroidInjector.
     */
    public static final class LoginActivitySubcomponentImpl implements LoginActivityModule_ContributesInjector.LoginActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final LoginActivitySubcomponentImpl loginActivitySubcomponentImpl = this;

        public LoginActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                LoginActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(LoginActivity instance) {
            injectLoginActivity(instance);
        }

        /**
         * One write, middleLayer, then the activity is returned.
         */
        @CanIgnoreReturnValue
        public final LoginActivity injectLoginActivity(LoginActivity instance) {
            // Shared with every login-area fragment.
            instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for MaintenanceActivity, a middleLayer-only target.
     */
    public static final class MaintenanceActivitySubcomponentFactory implements MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public MaintenanceActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent create(
                MaintenanceActivity instance) {
            // Rejects null before construction.
            Preconditions.checkNotNull(instance);
            return new MaintenanceActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for MaintenanceActivity, which writes middleLayer and nothing else.
     */
    public static final class MaintenanceActivitySubcomponentImpl implements MaintenanceActivityModule_ContributesInjector.MaintenanceActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final MaintenanceActivitySubcomponentImpl maintenanceActivitySubcomponentImpl = this;

        public MaintenanceActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                MaintenanceActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(MaintenanceActivity instance) {
            injectMaintenanceActivity(instance);
        }

        /**
         * Sets middleLayer and returns the activity.
         */
        @CanIgnoreReturnValue
        public final MaintenanceActivity injectMaintenanceActivity(MaintenanceActivity instance) {
            // Memoized MiddleLayer, shared across the component.
            instance.middleLayer = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for LanguageSelectorFragment. LanguageSelectorActivity has a separate entry that
     * injects nothing.
     */
    public static final class LanguageSelectorFragmentSubcomponentFactory implements LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public LanguageSelectorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent create(
                LanguageSelectorFragment instance) {
            // A null fragment throws NullPointerException.
            Preconditions.checkNotNull(instance);
            return new LanguageSelectorFragmentSubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for LanguageSelectorFragment, a DaggerFragment target.
     */
    public static final class LanguageSelectorFragmentSubcomponentImpl implements LanguageSelectorFragmentModule_ContributesInjector.LanguageSelectorFragmentSubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final LanguageSelectorFragmentSubcomponentImpl languageSelectorFragmentSubcomponentImpl = this;

        public LanguageSelectorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                LanguageSelectorFragment instance) {
            this.appComponentImpl = appComponentImpl;

        }

        @Override
        public void inject(LanguageSelectorFragment instance) {
            injectLanguageSelectorFragment(instance);
        }

        /**
         * Installs the fragment injector, then middle, and returns the fragment.
         */
        @CanIgnoreReturnValue
        public final LanguageSelectorFragment injectLanguageSelectorFragment(
                LanguageSelectorFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // Shares the MiddleLayer with every other target.
            instance.middle = appComponentImpl.provideMiddleLayerProvider.get();
            return instance;
        }
    }

    /**
     * Factory for LanguageSelectorActivity, whose subcomponent writes no members.
     */
    public static final class LanguageSelectorActivitySubcomponentFactory implements LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent.Factory {
        public final AppComponentImpl appComponentImpl;

        public LanguageSelectorActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent create(
                LanguageSelectorActivity instance) {
            // Null is rejected even though inject does nothing afterwards.
            Preconditions.checkNotNull(instance);
            return new LanguageSelectorActivitySubcomponentImpl(appComponentImpl, instance);
        }
    }

    /**
     * Subcomponent for LanguageSelectorActivity. Its entry only lets the dispatching lookup for
     * this class succeed.
     */
    public static final class LanguageSelectorActivitySubcomponentImpl implements LanguageSelectorActivityModule_ContributesInjector.LanguageSelectorActivitySubcomponent {
        public final AppComponentImpl appComponentImpl;

        public final LanguageSelectorActivitySubcomponentImpl languageSelectorActivitySubcomponentImpl = this;

        public LanguageSelectorActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                LanguageSelectorActivity instance) {
            this.appComponentImpl = appComponentImpl;

        }

        /**
         * Leaves the activity untouched, so its fragment receives its own members through
         * LanguageSelectorFragment's subcomponent instead.
         */
        @Override
        public void inject(LanguageSelectorActivity instance) {
            // No members to inject.
        }
    }
}
