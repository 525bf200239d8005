package com.bralevo.unified.gamedetails.pagergamedetails.activity

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bralevo.game.GameLayer
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlinx.coroutines.launch

/**
 * One card per game of the game details pager. A card shows the game's icon, name, subtitle and
 * the buttons its [VisualGameState] allows; tapping the current card expands it to show the
 * description, tapping another card goes to it. [onContentReady] runs once, after the card at the
 * initial position is bound.
 */
class PagerGameDetailsAdapter(
    private val middleLayer: MiddleLayer,
    private val gameSource: String,
    private val showFavouriteStar: Boolean,
    private val initItemPosition: Int,
    currentItemPosition: Int,
    private var currentItemState: ItemState,
    private val isLandscape: Boolean,
    private val isTablet: Boolean,
    private val itemStateListener: ItemStateListener,
    private val gameActionListener: GameActionListener,
    private val onContentReady: () -> Unit
) : ListAdapter<LobbyGameInfo, PagerGameDetailsAdapter.GameViewHolder>(DIFF) {

    /** The card the pager has snapped to; -1 before the first snap. */
    var currentItemPositionInPager: Int =
        if (currentItemPosition >= 0) currentItemPosition else initItemPosition

    private var contentReadyNotified = false

    private val analyticsParams: Map<String, String> =
        GameLayer.Helper.analyticsParams(gameSource = gameSource)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder =
        GameViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pager_game_details, parent, false))

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        holder.bind(getItem(position), position)
        if (!contentReadyNotified && position == currentItemPositionInPager) {
            contentReadyNotified = true
            onContentReady()
        }
    }

    override fun onViewAttachedToWindow(holder: GameViewHolder) {
        super.onViewAttachedToWindow(holder)
        itemStateListener.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: GameViewHolder) {
        super.onViewDetachedFromWindow(holder)
        itemStateListener.onViewDetachedFromWindow(holder)
    }

    inner class GameViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        lateinit var mGameInfo: LobbyGameInfo
            private set

        private val iconView: ImageView = view.findViewById(R.id.game_icon)!!
        private val titleView: TextView = view.findViewById(R.id.game_title)!!
        private val subtitleView: TextView = view.findViewById(R.id.game_subtitle)!!
        private val descriptionView: TextView = view.findViewById(R.id.game_description)!!
        private val favouriteView: ImageView = view.findViewById(R.id.favorite_icon)!!
        private val progressView: ProgressBar = view.findViewById(R.id.download_progress)!!
        private val downloadButton: Button = view.findViewById(R.id.download_button)!!
        private val playForFunButton: Button = view.findViewById(R.id.play_for_fun_button)!!
        val playForMoneyButton: Button = view.findViewById(R.id.play_for_money_button)!!

        private var isFavourite = false

        fun bind(gameInfo: LobbyGameInfo, position: Int) {
            mGameInfo = gameInfo
            // Children carry the adapter position, which the pager's accessibility delegate reads.
            itemView.tag = position
            titleView.text = gameInfo.name
            descriptionView.text = gameInfo.description.orEmpty()
            val loggedIn = middleLayer.userService.userState.isLoggedIn
            Glide.with(iconView).load(gameInfo.getImageIcon(ICON_TYPE, true, false, loggedIn)).into(iconView)
            isFavourite = middleLayer.gameLayer.isFavorite(gameInfo)
            favouriteView.visibility = if (showFavouriteStar) View.VISIBLE else View.GONE
            favouriteView.isSelected = isFavourite
            applyItemState(if (position == currentItemPositionInPager) currentItemState else ItemState.Collapsed)
            bindUpdateUIGameState(
                middleLayer.gameLayer.let { layer ->
                    (itemView.context as? PagerGameDetailsActivity)
                        ?.updateVisualGameState(loggedIn, layer.getGameState(gameInfo), gameInfo)
                } ?: VisualGameState.Non
            )

            itemView.setOnClickListener {
                val adapterPosition = bindingAdapterPosition
                when {
                    adapterPosition != currentItemPositionInPager -> itemStateListener.onGoToItem(adapterPosition)
                    currentItemState == ItemState.Collapsed -> expandItem()
                }
            }
            favouriteView.setOnClickListener {
                isFavourite = !isFavourite
                favouriteView.isSelected = isFavourite
                gameActionListener.onFavoriteGameIconClicked(mGameInfo, isFavourite)
            }
            playForMoneyButton.setOnClickListener { gameActionListener.onRunGame(mGameInfo, analyticsParams) }
            playForFunButton.setOnClickListener { gameActionListener.onRunGameForDemo(mGameInfo, analyticsParams) }
            downloadButton.setOnClickListener { middleLayer.gameLayer.downloadGame(mGameInfo) }
        }

        /** Shows the buttons and progress the game's state allows. */
        fun bindUpdateUIGameState(state: VisualGameState) {
            var money = false
            var demo = false
            var download = false
            var progress: Int? = null
            when (state) {
                is VisualGameState.InstalledLoggedIn -> { money = true; demo = state.isDemoSupported }
                is VisualGameState.InstalledLoggedOut -> { money = true; demo = state.isDemoSupported }
                is VisualGameState.CheckingUpdate -> { money = true; demo = state.isDemoSupported }
                is VisualGameState.WaitingForUpdateLoggedIn -> { money = true; demo = state.isDemoSupported }
                is VisualGameState.WaitingForUpdateLoggedOut -> { money = true; demo = state.isDemoSupported }
                is VisualGameState.Downloading -> progress = state.progress
                is VisualGameState.Updating -> progress = state.progress
                VisualGameState.Non, VisualGameState.Failed, VisualGameState.Paused -> download = true
                VisualGameState.Downloaded, VisualGameState.Installing, VisualGameState.InstallingUpdate,
                VisualGameState.Deleting -> progress = -1
            }
            playForMoneyButton.visibility = if (money) View.VISIBLE else View.GONE
            playForFunButton.visibility = if (demo) View.VISIBLE else View.GONE
            downloadButton.visibility = if (download) View.VISIBLE else View.GONE
            progressView.visibility = if (progress != null) View.VISIBLE else View.GONE
            // -1 stands for work without a known amount (unpacking, installing, deleting).
            progressView.isIndeterminate = progress == -1
            if (progress != null && progress >= 0) progressView.progress = progress
        }

        fun bindUpdateSubtitle(subtitle: String) {
            subtitleView.text = subtitle
        }

        fun expandItem() = animateTo(ItemState.StartExpand, ItemState.Expanded, PagerGameDetailsAdapterKt.EXPANDED_PROGRESS_STATE)

        fun collapseItem() = animateTo(ItemState.StartCollapse, ItemState.Collapsed, PagerGameDetailsAdapterKt.COLLAPSED_PROGRESS_STATE)

        private fun animateTo(start: ItemState, end: ItemState, target: Float) {
            currentItemState = start
            itemStateListener.onItemStateChange(start)
            if (end == ItemState.Expanded) descriptionView.visibility = View.VISIBLE
            val from = 1f - target
            ValueAnimator.ofFloat(from, target).apply {
                duration = PagerGameDetailsAdapterKt.ANIMATION_DURATION
                addUpdateListener {
                    val value = it.animatedValue as Float
                    descriptionView.alpha = value
                    itemStateListener.onTransitionChange(value)
                }
                doOnEnd {
                    applyItemState(end)
                    currentItemState = end
                    itemStateListener.onItemStateChange(end)
                }
                start()
            }
        }

        private fun applyItemState(state: ItemState) {
            val expanded = state == ItemState.Expanded
            descriptionView.visibility = if (expanded) View.VISIBLE else View.GONE
            descriptionView.alpha = 1f
            // Tablets keep the card size; phones in landscape show the description beside the icon.
            subtitleView.maxLines = if (expanded || isTablet || isLandscape) Int.MAX_VALUE else 2
        }

        /** Reads the card to accessibility services as the game's name and subtitle. */
        fun updateAccessibility() {
            itemView.contentDescription = "${titleView.text}. ${subtitleView.text}"
            itemView.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        /** The long name scrolls (marquee) only while it is selected. */
        fun startAutoScrollText() {
            titleView.isSelected = true
        }

        fun stopAutoScrollText() {
            titleView.isSelected = false
        }

        /**
         * Follows the game's download progress, its state (on game and login changes) and its
         * subtitle while the activity is at least started.
         */
        suspend fun observeGameHolder(activity: PagerGameDetailsActivity) =
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { DownloadProgressBinder(activity, this@GameViewHolder).bind() }
                launch { GameStateBinder(activity, this@GameViewHolder).bind() }
                launch { UserStateBinder(activity, this@GameViewHolder).bind() }
                launch { JackpotSubtitleLoader(activity, this@GameViewHolder).load() }
            }
    }

    private companion object {
        const val ICON_TYPE = "10x10"

        val DIFF = object : DiffUtil.ItemCallback<LobbyGameInfo>() {
            override fun areItemsTheSame(oldItem: LobbyGameInfo, newItem: LobbyGameInfo) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LobbyGameInfo, newItem: LobbyGameInfo) = oldItem == newItem
        }
    }
}

private fun ValueAnimator.doOnEnd(action: () -> Unit) = addListener(object : android.animation.AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: android.animation.Animator) = action()
})
