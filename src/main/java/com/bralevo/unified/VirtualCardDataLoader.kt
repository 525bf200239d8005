package com.bralevo.unified

import com.bralevo.unified.dialogs.virtualcard.VirtualCard
import com.bralevo.unified.dialogs.virtualcard.VirtualCardData

/**
 * Always builds a VirtualCard with argument 0 and asks it for data through middleLayer.
 */
internal suspend inline fun BaseActivity.loadVirtualCardData(): VirtualCardData {
    return VirtualCard(0).getVirtualCardData(middleLayer)
}
