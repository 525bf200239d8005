/*
 * Shows a list of bingo games followed by a single footer row, styling every part of each row from
 * keyed entries in the shared Style. updateList diffs the old and new lists by gameId and by
 * equals, dispatches the changes, then replaces games. Binding a row loads the icon through Glide,
 * hides each info cell whose value is null, loads feature images in a coroutine off the main
 * thread, and registers a timer with timerParent. The games list is shared state: the info-icon
 * click and the timer listener both look up the game at the holder's current adapterPosition.
 */
package com.bralevo.unified.bingo

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.bingolobby.getImageIcon
import com.bralevo.middle.data.games.BingoImageUrlContainer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.userservice.PriceFormatter
import com.bralevo.nativeclient.view.BingoGameInfoView
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.coroutines.getNewUiScope
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setBgImage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * placeholderImage is a drawable resource name, not an id; each bind resolves it through
 * AndroidUtils.drawableByName to get the icon placeholder.
 */
class BingoGamesAdapter(
    private val style: Style,
    private val timerParent: TimerParent?,
    private val gameClickListener: BingoLobbyContract.GameClickListener?,
    private val priceFormatter: PriceFormatter,
    private val bingoImageUrlContainer: BingoImageUrlContainer,
    val placeholderImage: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These keys are passed to style.getStyleByKey to fetch the sub-style for each label, image
     * and button of a row.
     */
    companion object {
        const val HEADER = "view:header"
        const val LABEL_HEADER_TITLE = "label:header_title"
        const val IMAGEVIEW_GAME_ICON = "imageview:game_icon"
        const val LABEL_GAME_NAME = "label:game_name"
        const val LABEL_PRIZE_TOTAL = "label:prize_total"
        const val IMAGEVIEW_PRIZE_TOTAL = "imageview:prize_total"
        const val LABEL_BIGGEST_JACKPOT = "label:biggest_jackpot"
        const val IMAGEVIEW_BIGGEST_JACKPOT = "imageview:biggest_jackpot"
        const val LABEL_PLAYERS_NUMBER = "label:players_number"
        const val IMAGEVIEW_PLAYERS_NUMBER = "imageview:players_number"
        const val LABEL_TICKET_PRICE = "label:ticket_price"
        const val IMAGEVIEW_TICKET_PRICE = "imageview:ticket_price"
        const val BUTTON_GAME_INFO_BUTTON = "button:game_info_button"
        const val BUTTON_PLAY_BUTTON = "button:play_button"
        const val LABEL_TIME_EXPIRING = "label:time_expiring"
        const val IMAGEVIEW_TIME_EXPIRING = "imageview:time_expiring"
        const val LABEL_TIMER = "label:timer"
        const val IMAGEVIEW_TIMER = "imageview:timer"

        /**
         * View type ids returned by getItemViewType and checked in onCreateViewHolder.
         */
        const val DATA = 0
        const val FOOTER = 1
    }

    /**
     * Replaced as a whole by updateList; read by onBindViewHolder and by the position-based
     * listeners inside each ViewHolder.
     */
    private var games: List<BingoGameDomain> = emptyList()

    /**
     * Binds nothing; onBindViewHolder skips it.
     */
    class FooterHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Holds the views of item_bingo_game; an inner class so its listeners can read games and the
     * adapter's style, formatter and listeners.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val gameTitleSecond: TextView = view.findViewById(R.id.game_title_second)
        private val gameTitle: TextView = view.findViewById(R.id.game_title_first)
        private val header: ConstraintLayout = view.findViewById(R.id.header)
        private val gameDetailInfo: ImageView = view.findViewById(R.id.game_detail_icon)
        private val gameImage: ImageView = view.findViewById(R.id.game_icon)
        private val gameInfoIcon: ImageView = view.findViewById(R.id.game_info)
        private val gameInfo1: BingoGameInfoView = view.findViewById(R.id.game_info_1)
        private val gameInfo2: BingoGameInfoView = view.findViewById(R.id.game_info_2)
        private val gameInfo3: BingoGameInfoView = view.findViewById(R.id.game_info_3)
        private val gameInfo4: BingoGameInfoView = view.findViewById(R.id.game_info_4)
        private val timer: BingoGameInfoView = view.findViewById(R.id.timer)
        private val featureImagesContainer: ViewGroup = view.findViewById(R.id.features_images_container)
        private val play: TextView = view.findViewById(R.id.play_button)
        // The feature-image load started by the latest bind, kept so a rebind of this recycled
        // holder can cancel it.
        private var featureJob: Job? = null
        init {
            gameInfoIcon.setOnClickListener {
                // The click uses the holder's current adapterPosition, not the game from the last
                // bind. A position of -1 during layout changes matches no game and is ignored.
                games.getOrNull(adapterPosition)?.let { gameClickListener?.onGameClick(it, gameImage) }
            }
        }

        fun bind(game: BingoGameDomain) {
            val url = getImageIcon(game, bingoImageUrlContainer.bingoImagesUrl)
            GlideImageProvider.ImageLoaderBuilder
                .forView(gameImage)
                .path(url)
                .priority(Priority.IMMEDIATE)
                .placeholderDrawable(gameImage.resources.getDrawable(AndroidUtils.drawableByName(gameImage.context, placeholderImage), null))
                .build()

            // The transition name is the game's id, which keeps it distinct per row; the same
            // gameImage is handed to onGameClick.
            ViewCompat.setTransitionName(gameImage, game.gameId)

            gameTitleSecond.text = game.ticketName
            gameTitleSecond.applyStyle(style.getStyleByKey(LABEL_GAME_NAME))

            gameTitle.text = game.displayName
            gameTitle.applyStyle(style.getStyleByKey(LABEL_HEADER_TITLE))
            header.applyBasicStyle(style.getStyleByKey(HEADER))
            itemView.setBackgroundColor(Color.parseColor(style.backgroundColor))
            val currency = game.currency
            // Each cell is hidden when its value is null, so a game with no jackpot amount shows
            // only the other cells.
            showPrice(gameInfo1, game.prizesTotal, currency, IMAGEVIEW_PRIZE_TOTAL, LABEL_PRIZE_TOTAL)
            showPrice(gameInfo2, game.bingoGameJackpot.totalJackpotAmount, currency, IMAGEVIEW_BIGGEST_JACKPOT, LABEL_BIGGEST_JACKPOT)
            showData(gameInfo3, game.numOfUsers, IMAGEVIEW_PLAYERS_NUMBER, LABEL_PLAYERS_NUMBER)
            showPrice(gameInfo4, game.cardPrice, currency, IMAGEVIEW_TICKET_PRICE, LABEL_TICKET_PRICE)

            gameImage?.applyStyle(style.getStyleByKey(IMAGEVIEW_GAME_ICON))
            gameInfoIcon?.applyStyle(style.getStyleByKey(BUTTON_GAME_INFO_BUTTON))

            gameDetailInfo.setBgImage(game.infoIconLobby, null, null, false)
            gameInfoIcon.setBgImage(style.getStyleByKey(BUTTON_GAME_INFO_BUTTON)?.buttonImage, null, null, true)

            // The holder is recycled, so images added for an earlier game must be removed before
            // new ones are added.
            featureImagesContainer.removeAllViews()
            // Each bind starts a new scope; the load from the previous bind of this holder is
            // cancelled first so it cannot add its images later.
            featureJob?.cancel()
            featureJob = getNewUiScope().launch {
                try {
                    // feature bitmaps are resolved and loaded off the main thread
                    val list = withContext(Dispatchers.IO + Job()) {
                        // mapNotNull drops features whose image URL does not resolve, so three
                        // features with one unresolved URL give two images.
                        game.features.mapNotNull { feature ->
                            ImageHandlerContainer.instance?.resolveImageUrl(featureImagesContainer.context, feature.imageResource)?.let {
                                GlideImageProvider().getBitmap(featureImagesContainer.context, it)
                            }
                        }
                    }
                    // Runs back on the UI scope after withContext returns; an empty result hides
                    // the whole container.
                    featureImagesContainer.isVisible = list.isNotEmpty()
                    list.forEach { bitmap ->
                        ImageView(featureImagesContainer.context).let {
                            it.setImageDrawable(BitmapDrawable(it.context.resources, bitmap))
                            featureImagesContainer.addView(it)
                        }
                    }
                } catch (e: Throwable) {
                    // failures while loading feature images are ignored
                    if (e is CancellationException) {
                        // The new exception is thrown, so a cancellation does not end the same way
                        // as any other failure.
                        throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                    }
                }
            }


            play?.applyButtonStyle(style.getStyleByKey(BUTTON_PLAY_BUTTON))
            // This listener captures the game from this bind, unlike the info-icon click, which
            // looks the game up by position.
            play.setOnClickListener {
                gameClickListener?.onPlayClick(game)
            }

            // A timer is started on every bind; its ticks update the timer cell.
            setupTimer(game.gameId)
        }

        private fun setupTimer(gameId: String) {
            timerParent?.startTimer(gameId, object : TimerListener {
                // Reports the game now at this holder's position, or null when the holder has no
                // valid position, rather than the gameId the timer was started with.
                override fun getGameId(): String? = games.getOrNull(adapterPosition)?.gameId
                override fun onTick(printTime: String, isExpiringSoon: Boolean) {
                    // The expiring flag selects both the image key and the label key, so the two
                    // styles switch together.
                    showData(timer, printTime, if (isExpiringSoon) IMAGEVIEW_TIME_EXPIRING else IMAGEVIEW_TIMER, if (isExpiringSoon) LABEL_TIME_EXPIRING else LABEL_TIMER)
                }
            })
        }

        // The first let returns Unit when info is non-null and null otherwise. The second let
        // turns that into visibility: a null numOfUsers hides the cell and leaves its text and
        // style as they were.
        private fun showData(view: BingoGameInfoView, info: String?, style1: String, style2: String) {
            info?.let {
                view.setTextInfo(it)
                view.applyStyle(style.getStyleByKey(style1), style.getStyleByKey(style2))
            }.let {
                view.isVisible = it != null
            }
        }

        // The price is formatted with the game's currency before being shown; a null price hides
        // the cell without formatting.
        private fun showPrice(view: BingoGameInfoView, price: Long?, currency: String, style1: String, style2: String) {
            price?.let {
                showData(view, priceFormatter.formatMoney(it, currency), style1, style2)
            } ?: run {
                view.isVisible = false
            }
        }
    }

    /**
     * One extra slot for the footer, so an empty list still shows the footer at position 0.
     */
    override fun getItemCount() = games.size + 1
    /**
     * The id is the hashCode of gameId widened to Long.
     */
    override fun getItemId(position: Int) = games[position].gameId.hashCode().toLong()
    /**
     * Positions below games.size are games; position games.size is the footer.
     */
    override fun getItemViewType(position: Int) = if (position < games.size) DATA else FOOTER

    /**
     * Only game rows are bound; the footer holder falls through the when.
     */
    override fun onBindViewHolder(container: RecyclerView.ViewHolder, position: Int) {
        when (container) {
            is ViewHolder -> {
                val game = games[position]
                container.bind(game)
            }
        }
    }

    /**
     * DATA inflates the game row; every other type inflates the footer.
     */
    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DATA -> {
                val vg = LayoutInflater.from(container.context)
                    .inflate(R.layout.item_bingo_game, container, false)
                ViewHolder(vg)
            }
            else -> {
                val vg = LayoutInflater.from(container.context)
                    .inflate(R.layout.footer_bingo, container, false)
                FooterHolder(vg)
            }
        }
    }

    /**
     * The diff runs against the current games and its updates are dispatched to this adapter
     * before games is set to newItems.
     */
    fun updateList(newItems: List<BingoGameDomain>) {
        val diff = MyDiffCallback(games, newItems)
        val diffItems = DiffUtil.calculateDiff(diff)
        diffItems.dispatchUpdatesTo(this)
        games = newItems
    }

    /**
     * Matches rows by gameId and compares their contents with equals. A game whose player count
     * changes keeps its identity but fails the content check, so its row is reported as changed
     * and rebound.
     */
    open class MyDiffCallback(private val oldItems: List<BingoGameDomain>, private val newItems: List<BingoGameDomain>) :
        DiffUtil.Callback() {

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            return oldItems[oldPos].gameId == newItems[newPos].gameId
        }

        /**
         * Covers only game rows; the footer is outside the diff.
         */
        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            return oldItems[oldPos] == newItems[newPos]
        }
    }
}
