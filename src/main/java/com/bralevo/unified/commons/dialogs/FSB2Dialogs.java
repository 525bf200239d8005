/*
 * Declares four FragmentManager-based show methods for the FSB2 dialog flow and fixes a String tag
 * for each dialog. The tags exist twice with identical values: once as implicit interface
 * constants, and once in the nested Companion. The Companion also offers all four tags as one
 * list, so callers can check or dismiss every FSB2 dialog by iterating over it. CommonDialogs
 * extends this interface.
 */
package com.bralevo.unified.commons.dialogs;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.bralevo.unified.commons.fsb2.AdvancedBonusDialogInfoParcelable;
import com.bralevo.unified.commons.fsb2.FreeSpinBonusDataParcelable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Interface fields are implicitly public static final, so each tag here is a compile-time constant
 * shared by all implementations.
 */
public interface FSB2Dialogs {

    String FSB2DiscoveryDialogTag = "FSB2DiscoveryDialog";
    String FSB2GameSelectionDialogTag = "FSB2GameSelectionDialog";
    String FSB2ConfirmationDialogTag = "FSB2ConfirmationDialog";
    String FSB2PostConfirmationDialogTag = "FSB2PostConfirmationDialog";

    @NotNull
    Companion Companion = new Companion();

    /**
     * Repeats the four tags as public static finals with the same string values, and adds the
     * combined list. A single instance is exposed as the interface's Companion field.
     */
    final class Companion {
        @NotNull
        public static final String FSB2DiscoveryDialogTag = "FSB2DiscoveryDialog";
        @NotNull
        public static final String FSB2GameSelectionDialogTag = "FSB2GameSelectionDialog";
        @NotNull
        public static final String FSB2ConfirmationDialogTag = "FSB2ConfirmationDialog";
        @NotNull
        public static final String FSB2PostConfirmationDialogTag = "FSB2PostConfirmationDialog";

        /**
         * Holds the four tags in the order discovery, game selection, confirmation,
         * post-confirmation. It is built once, when the Companion class is initialised.
         */
        @NotNull
        public static final List<String> FSB2DialogTags = CollectionsKt.listOf(FSB2DiscoveryDialogTag, FSB2GameSelectionDialogTag, FSB2ConfirmationDialogTag, FSB2PostConfirmationDialogTag);

        /**
         * Returns the static list itself rather than a copy, so every caller shares one instance.
         */
        @NotNull
        public final List<String> getFSB2DialogTags() {
            return FSB2DialogTags;
        }

        public Companion() {
        }
    }

    void showFSB2DiscoveryDialog(@NonNull FragmentManager fragmentManager, @NonNull List<FreeSpinBonusDataParcelable> freeSpinBonusData);

    void showFSB2GameSelectionDialog(@NonNull FragmentManager fragmentManager, @NonNull AdvancedBonusDialogInfoParcelable advancedBonusDialogInfoParcelable);

    void showFSB2ConfirmationDialog(@NonNull FragmentManager fragmentManager, @NonNull AdvancedBonusDialogInfoParcelable advancedBonusDialogInfoParcelable);

    void showFSB2PostConfirmationDialog(@NonNull FragmentManager fragmentManager, @NonNull AdvancedBonusDialogInfoParcelable advancedBonusDialogInfoParcelable);
}
