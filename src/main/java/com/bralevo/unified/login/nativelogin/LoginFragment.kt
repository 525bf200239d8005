/*
 * Runs the native username and password login screen: it styles its views from page config
 * entries, forwards taps and keyboard actions to the presenter, and draws screen state from a
 * LoginViewModel that is saved to and restored from the instance bundle. The presenter reports
 * results through the show*Error and setProgressIndicator callbacks. Each of these writes the
 * model through updateViewModel and then redraws it with updateView. onCreate must set the model
 * before onViewCreated runs, because updateView dereferences both the model and the loading view.
 * createPresenter builds the biometrics decorator, hands it to the popups manager, and returns the
 * presenter wired to this view.
 */
package com.bralevo.unified.login.nativelogin

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.google.android.material.textfield.TextInputLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.CredentialPolicy
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.HtmlUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.header.HeaderViewType
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.BaseLoginFragment
import com.bralevo.unified.login.BaseLoginModel
import com.bralevo.unified.login.accountcheck.AccountCheckContract
import com.bralevo.unified.login.accountcheck.AccountCheckFragment
import com.bralevo.unified.login.biometrics.BiometricsDecorator
import com.bralevo.unified.login.biometrics.BiometricsHelper
import com.bralevo.unified.login.biometrics.common.NativeBiometricsHelperImpl
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle
import com.bralevo.unified.utils.extentions.setViewBorderColor
import com.bralevo.unified.view.LoadingView

class LoginFragment :
    BaseLoginFragment<LoginContract.Presenter, BaseLoginContract.BaseLoginContainer>(),
    LoginContract.View,
    AlertButtonListener,
    AccountCheckContract.TargetNavigator {

    /**
     * Assigned in onViewCreated; the many non-null assertions below assume the view has been
     * created.
     */
    private var userName: EditText? = null

    /**
     * Set in onViewCreated with requireViewById; reading it earlier, for example through
     * clearPassword, throws UninitializedPropertyAccessException.
     */
    private lateinit var password: EditText

    private var loginButton: AppCompatButton? = null

    private var forgotPasswordButton: AppCompatButton? = null

    private var joinButton: AppCompatButton? = null

    private var checkBox: ImageView? = null

    private var tvRememberMe: TextView? = null

    private var loginExplanationText: TextView? = null

    private var loginErrorText: TextView? = null

    /**
     * Used only in triggerLogin to convert the typed username against the licensee environment
     * config before it reaches the presenter.
     */
    private val credentialPolicy = CredentialPolicy()

    /**
     * Mirrors the last isLoading value passed to updateViewModel and is written to the bundle
     * under LOADING_VIEW_SHOWN_KEY.
     */
    private var loadingViewShown = false

    private var loadingView: LoadingView? = null

    /**
     * Holds the loading flag, the error text and three error flags that updateView renders.
     */
    private var viewModel: LoginViewModel? = null

    /**
     * Kept so setFieldBorder can put back the normal border color once a username error is
     * cleared.
     */
    private var userNameStyle: Style? = null

    /**
     * Kept so setFieldBorder can put back the normal password border color.
     */
    private var passwordStyle: Style? = null

    private var nestedScrollView: NestedScrollView? = null

    private lateinit var passwordLayout: TextInputLayout

    /**
     * The STYLE_* values are keys looked up in pageConfig; the two *_KEY values are bundle keys.
     */
    companion object {
        const val STYLE_CONTENT = "view:content"

        const val STYLE_LOGO = "imageview:logo"

        const val STYLE_INFO_LABEL = "label:info"

        const val STYLE_USERNAME = "textfield:username"

        const val STYLE_PASSWORD = "textfield:password"

        const val STYLE_LOGIN_BUTTON = "button:login_button"

        const val STYLE_FORGOT_PASSWORD = "button:forgot_password"

        const val STYLE_JOIN_NOW = "button:join_now"

        const val STYLE_REMEMBER_ME = "button:remember_me"

        const val STYLE_REMEMBER_ME_LABEL = "label:remember_me"

        const val STYLE_LOADING = "loading"

        const val STYLE_SEPARATOR = "separator:separator_"

        const val VIEW_MODEL_KEY = "viewModel"

        const val LOADING_VIEW_SHOWN_KEY = "loadingViewShown"

        const val LOGIN_VIA_FB = "button:login_via_fb"

        fun builder(): Builder {
            return Builder()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty model on a first launch or when the bundle has no saved model.
        viewModel = savedInstanceState?.getParcelable(VIEW_MODEL_KEY) ?: LoginViewModel()
    }

    /**
     * Method is used for extending fragment and returning own layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_login, container, false)

    /**
     * Store view model and loading state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(VIEW_MODEL_KEY, viewModel)
        // Written on every save, so every restore in onViewCreated passes through
        // setProgressIndicator.
        outState.putBoolean(LOADING_VIEW_SHOWN_KEY, loadingViewShown)
    }

    /**
     * Hide keyboard.
     */
    override fun onStop() {
        super.onStop()
        // Uses the activity's focused view, which may be null if nothing holds focus.
        AndroidUtils.hideKeyboard(requireActivity().currentFocus)
    }

    /**
     * Initializing views and styling.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The content style is applied only when page config defines it.
        findViewById<View>(R.id.controls_container)?.apply {
            pageConfig.getStyleByKey(STYLE_CONTENT)?.let {
                applyBasicStyle(it)
            }
        }

        headerView.removeMode(HeaderViewType.USER_CONTROL)
        headerView.setTitleWithMode(I18N["LOBBY_LOGIN_SCREEN_TITLE"])
        findViewById<View>(R.id.footer_container)?.apply {
            setPadding(0, 0, 0, 0)
        }

        // LOGO
        findViewById<ImageView>(R.id.login_logo)?.applyStyle(
            pageConfig.getStyleByKey(STYLE_LOGO),
        )

        // EXPLANATION_TEXT_VIEW
        loginExplanationText = findViewById(R.id.login_explanation_text)
        loginExplanationText?.apply {
            text = I18N["LOBBY_LOGIN_ENTER_LOGIN_DETAILS"]
            applyStyle(pageConfig.getStyleByKey(STYLE_INFO_LABEL))
        }

        loginErrorText = findViewById(R.id.login_error_text)
        loginErrorText?.applyStyle(pageConfig.getStyleByKey(STYLE_INFO_LABEL))
        // Color.parseColor throws IllegalArgumentException if errorColor is not a parsable color
        // string.
        loginErrorText!!.setTextColor(Color.parseColor(pageConfig.errorColor))

        // USERNAME
        userName = findViewById(R.id.username_field)
        userName!!.hint = I18N["LOBBY_LOGIN_TEXT_PLACEHOLDER_LOGIN"]
        userNameStyle = pageConfig.getStyleByKey(STYLE_USERNAME)
        // Passes the same style for both parameters.
        userName!!.applyTextFieldStyle(userNameStyle, userNameStyle)
        // The username border is set only when a style exists, while the password field below is
        // always given a border, possibly with a null color.
        if (userNameStyle != null) {
            userName!!.setViewBorderColor(
                R.dimen.login_field_border_size,
                userNameStyle!!.borderColor,
            )
        }

        // PASSWORD

        password = requireViewById(R.id.password_field)
        password.hint = I18N["LOBBY_LOGIN_TEXT_PLACEHOLDER_PASSWORD"]

        passwordStyle = pageConfig.getStyleByKey(STYLE_PASSWORD)
        password.applyTextFieldStyle(passwordStyle, passwordStyle)
        password.setViewBorderColor(
            R.dimen.login_field_border_size,
            passwordStyle?.borderColor,
        )

        // Password visibility toggle
        passwordLayout = requireViewById(R.id.password_layout)
        // Material's password toggle adds an end icon that shows or hides the password text.
        passwordLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE

        // Looks for a nested style inside the password style and applies it only when
        // ImageHandlerContainer has an instance.
        passwordStyle?.
        getStyleByKey("button:selected_icon")?.let {
            ImageHandlerContainer.instance?.applyPasswordLayoutStyle(passwordLayout, it)
        }

        // LOGIN BUTTON
        loginButton = findViewById(R.id.login_btn)
        loginButton!!.text = I18N["LOBBY_BUTTON_LOGIN"]
        loginButton!!.applyButtonStyle(pageConfig.getStyleByKey(STYLE_LOGIN_BUTTON), true)

        // FORGOT PASSWORD
        forgotPasswordButton = findViewById(R.id.forgot_password_btn)
        forgotPasswordButton!!.setTypeface(null, Typeface.NORMAL)
        forgotPasswordButton!!.text = I18N["LOBBY_LOGIN_FORGOT_PASSWORD"]
        forgotPasswordButton!!.setOnClickListener {
            middle.analytics.sendEvent(Events.just("open_forgot_password"))
            // Passes the current username text along, so the presenter gets whatever the user has
            // typed so far.
            presenter!!.forgotPasswordButtonClicked(userName!!.text.toString())
        }
        forgotPasswordButton!!.applyButtonStyle(
            pageConfig.getStyleByKey(STYLE_FORGOT_PASSWORD),
        )

        // SEPARATOR
        findViewById<View>(R.id.divider)?.apply {
            applyBasicStyle(pageConfig.getStyleByKey(STYLE_SEPARATOR))
        }

        // JOIN NOW
        joinButton = findViewById(R.id.join_now_btn)
        joinButton!!.text = I18N["LOBBY_LOGIN_TEXT_JOIN_NOW"]
        joinButton!!.setOnClickListener { presenter!!.registrationButtonClicked() }

        joinButton!!.applyButtonStyle(pageConfig.getStyleByKey(STYLE_JOIN_NOW), true)

        // REMEMBER ME
        checkBox = findViewById(R.id.remember_me_checkbox)
        checkBox!!.applyButtonStyle(pageConfig.getStyleByKey(STYLE_REMEMBER_ME))

        // selectCheckboxListener is declared further down, but property initializers run when the
        // fragment is constructed, so it is already set here.
        checkBox!!.setOnClickListener(selectCheckboxListener)
        tvRememberMe = findViewById(R.id.tv_remember_me)
        tvRememberMe!!.setTypeface(null, Typeface.NORMAL)
        tvRememberMe!!.text = I18N["LOBBY_LOGIN_REMEMBER_ME"]
        tvRememberMe!!.applyStyle(pageConfig.getStyleByKey(STYLE_REMEMBER_ME_LABEL))

        loadingView = findViewById(R.id.login_loading_view)
        pageConfig.getStyleByKey(STYLE_LOADING)?.apply {
            // Clears the default background so that only the configured style decides the loading
            // view's look.
            loadingView!!.background = null
            loadingView!!.applyBasicStyle(this)
        }

        pageConfig.getStyleByKey("progress:progress_")?.apply {
            loadingView!!.progressView.applyStyle(this)
        }

        // The keyboard's Go action starts a login and returns true to consume the event; any other
        // action returns false and keeps the default handling.
        password.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO -> {
                    triggerLogin()
                    true
                }
                else -> {
                    false
                }
            }
        }

        loginButton!!.setOnClickListener {
            triggerLogin()
        }

        // Because the key is always saved, any restore calls setProgressIndicator, which resets
        // the error text and flags; after a rotation the screen shows only the loading state and
        // no earlier error.
        savedInstanceState?.apply {
            if (savedInstanceState.containsKey(LOADING_VIEW_SHOWN_KEY)) {
                loadingViewShown = getBoolean(LOADING_VIEW_SHOWN_KEY)
                setProgressIndicator(loadingViewShown)
            }
        }

        // Draws the model as it stands; nestedScrollView is found only after this, so
        // scrollContentUp does nothing until then.
        updateView()
        nestedScrollView = findViewById(R.id.nested_scroll_view)
    }

    override fun scrollContentUp() {
        nestedScrollView?.smoothScrollTo(0, 0)
    }

    override fun accountCheckNoClicked() {
        presenter!!.accountCheckNoClicked()
    }

    /**
     * Skipped when the fragment is no longer attached to an activity.
     */
    override fun accountCheckYesClicked() {
        activity?.let {
            presenter!!.accountCheckYesClicked(it)
        }
    }

    override fun clearPassword() {
        password.setText("")
    }

    private val selectCheckboxListener =
        View.OnClickListener {
            // Flips the selected state and reports the new value; for example, a tap on an
            // unselected box sends true.
            checkBox!!.isSelected = !checkBox!!.isSelected
            presenter!!.rememberMeOptionChanged(checkBox!!.isSelected)
        }

    private fun triggerLogin() {
        // Only the username is converted by the credential policy; the password text goes to the
        // presenter unchanged.
        presenter!!.login(
            credentialPolicy.convertUsername(
                userName!!.text.toString(),
                middle.repository.configs.licenseeEnvironmentConfig,
            ),
            password.text.toString(),
        )
    }

    private fun setFieldBorder(
        field: EditText?,
        highlight: Boolean,
        style: Style?,
    ) {
        // When the field is not highlighted, the style's own border color is restored. A screen
        // config missing the username or password style passes a null color here.
        val errorColor = if (highlight) pageConfig.errorColor else style?.borderColor
        // With highlight set, the border takes pageConfig.errorColor; otherwise it takes the
        // style's color.
        field!!.setViewBorderColor(R.dimen.login_field_border_size, errorColor)
    }

    override fun setProgressIndicator(visible: Boolean) {
        super.setProgressIndicator(visible)
        // Every spinner change also clears the error. For example, setProgressIndicator(true) at
        // the start of a new attempt removes an earlier "wrong password" message and its red
        // border.
        updateViewModel(visible, "", false, false, false)
    }

    override fun setUserName(userName: String) {
        // Fills the field only when it is empty, so text the user has typed is never replaced.
        if (this.userName!!.editableText.toString().isEmpty()) {
            this.userName!!.setText(userName)
        }
    }

    override fun setRememberMeOption(enabled: Boolean) {
        checkBox!!.isSelected = enabled
    }

    override fun showAccountCheckScreen() {
        // Only opens when the host is a BaseActivity, since the container id comes from it.
        if (activity is BaseActivity) {
            val baseActivity = activity as BaseActivity

            val viewContainerId = baseActivity.fragmentContainerId
            val fragment = AccountCheckFragment.newInstance()
            // Making this fragment the target lets AccountCheckFragment call back
            // accountCheckYesClicked or accountCheckNoClicked.
            fragment.setTargetFragment(this, 0)
            // Replaces the whole activity container and adds to the back stack, so Back returns to
            // this login screen.
            parentFragmentManager.let { fm ->
                fm.beginTransaction()
                    .replace(viewContainerId, fragment)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    override fun showUserNameError(message: String) {
        // Redraws the cleared state first, then updateViewModel sets only the username flag; the
        // password border goes back to its normal color.
        setProgressIndicator(false)
        updateViewModel(false, message, true, false, false)
    }

    override fun showPasswordError(message: String) {
        setProgressIndicator(false)
        // The same as the username case, but only the password border turns to the error color.
        updateViewModel(false, message, false, true, false)
    }

    override fun showError(message: String) {
        setProgressIndicator(false)
        // A screen opened over this one (forgot password) shows the alert for its own requests.
        updateViewModel(false, message, true, true, parentFragmentManager.findFragmentById(id) === this)
    }

    override fun showLocalError(message: String) {
        setProgressIndicator(false)
        // Marks both fields but never takes the popup branch, so the message always shows inline.
        updateViewModel(false, message, true, true, false)
    }

    private fun updateViewModel(
        isLoading: Boolean,
        error: String,
        isUserNameError: Boolean,
        isPasswordError: Boolean,
        isServerError: Boolean,
    ) {
        // Every call overwrites all five fields, so no earlier flag or message survives a redraw.
        viewModel?.isLoading = isLoading
        viewModel?.error = error
        viewModel?.isUserNameError = isUserNameError
        viewModel?.isPasswordError = isPasswordError
        viewModel?.isServerError = isServerError
        loadingViewShown = isLoading
        updateView()
    }

    private fun updateView() {
        // The progress stays indeterminate on every redraw, since there is no progress value to
        // show.
        loadingView!!.progressView.isIndeterminate = true
        loadingView!!.visibility = if (viewModel!!.isLoading) View.VISIBLE else View.GONE

        // The null check comes first because requireActivity throws when the fragment is detached.
        if (viewModel!!.isLoading && activity != null) {
            AndroidUtils.hideKeyboard(requireActivity().currentFocus)
        }

        setFieldBorder(userName, viewModel!!.isUserNameError, userNameStyle)

        setFieldBorder(password, viewModel!!.isPasswordError, passwordStyle)

        // Special case if we have server error - we show popup and not rendering the error text
        if (viewModel!!.isServerError && loginExplanationText != null) {
            // A server error hides the inline error text and shows the explanation text, because
            // the message goes to the alert instead.
            loginErrorText?.visibility = View.GONE
            loginExplanationText?.visibility = View.VISIBLE

            // The request id lets an alert listener tell this popup apart from others.
            Alert.builder()
                .requestId(AlertDialogConstants.ALERT_ID_LOGIN_SERVER_ERROR)
                .message(viewModel!!.error)
                .positiveButton(I18N["LOBBY_BUTTON_OK"])
                .show(parentFragmentManager, null)
        } else {
            // The error may hold HTML markup; an empty string gives empty text.
            loginErrorText!!.text = HtmlUtils.fromHtml(viewModel!!.error)
            // An empty error hides the error line and shows the explanation; any message swaps the
            // two.
            loginErrorText!!.visibility =
                if (TextUtils.isEmpty(viewModel!!.error)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            loginExplanationText?.visibility =
                if (TextUtils.isEmpty(viewModel!!.error)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    override fun createPresenter(
        savedInstanceState: Bundle?,
        gameInfo: GameInfo?,
        menuItemStyle: MenuItemWrapperStyle?,
        analyticsParams: Map<String, String?>?,
        biometricsModel: BiometricsHelper.Model,
        loginPopupsManager: LoginPopupsManager,
    ): LoginContract.Presenter {
        // The model records the screen's last action together with the game, menu style and
        // analytics data passed in.
        val model =
            BaseLoginModel(
                context = requireContext(),
                gameInfo = gameInfo,
                lastAction = action,
                menuItemStyle = menuItemStyle,
                analyticsParams = analyticsParams,
            )
        val nativeBiometricsHelper =
            NativeBiometricsHelperImpl(
                middle.biometricsLogin,
                this,
                biometricsModel,
            )

        // Wraps the native helper so that biometrics depend on the licensee touchId setting.
        biometricsHelper =
            BiometricsDecorator(
                impl = nativeBiometricsHelper,
                biometricsEnabled = middle.repository.configs.licenseeSettings.touchId.isEnabled,
            )

        // Injects into the fragment's own loginPopupsManager property, while the presenter below
        // receives the loginPopupsManager parameter.
        this.loginPopupsManager.injectBiometricsHelper(biometricsHelper!!)

        // lifecycleScope is cancelled when the fragment's lifecycle is destroyed, which stops the
        // presenter's work in that scope.
        return LoginPresenter(
            view = this,
            biometricsHelper = biometricsHelper!!,
            navigator = navigator,
            middleLayer = middle,
            model = model,
            loginPopupsManager = loginPopupsManager,
            selectBottomNavigationTab = selectBottomNavigationItem,
            uiScope = lifecycleScope,
        )
    }

    /**
     * The key under which this screen's page config is looked up.
     */
    override val configType: String get() = "screen_login:login"

    /**
     * Lets the shared login builder create this fragment type.
     */
    class Builder : BaseLoginFragment.Builder<LoginFragment>() {
        override fun createFragment(): LoginFragment =
            LoginFragment()
    }
}
