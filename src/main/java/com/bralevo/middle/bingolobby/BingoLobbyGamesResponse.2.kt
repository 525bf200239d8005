/*
 * Turns a lobby Game into a BingoGameDomain for display, with formatted money, percentage strings
 * and localized fallback texts. Game.map reads only the first entry of the jackpot update, selects
 * a trigger threshold and filters the features. It then builds a BingoGameJackpot, calling
 * formatMoney and percents for each amount and ratio. Missing text fields become empty strings,
 * zero or localized labels, while prices, counts, contribution, allocation and total amount stay
 * nullable.
 */
package com.bralevo.middle.bingolobby

import com.bralevo.middle.userservice.PriceFormatter
import com.bralevo.unified.commons.localization.I18N

/**
 * A null amount gives the localized not-available label instead of a formatted value; a null
 * currency is passed on as an empty string.
 */
fun formatMoney(formatter: PriceFormatter, amount: Long?, currency: String?): String =
    amount?.let { formatter.formatMoney(it, currency.orEmpty()) } ?: I18N.get(
        "LOBBY_BINGO_JACKPOT_NOT_AVAILABLE"
    )

/**
 * Scales a fraction to a whole percent and truncates toward zero, so 0.125 gives "12%" and 0.999
 * gives "99%".
 */
fun percents(value: Double): String {
    return "${(value * 100).toInt()}%"
}

fun Game.map(priceFormatter: PriceFormatter): BingoGameDomain {
    val jackpotObject = jackpotUpdate?.jackpotList?.get(0)
    // A single trigger applies as is; otherwise pick the one matching the game's variant
    val jackpotTrigger = jackpotObject?.jackpotTriggers?.list?.let {
        // An empty list falls into the else branch and yields null, which leaves
        // jackpotTriggerAmount null.
        when (it.size) {
            1 -> it.firstOrNull()
            else -> it.firstOrNull { trigger -> trigger.variantType == state?.bingoGame?.variantType }
        }
    }?.thresholdRange

    val featureList = state?.bingoGame?.features?.featureList.let {
        if (it != null) {
            val list = mutableListOf<BingoGameFeature>()
            it.forEach { f ->
                f.feature?.let {
                    list.add(BingoGameFeature(it))
                }
            }
            // Free Tickets is dropped, ignoring case, only when ticketWallet is false; a null
            // ticketWallet keeps it.
            list.filter { f -> !(f.name.equals("Free Tickets", ignoreCase = true) && ticketWallet == false) }
        } else {
            listOf<BingoGameFeature>()
        }
    }
    // gameDuration multiplies timeleft by 1000, so 45 becomes 45000, and is 0 when missing.
    // jackpotSeedReseed joins both formatted amounts as "seed / reseed", and each side falls back
    // on its own.
    return BingoGameDomain(
        name = name.orEmpty(),
        gameCleanUrl = cleanUrl.orEmpty(),
        displayName = displayName.orEmpty(),
        ticketName = state?.bingoGame?.ticketname.orEmpty(),
        gameType = gameType.orEmpty(),
        gameDuration = (state?.bingoGame?.timeleft?.toLong()?.times(1000)) ?: 0L,
        currency = state?.bingoGame?.currency.orEmpty(),
        ticketsTotalPrize = state?.bingoGame?.prizestotal,
        playersCount = state?.bingoGame?.numofusers,
        ticketCardPrice = state?.bingoGame?.cardprice,
        jackpot = BingoGameJackpot(
            active = jackpotObject?.active ?: false,
            jackpotName = jackpotObject?.name.orEmpty(),
            jackpotId = (jackpotObject?.id ?: 0L).toString(),
            jackpotAmount = formatMoney(priceFormatter, jackpotObject?.amount, jackpotObject?.currency),
            jackpotAccountType = jackpotObject?.internalAccountType
                ?: I18N.get("LOBBY_BINGO_JACKPOT_CASH"),
            jackpotTriggerAmount = jackpotTrigger,
            jackpotCommunityShare = jackpotObject?.communityPlayerSplitConfig?.communityShare?.let { percents(it) }
                ?: I18N.get("LOBBY_BINGO_JACKPOT_NOT_AVAILABLE"),
            jackpotCommunityAdjusted = when (jackpotObject?.communityPlayerSplitConfig?.stakeAdjusted) {
                // A null stakeAdjusted, including when there is no jackpot, selects the default
                // community-share label.
                true -> I18N.get("LOBBY_BINGO_JACKPOT_PROPORTIONAL")
                false -> I18N.get("LOBBY_BINGO_JACKPOT_EQUAL")
                else -> I18N.get("LOBBY_BINGO_JACKPOT_COMMUNITY_SHARE_DEFAULT")
            },
            jackpotSeedReseed = "${formatMoney(priceFormatter, jackpotObject?.seed, jackpotObject?.currency)} / ${
                formatMoney(
                    priceFormatter,
                    jackpotObject?.reseed,
                    jackpotObject?.currency
                )
            }",
            jackpotContribution = jackpotObject?.contrib?.let { percents(it) },
            jackpotSplitText = if (jackpotObject?.splitPrice == true) I18N.get("LOBBY_BINGO_JACKPOT_MULTIPLE_WINNERS_TEXT") else null,
            jackpotAllocation = jackpotObject?.allocation,
            jackpotTotalJackpotAmount = jackpotObject?.totalJackpotAmount
        ),
        featureList = featureList,
        tabs = tabs?.split(",")?.map { it.toInt() }.orEmpty()
    )
}
