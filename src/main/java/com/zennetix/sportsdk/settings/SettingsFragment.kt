package com.zennetix.sportsdk.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.databinding.FragmentSettingsBinding
import com.zennetix.sportsdk.login.pattern_login.PatternFragmentState
import com.zennetix.sportsdk.login.pattern_login.PatternLogin
import com.zennetix.sportsdk.login.quick_pin.QuickPinHandler
import com.zennetix.sportsdk.master_configs.MasterConfig
import com.zennetix.sportsdk.repository.data.toColor
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.update.UpdateHandler
import com.zennetix.sportsdk.utils.AlertDialogHandler
import com.zennetix.sportsdk.utils.CustomFragment
import com.zennetix.sportsdk.utils.FontsHandler
import com.zennetix.sportsdk.utils.Keys
import com.zennetix.sportsdk.utils.secure_user_data.UserDataManager
import com.zennetix.sportsdk.utils.viewBinding

/**
 * The app settings: the login method (and changing the PIN or pattern), notifications, the update check and the
 * version.
 */
class SettingsFragment : CustomFragment() {

    override val fragmentName: String = "settingsFragment"

    private val binding: FragmentSettingsBinding by viewBinding(FragmentSettingsBinding::bind)

    private val mainWebViewActivity
        get() = requireActivity() as MainWebViewActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sportsdk_fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.setBackgroundColor(
            config.style.colors.settingsViewBackground.toColor() ?: ContextCompat.getColor(view.context, R.color.SettingsViewBackground)
        )
        FontsHandler(context).settingsOptionFont?.let { font ->
            listOf(binding.settingsCurrentLoginMethodTextview, binding.changePinView, binding.changePatternView,
                binding.updateRow, binding.settingsAppVersion).forEach { it.typeface = font }
        }
        binding.settingsAppVersion.text = "${SDK.sdkParams.versionName} (${SDK.sdkParams.versionCode})"
        binding.updateRow.visibility = if (config.update.enabled) View.VISIBLE else View.GONE

        binding.closeSettingsViewButton.setOnClickListener { closeSettingsFragment() }
        binding.currentLoginMethodView.setOnClickListener {
            SettingsHandler(mainWebViewActivity, config).openLoginMethodsSelection()
        }
        binding.changePinView.setOnClickListener {
            QuickPinHandler(mainWebViewActivity, closeFullStackOnCompleted = false, config = config).confirmCurrentPIN { }
        }
        binding.changePatternView.setOnClickListener {
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, CustomFragment.newInstance(PatternLogin(PatternFragmentState.CONFIRM_CURRENT)))
                .addToBackStack(null).commit()
        }
        binding.notificationRow.setOnClickListener {
            startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName))
        }
        binding.updateRow.setOnClickListener { checkForUpdate() }
    }

    override fun onResume() {
        super.onResume()
        val loginMethod = UserDataManager(requireContext()).fetch().loginMethod
        binding.settingsCurrentLoginMethodTextview.text = MasterConfig.LoginMethodData(requireContext(), config)
            .loginMethods(MasterConfig.LoginMethodsForView.SETTINGS)
            .firstOrNull { it.sharedPrefsKey == loginMethod }?.name
            ?: getString(R.string.settings_login_method_username_password)
        binding.changePinView.visibility =
            if (loginMethod == SharedPrefKeys.PIN_NUMBER_KEY.stringName) View.VISIBLE else View.GONE
        binding.changePatternView.visibility =
            if (loginMethod == SharedPrefKeys.PATTERN_LOCK_KEY.stringName) View.VISIBLE else View.GONE
        binding.notificationsSwitch.isChecked = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
    }

    private fun checkForUpdate() {
        val activity = mainWebViewActivity
        activity.updateHandler = UpdateHandler(this, activity, config, noUpdateListener = {
            AlertDialogHandler(activity).createAlertDialog(
                title = getString(R.string.version_no_new_version_available),
                message = getString(R.string.version_on_the_latest_version),
                positiveButtonText = getString(R.string.ok),
                positiveButtonCompletion = {}
            )
        })
    }

    /**
     * Closes the settings and tells the web content its settings view is gone.
     */
    fun closeSettingsFragment() {
        val activity = mainWebViewActivity
        activity.supportFragmentManager.popBackStack()
        if (!config.features.useHtcmd) {
            activity.binding.mainWebView.evaluateJavascript(Keys.JavascriptString.closeSettingsView, null)
        }
    }
}
