package com.zennetix.sportsdk.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.databinding.FragmentLoginBinding
import com.zennetix.sportsdk.extensions.hideKeyboard
import com.zennetix.sportsdk.repository.data.toColor
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import com.zennetix.sportsdk.utils.CustomFragment
import com.zennetix.sportsdk.utils.FontsHandler
import com.zennetix.sportsdk.utils.Keys
import com.zennetix.sportsdk.utils.secure_user_data.LoginDetails
import com.zennetix.sportsdk.utils.secure_user_data.UserDataManager
import com.zennetix.sportsdk.utils.viewBinding

/**
 * The native username and password form. Logging in stores the credentials for the quick login methods and hands
 * them to the web content.
 */
class LoginFragment : CustomFragment() {

    override val fragmentName: String = "loginFragment"

    private val binding: FragmentLoginBinding by viewBinding(FragmentLoginBinding::bind)

    private val loginHandler by lazy { LoginHandler(requireActivity(), config) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sportsdk_fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setColorsAndFonts()
        showError(errorMessage)
        binding.registerButton.visibility = if (config.features.registration) View.VISIBLE else View.GONE
        binding.forgotDetails.visibility = if (config.features.lostPassword) View.VISIBLE else View.GONE

        binding.loginButton.setOnClickListener { login() }
        binding.closeLoginViewButton.setOnClickListener {
            it.hideKeyboard()
            loginHandler.closeLoginFragment()
        }
        binding.registerButton.setOnClickListener {
            loginHandler.addExternalLinkFragment(getString(R.string.registration),
                externalLink(SharedPrefKeys.REGISTRATION_URL, config.urls.registration.url))
        }
        binding.forgotDetails.setOnClickListener {
            loginHandler.addExternalLinkFragment(getString(R.string.forgot_details),
                externalLink(SharedPrefKeys.FORGOT_DETAILS_URL, config.urls.lostPassword.url))
        }
    }

    private fun setColorsAndFonts() {
        val colors = config.style.colors
        val context = requireContext()
        binding.root.setBackgroundColor(colors.loginViewBackground.toColor() ?: ContextCompat.getColor(context, R.color.LoginViewBackground))
        binding.loginViewTitle.setTextColor(colors.loginViewTitle.toColor() ?: ContextCompat.getColor(context, R.color.LoginViewTitle))
        binding.loginErrorTextView.setTextColor(colors.loginViewErrorText.toColor() ?: ContextCompat.getColor(context, R.color.LoginViewErrorText))
        binding.loginButton.setBackgroundColor(
            colors.loginViewLoginButtonBackground.toColor() ?: ContextCompat.getColor(context, R.color.LoginViewLoginButtonBackground)
        )
        binding.loginButton.setTextColor(colors.loginViewLoginButtonText.toColor() ?: ContextCompat.getColor(context, R.color.LoginViewLoginButtonText))
        FontsHandler(context).apply {
            binding.loginViewTitle.typeface = titleFont
            binding.loginErrorTextView.typeface = textFont
            binding.loginButton.typeface = ctaButtonFont
            binding.registerButton.typeface = ctaButtonFont
            binding.forgotDetails.typeface = textFont
        }
    }

    /**
     * The link saved from the customer config.json, in the language the page last reported; the config's own url when
     * none was saved.
     */
    private fun externalLink(key: SharedPrefKeys, fallback: String): String {
        val prefsManager = SharedPrefsManager(requireContext())
        val saved = prefsManager.getString(key).orEmpty()
        if (saved.isEmpty()) return fallback
        return saved.replace(Keys.ConfigJson.LANGUAGE_KEY, prefsManager.getString(SharedPrefKeys.LANGUAGE).orEmpty())
    }

    private fun login() {
        val username = binding.usernameTextfield.text?.toString()?.trim().orEmpty()
        val password = binding.passwordTextField.text?.toString()?.trim().orEmpty()
        if (username.isEmpty() || password.isEmpty()) {
            showError(getString(R.string.login_textField_empty_error))
            return
        }
        showError(null)
        binding.loginButton.hideKeyboard()
        binding.loadingLoginProgressBar.visibility = View.VISIBLE
        // Kept for the quick login methods, which log in with the stored credentials.
        val userDataManager = UserDataManager(requireContext())
        userDataManager.updateUserData(userDataManager.fetch().copy(loginDetails = LoginDetails(username, password)))
        loginHandler.loginWithCredentials(username, password)
    }

    fun showError(message: String?) {
        errorMessage = message
        binding.loadingLoginProgressBar.visibility = View.GONE
        binding.loginError.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.loginErrorTextView.text = message.orEmpty()
    }

    companion object {
        /**
         * Shows a new error on a login form already on screen.
         */
        fun updateData(fragment: Fragment, errorMessage: String?) {
            (fragment as? LoginFragment)?.let { loginFragment ->
                if (loginFragment.view != null) loginFragment.showError(errorMessage) else loginFragment.errorMessage = errorMessage
            }
        }
    }
}
