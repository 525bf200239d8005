/*
 * A single row in the in-app search list, built as a RelativeLayout inflated from XML. Its child
 * views are looked up once in onFinishInflate, and update refills them each time the row is bound.
 * update records the game and sets the title. For the "type2" screen type it picks a background
 * based on the row's position. It then applies optional style overrides and shows either the
 * search icon or the recently-played icon. update must not run before inflation has finished,
 * because the lateinit children are only assigned in onFinishInflate.
 */
package com.bralevo.unified.inappsearch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.SearchScreenType
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle

class SearchGameView : RelativeLayout {

    private lateinit var title: TextView
    private lateinit var divider: View
    private lateinit var searchIcon: ImageView
    private lateinit var recentlyPlayedIcon: ImageView
    private lateinit var playIcon: ImageView
    /**
     * Lets a click listener read which game the row currently shows; it stays null until the first
     * update.
     */
    var gameInfo: LobbyGameInfo? = null
        private set

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Children exist only once inflation completes, so the lookups happen here rather than in the
     * constructors.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        title = findViewById(R.id.gameTitle)
        divider = findViewById(R.id.divider)
        searchIcon = findViewById(R.id.searchIcon)
        recentlyPlayedIcon = findViewById(R.id.recentlyPlayedIcon)
        playIcon = findViewById(R.id.playIcon)
    }

    fun update(gameInfo: LobbyGameInfo, isFirst: Boolean, isLast: Boolean, fromHistory: Boolean,
               @SearchScreenType searchScreenType: String, style: Style?) {
        this.gameInfo = gameInfo

        title.text = gameInfo.name
        // Only "type2" gets position-dependent backgrounds and an inset divider; other types keep
        // the backgrounds from the layout or style.
        if (searchScreenType == "type2") {
            (divider.layoutParams as ViewGroup.MarginLayoutParams).marginStart = resources.getDimensionPixelSize(R.dimen.search_list_item_type2_divider_margin_start)
            // Reset to visible first, because a recycled row may have been a single-item row with
            // its divider hidden.
            divider.visibility = View.VISIBLE
            // A one-item list is both first and last, so it gets the single-item background and no
            // divider.
            if (isFirst && isLast) {
                divider.visibility = View.GONE
                setBackgroundResource(R.drawable.search_item_one_background)
            } else if (isFirst) {
                setBackgroundResource(R.drawable.search_item_first_background)
            } else if (isLast) {
                setBackgroundResource(R.drawable.search_item_last_background)
            } else {
                setBackgroundResource(R.drawable.search_item_common_background)
            }
        }
        // With a null style, every child keeps its layout defaults.
        if (style != null) {
            applyBackground(style, true)
            title.applyStyle(style.getStyleByKey("label:game_title"))
            searchIcon.applyStyle(style.getStyleByKey("imageview:search_icon"))
            recentlyPlayedIcon.applyStyle(style.getStyleByKey("imageview:recently_search_icon"))
            playIcon.applyStyle(style.getStyleByKey("imageview:play_icon"))
            divider.applyBasicStyle(style.getStyleByKey("separator:separator_"))
        }
        // Exactly one of the two icons is shown: history rows show the recently-played icon and
        // search rows show the search icon.
        searchIcon.visibility = if (fromHistory) View.GONE else View.VISIBLE
        recentlyPlayedIcon.visibility = if (fromHistory) View.VISIBLE else View.GONE

    }

    companion object {
        /**
         * Callers here pass attachToRoot false, so inflate returns the inflated root, which the
         * layout must declare as a SearchGameView for the cast to hold.
         */
        fun newInstance(context: Context, parent: ViewGroup, attachToRoot: Boolean): SearchGameView =
                LayoutInflater.from(context).inflate(R.layout.view_game_item_search, parent, attachToRoot) as SearchGameView
    }
}
