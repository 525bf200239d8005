package com.bralevo.unified.realitycheck;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Entry point for the reality check feature; activate takes the hosting activity, and deactivate
 * reports whether it is ending because of a logout.
 */
public interface IRealityCheck {

    /**
     * Activates reality check.
     */
    void activate(@NotNull FragmentActivity activity);

    /**
     * Deactivates reality check.
     */
    void deactivate(boolean logout);

    /**
     * Notifies reality check about the user's selected button.
     */
    void realityCheckDialogButtonClicked(@NotNull String buttonId, @NotNull String buttonText);

}
