/*
 * Extends the base language contract with user selection from a supported list and with language
 * strings for each consumer (push, JSON request, URL template, URL request), each resolved against
 * an Android Context.
 */
package com.bralevo.middle.language;

import android.content.Context;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CasinoLanguageManager extends LanguageManager {

    void selectLanguage(@NotNull Language language);

    @Nullable
    Language getSelectedLanguage();

    @NotNull
    List<Language> getSupportedLanguages();

    @NotNull
    String getLanguageForEzPush(@NotNull Context context);

    @NotNull
    String getLanguageForJsonRequest(@NotNull Context context);

    @NotNull
    String getLanguageForUrlTemplate(@NotNull Context context);

    @NotNull
    String getLanguageForUrlRequest(@NotNull Context context);

    /**
     * Unlike the other string getters in this contract, this one may return null, so callers must
     * handle a missing country form.
     */
    @Nullable
    String getLanguageWithCountryCode(@NotNull Context context);

    boolean languageSelected();

    boolean languageSelectorEnabled();
}
