/*
 * Runs the change-password screen, where three password fields, a submit button, a loading overlay
 * and an error label are wired to a presenter. Typed input goes to the presenter through
 * triggerSubmit, and the presenter answers through the show and progress callbacks. Those
 * callbacks route through updateViewModel into a parcelable ChangePasswordViewModel, and
 * updateView then redraws every field from it. That model is saved in onSaveInstanceState and
 * restored in onViewCreated, so error and loading state survive recreation. Alert button clicks
 * are routed by request id to the presenter or to the shared login popups manager.
 */
package com.bralevo.unified.login.changepassword

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.HtmlUtils
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.header.HeaderViewType
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.LoginViewModel
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle
import com.bralevo.unified.utils.extentions.setViewBorderColor
import com.bralevo.unified.view.LoadingView

/**
 * Acts as the presenter's view and as the listener for every alert shown on its child fragment
 * manager. The callbacks read lateinit views, so they need onViewCreated to have run first.
 */
class ChangePasswordFragment : HeaderFragment<ChangePasswordContract.Presenter,
        BaseLoginContract.Navigator>(), ChangePasswordContract.View, AlertButtonListener {
    /**
     * Kept as a field because updateView restores the normal border colour from it. When it is
     * null, the border colour passed on is null too.
     */
    var passwordStyle: Style? = null
    lateinit var loginErrorText: TextView
    lateinit var loginExplanationText: TextView
    lateinit var submitButton: AppCompatButton
    lateinit var loadingView: LoadingView

    lateinit var oldPassword: EditText
    lateinit var newPassword: EditText
    lateinit var reEnterNewPassword: EditText
    lateinit var loginPopupsManager: LoginPopupsManager
    lateinit var viewModel: ChangePasswordViewModel

    /**
     * Each error callback clears loading and flags exactly one field. For example,
     * showNewPasswordError("x") stores loading false, error "x" and flags (false, true, false).
     */
    override fun showOldPasswordError(message: String) {
        updateViewModel(false, message, true, false, false)
    }

    override fun showNewPasswordError(message: String) {
        updateViewModel(false, message, false, true, false)
    }

    override fun showReEnterNewPasswordError(message: String) {
        updateViewModel(false, message, false, false, true)
    }

    /**
     * A general error highlights all three fields at once.
     */
    override fun showError(message: String) {
        updateViewModel(false, message, true, true, true)
    }

    /**
     * The request id routes this alert's OK press to successMessageOkClick in
     * onAlertButtonClicked.
     */
    override fun showSuccessMessage(message: String) {
        Alert
            .builder()
            .requestId(ALERT_ID_SUCCESSFULLY_CHANGED_PASSWORD)
            .message(message)
            .positiveButton(I18N["LOBBY_CHANGE_PASSWORD_OK"])
            .show(childFragmentManager, null)
    }

    /**
     * Hides the overlay directly without touching viewModel.isLoading, so a later updateView shows
     * it again if that flag is still true.
     */
    override fun showTermsAndConditions(rawHtml: String) {
        middle.lobby.commonDialogs.showTermsAndConditionsDialog(rawHtml, childFragmentManager, ALERT_ID_TERMS_AND_CONDITIONS)
        loadingView.visibility = View.GONE
    }

    /**
     * Whether visible is true or false, this also clears the error text and all three field
     * highlights.
     */
    override fun setProgressIndicator(visible: Boolean) {
        updateViewModel(visible, "", false, false, false)
    }

    override val configType: String get() = "screen_change_password:change_password"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    /**
     * Writes the model under VIEW_MODEL_KEY, which onViewCreated reads back. The popups manager
     * also saves its state into the same bundle, which createPresenter later receives as
     * savedInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(VIEW_MODEL_KEY, viewModel)
        loginPopupsManager.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content style is applied only when both the container and the style exist.
        findViewById<View>(R.id.controls_container)?.let { container ->
            pageConfig.getStyleByKey(STYLE_CONTENT)?.let { contentStyle ->
                container.applyBasicStyle(contentStyle)
            }
        }
        headerView.setTitleWithMode(I18N["LOBBY_CHANGE_PASSWORD_SCREEN_TITLE"])
        headerView.removeMode(HeaderViewType.USER_CONTROL)

        findViewById<ImageView>(R.id.login_logo)?.let {
            it.applyStyle(pageConfig.getStyleByKey(STYLE_LOGO))
        }

        loginExplanationText = requireViewById(R.id.login_explanation_text)
        loginExplanationText.text = I18N["LOBBY_CHANGE_PASSWORD_DESCRIPTION"]
        loginExplanationText.applyStyle(pageConfig.getStyleByKey(STYLE_INFO_LABEL))

        loginErrorText = requireViewById(R.id.login_error_text)
        loginErrorText.applyStyle(pageConfig.getStyleByKey(STYLE_INFO_LABEL))
        // The configured error colour must be a string Color.parseColor accepts, otherwise it
        // throws.
        loginErrorText.setTextColor(Color.parseColor(pageConfig.errorColor))

        oldPassword = requireViewById(R.id.old_password_field)
        oldPassword.hint = I18N["LOBBY_CHANGE_PASSWORD_OLD_PASSWORD"]

        newPassword = requireViewById(R.id.new_password_field)
        newPassword.hint = I18N["LOBBY_CHANGE_PASSWORD_NEW_PASSWORD"]

        reEnterNewPassword = requireViewById(R.id.re_enter_new_password_field)
        reEnterNewPassword.hint = I18N["LOBBY_CHANGE_PASSWORD_RE_ENTER_NEW_PASSWORD"]

        passwordStyle = pageConfig.getStyleByKey(STYLE_PASSWORD)
        oldPassword.applyTextFieldStyle(passwordStyle, passwordStyle)
        newPassword.applyTextFieldStyle(passwordStyle, passwordStyle)
        reEnterNewPassword.applyTextFieldStyle(passwordStyle, passwordStyle)

        // The updateView call at the end of this method resets all three borders anyway through
        // setFieldBorder.
        if (passwordStyle != null) {
            oldPassword.setViewBorderColor(R.dimen.login_field_border_size, passwordStyle?.borderColor)
            newPassword.setViewBorderColor(R.dimen.login_field_border_size, passwordStyle?.borderColor)
        }
        reEnterNewPassword.setViewBorderColor(R.dimen.login_field_border_size, passwordStyle?.borderColor)

        submitButton = requireViewById(R.id.submit_btn)
        submitButton.text = I18N["LOBBY_CHANGE_PASSWORD_SUBMIT"]
        submitButton.applyButtonStyle(pageConfig!!.getStyleByKey(STYLE_SUBMIT_BUTTON))

        loadingView = requireViewById(R.id.login_loading_view)
        pageConfig.getStyleByKey(STYLE_LOADING)?.let { style ->
            loadingView.applyBasicStyle(style)
        }

        // Styles the spinner inside the overlay when the page config has this key.
        pageConfig.getStyleByKey("progress:progress_")?.let {
            loadingView.progressView.applyStyle(it)
        }

        // The GO action on the last field submits the same way as the button. Returning true
        // consumes the action, while other actions return false and get default handling.
        reEnterNewPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                triggerSubmit()
                true
            } else {
                false
            }
        }

        submitButton.setOnClickListener {
            triggerSubmit()
        }

        // Uses the restored model when the bundle has one and falls back to a fresh model
        // otherwise. This must run after every view is bound, because updateView reads them all.
        viewModel = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<ChangePasswordViewModel>(VIEW_MODEL_KEY) ?: ChangePasswordViewModel()
        } else {
            ChangePasswordViewModel()
        }
        updateView()
    }

    /**
     * Hides the keyboard for whichever view has focus once the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        AndroidUtils.hideKeyboard(requireActivity().currentFocus)
    }

    /**
     * For the terms alert, only the positive button counts as acceptance, so any other button
     * declines. Unknown ids go to the popups manager, and the presenter calls are skipped while
     * presenter is null.
     */
    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        when (requestId) {
            ALERT_ID_TERMS_AND_CONDITIONS -> presenter?.acceptTermsAndConditions(buttonType == Alert.BUTTON_POSITIVE)
            ALERT_ID_SUCCESSFULLY_CHANGED_PASSWORD -> presenter?.successMessageOkClick()
            else -> loginPopupsManager.onLoginPopupButtonPressed(requestId, buttonType, extras)
        }
    }

    /**
     * All five fields are overwritten on every call, so any flag not passed as true is cleared.
     */
    private fun updateViewModel(isLoading: Boolean, error: String, isOldPasswordError: Boolean, isNewPasswordError: Boolean, isReEnterPasswordError: Boolean) {
        viewModel.isLoading = isLoading
        viewModel.error = error
        viewModel.isOldPasswordError = isOldPasswordError
        viewModel.isNewPasswordError = isNewPasswordError
        viewModel.isReEnterPasswordError = isReEnterPasswordError
        updateView()
    }

    /**
     * Derives every visual from the model. An empty or null error hides the error label and shows
     * the explanation. An error such as "Wrong" is parsed as HTML into the label and hides the
     * explanation.
     */
    private fun updateView() {
        loadingView.progressView.isIndeterminate = true
        loadingView.visibility = if (viewModel.isLoading) View.VISIBLE else View.GONE
        if (viewModel.isLoading) {
            AndroidUtils.hideKeyboard(requireActivity().currentFocus)
        }
        oldPassword.setFieldBorder(viewModel.isOldPasswordError, passwordStyle)
        newPassword.setFieldBorder(viewModel.isNewPasswordError, passwordStyle)
        reEnterNewPassword.setFieldBorder(viewModel.isReEnterPasswordError, passwordStyle)
        loginErrorText.text = viewModel.error?.let { HtmlUtils.fromHtml(it) }
        loginErrorText.visibility = if (viewModel.error.isNullOrEmpty()) View.GONE else View.VISIBLE
        loginExplanationText.visibility = if (viewModel.error.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A highlighted field gets the page error colour and a Z of 1, which draws it above its
     * sibling views. An unhighlighted field goes back to the style border at Z 0.
     */
    private fun EditText.setFieldBorder(highlight: Boolean, style: Style?) {
        setViewBorderColor(R.dimen.login_field_border_size, if (highlight) pageConfig.errorColor else style?.borderColor)
        ViewCompat.setZ(this, if (highlight) 1f else 0f)
    }

    /**
     * Sends the raw text of all three fields without checking it here. Validation results come
     * back through the show callbacks.
     */
    fun triggerSubmit() {
        presenter?.submitNewPassword(oldPassword.text.toString(), newPassword.text.toString(),
                reEnterNewPassword.text.toString())
    }

    /**
     * Builds a LaunchGame only when the arguments carry game info, otherwise passes null. The
     * LoginViewModel is scoped to the activity, and the popups manager assigned here is the one
     * onSaveInstanceState and onAlertButtonClicked use later.
     */
    override fun createPresenter(savedInstanceState: Bundle?): ChangePasswordContract.Presenter {
        val gameInfo = gameInfo
        val launchGame = gameInfo?.let { LaunchGame(it, null) }

        val loginViewModel = ViewModelProviders.of(requireActivity(), null).get(LoginViewModel::class.java)
        loginPopupsManager = loginViewModel.getLoginPopupsManager(requireActivity().supportFragmentManager,
                launchGame, savedInstanceState)

        return ChangePasswordPresenter(this, navigator!!, middle, gameInfo, loginPopupsManager, lifecycleScope)
    }

    /**
     * Read from the arguments on each access. It is null when there are no arguments or no value
     * under GAME_KEY.
     */
    val gameInfo: GameInfo?
        get() = arguments?.getParcelable(GAME_KEY)

    /**
     * Carries the optional game info into the fragment arguments under GAME_KEY, where the
     * gameInfo getter reads it back.
     */
    class Builder : HeaderFragment.Builder<ChangePasswordFragment>() {
        private var gameInfo: GameInfo? = null

        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            args.putParcelable(GAME_KEY, gameInfo)
        }

        fun withGameInfo(gameInfo: GameInfo?): Builder {
            this.gameInfo = gameInfo
            return this
        }

        override fun createFragment(): ChangePasswordFragment = ChangePasswordFragment()
    }

    companion object {
        /**
         * With the default null game info, createPresenter passes no LaunchGame.
         */
        fun newInstance(gameInfo: GameInfo? = null) = Builder()
                .withGameInfo(gameInfo)
                .withBack()
                .noSearch()
                .build()

        // Keys
        const val ALERT_ID_TERMS_AND_CONDITIONS = 1000
        /**
         * These ids must differ from each other and from the ids the popups manager handles,
         * because onAlertButtonClicked hands it only the ids matched by neither branch.
         */
        const val ALERT_ID_SUCCESSFULLY_CHANGED_PASSWORD = 1001
        const val VIEW_MODEL_KEY = "viewModel"
        const val GAME_KEY = "GAME"

        // Style names
        const val STYLE_CONTENT = "content"
        const val STYLE_LOGO = "imageview:logo"
        const val STYLE_INFO_LABEL = "label:info_label"
        const val STYLE_PASSWORD = "textfield:password_field"
        const val STYLE_SUBMIT_BUTTON = "button:submit_button"
        const val STYLE_LOADING = "loading"
    }
}
