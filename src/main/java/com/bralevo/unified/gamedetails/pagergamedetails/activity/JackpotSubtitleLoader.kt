/*
 * Keeps one holder's subtitle in sync with its game's jackpot. Every jackpot value rebuilds the
 * whole subtitle and binds it. An empty value is emitted first, so the subtitle shows before any
 * jackpot arrives. The jackpot flow runs on Dispatchers.Default, while the collect block runs in
 * the caller's context.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import com.bralevo.unified.commons.localization.I18N
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Обновление подзаголовка с информацией о джекпоте
 */
class JackpotSubtitleLoader(
    private val activity: PagerGameDetailsActivity,
    private val holder: PagerGameDetailsAdapter.GameViewHolder) {

    /**
     * Suspends for as long as the jackpot flow keeps emitting and returns only when that flow
     * completes.
     */
    suspend fun load() {
        activity.middleLayer.gameLayer
            .getSimpleGameJackpotFlow(holder.mGameInfo)
            .onStart { emit("") }
            .flowOn(Dispatchers.Default)
            .collect { jackpot ->
            val sb = StringBuilder()

            val typeName = activity.middleLayer.gamesRepository.getLocalizedGameType(holder.mGameInfo)

            sb.append(typeName)

            //add lines
            holder.mGameInfo.lines.toIntOrNull()?.apply {
                sb.append(" • ${holder.mGameInfo.lines} ${I18N.get("LOBBY_GAMEINFO_LINES")}")
            }

            //add Jackpot
            if (!jackpot.isNullOrBlank()) {
                sb.append(" • ${I18N.get("LOBBY_GAMEINFO_JACKPOT")}: $jackpot")
            }

            val bet = activity.middleLayer.gameLayer.buildGameBetPerLineString(
                holder.mGameInfo.betPerLine,
                holder.mGameInfo.formattedBetPerLine
            )


            // The bet goes on its own new line after the other parts.
            if (bet.isNotBlank()) {
                //add bet
                sb.append(
                    "\n• ${I18N.get("LOBBY_GAMEINFO_BETPERLINE")}: " +
                            "${bet}"
                )
            }

            holder.bindUpdateSubtitle(sb.toString())
        }
    }
}
