package com.bralevo.unified.commons.dialogs;

import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;

/**
 * A screen with a container view for in-screen popups (the toaster), and the fragment manager
 * that adds them to it.
 */
public interface PopupContainerProvider {

    /**
     * The id of the view the popup fragments are added to.
     */
    int getPopupFragmentContainerId();

    @NotNull
    FragmentManager provideFragmentManager();
}
