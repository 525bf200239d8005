package com.bralevo.unified.recycler;

import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a section of the list.
 *
 * @param <VH> type of ViewHolder used by the section
 */
public interface Section<VH extends BaseViewHolder> {

    /**
     * @return {@code true} if the section is sticky.
     */
    boolean isSticky();

    /**
     * @param isSticky flag which tells whether the section is sticky or not
     */
    void setSticky(boolean isSticky);

    /**
     * Returns span size for this section
     */
    int spanSize();

    /**
     * Tells whether section's view occupies a single line
     */
    boolean singleLine();

    /**
     * Number of elements of this section.
     */
    int getItemCount();

    /**
     * Register observer to listen when data changes.
     */
    void registerObserver(@NotNull Section.Observer observer);

    /**
     * Stop listening observer.
     */
    void unRegisterObserver(@NotNull Section.Observer observer);

    /**
     * @param id view type of the particular section
     */
    void setSectionViewTypeId(int id);

    /**
     * Returns the id last passed to setSectionViewTypeId; the adapter can use it to tell which
     * section a view type belongs to.
     */
    int getSectionViewTypeId();

    /**
     * Creates ViewHolder of necessary type and returns the newly created ViewHolder
     */
    @NotNull
    VH createViewHolder(@NotNull ViewGroup parent);

    /**
     * Loads the data into the ViewHolder.
     */
    void bindViewHolder(@NotNull VH holder, int position);

    /**
     * Observers are added and removed through registerObserver and unRegisterObserver; each one is
     * told when the section's data set changes.
     */
    interface Observer {
        /**
         * Called when the section's data set changes.
         */
        void onDataSetChanged();
    }

}
