package com.bralevo.unified.recycler.stickyheaders.exposed;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Gives a sticky layout manager the data of its adapter: the sections, in adapter order.
 */
public interface StickyHeaderHandler {

    /**
     * @return the sections of the adapter; those whose isSticky is set stick to the top.
     */
    @NotNull
    List<?> getAdapterData();
}
