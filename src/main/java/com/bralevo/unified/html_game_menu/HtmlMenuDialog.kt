/*
 * Shows an in-game menu as a dialog that hugs a screen edge named by the game technology's native
 * menu setting. newInstance stores the technology and real-mode flag as arguments and shows the
 * dialog. It then assigns the listener, which also wires the adapter's click and dismiss
 * callbacks. onCreateView reads the arguments, sets window and container gravity, and applies the
 * shared menu style with corners chosen by side. onViewCreated clears the window background, fills
 * the list from a filtered content flow and toggles edge shadows while scrolling.
 */
package com.bralevo.unified.html_game_menu

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.HtmlMenuFragmentInterface
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.setBgImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class HtmlMenuDialog : DialogFragment() {
    lateinit var middleLayer: MiddleLayer
    var adapter = MenuAdapter()
    var isRealMode = false
    private var inflateView: View? = null
    private var gameTechnology = ""
    /**
     * The setter forwards the listener to the adapter and gives the adapter a callback that closes
     * this dialog, so item clicks can both act and dismiss.
     */
    var listener: HtmlMenuFragmentInterface? = null
        set(value) {
            field = value
            adapter.listener = value
            adapter.onClickListenerForDismiss = { dismiss() }
        }
    var onDissmisListener: () -> Unit = {}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // middleLayer is assigned only when the application is a LobbyApplication, and every later
        // step here reads it.
        inflateView = inflater.inflate(R.layout.dialog_menu_html_game, container, false)
        (activity?.application as? LobbyApplication)?.let { application ->
            middleLayer = application.middleLayer
        }

        isRealMode = arguments?.getBoolean(IS_REAL_MODE) ?: false
        inflateView?.findViewById<View>(R.id.base_dialog_container)?.setOnClickListener {
            dismiss()
        }
        // Without a technology argument, gameTechnology stays empty and no position or background
        // is applied. Without nativeMenu or menuPosition, the same holds.
        arguments?.getString(GAME_TECHNOLOGY)?.let {
            gameTechnology = it
            middleLayer.lobbyRepository.getGameTechnologySetting(it).nativeMenu?.menuPosition?.let { menuPosition ->
                setDialogPosition(menuPosition)

                (middleLayer.lobbyRepository.menuConfig.htmlMenuStyle as? Style)?.let { style ->
                    inflateView?.findViewById<View>(R.id.html_menu_container)?.setBgImage(setRoundedCornerToStyle(style, menuPosition))
                }
            }
        }
        return inflateView
    }

    /**
     * Positions containing "right" or "end" take the right-side button corners; anything else,
     * including an empty position, takes the left-side ones. For example, "top_end" uses the
     * right-side style. The style object from menuConfig is changed in place. A missing side style
     * sets all four corner flags to null.
     */
    private fun setRoundedCornerToStyle(style: Style, position: String): Style {
        val orientationStyle = if (position.contains("right") || position.contains("end")) {
            middleLayer.lobbyRepository.menuConfig.htmlMenuStyle?.getStyleByKey("button:menu_right_side")
        } else {
            middleLayer.lobbyRepository.menuConfig.htmlMenuStyle?.getStyleByKey("button:menu_left_side")
        }

        style.apply {
            isRoundLeftBottom = orientationStyle?.isRoundLeftBottom
            isRoundRightBottom = orientationStyle?.isRoundRightBottom
            isRoundLeftTop = orientationStyle?.isRoundLeftTop
            isRoundRightTop = orientationStyle?.isRoundRightTop
        }
        return style
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has handled dismissal, covering outside taps, item clicks and
        // back presses alike.
        onDissmisListener.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Width wraps the menu while height fills the screen. The container's vertical gravity
            // therefore decides where the menu sits inside the full-height window.
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView(view)
    }

    private fun setupView(view: View) {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        initList(view)
    }

    private fun setDialogPosition(position: String) {
        dialog?.window?.apply {
            val gravity = generateGravity(position)
            // When no keyword matches, gravity is null and the window keeps its default gravity.
            gravity?.let { setGravity(it) }
        }
    }

    /**
     * Keywords are matched as substrings and OR-ed together. For "bottom_right", gravity becomes
     * RIGHT, then RIGHT|BOTTOM, and the container gets BOTTOM. For "top_left", the result is
     * TOP|LEFT and the container gets TOP. The container and its margins change only when "top" or
     * "bottom" appears. If both appear, the container ends up with BOTTOM.
     */
    private fun generateGravity(position: String): Int? {
        var gravity: Int? = null

        if (position.contains("top")) {
            gravity = Gravity.TOP
            setGravityToBaseContainer(gravity)
        }

        if (position.contains("right") || position.contains("end")) {
            gravity = gravity?.or(Gravity.RIGHT) ?: Gravity.RIGHT
        }

        if (position.contains("left") || position.contains("start")) {
            gravity = gravity?.or(Gravity.LEFT) ?: Gravity.LEFT
        }

        if (position.contains("bottom")) {
            gravity = gravity?.or(Gravity.BOTTOM) ?: Gravity.BOTTOM
            setGravityToBaseContainer(Gravity.BOTTOM)
        }
        return gravity
    }

    private fun setGravityToBaseContainer(gravity: Int) {
        inflateView?.findViewById<View>(R.id.html_menu_container)?.let {
            // Assumes the container's parent is a FrameLayout; any other parent makes this cast
            // throw.
            val containerLayoutParams = (it.layoutParams as FrameLayout.LayoutParams)
            containerLayoutParams.gravity = gravity
            setMargins(containerLayoutParams)
            it.layoutParams = containerLayoutParams
        }
    }

    /**
     * Margins come from the style in dp, are converted to pixels, and default to 0 when absent.
     * They are replaced as a whole on each call.
     */
    private fun setMargins(layoutParams: FrameLayout.LayoutParams) {
        (middleLayer.lobbyRepository.menuConfig.htmlMenuStyle as? Style)?.let { style ->
            inflateView?.context?.let { context ->
                layoutParams.setMargins(
                    AndroidUtils.dpToPixels(context, style.marginLeft ?: 0),
                    AndroidUtils.dpToPixels(context, style.marginTop ?: 0),
                    AndroidUtils.dpToPixels(context, style.marginRight ?: 0),
                    AndroidUtils.dpToPixels(context, style.marginBottom ?: 0)
                )
            }
        }
    }

    private fun initList(view: View) {
        view.findViewById<RecyclerView>(R.id.game_menu_list)?.let { recyclerView ->
            adapter.imageArrow = middleLayer.lobbyRepository.menuConfig.htmlMenuStyle?.nextArrowUrl
            recyclerView.adapter = adapter
            generateListMenuItems()

            val topShadow = view.findViewById<View>(R.id.top_shadow)
            val bottomShadow = view.findViewById<View>(R.id.bottom_shadow)

            // Shadow visibility is updated only on scroll events, so the initial state comes from
            // the layout until the first scroll.
            addShadow(recyclerView, topShadow, bottomShadow)
        }
    }

    private fun addShadow(recyclerView: RecyclerView, shadowTop: View, shadowBottom: View) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                shadowVisibility(recyclerView)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                shadowVisibility(recyclerView)
            }

            // The top shadow hides once item 0 is fully visible. The bottom shadow hides when the
            // last fully visible index plus one equals the item count. With 5 items and index 4
            // fully visible, 4+1 == 5 hides it. When no item is fully visible, the index is -1,
            // and that matches only an empty adapter.
            private fun shadowVisibility(view: RecyclerView) {
                (view.layoutManager as? LinearLayoutManager)?.let { linearLayoutManager ->
                    shadowTop.visibility =
                        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition().let { firstVisiblePosition -> firstVisiblePosition == 0 }) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }

                    shadowBottom.visibility =
                        if (view.adapter?.let { adapter ->
                                linearLayoutManager.findLastCompletelyVisibleItemPosition().plus(1) == adapter.itemCount
                            } == true) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
            }
        })
    }

    private fun generateListMenuItems() {
        middleLayer.lobbyRepository.menuConfig.htmlMenuStyle?.menuContent?.let { menuContent ->
            menuContent.orderedContent?.let {
                // Each emission replaces the adapter's items, looked up by the first content
                // element's id for this technology and mode. An empty emission throws inside
                // onEach; because onEach is upstream of catch, the error is logged there.
                // Collection is cancelled with the fragment's lifecycleScope.
                middleLayer.contentFilter.filter(it)
                    .onEach { content ->
                        content[0].id?.let { id ->
                            middleLayer.lobbyRepository.getGameTechnologySetting(gameTechnology)
                                .nativeMenu?.getElementsFor(id, isRealMode)?.let { staticMenu ->
                                    adapter.menuItems = getStyleItemsFromList(staticMenu)
                                }
                        }
                    }
                    .onCompletion {}
                    .catch { e -> Logger.error(e) }
                    .launchIn(lifecycleScope)

            }
        }
    }

    /**
     * Keeps the order of the given ids and skips ids with no matching item style, so the result
     * may be shorter than the input.
     */
    private fun getStyleItemsFromList(indexList: List<String>): ArrayList<MenuItemWrapperStyle> {
        val wrapperStyleList = ArrayList<MenuItemWrapperStyle>()
        indexList.forEach { order ->
            middleLayer.lobbyRepository.menuConfig.htmlMenuStyle?.getMenuItemStyleById(order)?.let { itemStyle ->
                wrapperStyleList.add(itemStyle)
            }
        }
        return wrapperStyleList
    }

    companion object {
        const val TAG = "html_menu_dialog"
        const val GAME_TECHNOLOGY = "game_technology"
        const val IS_REAL_MODE = "is_real_mode"

        fun newInstance(
            targetFragmentInterface: HtmlMenuFragmentInterface,
            isRealMode: Boolean,
            technology: String
        ): HtmlMenuDialog {
            val args = Bundle().apply {
                putString(GAME_TECHNOLOGY, technology)
                putBoolean(IS_REAL_MODE, isRealMode)
            }
            val dialog = HtmlMenuDialog().apply {
                arguments = args
            }
            // show commits the fragment transaction asynchronously, so assigning the listener on
            // the next line still happens before the view and adapter are used.
            dialog.show(targetFragmentInterface.fragment.childFragmentManager, TAG)
            dialog.listener = targetFragmentInterface
            return dialog
        }
    }
}
