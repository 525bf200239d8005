package com.bralevo.middle.model.config.balance

import com.bralevo.unified.commons.model.OrderedJSONObject

/**
 * Looks up only the "balances_content:content" key and returns null when the map lacks it.
 */
val Map<String, OrderedJSONObject<BalanceConfig>>.balances: OrderedJSONObject<BalanceConfig>?
    get() = this["balances_content:content"]
