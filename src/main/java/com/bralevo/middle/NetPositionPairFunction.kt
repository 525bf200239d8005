/*
 * Bundles a net position and its flag into a Pair, unchanged.
 */
package com.bralevo.middle

import com.bralevo.unified.commons.model.NetPosition

class NetPositionPairFunction {
    suspend operator fun invoke(netPosition: NetPosition, useNetBalance: Boolean) = Pair(netPosition, useNetBalance)
}
