package com.bralevo.unified

import com.bralevo.unified.dialogs.virtualcard.VirtualCard
import com.bralevo.unified.dialogs.virtualcard.VirtualCardData

/**
 * Builds a VirtualCard and asks it for data through middleLayer.
 */
internal suspend inline fun BaseActivity.loadVirtualCardData(): VirtualCardData {
    return VirtualCard().getVirtualCardData(middleLayer)
}
