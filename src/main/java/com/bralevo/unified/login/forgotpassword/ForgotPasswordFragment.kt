/*
 * Runs a two-part recovery screen: a password form (user name, date of birth, email) and, only
 * when the licensee setting enables it, a username form (email, date of birth). onViewCreated
 * looks up and styles every view, wires the buttons to the presenter, and only then assigns the
 * view model and calls updateView, which dereferences those views. The presenter reports back
 * through the show and progress methods, which all go through updateViewModel: each call
 * overwrites every status flag and message, then redraws the screen from the view model. The view
 * model and date-field focus are saved across recreation, and picked dates return through
 * onDateSelected keyed by the field's id.
 */
package com.bralevo.unified.login.forgotpassword

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.model.config.lobby.style.Style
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
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle
import com.bralevo.unified.utils.extentions.setViewBackground
import com.bralevo.unified.utils.extentions.setViewBorderColor
import com.bralevo.unified.view.LoadingView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as the contract view for the presenter, receives picked dates from DatePickerFragment and
 * receives alert button clicks for the username success alert.
 */
class ForgotPasswordFragment : HeaderFragment<ForgotPasswordContract.Presenter, BaseLoginContract.Navigator>(), ForgotPasswordContract.View,
        DatePickerFragment.OnDateSelectedListener, AlertButtonListener {

    private var loginExplanationText: TextView? = null
    private var loginErrorText: TextView? = null
    private var userName: EditText? = null
    /**
     * Field styles are kept so setFieldBorder can put back the configured border color once an
     * error flag is cleared.
     */
    private var userNameStyle: Style? = null
    private var dateOfBirth: EditText? = null
    private var dateOfBirthStyle: Style? = null
    private var email: EditText? = null
    private var emailStyle: Style? = null
    private var nextButton: AppCompatButton? = null
    private var loadingView: LoadingView? = null
    private var restoreUsernameEmail: EditText? = null
    private var restoreUsernameDateOfBirth: EditText? = null
    private var restoreUsernameExplanationText: TextView? = null
    private var restoreUsernameErrorText: TextView? = null
    private var restoreUsernameSendButton: AppCompatButton? = null

    /**
     * Assigned only at the end of onViewCreated, so any callback that reads it earlier would
     * throw.
     */
    private lateinit var viewModel: ForgotPasswordViewModel

    // Set when a date field had focus before recreation, so the picker is not reopened on focus restore
    private var hasCalendarFocus = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            // Read here and consumed by the first focus gain on a date field, which then skips
            // opening the picker once.
            hasCalendarFocus = it.getBoolean(HAS_CALENDAR_FOCUS, false)
        }
        headerView.setTitleWithMode(I18N.get("LOBBY_FORGOT_PASSWORD_SCREEN_TITLE"))
        headerView.removeMode(HeaderViewType.USER_CONTROL)
        val loginLogoImageView = findViewById<ImageView>(R.id.login_logo)
        // The logo is optional: a missing view or style is passed over by the safe call.
        loginLogoImageView?.applyStyle(pageConfig.getStyleByKey(STYLE_LOGO))
        loginExplanationText = findViewById<TextView>(R.id.login_explanation_text)
        loginExplanationText!!.text = I18N.get("LOBBY_LOGIN_ENTER_LOGIN_DETAILS")
        loginExplanationText?.applyStyle(pageConfig.getStyleByKey(STYLE_INFO_LABEL))
        loginErrorText = findViewById<TextView>(R.id.login_error_text)
        loginExplanationText?.applyStyle(pageConfig.getStyleByKey(STYLE_INFO_LABEL))
        // Color.parseColor throws IllegalArgumentException if the configured error color is not a
        // parseable color string.
        loginErrorText!!.setTextColor(Color.parseColor(pageConfig.errorColor))
        userName = findViewById<EditText>(R.id.username_field)
        userName!!.setHint(I18N.get("LOBBY_LOGIN_TEXT_PLACEHOLDER_LOGIN"))
        userNameStyle = pageConfig.getStyleByKey(STYLE_USERNAME)
        userName!!.applyTextFieldStyle(userNameStyle, userNameStyle)
        // Without a configured style the field keeps its default border; the same pattern repeats
        // for date of birth and email.
        if (userNameStyle != null) {
            userName!!.setViewBorderColor(R.dimen.login_field_border_size, userNameStyle!!.borderColor)
        }
        // Pre-fills the user name passed in by Builder.withUserName.
        userName!!.setText(requireArguments().getString(USER_NAME_KEY))
        dateOfBirth = findViewById<EditText>(R.id.date_of_birth_field)
        dateOfBirth!!.setHint(I18N.get("LOBBY_FORGOT_PASSWORD_DATE_OF_BIRTH"))
        dateOfBirthStyle = pageConfig.getStyleByKey(STYLE_DATE_OF_BIRTH)
        dateOfBirth!!.applyTextFieldStyle(dateOfBirthStyle, dateOfBirthStyle)
        if (dateOfBirthStyle != null) {
            dateOfBirth!!.setViewBorderColor(R.dimen.login_field_border_size, dateOfBirthStyle!!.borderColor)
        }
        email = findViewById<EditText>(R.id.email_field)
        email!!.setHint(I18N.get("LOBBY_FORGOT_PASSWORD_EMAIL"))
        emailStyle = pageConfig.getStyleByKey(STYLE_EMAIL)
        email!!.applyTextFieldStyle(emailStyle, emailStyle)
        if (emailStyle != null) {
            email!!.setViewBorderColor(R.dimen.login_field_border_size, emailStyle!!.borderColor)
        }
        nextButton = findViewById<AppCompatButton>(R.id.next_btn)
        nextButton!!.text = I18N.get("LOBBY_FORGOT_PASSWORD_NEXT")
        nextButton?.applyButtonStyle(pageConfig.getStyleByKey(STYLE_NEXT_BUTTON))
        loadingView = findViewById<LoadingView>(R.id.login_loading_view)
        // The progress style is applied only when the page configuration has one.
        pageConfig.getStyleByKey("progress:progress_")?.let {
            loadingView!!.progressView.applyStyle(it)
        }

        // The raw text of all three fields goes to the presenter; the date field holds the
        // yyyy-MM-dd text written by setDateOfBirth.
        nextButton!!.setOnClickListener {
            presenter!!.submitUserDetails(userName!!.text.toString(), dateOfBirth!!.text.toString(),
                    email!!.text.toString())
        }

        // Both focus and click on this field open the date picker instead of the keyboard.
        setDateFieldListeners(dateOfBirth!!)

        // These views are looked up even when the feature is off, because updateView and
        // onSaveInstanceState dereference them with !!, so the layout must contain them either
        // way.
        restoreUsernameEmail = findViewById(R.id.restore_username_email_field)
        restoreUsernameDateOfBirth = findViewById(R.id.restore_username_date_of_birth_field)
        restoreUsernameExplanationText = findViewById(R.id.restore_username_explanation_text)
        restoreUsernameErrorText = findViewById(R.id.restore_username_error_text)
        restoreUsernameSendButton = findViewById(R.id.restore_username_send_btn)

        val isRestoreUserNameEnabled = middle.repository.configs.licenseeSettings.restoreUsername.isEnabled
        // With the feature off the whole username section is hidden, and none of its labels,
        // styles or listeners below are set up.
        findViewById<ViewGroup>(R.id.restore_username_container)!!.visibility = if (isRestoreUserNameEnabled) View.VISIBLE else View.GONE

        if (isRestoreUserNameEnabled) {
            // When both forms are shown, the top explanation is swapped for the password-specific
            // text.
            loginExplanationText!!.text = I18N.get("LOBBY_RESTORE_PASSWORD_DETAILS")

            restoreUsernameExplanationText!!.text = I18N.get("LOBBY_RESTORE_USERNAME_DETAILS")
            restoreUsernameExplanationText?.applyStyle(pageConfig.getStyleByKey(STYLE_INFO_LABEL))
            restoreUsernameErrorText!!.setTextColor(Color.parseColor(pageConfig.errorColor))
            restoreUsernameEmail!!.setHint(I18N.get("LOBBY_FORGOT_PASSWORD_EMAIL"))
            // The username form reuses the password form's email and date-of-birth styles.
            restoreUsernameEmail!!.applyTextFieldStyle(emailStyle, emailStyle)
            // When restore is enabled, the email and date-of-birth styles must both be configured,
            // because they are dereferenced with !! here.
            restoreUsernameEmail!!.setViewBorderColor(R.dimen.login_field_border_size, emailStyle!!.borderColor)
            restoreUsernameDateOfBirth!!.setHint(I18N.get("LOBBY_FORGOT_PASSWORD_DATE_OF_BIRTH"))
            restoreUsernameDateOfBirth!!.applyTextFieldStyle(dateOfBirthStyle, dateOfBirthStyle)
            restoreUsernameDateOfBirth!!.setViewBorderColor(R.dimen.login_field_border_size, dateOfBirthStyle!!.borderColor)
            restoreUsernameSendButton!!.text = I18N.get("LOBBY_RESTORE_USERNAME_SEND")
            restoreUsernameSendButton?.applyButtonStyle(pageConfig.getStyleByKey(STYLE_NEXT_BUTTON))
            val dividerView = findViewById<View>(R.id.divider)!!
            if (pageConfig.getStyleByKey("separator:separator_") != null
                    && pageConfig.getStyleByKey("separator:separator_") != null) {
                // The divider gets a background only when a separator style is configured.
                dividerView.setViewBackground(pageConfig.getStyleByKey("separator:separator_")!!.backgroundColor)
            }
            setDateFieldListeners(restoreUsernameDateOfBirth!!)

            // The presenter takes the date of birth first, then the email.
            restoreUsernameSendButton!!.setOnClickListener {
                presenter!!.sendRestoreUsernameDetails(
                        restoreUsernameDateOfBirth!!.text.toString(), restoreUsernameEmail!!.text.toString())
            }
        }

        // A restored view model brings back the flags, messages and picked dates; the updateView
        // call then redraws them into the freshly inflated views.
        viewModel = savedInstanceState?.getParcelable(VIEW_MODEL_KEY) ?: ForgotPasswordViewModel()
        updateView()
    }

    /**
     * Clears every error flag and message whether progress is being shown or hidden, so starting a
     * request also removes any earlier error display.
     */
    override fun setProgressIndicator(visible: Boolean) {
        updateViewModel(visible, "", false, false, false, "",
                false, false, false)
    }

    /**
     * Marks all three password fields and sets isServerError, so updateView shows the message in
     * an alert, then clears the message and server flag; the three red borders stay until the next
     * update.
     */
    override fun showError(message: String) {
        updateViewModel(false, message, true, true, true, "",
                false, false, true)
    }

    /**
     * Only the user name border turns red and the message goes to the inline label; any
     * username-form error is cleared at the same time.
     */
    override fun showUserNameError(message: String) {
        updateViewModel(false, message, true, false, false, "",
                false, false, false)
    }

    override fun showDateOfBirthError(message: String) {
        updateViewModel(false, message, false, true, false, "",
                false, false, false)
    }

    override fun showEmailError(message: String) {
        updateViewModel(false, message, false, false, true, "",
                false, false, false)
    }

    /**
     * Username-form errors reset the password form's message and flags, since every call rewrites
     * the full state.
     */
    override fun showRestoreUsernameEmailError(message: String) {
        updateViewModel(false, "", false, false, false, message,
                true, false, false)
    }

    override fun showRestoreUsernameDateOfBirthError(message: String) {
        updateViewModel(false, "", false, false, false, message,
                false, true, false)
    }

    /**
     * Flags both username-form fields at once, for errors not tied to a single field.
     */
    override fun showRestoreUsernameError(message: String) {
        updateViewModel(false, "", false, false, false, message,
                true, true, false)
    }

    /**
     * The OK button of this alert, identified by ALERT_ID_SUCCESSFULLY_RESTORE_USERNAME, is routed
     * back through onAlertButtonClicked; the loading view is hidden directly and
     * viewModel.isLoading is left unchanged.
     */
    override fun showRestoreUsernameSuccess(message: String) {
        Alert.builder().requestId(ALERT_ID_SUCCESSFULLY_RESTORE_USERNAME)
                .message(message)
                .positiveButton(I18N.get("LOBBY_BUTTON_OK"))
                .show(childFragmentManager, null)
        loadingView!!.visibility = View.GONE
    }

    /**
     * The game info comes from the arguments set by Builder.withGameInfo and may be null; the
     * presenter's coroutines run in this fragment's lifecycleScope.
     */
    override fun createPresenter(savedInstanceState: Bundle?): ForgotPasswordContract.Presenter = ForgotPasswordPresenter(this,
            navigator, middle, requireArguments().getParcelable(GAME_KEY), lifecycleScope)

    override val configType: String get() = "screen_forgot_password:forgot_password"

    /**
     * The username date field is checked even when its section is hidden; either field having
     * focus sets the flag.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(VIEW_MODEL_KEY, viewModel)
        outState.putBoolean(HAS_CALENDAR_FOCUS, restoreUsernameDateOfBirth!!.hasFocus()
                || dateOfBirth!!.hasFocus())
    }

    override fun onStop() {
        super.onStop()
        // currentFocus may be null when no view has focus.
        AndroidUtils.hideKeyboard(requireActivity().currentFocus)
    }

    /**
     * Overwrites every status field of the view model except the two picked dates, then redraws;
     * nothing is merged with the previous state.
     */
    fun updateViewModel(isLoading: Boolean, err: String, isNameErr: Boolean, isDoBErr: Boolean,
                        isEmailErr: Boolean, restoreUserErr: String, isRestoreEmailErr: Boolean,
                        isRestoreDobErr: Boolean, isServerErr: Boolean) {
        with(viewModel) {
            this.isLoading = isLoading
            restorePasswordError = err
            isUserNameError = isNameErr
            isDateOfBirthError = isDoBErr
            isEmailError = isEmailErr
            restoreUsernameError = restoreUserErr
            isRestoreUsernameEmailError = isRestoreEmailErr
            isRestoreUsernameDateOfBirthError = isRestoreDobErr
            isServerError = isServerErr
        }
        updateView()
    }

    /**
     * Redraws borders, labels, loading view and date texts from the view model; apart from the
     * server-error branch, calling it again with the same state gives the same screen.
     */
    private fun updateView() {
        loadingView!!.let {
            // Loading has no known length, so the progress view is switched to indeterminate on
            // every redraw.
            it.progressView.isIndeterminate = true
            it.visibility = if (viewModel.isLoading) View.VISIBLE else View.GONE
            if (viewModel.isLoading) {
                AndroidUtils.hideKeyboard(requireActivity().currentFocus)
            }
        }
        //user name
        setFieldBorder(userName, viewModel.isUserNameError, userNameStyle)
        //date of birth
        setFieldBorder(dateOfBirth, viewModel.isDateOfBirthError, dateOfBirthStyle)
        //email field
        setFieldBorder(email, viewModel.isEmailError, emailStyle)
        //error label
        if (viewModel.isServerError) {
            // A server error is shown only as an alert, so the inline error label is hidden and
            // the explanation kept visible.
            loginErrorText!!.visibility = View.GONE
            loginExplanationText!!.visibility = View.VISIBLE
            // The alert is shown once; the server error state is then cleared so later updateView
            // calls, including the one after restoring the saved view model, do not show it again.
            Alert.builder().requestId(62)
                    .message(viewModel.restorePasswordError)
                    .positiveButton(I18N.get("LOBBY_BUTTON_OK"))
                    .show(parentFragmentManager, null)
            viewModel.isServerError = false
            viewModel.restorePasswordError = ""
        } else {
            // Example: after showUserNameError with a message, the label shows it as HTML and the
            // explanation is hidden; with an empty message the label is gone and the explanation
            // returns.
            loginErrorText!!.text = HtmlUtils.fromHtml(viewModel.restorePasswordError)
            loginErrorText!!.visibility = if (viewModel.restorePasswordError.isNullOrEmpty()) View.GONE else View.VISIBLE
            loginExplanationText!!.visibility = if (viewModel.restorePasswordError.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        // A null date leaves whatever text the field already has.
        setDateOfBirth(viewModel.date, dateOfBirth)
        setFieldBorder(restoreUsernameDateOfBirth, viewModel.isRestoreUsernameDateOfBirthError, dateOfBirthStyle)
        setFieldBorder(restoreUsernameEmail, viewModel.isRestoreUsernameEmailError, emailStyle)
        restoreUsernameErrorText!!.text = HtmlUtils.fromHtml(viewModel.restoreUsernameError)
        restoreUsernameErrorText!!.visibility = if (viewModel.restoreUsernameError.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The username form uses the same rule: a non-empty error replaces its explanation text.
        restoreUsernameExplanationText!!.visibility = if (viewModel.restoreUsernameError.isNullOrEmpty()) View.VISIBLE else View.GONE
        setDateOfBirth(viewModel.restoreUserNameDate, restoreUsernameDateOfBirth)
    }

    /**
     * The id tells which field the picker was opened for; an id matching neither field is ignored.
     */
    override fun onDateSelected(@IdRes fieldId: Int, date: Date?) {
        when (fieldId) {
            dateOfBirth!!.id -> {
                viewModel.date = date
                setDateOfBirth(viewModel.date, dateOfBirth)
                // After the password-form date is picked, the keyboard moves to email, the next
                // field to fill; the username form has no next field, so the keyboard is hidden.
                AndroidUtils.showKeyboard(email)
            }
            restoreUsernameDateOfBirth!!.id -> {
                viewModel.restoreUserNameDate = date
                setDateOfBirth(viewModel.restoreUserNameDate, restoreUsernameDateOfBirth)
                AndroidUtils.hideKeyboard(restoreUsernameDateOfBirth)
            }
        }
    }

    /**
     * Example: rotating while a date field has focus saves true, the restored focus then skips the
     * picker and resets the flag, and the next focus gain opens it again.
     */
    fun setDateFieldListeners(field: EditText) {
        with(field) {
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (!hasCalendarFocus) {
                        showDatePickerDialog(this)
                    }
                    hasCalendarFocus = false
                }
            }
            setOnClickListener {
                showDatePickerDialog(this)
            }
        }
    }

    fun showDatePickerDialog(field: EditText) {
        // The picker opens on the date already stored for that field; any field other than the
        // username date field uses the password-form date.
        val date = if (field === restoreUsernameDateOfBirth) viewModel.restoreUserNameDate else viewModel.date
        val dialog = DatePickerFragment.newInstance(field.id, date)
        // The picker is given the field's id, which comes back in onDateSelected to pick the
        // target field.
        dialog.show(childFragmentManager, "datePicker")
        AndroidUtils.hideKeyboard(field)
    }

    /**
     * The error color wins over the style color; with no error and no style the border is left
     * unchanged. Field must be non-null despite its nullable type.
     */
    fun setFieldBorder(field: TextView?, isError: Boolean, style: Style?) {
        if (isError || style != null) {
            field!!.setViewBorderColor(R.dimen.login_field_border_size,
                    if (isError) pageConfig.errorColor else style!!.borderColor)
        }
        // An errored field is raised to z 1 so its red border draws above sibling views at z 0.
        ViewCompat.setZ(field!!, if (isError) 1f else 0f)
    }

    fun setDateOfBirth(date: Date?, field: EditText?) {
        date ?: return
        // For example, a picked date of 5 March 1990 is written as 1990-03-05.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        field!!.setText(simpleDateFormat.format(date))
    }

    /**
     * Only the username-success alert reacts here; its OK click tells the presenter the message
     * was acknowledged.
     */
    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        when (requestId) {
            ALERT_ID_SUCCESSFULLY_RESTORE_USERNAME -> {
                presenter!!.successMessageOkClick()
            }
        }
    }

    override fun getScreenName(): String? = "forgot_password"

    companion object {

        /**
         * Keys shared by the Builder's arguments, the saved instance state and the reads in
         * onViewCreated and createPresenter.
         */
        const val VIEW_MODEL_KEY = "viewModel"
        const val GAME_KEY = "GAME"
        const val USER_NAME_KEY = "userName"
        const val ALERT_ID_SUCCESSFULLY_RESTORE_USERNAME = 1000
        const val HAS_CALENDAR_FOCUS = "has_calendar_focus"

        /**
         * Keys looked up in the page configuration through getStyleByKey; a missing key yields
         * null and the related styling is skipped.
         */
        const val STYLE_LOGO = "imageview:logo"
        const val STYLE_INFO_LABEL = "label:info_label"
        const val STYLE_USERNAME = "textfield:username"
        const val STYLE_DATE_OF_BIRTH = "textfield:date_of_birth"
        const val STYLE_EMAIL = "textfield:email"
        const val STYLE_NEXT_BUTTON = "button:next_button"

        /**
         * Always shows a back control and no search; popBackStack is applied only when requested.
         */
        fun newInstance(gameInfo: GameInfo?, userName: String?, popBackStack: Boolean = false): ForgotPasswordFragment {
            return Builder()
                    .withGameInfo(gameInfo)
                    .withUserName(userName)
                    .withBack()
                    .noSearch()
                    .apply {
                        if (popBackStack) {
                            popBackStack()
                        }
                    }
                    .build()
        }
    }

    /**
     * Holds the game info and user name until build, when setupArgs writes them into the
     * fragment's argument bundle.
     */
    class Builder : HeaderFragment.Builder<ForgotPasswordFragment>() {

        private var gameInfo: GameInfo? = null
        private var userName: String? = null

        fun withGameInfo(gameInfo: GameInfo?): Builder {
            this.gameInfo = gameInfo
            return this
        }

        override fun setupArgs(args: Bundle) {
            // The base builder's arguments are written first, then this screen's two keys.
            super.setupArgs(args)
            args.putParcelable(GAME_KEY, gameInfo)
            args.putString(USER_NAME_KEY, userName)
        }

        override fun createFragment(): ForgotPasswordFragment {
            return ForgotPasswordFragment()
        }

        fun withUserName(userName: String?): Builder {
            this.userName = userName
            return this
        }
    }
}
