package com.bralevo.unified.recycler.sticky;

import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract parent class for RecyclerView.Adapter classes that keep a state per section.
 *
 * @param <VH> any of RecyclerView.ViewHolder
 */
public abstract class StickyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Saved per-section state is keyed by section position, so a subclass must keep those
     * positions stable or states will land on the wrong section.
     */
    public StickyAdapter() {
    }

    /**
     * The int argument is ignored; this constructor behaves exactly like the no-argument one.
     */
    public StickyAdapter(int unused) {
    }

    /**
     * Saves the state of a section
     *
     * @param sectionPosition position of the section
     * @param state           to save for restoring
     */
    public abstract void putSectionState(int sectionPosition, @Nullable Parcelable state);

    /**
     * Returns the saved state of a section
     *
     * @param sectionPosition position of the section
     * @return restored state
     */
    @NotNull
    public abstract Parcelable getSectionState(int sectionPosition);

}
