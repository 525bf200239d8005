/*
 * Shows the supported languages in a list and lets the user confirm one with an OK button. The
 * presenter pushes the list through showLanguages. The adapter reports each selection through
 * onLanguageSelected, which retitles the header in that language. On OK, the fragment sets the app
 * locale on Android 13 and later, then passes the adapter's selected language to the presenter.
 */
package com.bralevo.unified.language

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.language.Language
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.header.HeaderViewType
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle

class LanguageSelectorFragment :
        HeaderFragment<LanguageSelectorContract.Presenter, LanguageSelectorContract.Navigator>(),
        LanguageSelectorContract.View, LanguagesAdapter.LanguageSelectedListener {

    override val configType: String get() = "screen_language:language_selector"

    private lateinit var languagesAdapter: LanguagesAdapter

    companion object {
        fun newInstance(): LanguageSelectorFragment {
            return Builder().build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val commonStyle = middle.repository.commonStyles
        // The adapter is built in onCreate, before any view exists, so restoreState can bring back
        // the saved selection before the list is attached.
        languagesAdapter = LanguagesAdapter(
                commonStyle.requireConfigStyle("screen_language:language_selector")
                        .getStyleByKey("language_item_:language_item"), this
        )
        savedInstanceState?.let {
            languagesAdapter.restoreState(it)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_language_selector, container, false)
    }

    override fun onLanguageSelected(languageIso: String) {
        // The header title is written in the language just picked, not in the current app
        // language.
        headerView.title = I18N.get().getChooseLanguageTitle(languageIso)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the adapter's selection so that onCreate can restore it after recreation.
        languagesAdapter.saveState(outState)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyBasicStyle(pageConfig)
        headerView.addMode(HeaderViewType.TITLE)

        (requireViewById(R.id.recyclerView) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = languagesAdapter
        }

        (requireViewById(R.id.ok_btn) as Button).apply {
            setOnClickListener {
                // LocaleManager only exists from API 33 (TIRAMISU). On older versions only the
                // presenter call below runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The single ISO code becomes a locale list with one entry.
                    val localeList = LocaleList.forLanguageTags(
                            languagesAdapter.getSelectedLanguage().isoCode
                    )

                    requireContext().getSystemService(Context.LOCALE_SERVICE)
                            .let { it as LocaleManager}
                            .applicationLocales = localeList
                }
                // Runs on every API level, after any locale change.
                presenter?.selectLanguageClicked(languagesAdapter.getSelectedLanguage())
            }
            applyButtonStyle(pageConfig.getStyleByKey("button:ok_button"), true)
        }
    }

    override fun setupUserStateControl() {
        // The header's user state control stays off on this screen.
        headerView.isUserStateControlEnabled = false
    }

    override fun showLanguages(languages: List<Language>) {
        languagesAdapter.setLanguages(languages)
    }

    override fun createPresenter(savedInstanceState: Bundle?): LanguageSelectorPresenter {
        // requireNotNull throws IllegalArgumentException if no navigator is attached.
        return LanguageSelectorPresenter(
                this,
                requireNotNull(navigator) as LanguageSelectorContract.Navigator,
                middle
        )
    }

    class Builder : HeaderFragment.Builder<LanguageSelectorFragment>() {

        override fun createFragment(): LanguageSelectorFragment {
            return LanguageSelectorFragment()
        }
    }

}
