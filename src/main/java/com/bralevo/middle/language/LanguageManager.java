/*
 * Base language contract: an init step, an optional Repository that can be checked and set, and
 * localized and default languages that are never null.
 */
package com.bralevo.middle.language;

import android.content.Context;

import com.bralevo.middle.data.Repository;

import org.jetbrains.annotations.NotNull;

public interface LanguageManager {

    void init();

    boolean hasRepository();

    void setRepository(@NotNull Repository repository);

    @NotNull
    Language getLocalizedLanguage(@NotNull Context context);

    @NotNull
    Language getDefaultLanguage();
}
