/*
 * A header widget that shows account and balance controls when a user is logged in, and register
 * and login buttons when logged out. The constructor reads the header navigation config from the
 * middle layer to choose the order of the login and register buttons, inflates that layout into
 * the logged-out group, then finds all child buttons. applyStyle stores the lobby Style, which the
 * per-button style accessors and the deposit visibility setter read later. Until applyStyle runs,
 * the deposit button stays hidden whenever isDepositControlsShown is set. refreshBalance fills the
 * balance container, and updateUserState switches which group is visible.
 */
package com.bralevo.unified.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.NavigationStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.Balance
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.header.badged.AccountButtonView
import com.bralevo.unified.header.balance.BalanceButtonContainer
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.view.CustomButtonWithImageView

class UserStateView : FrameLayout {

    /**
     * Resolved on first access, which happens in the constructor's config lookup; the cast
     * requires the application to be a LobbyApplication.
     */
    private val middle: MiddleLayer by lazy { (context.applicationContext as LobbyApplication).middleLayer }

    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The layout is inflated with this view as the root and attached to it, so `view` is this
     * FrameLayout itself.
     */
    val view: View = inflater.inflate(R.layout.layout_user_state_control, this)

    /**
     * Stays null until applyStyle runs; while it is null, every style accessor below returns null.
     */
    var style: Style? = null

    val loggedInControls: ViewGroup = view.findViewById(R.id.logged_in_controls)
    val loggedOutControls: ViewGroup

    var isDepositControlsShown: Boolean = false
        set(value) {
            field = value
            // Shown only when value is true and a deposit style exists with isHidden exactly
            // false; a missing style or a null isHidden hides the button.
            depositButton.visibility =
                if (value && depositButtonStyle()?.isHidden == false) View.VISIBLE else View.GONE
        }

    var isMyAccountButtonShown: Boolean = false
        set(value) {
            field = value
            // This setter can only keep or hide a button: true leaves a VISIBLE button visible and
            // a GONE one gone, while false hides both.
            myAccountButtonLoggedIn.visibility =
                if (myAccountButtonLoggedIn.visibility == View.VISIBLE && value) View.VISIBLE else View.GONE
            myAccountButtonLoggedOut.visibility =
                if (myAccountButtonLoggedOut.visibility == View.VISIBLE && value) View.VISIBLE else View.GONE
        }

    lateinit var balanceContainer: BalanceButtonContainer
    lateinit var depositButton: CustomButtonWithImageView
    lateinit var myAccountButtonLoggedIn: AccountButtonView
    lateinit var myAccountButtonLoggedOut: CustomButtonWithImageView
    lateinit var registerButton: AppCompatButton
    lateinit var loginButton: AppCompatButton

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null
    ) : super(context, attrs) {
        this.loggedOutControls = view.findViewById(R.id.logged_out_controls)
        // A missing entry yields a null configuration, so fromString receives a null buttonsType;
        // the when covers both enum values and so needs no else branch.
        val configuration: NavigationStyle? = middle.repository.configs.headerDefaultConfigs["navigation_bar_login_element:user_control"] as NavigationStyle?
        val layoutId = when (HeaderView.ButtonsType.fromString(configuration?.buttonsType)) {
            HeaderView.ButtonsType.LOGIN_JOIN -> {
                R.layout.layout_login_register
            }

            HeaderView.ButtonsType.JOIN_LOGIN -> {
                R.layout.layout_register_login
            }

        }
        // Index 0 places the login/register pair ahead of any children already in the logged-out
        // group.
        loggedOutControls.addView(
            inflater.inflate(layoutId, loggedOutControls, false), 0
        )
        // These lookups run after the sub-layout is added, so ids that live inside it can be
        // found.
        this.balanceContainer = view.findViewById(R.id.balance_button_container)
        this.depositButton = view.findViewById(R.id.btn_deposit)
        this.myAccountButtonLoggedIn = view.findViewById(R.id.btn_my_account_logged_in)
        this.myAccountButtonLoggedOut = view.findViewById(R.id.btn_my_account_logged_out)
        this.registerButton = view.findViewById(R.id.btn_register)
        this.loginButton = view.findViewById(R.id.btn_login)
    }

    /**
     * With blank or missing text, the button becomes a square of header_button_height that keeps
     * only its old start margin; this assumes the parent gives it LinearLayout params.
     */
    fun applyMyAccountButtonStyle(view: View, style: Style?, isLoggedIn: Boolean) {
        if (style?.text.isNullOrBlank()) {
            val params = view.layoutParams as LinearLayout.LayoutParams
            val size = this.getResources().getDimension(R.dimen.header_button_height).toInt()
            val paramsNew = LinearLayout.LayoutParams(size, size)
            paramsNew.setMarginStart(params.marginStart)
            view.setLayoutParams(paramsNew)
        }

        if (view is CustomButtonWithImageView) {
            view.applyButtonStyle(style)
        } else if (view is AccountButtonView) {
            // An AccountButtonView keeps its current look when there is no style, while a
            // CustomButtonWithImageView is always passed the style, even a null one.
            if (style != null) {
                view.applyStyle(style)
            }
        }
    }

    fun applyStyle(style: Style) {
        this.style = style
        var depositStyle: Style? = style.getStyleByKey("button:deposit")
        // A deposit image without a left icon is shown as the left icon instead
        if (depositStyle?.buttonImage != null && depositStyle.buttonLeftIcon == null) {
            depositStyle.buttonLeftIcon = depositStyle.buttonImage
            depositStyle.buttonLeftIconSelected = depositStyle.buttonImageSelected
            depositStyle.buttonImage = null
            depositStyle.buttonImageSelected = null
        }

        // A null deposit style also counts as blank, so the button becomes a padded, square,
        // icon-only control.
        if (depositStyle?.text.isNullOrBlank()) {
            val params = depositButton.layoutParams as LinearLayout.LayoutParams
            val size = this.getResources().getDimension(R.dimen.header_button_height).toInt()
            val padding = this.getResources().getDimension(R.dimen.phone_6dp_h).toInt()
            val paramsNew = LinearLayout.LayoutParams(size, size)
            paramsNew.setMarginStart(params.marginStart)
            depositButton.setLayoutParams(paramsNew)
            depositButton.setPadding(padding, padding, padding, padding)
        }
        depositButton.applyButtonStyle(depositStyle)
        var myAccountStyle = style.getStyleByKey("button:my_account")
        // Both account buttons share the "button:my_account" style.
        applyMyAccountButtonStyle(myAccountButtonLoggedIn, myAccountStyle, true)
        applyMyAccountButtonStyle(myAccountButtonLoggedOut, myAccountStyle, false)

        // These accessors read this.style, which was assigned at the start of this method.
        registerButton.applyButtonStyle(registerButtonStyle())
        loginButton.applyButtonStyle(loginButtonStyle())
    }

    fun clearBalance() {
        balanceContainer.clearBalanceContainer()
    }

    fun depositButtonStyle(): Style? = style?.getStyleByKey("button:deposit")

    fun loginButtonStyle(): Style? = style?.getStyleByKey("button:login")

    /**
     * True only when neither account button is VISIBLE; INVISIBLE counts as not visible.
     */
    fun noVisibleAccountButton(): Boolean {
        return myAccountButtonLoggedIn.visibility != View.VISIBLE && myAccountButtonLoggedOut.visibility != View.VISIBLE
    }

    /**
     * Does nothing for logged-out users. For a null balanceStyle it returns before changing
     * visibility or texts.
     */
    fun refreshBalance(
        userState: UserState, userName: String?, balance: Balance?, balanceStyle: Style?, isBonusBalance: Boolean
    ) {
        if (userState.isLoggedIn) {
            val zeroColor = 0
            // Integer.toHexString(0) gives "0", so non-bonus balances get "0" written into both
            // border color fields of the caller's Style object.
            val hexColor = Integer.toHexString(zeroColor)
            val container = balanceContainer

            if (!isBonusBalance) {
                balanceStyle?.borderColor = hexColor
                balanceStyle?.buttonBorderPressedColor = hexColor
            }
            // balanceContainer styling
            if (balanceStyle != null) {
                container.applyStyle(balanceStyle)
            } else {
                return
            }
            // Adjust balanceContainer visibility based on whether the user is logged in
            container.visibility = if (userState.isLoggedIn) View.VISIBLE else View.GONE
            // Set balance and loyalty balance texts
            container.balanceText = userName ?: ""
            // A null balance or a null formatted value shows "0".
            val loyalBalance = balance?.formattedValue ?: "0"
            container.loyaltyBalanceText = loyalBalance
        }
    }

    fun registerButtonStyle(): Style? = style?.getStyleByKey("button:register")

    fun updateUnreadInboxMessagesCount(unreadMessagesCount: Int) {
        // Only the logged-in account button shows the unread count.
        myAccountButtonLoggedIn.updateUnreadMessagesCount(unreadMessagesCount)
    }

    fun updateUserState(userState: UserState) {
        // Exactly one of the two groups is visible for any state.
        loggedInControls.visibility = if (userState.isLoggedIn) View.VISIBLE else View.GONE
        loggedOutControls.visibility = if (userState.isLoggedIn) View.GONE else View.VISIBLE
    }
}
