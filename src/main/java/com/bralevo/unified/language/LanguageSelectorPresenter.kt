/*
 * Feeds the language list to the view and handles confirmation. onResume pushes the supported
 * languages on every resume. selectLanguageClicked stores the choice, clears the middle layer's
 * initialized flag and asks the navigator to start the splash screen. All header callbacks do
 * nothing here.
 */
package com.bralevo.unified.language

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.language.Language
import com.bralevo.unified.header.HeaderPresenter

class LanguageSelectorPresenter(
        view: LanguageSelectorContract.View,
        navigator: LanguageSelectorContract.Navigator,
        val middleLayer: MiddleLayer
) : HeaderPresenter<LanguageSelectorContract.View, LanguageSelectorContract.Navigator>(view, navigator),
        LanguageSelectorContract.Presenter {

    override fun onResume() {
        view.showLanguages(middleLayer.languageManager.supportedLanguages)
    }

    override fun selectLanguageClicked(language: Language) {
        middleLayer.languageManager.selectLanguage(language)
        // The flag is cleared after the choice is stored and before the splash screen is started.
        middleLayer.isInitialized = false
        navigator?.startSplashScreen()
    }

    override fun loginButtonClicked() {}

    override fun joinNowButtonClicked() {}

    override fun headerClicked() {}

    override fun onMenuButtonClicked() {}

    override fun myAccountButtonClicked() {}

    override fun depositButtonClicked() {}

    override fun backButtonClicked() {}

    override fun onSearchQueryEntered(query: String?) {}
}
