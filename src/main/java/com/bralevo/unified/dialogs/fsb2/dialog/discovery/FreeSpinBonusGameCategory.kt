/*
 * Builds a collapsible card for one free-spin bonus, with a header showing the remaining spins and
 * an optional bet value, optional expiry and pending-winnings rows, and a flexbox of game tiles.
 * Construction styles the fixed parts from the discovery style tree and shows rows only when their
 * data is present. Attaching to a window gets a view model keyed by bonusId, collects its games
 * flow and adds tiles once the flexbox has a width. Each tile's dismiss callback is forwarded to
 * dismissCallback, which the owner sets.
 */
package com.bralevo.unified.dialogs.fsb2.dialog.discovery

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.fsb2.FreeSpinBonusDataParcelable
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.RegulationConfig
import com.bralevo.unified.databinding.ViewFreeSpinBonusGameCategoryBinding
import com.bralevo.unified.dialogs.fsb2.dialog.FSB2GameTilesViewModel
import com.bralevo.unified.dialogs.fsb2.tile.FreeSpinGameTile
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.onMeasured
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FreeSpinBonusGameCategory(
    context: Context,
    private val bonusData: FreeSpinBonusDataParcelable,
    private val regulationConfig: RegulationConfig,
) : LinearLayout(context) {
    companion object {
        const val FREE_SPIN_CATEGORY_STYLE = "free_spin_category:free_spin_category_"

        const val CATEGORY_HEAD_STYLE = "category_head:category_head_"

        const val SEPARATOR_STYLE = "separator:separator_view"

        const val LABEL_TEXT_STYLE = "label:text"

        const val LABEL_EXPIRE_DATE_TEXT_STYLE = "label:expire_date_text"

        const val LABEL_EXPIRE_DATE_VALUE_TEXT_STYLE = "label:expire_date_value_text"

        const val LABEL_PENDING_BONUS_VALUE_TEXT_STYLE = "label:pending_bonus_value_text"

        const val IMAGEVIEW_ARROW_UP_STYLE = "imageview:arrow_up"

        const val LABEL_PENDING_BONUS_TEXT_STYLE = "label:pending_bonus_text"

        const val BUTTON_LOAD_MORE_STYLE = "button:load_more"

        const val ARROW_ROTATION = 180f

        fun create(context: Context, freeSpinBonusDataParcelable: FreeSpinBonusDataParcelable, regulationConfig: RegulationConfig) =
            FreeSpinBonusGameCategory(
                context = context,
                bonusData = freeSpinBonusDataParcelable,
                regulationConfig = regulationConfig
            )
    }

    /**
     * The cast assumes the application context is a LobbyApplication; any other type throws a
     * ClassCastException on first use.
     */
    private val middle by lazy { (context.applicationContext as LobbyApplication).middleLayer }

    /**
     * The result can be null, so every style lookup below uses safe calls and may pass null on to
     * the apply functions.
     */
    private val style by lazy {
        middle.repository.commonStyles.requireConfigStyle("alert_fsb2_discovery:alert_fsb2_discovery_")
            .getStyleByKey(FREE_SPIN_CATEGORY_STYLE)
    }

    /**
     * This is null whenever style is null.
     */
    private val categoryStyle by lazy {
        style?.getStyleByKey(CATEGORY_HEAD_STYLE)
    }

    /**
     * This is evaluated on every access and reads only the first configuration; first() throws if
     * the list is empty.
     */
    private val configuration
        get() = bonusData.freeSpinConfigurations.first()

    /**
     * The binding is created during construction so that init can reach the child views.
     */
    private val binding = ViewFreeSpinBonusGameCategoryBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        with(binding.categoryHead) {
            applyBasicStyle(categoryStyle)

            with(binding.freeSpinImageview) { applyStyle(categoryStyle?.getStyleByKey("imageview:icon")) }

            with(binding.freeSpinsText) {
                applyStyle(categoryStyle?.getStyleByKey(LABEL_TEXT_STYLE))
                // For example, a remainingCount of 5 gives "5 x " followed by the translated
                // free-spins label.
                text = "${configuration.remainingCount} x ${I18N.get("LOBBY_MENU_FREE_SPINS")}"

                // The null check is on betValue, but the text that gets appended comes from
                // betValueFormatted.
                configuration.betValue?.let { text = "${this.text} (${middle.lobby.formatMoney(configuration.betValueFormatted)})" }
            }

            with(binding.arrowImageview) {
                applyStyle(categoryStyle?.getStyleByKey(IMAGEVIEW_ARROW_UP_STYLE))
            }

            // Inside with(categoryHead), this call sets the header's own listener, not the
            // overridden one below. Every tap adds 180 degrees, so the arrow flips each time and
            // its rotation keeps growing.
            setOnClickListener {
                with(binding.categoryContent) { visibility = if (isVisible) GONE else VISIBLE }
                with(binding.arrowImageview) { rotation += ARROW_ROTATION }
            }
        }

        // The optional rows are only ever made visible here and never hidden, so their hidden
        // default comes from the layout.
        with(binding.expireDateText) {
            if (bonusData.endDate != null) {
                isVisible = true
                applyStyle(style?.getStyleByKey(LABEL_EXPIRE_DATE_TEXT_STYLE))
            }
        }

        with(binding.expireDateValue) {
            bonusData.endDate?.let { endDate ->
                isVisible = true
                applyStyle(style?.getStyleByKey(LABEL_EXPIRE_DATE_VALUE_TEXT_STYLE))
                text = formatTime(endDate)
            }
        }

        // The separator appears only when both the expiry row and the winnings row are shown.
        with(binding.separator) {
            if (bonusData.winnings != null && bonusData.endDate != null) {
                isVisible = true
                applyBasicStyle(style?.getStyleByKey(SEPARATOR_STYLE))
            }
        }

        with(binding.pendingBonusText) {
            if (bonusData.winnings != null) {
                isVisible = true
                applyStyle(style?.getStyleByKey(LABEL_PENDING_BONUS_TEXT_STYLE))
            }
        }

        with(binding.pendingBonusValue) {
            if (bonusData.winnings != null) {
                isVisible = true
                applyStyle(style?.getStyleByKey(LABEL_PENDING_BONUS_VALUE_TEXT_STYLE))
                text = middle.lobby.formatMoney(bonusData.winningsFormatted)
            }
        }
    }

    /**
     * The !! calls throw if the view tree has no ViewModelStoreOwner or LifecycleOwner at attach
     * time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The factory is only used when the store holds no model under bonusId. Later attaches
        // with the same bonusId get the existing model back.
        val viewModel = ViewModelProvider(findViewTreeViewModelStoreOwner()!!, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return FSB2GameTilesViewModel(middle, bonusData.gameCodes) as T
            }
        }).get(bonusData.bonusId, FSB2GameTilesViewModel::class.java)

        val flexboxLayout = binding.gameTilesFlexbox
        findViewTreeLifecycleOwner()!!.lifecycleScope.launch {
            // collectLatest cancels the previous block when a new list arrives. Each run adds one
            // tile per game in that list and leaves existing children in place.
            viewModel.gamesFlow.collectLatest { games ->

                fun displayGames() {
                    with(flexboxLayout) {
                        val children = games.map { FreeSpinGameTile.create(context, it, style, false) }
                        with(children) {
                            forEach { child ->
                                child.dismissCallback = { dismissCallback() }
                                addView(child)
                            }
                        }
                    }
                }
                // Tiles are added only once the flexbox has been measured
                if (flexboxLayout.width == 0) flexboxLayout.onMeasured { displayGames() } else displayGames()

                // The load-more button's visibility is recomputed on every emission.
                with(binding.loadMore) { isVisible = viewModel.canLoadMoreGames }
            }
        }

        with(binding.gameTilesFlexbox) {
            // The extra top padding is added only when neither the expiry row nor the winnings row
            // is shown.
            if (bonusData.winnings == null && bonusData.endDate == null) {
                updatePadding(top = resources.getDimensionPixelSize(R.dimen.phone_16dp_h))
            }
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER

            // The first load is requested through onMeasured, so it waits on the flexbox's
            // measurement.
            onMeasured { viewModel.loadInitializedGames() }
        }

        with(binding.loadMore) {
            applyButtonStyle(style?.getStyleByKey(BUTTON_LOAD_MORE_STYLE))
            setOnClickListener { viewModel.loadMoreGames() }
        }
    }

    /**
     * External click listeners go to binding.rootView instead of to this layout's own handler.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.rootView.setOnClickListener(listener)
    }

    /**
     * The default does nothing; it runs when any tile fires its dismiss callback.
     */
    var dismissCallback: () -> Unit = {}

    /**
     * The input is parsed as GMT with milliseconds. A null parse result gives an empty string, but
     * unparseable text makes parse throw a ParseException. The output pattern comes from licensee
     * config, using the US variant when isUSA() holds, and is rendered in the device's default
     * time zone.
     */
    fun formatTime(str: String): String {
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        dateFormatter.timeZone = TimeZone.getTimeZone("GMT")
        val parsed = dateFormatter.parse(str) ?: return ""
        val time = parsed.time

        val dateFormat = middle.repository.configs.licenseeSettings.freeSpinBonusConfig.run {
            if (isUSA()) {
                expireDateFormatUsa
            } else {
                expireDateFormat
            }
        }

        return SimpleDateFormat(dateFormat).apply { timeZone = TimeZone.getDefault() }.format(time)
    }

    /**
     * The match is case-insensitive, so "us-nj" counts; any other type, including null, gives
     * false.
     */
    fun isUSA() = listOf("US-MI", "US-NJ", "US-PA").any { it.equals(other = regulationConfig.type, ignoreCase = true) }
}
