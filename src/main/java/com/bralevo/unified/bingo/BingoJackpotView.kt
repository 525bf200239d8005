/*
 * Shows a bingo jackpot as a fixed set of labelled rows, each a BingoJackpotItemView found in the
 * inflated bingo_jackpot_view layout. addJackpotInfo pairs each row with an I18N label and one
 * field of BingoGameJackpot, so rows with null values hide themselves, and then sets the last
 * divider. applyStyle styles the container and walks the first child's children to style rows and
 * separators. The two methods are independent and can be called in either order.
 */
package com.bralevo.unified.bingo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.isVisible
import com.bralevo.middle.bingolobby.BingoGameJackpot
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyBasicStyle

class BingoJackpotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflating with this view as the parent returns that parent, so root is this view rather than
     * a separate child.
     */
    private val root: LinearLayout =
        LayoutInflater.from(context).inflate(R.layout.bingo_jackpot_view, this) as LinearLayout
    /**
     * Every id here must exist in the layout: findViewById runs at construction, and a null result
     * assigned to these non-null fields fails right away.
     */
    private val jpId: BingoJackpotItemView = root.findViewById(R.id.jp_id)
    private val jpValue: BingoJackpotItemView = root.findViewById(R.id.jp_value)
    private val payoutView: BingoJackpotItemView = root.findViewById(R.id.payout)
    private val winTriggerView: BingoJackpotItemView = root.findViewById(R.id.win_trigger)
    private val winnerCommunityView: BingoJackpotItemView =
        root.findViewById(R.id.winner_community)
    private val communityShareView: BingoJackpotItemView =
        root.findViewById(R.id.community_share)
    private val lastSeed: BingoJackpotItemView = root.findViewById(R.id.last_seed)
    private val jpContribution: BingoJackpotItemView =
        root.findViewById(R.id.jp_contribution)
    private val multipleWinners: BingoJackpotItemView =
        root.findViewById(R.id.multiple_winners)
    private val jpAllocation: BingoJackpotItemView =
        root.findViewById(R.id.jp_allocation)
    private val lastDivider: View = root.findViewById(R.id.last_divider)

    /**
     * Values are shown exactly as given, with no formatting here. Each call overwrites every row,
     * so the same view can be refilled for another jackpot.
     */
    fun addJackpotInfo(jackpot: BingoGameJackpot) {
        jpId.setText(I18N.get("LOBBY_BINGO_JACKPOT_ID"), jackpot.id)
        jpValue.setText(I18N.get("LOBBY_BINGO_JACKPOT_VALUE"), jackpot.amount)
        payoutView.setText(I18N.get("LOBBY_BINGO_JACKPOT_PAYOUT"), jackpot.payout)
        winTriggerView.setText(
            I18N.get("LOBBY_BINGO_JACKPOT_WIN_TRIGGER"),
            jackpot.winTrigger
        )
        winnerCommunityView.setText(
            I18N.get("LOBBY_BINGO_JACKPOT_WINNER_COMMUNITY"),
            jackpot.winnerCommunity
        )
        communityShareView.setText(
            I18N.get("LOBBY_BINGO_JACKPOT_COMMUNITY_SHARE"),
            jackpot.communityShare
        )
        lastSeed.setText(
            I18N.get("LOBBY_BINGO_JACKPOT_LAST_SEED"),
            jackpot.seedAndReseed
        )
        jpContribution.setText(
            I18N.get("LOBBY_BINGO_JACKPOT_CONTRIBUTION"),
            jackpot.contrib
        )
        // The multiple winners row takes splitPrice, which is one of the two fields the divider
        // check below reads.
        multipleWinners.setText(
            I18N.get("LOBBY_BINGO_JACKPOT_MULTIPLE_WINNERS"),
            jackpot.splitPrice
        )
        jpAllocation.setText(
            I18N.get("LOBBY_BINGO_JACKPOT_ALLOCATION"),
            jackpot.allocation
        )
        // The last divider is hidden only when both trailing rows are empty, because each row
        // hides itself on null. It is shown again otherwise, so reusing this view for another
        // jackpot restores it.
        lastDivider.isVisible = !(jackpot.splitPrice == null && jackpot.allocation == null)
    }

    fun applyStyle(style: Style) {
        // getStyleByKey can return null for a missing key, and that null is passed straight to
        // applyBasicStyle.
        root.applyBasicStyle(style.getStyleByKey(JACKPOT_INFO_CONTAINER))
        // Rows are LinearLayouts holding item views; every other child is a separator
        (root[0] as? ViewGroup)?.children?.forEach {
            if (it is LinearLayout) {
                // Only direct children that are BingoJackpotItemView get item styles; other views
                // inside a row are skipped.
                it.children.forEach { jackpotItemView ->
                    (jackpotItemView as? BingoJackpotItemView)?.applyStyle(style)
                }
            } else {
                it.applyBasicStyle(style.getStyleByKey(JACKPOT_SEPARATOR))
            }
        }
    }

    private companion object {
        const val JACKPOT_INFO_CONTAINER = "view:jackpot_info_container"
        const val JACKPOT_SEPARATOR = "separator:jackpot_separator"
    }
}
