/*
 * Shows the menu items that belong to one menu parent in a vertical RecyclerView. newInstance
 * packs the parent, title, style id, cashier flag and screen name into the argument Bundle through
 * Builder. The fragment reads them back lazily: the resolved parent and style feed the adapter in
 * onViewCreated and the presenter in createPresenter. The presenter pushes items back through
 * showItems, which groups them and adds title rows before handing them to the adapter. Taps become
 * fragment results or presenter calls, and a back callback that exists only between onStart and
 * onStop pops the back stack or defers to the navigator.
 */
package com.bralevo.unified.submenu

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.content.Context

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuParent
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.submenu.submenuContainerFragment.SubmenuContainerFragment

class SubmenuFragment : HeaderFragment<SubmenuContract.Presenter, SubmenuContract.Navigator>(),
    SubmenuContract.View {

    /**
     * Writes its values under the companion's key constants, and the fragment's getters read them
     * back with the same keys. A key changed on only one side makes the getter fall back to its
     * default, such as "submenu" for the screen name or MORE for the parent.
     */
    private class Builder(
        private val parent: MenuParent,
        private val titleId: String?,
        private val submenuStyleId: String,
        private val isCashier: Boolean,
        private val screenName: String?,
    ) : HeaderFragment.Builder<SubmenuFragment>() {

        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            args.putString(ARGUMENT_TITLE_ID, titleId)
            args.putSerializable(PARENT, parent)
            args.putString(ARGUMENT_STYLE_ID, submenuStyleId)
            args.putBoolean(ARGUMENT_IS_CASHIER, isCashier)
            args.putString(SCREEN_NAME, screenName)
        }

        override fun createFragment(): SubmenuFragment = SubmenuFragment()
    }

    /**
     * Evaluated once on first access; if the style cannot be resolved at that moment, the fallback
     * stays for the fragment's lifetime.
     */
    private val screenConfigType: String by lazy {
        submenuStyle?.screenStyle ?: "screen_more:more"
    }

    override val configType: String get() = screenConfigType

    override fun applyScreenBackground(rootView: View) {
        super.applyScreenBackground(rootView)

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // configured colour must be in a format it accepts, such as "#RRGGBB".
        middle.repository.menuConfig.getParentMenu(parent)?.backgroundColor?.let { backgroundColorString ->
            rootView.findViewById<View>(R.id.screen_background)?.setBackgroundColor(Color.parseColor(backgroundColorString))
        }
    }

    override fun getScreenName(): String {
        return arguments?.getString(SCREEN_NAME) ?: "submenu"
    }

    companion object {
        const val ARGUMENT_TITLE_ID = "title_id"
        const val PARENT = "parent"
        const val ARGUMENT_STYLE_ID = "style"
        const val ARGUMENT_IS_CASHIER = "is_cashier"
        const val SCREEN_NAME = "screen_name"

        /**
         * The style is passed by id, or by elementId when id is null, and is looked up again from
         * the menu config inside the fragment. Search is always disabled, and exactly one of
         * withBack or withMenu is applied.
         */
        fun newInstance(
            parent: MenuParent,
            titleId: String?,
            submenuStyle: MenuItemWrapperStyle,
            isCashier: Boolean = false,
            showBackButton: Boolean = true,
            showMyAccountButton: Boolean = true,
            showSettingsButton: Boolean = false,
            showInboxButton: Boolean = false,
            screenName: String? = null,
            addToBackStack: Boolean = false,
        ) = SubmenuFragment.Builder(
            parent, titleId, submenuStyle.id ?: submenuStyle.elementId.orEmpty(), isCashier, screenName,
        ).apply {
            noSearch()
            apply {
                if (!showMyAccountButton) {
                    noMyAccountButton()
                }
            }
            apply {
                if (showSettingsButton) {
                    withSettingsButton()
                }
            }
            apply {
                if (showInboxButton) {
                    withInboxButton()
                }
            }
            if (showBackButton) {
                withBack()
            } else {
                withMenu()
            }
            apply {
                if (addToBackStack) {
                    popBackStack()
                }
            }
        }.build()
    }

    /**
     * Looks the style up again on every read while it is null, so a failed lookup is retried; once
     * found, it is cached. Reading it forces the lazy parent to initialise.
     */
    private var submenuStyle: MenuItemWrapperStyle? = null
        get() {
            if (field == null) {
                val id: String? = arguments?.getString(ARGUMENT_STYLE_ID)
                field = middle.repository.menuConfig.getMenuItemStyleById(id, parent)
            }
            return field
        }

    /**
     * API 33 and later need the typed getSerializable overload. Missing arguments or a value of
     * another type both fall back to MORE.
     */
    private val parent: MenuParent by lazy {
        @Suppress("DEPRECATION")
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(PARENT, MenuParent::class.java)
            } else {
                it.getSerializable(PARENT) as? MenuParent
            }
        } ?: MenuParent.MORE
    }

    private var backCallbackActivity: OnBackPressedCallback? = null

    /**
     * Stays null until createPresenter sets it, so getAction returns null before the presenter
     * exists.
     */
    private var action: ActionType? = null

    override fun getAction() = action

    /**
     * Assigned only in onViewCreated when the style resolves. showItems, updateItems and
     * updateInboxMessagesItem all depend on it, so they throw UninitializedPropertyAccessException
     * if it was never set.
     */
    private lateinit var adapter: SubmenuAdapter

    private val titleId: String?
        get() = arguments?.getString(ARGUMENT_TITLE_ID)

    override fun getParentMenu(): MenuParent = parent

    override fun getViewContext(): Context = requireActivity()

    /**
     * Bundle.getBoolean returns false for a missing key, so only a null Bundle reaches the elvis.
     */
    private val isCashier: Boolean
        get() = arguments?.getBoolean(ARGUMENT_IS_CASHIER) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_submenu, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection runs only while the fragment is at least STARTED, which comes after
        // onViewCreated. That ordering means the adapter is normally set by the time the first
        // count arrives.
        lifecycleScope.launchWhenStarted {
            middle.inboxMessagesManager.inboxMessagesStateFlow.collect { newInboxMessagesCount ->
                updateInboxMessagesItem(newInboxMessagesCount)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView.run {
            // With no title id, or an empty one, the title falls back to the I18N key "Settings".
            setTitleWithMode(I18N.get(if (titleId.isNullOrEmpty()) "Settings" else titleId.orEmpty()))
            isSettingsScreen = submenuStyle?.id == "menu_app_element:settings_button"
        }
        submenuStyle?.let { style ->
            val parentMenu = middle.repository.menuConfig.getParentMenu(parent)
            adapter = SubmenuAdapter(
                configProvider = middle.repository,
                menuStyle = style,
                parentStyle = parentMenu,
                parentGroupStyle = parentMenu?.groupStyle,
                listener = listener,
                contentUpdater = presenter,
            )
            findViewById<RecyclerView>(R.id.recycler_view)?.let {
                it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                it.adapter = adapter
            }
        }

        initTalkBack()
    }

    fun initTalkBack() {
        // The listener removes itself on the first layout pass, so focus moves to the top element
        // once per created view, after the list has been laid out.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                (requireActivity() as? BaseActivity)?.setFocusOnTopElement()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Adding the callback in onStart and removing it in onStop means only a started fragment
        // handles back. With more than one back stack entry the stack is popped; otherwise the
        // press goes to the navigator, and nothing happens if the navigator is not a
        // GlobalNavigator.
        backCallbackActivity = requireActivity().addOnBackPressedCallback {
            if (parentFragmentManager.backStackEntryCount > 1) {
                parentFragmentManager.popBackStack()
            } else {
                (navigator as? GlobalNavigator)?.handleBackPress()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        backCallbackActivity?.remove()
    }

    override fun scrollContentUp() {
        findViewById<RecyclerView>(R.id.recycler_view)?.smoothScrollToPosition(0)
    }

    override fun showItems(itemList: List<SubmenuItem>) {
        // Navigation does not return early, so the adapter still receives the empty list.
        if (itemList.isEmpty()) {
            navigator.goToMainScreen()
        }

        // groupBy keeps keys in first-appearance order. For example, items with groupingText A,
        // null, A, B become A: [title A, a1, a2], null: [n], B: [title B, b]. The two A items are
        // pulled together, and the null group gets no title. A group whose first item is a
        // user-state item also gets no title.
        itemList.groupBy { it.groupingText }
            .mapValues { map ->
                map.value.toMutableList().apply {
                    // Prepend a title item to each titled group that isn't a user state group
                    if (map.value.isNotEmpty() && !map.value[0].isUserState() && !map.value[0].groupingText.isNullOrEmpty()) {
                        add(0, map.value[0].createTitleItem())
                    }
                }
            }
            .flatMap { it.value }
            .let {
                adapter.updateData(it)
            }
    }

    override fun showTitle(title: String?) {
        headerView.setTitleWithMode(title)
    }

    override fun updateItems() {
        // Rebinds every row, for changes the presenter made in place to items the adapter already
        // holds.
        adapter.notifyDataSetChanged()
    }

    override fun updateInboxMessagesItem(unreadMessageCount: Int) {
        adapter.updateInboxMessagesItem(unreadMessageCount)
    }

    override fun showBiometricsEnabledDialog() {
        Alert.builder()
            .message(I18N.get("LOBBY_POPUP_BIOMETRIC_ID_ENABLED"))
            .positiveButton(I18N.get("LOBBY_POPUP_OK"))
            .show(childFragmentManager, "biometricsEnabled")
    }

    override fun canSetupUserStateControlViews(): Boolean = true

    override fun createPresenter(savedInstanceState: Bundle?): SubmenuContract.Presenter {
        // Set before the presenter is built, so the presenter can read the action through
        // getAction.
        action = if (isCashier) ActionType.OpenCashier else ActionType.None

        // Requires the style to resolve; a null style throws NullPointerException at this point.
        return SubmenuPresenter(this, navigator, middle, submenuStyle!!, getParentMenu(), lifecycleScope)
    }

    private val listener = object : SubmenuAdapter.OnItemClickListener {
        override fun onItemClick(item: SubmenuItem) {
            // OpenMenu and the listed action types leave this fragment as fragment results. Every
            // other action type goes to the presenter.
            when (item.menuItemStyle.actionType) {
                ActionType.OpenMenu -> openSubmenu(item)
                ActionType.OpenSettings, ActionType.OpenGameManagement,
                ActionType.OpenGameManagementAutomatically, ActionType.OpenAbout,
                ActionType.OpenForgotPassword, ActionType.OpenChat, ActionType.OpenInbox,
                ActionType.OpenUrl -> openMenuItem(item)
                else -> presenter?.onItemClick(item)
            }
        }

        override fun onItemChanged(item: SubmenuItem, isChecked: Boolean) {
            presenter?.onItemChanged(item, isChecked)
        }
    }

    private fun openSubmenu(submenuItem: SubmenuItem) {
        openMenu(submenuItem, "submenu_item_clicked")
    }

    private fun openMenuItem(submenuItem: SubmenuItem) {
        openMenu(submenuItem, "menu_item_clicked")
    }

    /**
     * Builds container arguments for the same parent and the tapped item's style id, then posts
     * them under the request key. Whatever fragment listens for that key performs the navigation;
     * this fragment does not navigate itself.
     */
    private fun openMenu(submenuItem: SubmenuItem, requestKey: String) {
        val arguments = SubmenuContainerFragment.createArguments(
            parent, submenuItem.menuItemStyle.id, true, false, false, false, null,
        )
        setFragmentResult(requestKey, arguments)
    }
}
