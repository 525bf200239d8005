/*
 * Groups the view, presenter and navigator interfaces of the language selector. Presenter and
 * Navigator extend the header contracts, so anything implementing them must also supply the header
 * callbacks.
 */
package com.bralevo.unified.language

import com.bralevo.middle.language.Language
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

class LanguageSelectorContract {

    interface View : IView {
        fun showLanguages(languages: List<Language>)
    }

    interface Presenter : HeaderContract.Presenter {
        fun selectLanguageClicked(language: Language)
    }

    interface Navigator : HeaderContract.Navigator {
        fun startSplashScreen()
    }

}
