/*
 * Parses the lobby-update XML response and turns one parsed game into a BingoGameDomain for
 * display. map reads the game's state and the first jackpot of its jackpot update. It formats
 * money with the given PriceFormatter and ratios with percents. Absent values become localized
 * fallback text, empty strings or zero.
 */
package com.bralevo.middle.bingolobby

import com.bralevo.middle.userservice.PriceFormatter
import com.bralevo.unified.commons.localization.I18N
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Only timestamp is required; a missing Error or UpdateLobby element leaves that field null.
 */
@Root(name = "Response", strict = false)
data class BingoLobbyGamesResponse @JvmOverloads constructor(
    @field:Attribute(name = "timestamp")
    var timestamp: String? = null,
    @field:Element(name = "Error", required = false)
    var error: BingoErrorModel? = null,
    @field:Element(name = "UpdateLobby", required = false)
    var updateLobbyModel: BingoUpdateLobbyModel? = null,
)

/**
 * A null amount gives the localized not-available text, and a null currency is passed on as an
 * empty string.
 */
fun formatMoney(formatter: PriceFormatter, amount: Long?, currency: String?): String =
    amount?.let { formatter.formatMoney(it, currency.orEmpty()) } ?: I18N.get(
        "LOBBY_BINGO_JACKPOT_NOT_AVAILABLE"
    )

/**
 * Truncates toward zero after scaling: 0.5 gives "50%" and 0.125 gives "12%".
 */
fun percents(value: Double): String {
    return "${(value * 100).toInt()}%"
}

fun map(game: Game, priceFormatter: PriceFormatter): BingoGameDomain = with(game) {
    // A present but empty jackpot list makes get(0) throw; a null update or list gives a null
    // jackpotObject, which every field below tolerates.
    val jackpotObject = jackpotUpdate?.jackpotList?.get(0)
    // A single trigger applies as is; otherwise pick the one matching the game's variant
    val jackpotTrigger = jackpotObject?.jackpotTriggers?.list?.let {
        // When no trigger matches, or the list is empty, winTrigger ends up null.
        when (it.size) {
            1 -> it.firstOrNull()
            else -> it.firstOrNull { trigger -> trigger.variantType == state?.bingoGame?.variantType }
        }
    }?.thresholdRange

    // The null check happens inside let, and wrappers whose feature value is null are skipped.
    val featureList = state?.bingoGame?.features?.featureList.let {
        if (it != null) {
            val list = mutableListOf<BingoGameFeature>()
            it.forEach { f ->
                f.feature?.let {
                    list.add(BingoGameFeature(it))
                }
            }
            // Drops "Free Tickets", in any letter case, only when ticketWallet is exactly false; a
            // null ticketWallet keeps it.
            list.filter { f -> !(f.name.equals("Free Tickets", ignoreCase = true) && ticketWallet == false) }
        } else {
            listOf<BingoGameFeature>()
        }
    }
    // timeleft is multiplied by 1000, so 90 becomes 90000, and is 0 when absent. A missing jackpot
    // id becomes "0". For tabs, "1,3" gives [1, 3], and a non-numeric entry makes toInt throw.
    BingoGameDomain(
        gameId = name.orEmpty(),
        gameCleanUrl = cleanUrl.orEmpty(),
        displayName = displayName.orEmpty(),
        ticketName = state?.bingoGame?.ticketname.orEmpty(),
        gameType = gameType.orEmpty(),
        timeRemaining = (state?.bingoGame?.timeleft?.toLong()?.times(1000)) ?: 0L,
        currency = state?.bingoGame?.currency.orEmpty(),
        prizesTotal = state?.bingoGame?.prizestotal,
        numOfUsers = state?.bingoGame?.numofusers,
        cardPrice = state?.bingoGame?.cardprice,
        bingoGameJackpot = BingoGameJackpot(
            active = jackpotObject?.active ?: false,
            name = jackpotObject?.name.orEmpty(),
            id = (jackpotObject?.id ?: 0L).toString(),
            amount = formatMoney(priceFormatter, jackpotObject?.amount, jackpotObject?.currency),
            payout = jackpotObject?.internalAccountType
                ?: I18N.get("LOBBY_BINGO_JACKPOT_CASH"),
            winTrigger = jackpotTrigger,
            communityShare = jackpotObject?.communityPlayerSplitConfig?.communityShare?.let { percents(it) }
                ?: I18N.get("LOBBY_BINGO_JACKPOT_NOT_AVAILABLE"),
            winnerCommunity = when (jackpotObject?.communityPlayerSplitConfig?.stakeAdjusted) {
                true -> I18N.get("LOBBY_BINGO_JACKPOT_PROPORTIONAL")
                false -> I18N.get("LOBBY_BINGO_JACKPOT_EQUAL")
                else -> I18N.get("LOBBY_BINGO_JACKPOT_COMMUNITY_SHARE_DEFAULT")
            },
            seedAndReseed = "${formatMoney(priceFormatter, jackpotObject?.seed, jackpotObject?.currency)} / ${
                formatMoney(
                    priceFormatter,
                    jackpotObject?.reseed,
                    jackpotObject?.currency
                )
            }",
            contrib = jackpotObject?.contrib?.let { percents(it) },
            splitPrice = if (jackpotObject?.splitPrice == true) I18N.get("LOBBY_BINGO_JACKPOT_MULTIPLE_WINNERS_TEXT") else null,
            allocation = jackpotObject?.allocation,
            totalJackpotAmount = jackpotObject?.totalJackpotAmount
        ),
        features = featureList,
        tabs = tabs?.split(",")?.map { it.toInt() }.orEmpty()
    )
}
