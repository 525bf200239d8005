package com.zennetix.sportsdk.login.login_options_picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.databinding.FragmentLoginOptionPickerBinding
import com.zennetix.sportsdk.extensions.popFullBackStack
import com.zennetix.sportsdk.master_configs.MasterConfig.LoginMethods
import com.zennetix.sportsdk.repository.data.toColor
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import com.zennetix.sportsdk.utils.CustomFragment
import com.zennetix.sportsdk.utils.FontsHandler
import com.zennetix.sportsdk.utils.viewBinding

/**
 * Offers the quick login methods after a password login; with a single method it asks about that one alone.
 */
internal class LoginOptionsPickerFragment(private val mainWebViewActivity: MainWebViewActivity) : CustomFragment(),
    LoginOptionsDelegate {

    override val fragmentName: String = "loginOptionsPickerFragment"

    private val binding: FragmentLoginOptionPickerBinding by viewBinding(FragmentLoginOptionPickerBinding::bind)

    private var pickedMethod: LoginMethods? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_option_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val colors = config.style.colors
        binding.root.setBackgroundColor(
            colors.loginPickerParentBackground.toColor() ?: ContextCompat.getColor(view.context, R.color.LoginPickerParentBackground)
        )
        binding.loginPickerTitle.setTextColor(
            colors.loginPickerTitleText.toColor() ?: ContextCompat.getColor(view.context, R.color.LoginPickerTitleText)
        )
        FontsHandler(context).apply {
            binding.loginPickerTitle.typeface = titleFont
            binding.loginPickerSubtitle.typeface = subTitleFont
            binding.loginPickerBottomTitle.typeface = textFont
            binding.loginPickerContinueButton.typeface = ctaButtonFont
            binding.loginPickerCancelButton.typeface = ctaButtonFont
        }
        binding.loginPickerContinueButton.isEnabled = false
        binding.loginPickerRecyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.loginPickerRecyclerView.adapter = LoginOptionsAdapter(this, view.context, config)

        binding.loginPickerContinueButton.setOnClickListener {
            pickedMethod?.let { LoginOptionsHandler(mainWebViewActivity, config).userChoseMethod(it) }
        }
        binding.loginPickerCancelButton.setOnClickListener {
            SharedPrefsManager(mainWebViewActivity).put(SharedPrefKeys.PICKER_SHOWN, true)
            mainWebViewActivity.supportFragmentManager.popFullBackStack()
            mainWebViewActivity.openViewAfterLogin()
        }
    }

    override fun loginOptionsDelegateUserHasOnlyOneOption(method: LoginMethods) {
        pickedMethod = method
        binding.loginPickerTitle.text = method.singleOptionTitle
        binding.loginPickerSubtitle.text = method.singleOptionSubtitle
        binding.loginPickerContinueButton.text = method.singleOptionContinueButton
        binding.loginPickerBottomTitle.text = method.singleOptionBottomTitle
        binding.loginPickerContinueButton.isEnabled = true
        binding.loginPickerRecyclerView.visibility = View.GONE
    }

    override fun loginOptionsDelegateGetPickedLoginMethod(method: LoginMethods) {
        pickedMethod = method
        binding.loginPickerContinueButton.isEnabled = true
    }
}
