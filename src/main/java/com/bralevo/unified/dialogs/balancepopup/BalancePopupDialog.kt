/*
 * Shows a popup dialog with the user's balance breakdown, styled from the popup style of the
 * current balance scope, and turns its button clicks into a deposit screen, a web page or an htcmd
 * command. onAttach builds the presenter once injection has run; onViewCreated binds the views,
 * applies styles and wires listeners; onStart sizes and places the window. The presenter is
 * started in onResume and stopped in onPause, and in between it calls back showUserBalance,
 * showKingdomRiseView or dismissView. handleButtonClick picks its path from the action's URL:
 * deposit, "http", "htcmd", or a short name resolved off the main thread.
 */
package com.bralevo.unified.dialogs.balancepopup

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.game.web.Html5HtcmdConfigUrlAdapter
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.get
import com.bralevo.middle.model.config.balance.getBalances
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.balancescope.BalanceScopeHelper
import com.bralevo.unified.commons.menu.Action
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.Balance
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.HtcmdCommandManager
import com.bralevo.unified.commons.webkit.HtcmdDeepLinkHandler
import com.bralevo.unified.externalpage.ExternalPageContract
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BalancePopupDialog : DaggerDialogFragment(), BalancePopupContract.View {

    companion object {
        const val TAG = "BalancePopupDialog"
        fun newInstance(): BalancePopupDialog = BalancePopupDialog()
    }

    /**
     * Used only on tablets to place the window below this view, aligned to its right edge; if it
     * is null, its position and size count as 0.
     */
    var anchor: View? = null

    // no-op by default
    var depositClickListener: View.OnClickListener = View.OnClickListener { }

    /**
     * Passed to the presenter, which calls it to open a URL in the activity's WebView, with page
     * statistics taken from the injected middle layer.
     */
    private val navigator: BalancePopupContract.Navigator = object : BalancePopupContract.Navigator {

        override fun openUrlInWebView(url: String, useTopBar: Boolean, useBottomBar: Boolean) {
            AndroidUtils.openUrlInWebView(requireActivity(), url, useTopBar, true, useBottomBar, statistics = middle.statistics)
        }
    }

    @Inject
    lateinit var middle: MiddleLayer

    private lateinit var presenter: BalancePopupContract.Presenter

    private lateinit var recycler: RecyclerView
    private lateinit var adapter: BalancesAdapter
    private lateinit var footer: LinearLayout
    private lateinit var btnBalances: AppCompatButton
    private lateinit var btnBonuses: AppCompatButton
    private lateinit var headerBackground: View
    private lateinit var headerLabel: TextView
    private lateinit var headerIcon: ImageView
    private lateinit var headerAmount: TextView
    val commandManager = HtcmdCommandManager()
    private lateinit var htcmdAdapter: Html5HtcmdConfigUrlAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Built after super.onAttach, which performs the Dagger injection, so middle is ready for
        // the model. The presenter gets the fragment's lifecycleScope, so its coroutines end when
        // the fragment is destroyed.
        presenter = BalancePopupPresenter(
            navigator = navigator,
            view = this,
            model = BalancePopupModel(middle),
            uiScope = lifecycleScope
        )
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.balance_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recycler = view.findViewById(R.id.rv_balances)
        btnBalances = view.findViewById(R.id.btn_balances)
        btnBonuses = view.findViewById(R.id.btn_bonuses)
        headerBackground = view.findViewById(R.id.header_balance_background)
        headerLabel = view.findViewById(R.id.header_label)
        headerIcon = view.findViewById(R.id.header_icon)
        headerAmount = view.findViewById(R.id.header_amount)
        footer = view.findViewById(R.id.footer_layout)

        adapter = BalancesAdapter()

        adapter.onKriseListener = View.OnClickListener { presenter.navigateToKRiseShop() }

        recycler.adapter = adapter

        recycler.layoutManager = LinearLayoutManager(recycler.context)

        val man = middle.repository

        // Looks up the balance config for the current scope; if any level is missing, style is
        // null and every style call below receives null.
        val style = man.configs.balancesConfigs.getBalances()?.get(BalanceScopeHelper.getCurrentBalanceScope())?.popUpStyle

        adapter.style = style

        // Tablets and phones use different root style keys for the same popup.
        val popupStyle =
            style?.getStyleByKey(if (AndroidUtils.isTablet(requireContext())) {
                "view:popup_tablet"
            } else {
                "view:popup"
            })

        view.applyBasicStyle(popupStyle)

        headerBackground.applyBasicStyle(style?.getStyleByKey("view:header"))
        headerIcon.applyStyle(style?.getStyleByKey("imageview:header_icon"))
        headerLabel.applyStyle(style?.getStyleByKey("label:header_title"))
        headerAmount.applyStyle(style?.getStyleByKey("label:header_amount"))

        val balanceBtn = style?.getStyleByKey("button:balances")
        val bonusBtn = style?.getStyleByKey("button:bonuses")
        btnBalances.applyButtonStyle(balanceBtn, true)
        btnBonuses.applyButtonStyle(bonusBtn, true)

        // The loyalty row takes its action from a label style, not from a button style.
        adapter.onOnlineXClubListener = View.OnClickListener {
            handleButtonClick(style?.getStyleByKey("label:loyalty_balance")?.action)
        }

        btnBonuses.setOnClickListener {
            handleButtonClick(bonusBtn?.action)
        }

        btnBalances.setOnClickListener {
            handleButtonClick(balanceBtn?.action)
        }

        // The htcmd adapter maps "htcmd" URLs to commands using the command mapping config, and
        // the "deeplink" handler lets those commands reach the deep link navigator.
        val cUrls = man.commandMappingConfig.get()

        htcmdAdapter = Html5HtcmdConfigUrlAdapter(cUrls)

        val deepLinkNavigator = middle.deepLinkNavigator

        commandManager.registerCommandHandler("deeplink", HtcmdDeepLinkHandler(deepLinkNavigator))
    }

    /**
     * Does nothing, and leaves the dialog open, when the action is null, is not OpenUrl or has no
     * URL. The deposit check comes first, so a deposit URL that starts with "http" opens the
     * deposit screen rather than a page.
     */
    private fun handleButtonClick(action: Action?) {

        var handled = false

        if (action?.actionType == ActionType.OpenUrl) {

            val url = action.url

            if (url != null) {

                if (middle.getUrls.isDepositUrl(url)) {

                    handled = true

                    val act = requireActivity()

                    // If the activity does not implement the navigator, no deposit screen opens,
                    // but handled is still true and the dialog still closes.
                    if (act is ExternalPageContract.Navigator) {
                        act.showDeposit()
                    }
                } else if (url.startsWith("http")) {

                    handled = true

                    openExternalUrl(url, action)
                } else if (url.startsWith("htcmd")) {

                    val htcmd = htcmdAdapter.adapt(url)
                    // An "htcmd" URL that the adapter cannot map leaves handled false, so the
                    // dialog stays open.
                    if (htcmd != null) {
                        handled = true
                        commandManager.handleCommand(htcmd)
                    }
                } else {
                    // Short names are resolved off the main thread. This coroutine is bound to the
                    // activity rather than the dialog, so it can finish after the dialog has closed;
                    // any exception is swallowed.
                    val act = requireActivity()
                    act.lifecycleScope.launch {
                        try {
                            val urlFull = withContext(Dispatchers.IO + Job()) { middle.getUrls.getUrl(url) }
                            // The two checks are independent: any command adapted from the
                            // resolved URL runs, and the URL is also opened as a page whenever it
                            // does not start with "htcmd".
                            val htcmd = htcmdAdapter.adapt(urlFull)
                            if (htcmd != null) {
                                commandManager.handleCommand(htcmd)
                            }
                            if (!urlFull.startsWith("htcmd") && act is ExternalPageContract.Navigator) {
                                act.openUrl(ExternalPageParams(urlFull,
                                    isUsePostMessageWrapper = action.isUsePostMessageWrapper))
                            }
                            // The dialog may already be gone by the time resolution finishes, so
                            // it is only dismissed if it is still added.
                            if (isAdded) {
                                dismiss()
                            }
                        } catch (e: Throwable) {
                            // failures of url resolution are ignored
                        }
                    }
                }

                // Only the synchronous branches set handled; the short-name branch dismisses
                // itself from its coroutine.
                if (handled) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Opens the page only if the activity implements the navigator; otherwise nothing opens, yet
     * the caller still dismisses the dialog.
     */
    private fun openExternalUrl(url: String, action: Action) {

        val act = requireActivity()
        // try to open external url via external callback implementation
        if (act is ExternalPageContract.Navigator) {

            val params = ExternalPageParams(url,
                isUsePostMessageWrapper = action.isUsePostMessageWrapper)

            act.openUrl(params)
        }
    }

    override fun onResume() {
        super.onResume()

        // Pairs with onPause, so the presenter only pushes updates while the dialog is in the
        // foreground.
        presenter.onViewCreated()
    }

    override fun onStart() {
        super.onStart()

        // Runs in onStart, when the dialog and its window already exist.
        adjustDialog()
    }

    override fun onPause() {
        super.onPause()

        presenter.onViewDestroyed()
    }

    private fun adjustDialog() {
        // Returns early when no dialog exists, for example when the fragment is shown as a plain
        // fragment.
        val dialog = dialog ?: return

        dialog.window?.let {
            if (AndroidUtils.isTablet(requireContext())) {
                adjustForTablet(it)
            } else {
                adjustForPhone(it)
            }
        }
    }

    private fun adjustForPhone(window: Window) {
        val size = Point()
        window.windowManager.defaultDisplay.getSize(size)

        // On this path the window sits at the bottom, centered horizontally.
        window.setGravity(Gravity.CENTER_HORIZONTAL or if (AndroidUtils.isTablet(requireContext())) Gravity.CENTER_VERTICAL else Gravity.BOTTOM)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // In portrait the width fills the screen; in landscape it is set to the screen height. For
        // example, a 1080x2340 display gives MATCH_PARENT, while 2340x1080 gives a width of 1080
        // px.
        window.setLayout(if (size.x < size.y) ViewGroup.LayoutParams.MATCH_PARENT else size.y, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun adjustForTablet(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Tablets use a fixed width taken from a dimension resource.
        val width = context?.resources?.getDimensionPixelSize(R.dimen.phone_360dp_w) ?: ViewGroup.LayoutParams.WRAP_CONTENT

        // With TOP|START gravity, x and y below are offsets from the top-left corner. Dimming is
        // turned off so the screen behind stays visible.
        window.setGravity(Gravity.TOP or Gravity.START)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        val anchorLocation = IntArray(2) { 0 }
        anchor?.getLocationInWindow(anchorLocation)

        val popupButtonHeight = anchor?.height ?: 0
        val popupButtonWidth = anchor?.width ?: 0
        val p = window.attributes

        // Puts the popup's right edge at the anchor's right edge plus 16dp. For example, an anchor
        // at x=900 and 100 px wide, a width of 720 and 16dp = 32 px give 900-720+100+32 = 312. y
        // is the anchor's bottom: 40+56 = 96.
        p.x = anchorLocation[0] - width + popupButtonWidth + AndroidUtils.dpToPixels(requireContext(), 16)
        p.y = anchorLocation[1] + popupButtonHeight

        window.attributes = p
    }

    /**
     * Checks if content of the balances list is not too long
     */
    private fun checkBounds() {
        // Uses laid-out positions; before the first layout every edge is 0, so nothing changes.
        // When the list overlaps the footer, its height is capped to the gap between the header
        // and the footer, for example 900-200 = 700 px. It only ever shrinks the list.
        if (recycler.bottom > footer.top) {

            val preferredHeight = (footer.top - headerBackground.bottom)
            recycler.layoutParams.apply {
                height = preferredHeight
            }.let {
                // Assigning the params back requests a new layout; changing the height alone would
                // not.
                recycler.layoutParams = it
            }
        }
    }

    // region display methods

    override fun showUserBalance(userState: UserState) {

        val balanceScope = BalanceScopeHelper.getCurrentBalanceScope()

        // The header shows the total formatted for the current scope, while the list shows the
        // split balances.
        headerAmount.text = userState.getFormattedPopUpBalance(balanceScope)

        val man = middle.repository

        val balanceConfig = man.configs.balancesConfigs.getBalances()?.get(balanceScope)

        // Only the expanded-balance entries that the loyalty layer reports as enabled are passed
        // on, in their configured order.
        val splitBalances = middle.loyaltyImpl.filterEnabled(balanceConfig?.expandedBalance?.orderedContent.orEmpty())

        adapter.setData(middle.userService.balanceManager.getSplitBalances(), splitBalances)

        checkBounds()
    }

    override fun showKingdomRiseView(balance: Balance) {

        adapter.addKRiseBalance(balance)

        // The list just grew, so the footer overlap is checked again.
        checkBounds()
    }

    override fun dismissView() {
        // Stops the presenter before dismissing; the dismissal itself also leads to onPause.
        presenter.onViewDestroyed()
        dismiss()
    }

    // endregion
}
