/*
 * Runs an auto-login behind a full-screen indeterminate progress view and keeps waiting messages
 * disabled while the screen exists. createPresenter restores or creates the parcelable model, gets
 * the login popups manager from the activity-scoped LoginViewModel, builds the presenter, and
 * passes it the credentials and the optional extras that newInstance wrote into the arguments.
 * Alert clicks send the terms answer to the presenter, and every alert click goes to the popups
 * manager. dismiss notifies AutoLoginListener fragments, and onDestroy turns waiting messages back
 * on only in the cases it checks.
 */
package com.bralevo.unified.login.autologin

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders

import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.login.LoginViewModel
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.login.loginpopups.LoginPopupsManagerImpl
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.view.LoadingView
import com.bralevo.unified.waitingmessages.WaitingMessagesManager

import java.util.HashMap

class AutoLoginFragment : BaseFragment<AutoLoginContract.Presenter, AutoLoginContract.Navigator>(),
    AutoLoginContract.View, AlertButtonListener {

    private var loadingView: LoadingView? = null
    private var model: AutoLoginModel? = null
    lateinit var loginPopupsManager: LoginPopupsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Waiting messages stay disabled until onDestroy decides whether to enable them again.
        middle.waitingMessagesManager.state = WaitingMessagesManager.WaitingMessagesState.Disabled
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_auto_login, container, false)
        // The layout root must be a LoadingView, or this cast throws. setProgressIndicator depends
        // on this field.
        loadingView = view as LoadingView
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingView!!.progressView.isIndeterminate = true
        // Styling is optional. If either the config style or the progress style is missing, the
        // progress view keeps its default look.
        val configStyle = middle.repository.commonStyles.getConfigStyle("shared:shared_")
        if (configStyle != null) {
            val style = configStyle.getStyleByKey("progress:progress_")
            if (style != null) {
                loadingView!!.progressView.applyStyle(style)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The model and the popup manager's state go into the same bundle that createPresenter
        // later reads back.
        outState.putParcelable(MODEL, model)
        loginPopupsManager.onSaveInstanceState(outState)
    }

    /**
     * createPresenter gives the popups manager the activity's fragment manager, and after a
     * restore this points it at the child fragment manager instead. The cast throws for any other
     * implementation.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        (loginPopupsManager as LoginPopupsManagerImpl).fragmentManager = childFragmentManager
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(loginPopupsManager)

        val activity: FragmentActivity? = activity
        // Waiting messages stay disabled across a configuration change, while a game is being
        // launched, and when there is no activity or no presenter.
        if (activity != null && !activity.isChangingConfigurations) {
            val presenter = presenter
            if (presenter != null && !presenter.isLaunchingGame()) {
                middle.waitingMessagesManager.state = WaitingMessagesManager.WaitingMessagesState.Enabled
            }
        }
    }

    override fun setProgressIndicator(visible: Boolean) {
        loadingView!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showTermsAndConditions(rawHtml: String?) {
        val commonDialogs = middle.lobby.commonDialogs
        commonDialogs.showTermsAndConditionsDialog(rawHtml, childFragmentManager, ALERT_ID_TERMS_AND_CONDITIONS)
    }

    override fun dismiss() {
        // Only fragments in the activity's manager that implement AutoLoginListener are notified.
        // If there are none, nothing happens, and this fragment is not removed here.
        activity?.supportFragmentManager?.fragments?.forEach {
            if (it is AutoLoginListener) {
                it.onAutoLoginFinished()
            }
        }
    }

    override fun createPresenter(savedInstanceState: Bundle?): AutoLoginContract.Presenter {
        // A restored bundle must hold the model under MODEL, or this cast throws.
        model = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<Parcelable>(MODEL) as AutoLoginModel
        } else {
            AutoLoginModel()
        }
        val viewModel = ViewModelProviders.of(requireActivity())[LoginViewModel::class.java]
        val manager = requireActivity().supportFragmentManager
        // The view model is scoped to the activity, so the popups manager is obtained at activity
        // level and also receives the saved state.
        loginPopupsManager = viewModel.getLoginPopupsManager(manager,null, savedInstanceState)

        val presenter = AutoLoginPresenter(
            view = this,
            navigator = navigator!!,
            middleLayer = middle,
            model = model!!,
            loginPopupsManager = loginPopupsManager,
            uiScope = lifecycleScope
        )
        this.presenter = presenter

        // requireArguments throws if no arguments were set, and any missing credential key comes
        // back as null.
        presenter.setLoginData(
            requireArguments().getString(AutoLoginExtrasKt.USERNAME),
            requireArguments().getString(AutoLoginExtrasKt.PASSWORD),
            requireArguments().getString(AutoLoginExtrasKt.TEMPTOKEN),
            requireArguments().getString(AutoLoginExtrasKt.EXTERNAL_TOKEN)
        )

        // Without an extras bundle none of these setters run, so the presenter keeps its own
        // defaults.
        val extrasBundle = requireArguments().getBundle(EXTRAS_BUNDLE)
        if (extrasBundle != null) {
            val gameInfo = extrasBundle.getParcelable<GameInfo>(AutoLoginExtrasKt.GAME_INFO)
            val openCashier = extrasBundle.getBoolean(AutoLoginExtrasKt.OPEN_CASHIER, false)
            val redirectUrl = extrasBundle.getString(AutoLoginExtrasKt.REDIRECT_URL)
            // Custom tokens must have been stored as a HashMap, or this cast throws.
            val tokens = extrasBundle.getSerializable(AutoLoginExtrasKt.CUSTOM_TOKENS) as HashMap<String, String>?
            val stayOnPageAfterLogin = extrasBundle.getBoolean(AutoLoginExtrasKt.STAY_ON_PAGE_AFTER_AUTO_LOGIN, false)
            presenter.setTokens(tokens)
            presenter.setGameInfo(gameInfo)
            presenter.setOpenCashier(openCashier)
            presenter.setRedirectUrl(redirectUrl)
            presenter.setStayOnPageAfterLogin(stayOnPageAfterLogin)
        }
        return presenter
    }

    override fun getFragmentScope(): FragmentScope = FragmentScope.OUT_OF_SCOPE

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        if (requestId == ALERT_ID_TERMS_AND_CONDITIONS) {
            // The positive button means the terms were accepted; any other button declines.
            presenter!!.acceptTermsAndConditions(buttonType == Alert.BUTTON_POSITIVE)
        }
        // Every alert click, including clicks in the terms dialog, also reaches the popups
        // manager.
        loginPopupsManager.onLoginPopupButtonPressed(requestId, buttonType, extras)
    }

    companion object {

        const val EXTRAS_BUNDLE = "EXTRAS_BUNDLE"
        const val ALERT_ID_TERMS_AND_CONDITIONS = 1000
        const val MODEL = "model"

        fun newInstance(
            username: String?,
            password: String?,
            tempToken: String?,
            externalToken: String?,
            extras: Bundle?
        ): AutoLoginFragment {
            val fragment = AutoLoginFragment()
            val args = Bundle()
            args.putString(AutoLoginExtrasKt.USERNAME, username)
            args.putString(AutoLoginExtrasKt.PASSWORD, password)
            args.putString(AutoLoginExtrasKt.TEMPTOKEN, tempToken)
            args.putString(AutoLoginExtrasKt.EXTERNAL_TOKEN, externalToken)
            // A null extras leaves EXTRAS_BUNDLE unset, and createPresenter treats that as having
            // no extras.
            if (extras != null) {
                args.putBundle(EXTRAS_BUNDLE, extras)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
