/*
 * Contract for a fragment-backed HTML menu that handles item actions with optional data and
 * exposes its Fragment.
 */
package com.bralevo.unified;

import androidx.fragment.app.Fragment;

import com.bralevo.unified.commons.menu.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HtmlMenuFragmentInterface {

    void onMenuItemClick(@NotNull Action action, @Nullable String data);

    @NotNull
    Fragment getFragment();
}
