/*
 * Pulls the balances object out of a map of parsed config objects by one fixed key, or null when
 * that key is absent.
 */
package com.bralevo.middle.model.config.balance

import com.bralevo.unified.commons.model.OrderedJSONObject

fun Map<String, OrderedJSONObject<BalanceConfig>>.getBalances(): OrderedJSONObject<BalanceConfig>? =
    this["balances_content:content"]
