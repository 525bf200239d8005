package com.bralevo.unified.gamemanagement;

import com.bralevo.unified.ui.IView;

/**
 * All sizes are longs so byte counts above the int range do not overflow.
 */
public interface BaseGameManagementView extends IView {
    /**
     * Set sizes.
     *
     * @param total size
     * @param gameSize size of the game
     * @param downloadBlocks download blocks
     * @param postDownloadPatchBlocks post download blocks
     * @param patchSize size of the patch
     * @param freeSpace free space on device
     */
    void setSizes(
            long total,
            long gameSize,
            long downloadBlocks,
            long postDownloadPatchBlocks,
            long patchSize,
            long freeSpace
    );

    /**
     * Animate progress bars.
     */
    void animateProgress();

    /**
     * Scroll content up.
     */
    void scrollContentUp();
}
