/*
 * Shows the game menu as a top-anchored dialog with two grids of styled menu items, a top row and
 * a middle block, plus an optional footer. `onCreate` builds a `GameMenuPresenter` from the
 * application's middle layer and the target fragment. The presenter then drives the dialog through
 * the `GameMenuContract.View` callbacks: styles, item lists, the item state provider and span
 * sizing. The two inner adapters read dialog state (`itemStateProvider`, the notice label styles,
 * the layout managers) when binding, and send clicks back to the presenter. A configuration change
 * re-inflates the grids and recomputes their spans, keeping the items already held by the
 * adapters.
 */
package com.bralevo.unified.gamemenu

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.features.toastermessage.DialogsBehaviorUtil
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.menu.GameMenuCommunicator
import com.bralevo.unified.footer.FooterBarLayout
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.extentions.applyButtonFontStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setBgImage

import kotlin.properties.Delegates

class GameMenuDialog : DialogFragment(), GameMenuContract.View {

    /**
     * Each grid has its own adapter. Both are inner classes, so binding and clicks can reach the
     * presenter, the notice styles and `itemStateProvider` of this dialog.
     */
    private val middleMenuAdapter = MenuAdapter()
    private val topMenuAdapter = MenuAdapter()
    private lateinit var presenter: GameMenuPresenter
    /**
     * Set through `setMenuItemsStateProvider`. `onBindViewHolder` reads it for bonus counts and
     * toggle states, so it must be assigned before items with those action types are bound.
     */
    lateinit var itemStateProvider: GameMenuContract.ItemsStateProvider
    /**
     * Recreated on every `inflateView`. `adjustAppearance` changes their span counts, and
     * `SpacesItemDecoration` reads the middle one's span count to find the first row.
     */
    private lateinit var layoutManagerTop: GridLayoutManager
    private lateinit var layoutManagerMiddle: GridLayoutManager
    /**
     * Stored by `applyMenuStyle` and applied to the bonus count label of every bound item.
     */
    private var noticeLabelStyle: Style? = null
    private var noticeLabelBackgroundStyle: Style? = null
    /**
     * One shared instance, so `adjustAppearance` can remove exactly what it added earlier. The
     * landscape decoration added in `inflateView` is a separate instance.
     */
    val decoration = SpacesItemDecorationTop()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Marks this dialog as open under its tag, and `onDetach` marks it closed. `tag!!` relies
        // on a tag being given, which `show()` supplies as `TAG`.
        DialogsBehaviorUtil.setDialogStatus(true,parentFragmentManager,tag!!)
    }

    override fun onDetach() {
        super.onDetach()
        DialogsBehaviorUtil.setDialogStatus(false,parentFragmentManager,tag!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
        val application = activity?.application
        // The fragment passed to `show()`. The presenter is created only when it implements
        // `GameMenuCommunicator` and the application is a `LobbyApplication`.
        val communicator = targetFragment
        if (communicator is GameMenuCommunicator
            && application is LobbyApplication
        ) {
            val model = GameMenuModel(application.middleLayer, communicator)
            presenter = GameMenuPresenter(this, model, lifecycleScope)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the outer container is inflated here. `inflateView` fills it, so the menu content
        // can be rebuilt on a configuration change without recreating the fragment.
        return inflater.inflate(R.layout.game_menu_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateView(view as ViewGroup)
    }

    private fun inflateView(container: ViewGroup) {
        // Clears the previous menu first, so re-inflating does not stack a second copy. Every
        // RecyclerView below is therefore new and gets decorations only once.
        container.removeAllViews()
        layoutInflater.inflate(R.layout.game_menu_new, container, true)
        view?.findViewById<RecyclerView>(R.id.menuTopRecyclerView)?.adapter = topMenuAdapter
        view?.findViewById<RecyclerView>(R.id.menuMiddleRecyclerView)?.adapter = middleMenuAdapter
        // A span count of 1 is a starting value that `adjustAppearance` replaces from the item
        // counts and orientation.
        layoutManagerTop = GridLayoutManager(activity, 1)
        layoutManagerMiddle = GridLayoutManager(activity, 1)
        view?.findViewById<RecyclerView>(R.id.menuTopRecyclerView)?.layoutManager = layoutManagerTop
        view?.findViewById<RecyclerView>(R.id.menuMiddleRecyclerView)?.layoutManager = layoutManagerMiddle
        view?.findViewById<RecyclerView>(R.id.menuMiddleRecyclerView)?.addItemDecoration(SpacesItemDecoration())
        // The top grid gets a spacing decoration here only in landscape. In portrait,
        // `adjustAppearance` manages the shared `decoration` field instead.
        if (AndroidUtils.isLandscape(requireContext()))
            view?.findViewById<RecyclerView>(R.id.menuTopRecyclerView)?.addItemDecoration(SpacesItemDecorationTop())
        // Called after the adapters and layout managers are attached, so any View callback the
        // presenter makes can reach them.
        presenter.onViewCreated()
        // Tapping the bottom section below the grids closes the menu.
        view?.findViewById<View>(R.id.menu_bottom_section)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the grids for the new orientation. The adapters keep their item lists, so
        // `adjustAppearance` can size the spans straight away without the presenter sending the
        // items again.
        view?.let { inflateView(it.findViewById<View>(R.id.container) as ViewGroup) }
        adjustAppearance()
    }

    override fun showFooter(footerStyle: Style?) {
        // A footer is added only when a style is given. Each call adds a new `FooterBarLayout` to
        // `footer_holder`.
        footerStyle?.let {
            val footer: FooterBarLayout? = FooterBarLayout(requireActivity())
            footer?.setFooterStyle(footerStyle)
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER_HORIZONTAL
            view?.findViewById<ViewGroup>(R.id.footer_holder)?.addView(footer, lp)
        }
    }

    override fun applyMenuStyle(topMenuStyle: Style?, middleMenuStyle: Style?, noticeLabelStyle: Style?, noticeLabelBackgroundStyle: Style?) {
        topMenuStyle?.apply {
            view?.let { root ->
                root.findViewById<View>(R.id.menu_top_section).setBgImage(this)
                // The corner images are set only for non-empty URLs, so an empty value leaves
                // those views as they are.
                if (!TextUtils.isEmpty(topMenuStyle.leftBottomBackgroundImage))
                    root.findViewById<View>(R.id.image_left).setBgImage(topMenuStyle.leftBottomBackgroundImage, null, null, false)
                if (!TextUtils.isEmpty(topMenuStyle.rightTopBackgroundImage))
                    root.findViewById<View>(R.id.image_right).setBgImage(topMenuStyle.rightTopBackgroundImage, null, null, false)
            }
        }
        middleMenuStyle?.apply {
            view?.findViewById<View>(R.id.menu_middle_section)?.setBgImage(this)
        }
        // The notice styles are kept instead of applied, because the bonus labels exist only
        // inside bound item views.
        this.noticeLabelStyle = noticeLabelStyle
        this.noticeLabelBackgroundStyle = noticeLabelBackgroundStyle
    }

    override fun showTopMenu(topItems: List<MenuItemWrapperStyle>) {
        // Assigning the list triggers the observable delegate in `MenuAdapter`, which decides
        // between per-item and full refreshes.
        topMenuAdapter.menuItems = topItems
    }

    override fun showMiddleMenu(middleItems: List<MenuItemWrapperStyle>) {
        middleMenuAdapter.menuItems = middleItems
    }

    override fun setMenuItemsStateProvider(provider: GameMenuContract.ItemsStateProvider) {
        itemStateProvider = provider
    }

    /**
     * Sizes both grids from the item counts and orientation. A null or empty top list counts as 1.
     * In landscape, the top spans are capped at 7 (9 items give 7), and the middle spans are
     * size/2 with a floor of 6 (10 items give 6, 16 give 8). In portrait, the top cap is 7 on
     * tablets and 5 on phones, and the middle spans are size divided by 2 on tablets or 4 on
     * phones, with a floor of 4 (12 items give 4 on a phone, 6 on a tablet).
     */
    override fun adjustAppearance() {
        var topMenuItemsCount = topMenuAdapter.menuItems?.size ?: 1
        topMenuItemsCount = if (topMenuItemsCount != 0) topMenuItemsCount else 1
        val phoneMaxTopItems = 5
        if (AndroidUtils.isLandscape(requireContext())) {
            val gridMenuTop = if (topMenuItemsCount > 7) 7 else topMenuItemsCount
            layoutManagerTop.spanCount = gridMenuTop
            val gridMenuMiddle = (middleMenuAdapter.menuItems?.size ?: 1) / 2
            layoutManagerMiddle.spanCount = gridMenuMiddle
            val spanMenuMiddle = (middleMenuAdapter.menuItems?.size ?: 2) / 2
            layoutManagerMiddle.spanCount = if (spanMenuMiddle < 6) 6 else spanMenuMiddle
            topMenuAdapter.menuItemWidth = resources.getDimensionPixelSize(R.dimen.phone_64dp_w)
        } else {
            val gridMenuTop3 =
                if (topMenuItemsCount > (if (AndroidUtils.isTablet(requireContext())) 7 else phoneMaxTopItems)
                ) (if (AndroidUtils.isTablet(requireContext())) 7 else phoneMaxTopItems)
                else topMenuItemsCount
            layoutManagerTop.spanCount = gridMenuTop3
            val itemsPerRowMiddle = if (AndroidUtils.isTablet(requireContext())) 2 else 4
            val gridMenuMiddle3 = (middleMenuAdapter.menuItems?.size
                ?: itemsPerRowMiddle) / itemsPerRowMiddle
            layoutManagerMiddle.spanCount = if (gridMenuMiddle3 < 4) 4 else gridMenuMiddle3
            // Removed before being added again, so repeated calls never stack the shared
            // decoration.
            view?.findViewById<RecyclerView>(R.id.menuTopRecyclerView)?.removeItemDecoration(decoration)
            // Fewer than 4 top spans: the grid wraps its content with fixed-width items and gaps.
            // Otherwise the items stretch to fill the row.
            if (gridMenuTop3 < 4) {
                view?.findViewById<RecyclerView>(R.id.menuTopRecyclerView)?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                topMenuAdapter.menuItemWidth = resources.getDimensionPixelSize(R.dimen.phone_64dp_w)
                view?.findViewById<RecyclerView>(R.id.menuTopRecyclerView)?.addItemDecoration(decoration)
            } else {
                view?.findViewById<RecyclerView>(R.id.menuTopRecyclerView)?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                topMenuAdapter.menuItemWidth = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    inner class MenuAdapter : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {
        /**
         * -1 equals `MATCH_PARENT` and is applied as each item holder's width in
         * `onBindViewHolder`.
         */
        var menuItemWidth = -1;
        /**
         * When the old and new lists are both non-empty and the same size, only positions whose id
         * changed are notified. For example, [a,b,c] to [a,x,c] refreshes position 1 only. Any
         * other change triggers a full refresh.
         */
        var menuItems: List<MenuItemWrapperStyle>? by Delegates.observable(ArrayList()) { _, oldValue, newValue ->
            oldValue.let {
                if (it!=null && it.isNotEmpty() && newValue != null && newValue.isNotEmpty() && it.size == newValue.size) {
                    for (pos in newValue.indices)
                        if(newValue[pos].id.equals(it[pos].id).not())
                            notifyItemChanged(pos)
                } else {
                    notifyDataSetChanged()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_item_layout, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The item id doubles as the accessibility description of the item view.
            holder.itemView.contentDescription = menuItems?.get(position)?.id
            holder.menu_item_holder.layoutParams.width = menuItemWidth
            val style = menuItems?.get(position)
            val actionType = menuItems?.get(position)?.actionType
            holder.menu_item_image.setBgImage(style?.buttonImage, style?.buttonImage)
            holder.menu_item_image_checked.setBgImage(style?.buttonImageSelected, style?.buttonImageSelected)
            // The label is shown only when the localized text is non-empty. Otherwise it is
            // collapsed.
            if (!TextUtils.isEmpty(I18N.get(style?.text))) {
                holder.menuItemText.applyButtonFontStyle(style)
                holder.menuItemText.visibility = View.VISIBLE
                holder.menuItemText.text = I18N.get(style?.text)
            } else {
                holder.menuItemText.visibility = View.GONE
            }
            holder.bonusCountLabel.applyStyle(noticeLabelStyle)
            holder.bonusCountLabel.setBgImage(noticeLabelBackgroundStyle?.imageUrl, null, null, false)
            when (actionType) {
                // Bonus items show their count from the provider and hide the badge at zero. For
                // example, 3 free spins shows "3", and 0 hides it.
                ActionType.FreeSpinBonus -> {
                    holder.bonusCountContainer.visibility = View.VISIBLE
                    holder.bonusCountLabel.text = itemStateProvider.freeSpinsCount.toString()
                    if (itemStateProvider.freeSpinsCount == 0) holder.bonusCountContainer.visibility = View.GONE
                }
                ActionType.GoldenChip -> {
                    holder.bonusCountContainer.visibility = View.VISIBLE
                    holder.bonusCountLabel.text = itemStateProvider.goldenChipsCount.toString()
                    if (itemStateProvider.goldenChipsCount == 0) holder.bonusCountContainer.visibility = View.GONE
                }
                ActionType.OpenUrl -> {
                    val action = menuItems?.get(position)?.button?.action
                    if (action?.url != null) {
                        val openUrlMode = (holder.itemView.context.applicationContext as LobbyApplication)
                            .middleLayer.repository.configs.licenseeSettings.clientType
                        Utils.openUrlWithMode(requireActivity(), rawUrl = action.url!!, clientType = openUrlMode)
                    }
                }
                // Toggle items show the normal image when the state is true and the checked image
                // when false. The hand item passes the inverse, so left-hand mode shows the
                // checked image.
                ActionType.Sounds -> {
                    setImageState(holder, itemStateProvider.isSoundEnabled)
                }
                ActionType.LeftRightHand -> {
                    setImageState(holder, !itemStateProvider.isLeftHandMode)
                }
                ActionType.ServerTime -> {
                    setImageState(holder, itemStateProvider.isServerTimeEnabled)
                }
                else -> {
                    // Any other item hides the badge, since a recycled holder may still show one
                    // from a bonus item.
                    holder.bonusCountContainer.visibility = View.GONE
                }
            }
            // A toggle item flips its image at once, before the presenter handles the click. Items
            // flagged `isHideMenuOnClick` then close the menu, using `dismissAllowingStateLoss`.
            holder.menu_item_holder.setOnClickListener {
                // toggle items swap between their normal and checked image
                if (actionType == ActionType.Sounds || actionType == ActionType.LeftRightHand || actionType == ActionType.ServerTime)
                    switchItemView(holder)

                presenter.onMenuItemClicked(menuItems?.get(position))
                if (menuItems?.get(position)?.isHideMenuOnClick!!)
                    dismissAllowingStateLoss()
            }
        }

        override fun getItemCount(): Int {
            // A null list counts as empty.
            return menuItems?.size ?: 0
        }

        fun setImageState(holder: ViewHolder, state: Boolean) {
            if (state) {
                holder.menu_item_image.visibility = View.VISIBLE
                holder.menu_item_image_checked.visibility = View.GONE
            } else {
                holder.menu_item_image.visibility = View.GONE
                holder.menu_item_image_checked.visibility = View.VISIBLE
            }
        }

        /**
         * Flips between the two images using only their current visibility, without reading the
         * state provider.
         */
        fun switchItemView(holder: ViewHolder) {
            if(holder.menu_item_image.visibility==View.VISIBLE) {
                holder.menu_item_image.visibility = View.GONE
                holder.menu_item_image_checked.visibility = View.VISIBLE
            }
            else {
                holder.menu_item_image.visibility = View.VISIBLE
                holder.menu_item_image_checked.visibility = View.GONE
            }
        }

        /**
         * Looks up the child views once per holder, so binding does not repeat the lookups.
         */
        inner class ViewHolder(val layoutView: View) : RecyclerView.ViewHolder(layoutView) {
            var bonusCountContainer: RelativeLayout = layoutView.findViewById(R.id.bonus_count_container)
            var bonusCountLabel: TextView = layoutView.findViewById(R.id.bonus_count)
            var menuItemText: TextView = layoutView.findViewById(R.id.menu_item_text)
            var menu_item_image_checked: ImageView = layoutView.findViewById(R.id.menu_item_image_checked)
            var menu_item_image: ImageView = layoutView.findViewById(R.id.menu_item_image)
            var menu_item_holder: View = layoutView.findViewById(R.id.menu_item_holder)
        }
    }

    /**
     * Vertical spacing for the middle grid. Landscape or tablet gives every item a 24dp top gap.
     * On a portrait phone, the first row (positions 0 to spanCount-1) gets 32dp and later rows
     * 48dp. With 4 spans, positions 0–3 get 32dp and 4 onward get 48dp.
     */
    inner class SpacesItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (AndroidUtils.isLandscape(view.context) || AndroidUtils.isTablet(requireContext())) {
                outRect.top = view.resources.getDimensionPixelSize(R.dimen.phone_24dp_h)
            } else {
                val spanCount = (layoutManagerMiddle.spanCount) - 1
                val currentPos: Int = parent.getChildLayoutPosition(view)
                if (currentPos in 0..spanCount) {
                    outRect.top = view.resources.getDimensionPixelSize(R.dimen.phone_32dp_h)
                } else {
                    outRect.top = view.resources.getDimensionPixelSize(R.dimen.phone_48dp_h)
                }
            }
        }
    }

    inner class SpacesItemDecorationTop : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Every top item except the first gets a small left gap, so there is no leading gap
            // before the row.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0
            } else {
                outRect.left = view.resources.getDimensionPixelSize(R.dimen.phone_2dp_h)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Tablets use a fixed dialog width, and phones span the full width.
        val width = if (AndroidUtils.isTablet(requireContext()))
            resources.getDimensionPixelSize(R.dimen.phone_603dp_h)
        else
            ViewGroup.LayoutParams.MATCH_PARENT
        // Applied on each resume: the window is top-centred, wraps its height and dims what lies
        // behind it to half.
        with(dialog!!) {
            window?.let { window ->
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                val lp: WindowManager.LayoutParams = window.attributes
                lp.dimAmount = 0.5f
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.attributes = lp
            }
        }
        // Tapping outside the window cancels the dialog.
        dialog!!.setCanceledOnTouchOutside(true);
    }

    companion object {
        /**
         * Shared by `show` and `hide`, so `hide` can find the instance that `show` added.
         */
        val TAG: String = GameMenuDialog::class.simpleName!!

        /**
         * Does nothing when no `GameMenuDialog` with this tag is present.
         */
        fun hide(fm: FragmentManager) {
            val dialog = fm.findFragmentByTag(TAG)
            if (dialog is GameMenuDialog) {
                dialog.dismissAllowingStateLoss()
            }
        }

        /**
         * The type bound requires a fragment that is also a `GameMenuCommunicator`. The target
         * fragment set here is what `onCreate` reads back to build the presenter.
         */
        fun <T> show(targetFragment: T) where T : Fragment, T : GameMenuCommunicator {
            val dialog = GameMenuDialog()
            dialog.setTargetFragment(targetFragment, 0)
            // Shown in the target's fragment manager under `TAG`, which gives `onAttach` and
            // `onDetach` the tag they require.
            dialog.show(targetFragment.fragmentManager!!, TAG)
        }

    }
}
