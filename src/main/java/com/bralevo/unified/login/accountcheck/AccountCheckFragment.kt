/*
 * Shows a logo, a localized explanation text and localized yes and no buttons, each styled from
 * the page config under the keys in the companion object. Clicks go to the presenter.
 * createPresenter builds the presenter from the header navigator and from the target fragment cast
 * to AccountCheckContract.TargetNavigator, so the screen must be opened with a target fragment
 * that implements that interface. newInstance builds the screen through Builder with a back button
 * and no search.
 */
package com.bralevo.unified.login.accountcheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

class AccountCheckFragment : HeaderFragment<AccountCheckContract.Presenter, HeaderContract.Navigator>(),
    AccountCheckContract.View {

    override val configType = "account_check"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertions assume the inflated layout contains all four views, and a
        // missing id throws while the view is being set up.
        val loginLogo = findViewById<ImageView>(R.id.login_logo)!!
        loginLogo.applyStyle(pageConfig.getStyleByKey(STYLE_LOGO))

        findViewById<TextView>(R.id.login_explanation_text)!!.apply {
            text = I18N.get("LOBBY_LOGIN_ACCOUNT_CHECK_TEXT")
            applyStyle(pageConfig.getStyleByKey(STYLE_INFO_LABEL))
        }

        val yesButton = findViewById<Button>(R.id.yes_btn)
        val noButton = findViewById<Button>(R.id.no_btn)

        yesButton!!.applyButtonStyle(pageConfig.getStyleByKey(YES_BUTTON))
        noButton!!.applyButtonStyle(pageConfig.getStyleByKey(NO_BUTTON))

        yesButton.text = I18N.get("LOBBY_POPUP_YES")
        noButton.text = I18N.get("LOBBY_POPUP_NO")

        // The presenter is read when the click happens, not when the listener is attached, and a
        // null presenter at that moment throws.
        yesButton.setOnClickListener {
            presenter!!.yesClicked()
        }

        noButton.setOnClickListener {
            presenter!!.noClicked()
        }
    }

    /**
     * Throws if no navigator has been set, or if targetFragment is null or does not implement
     * AccountCheckContract.TargetNavigator.
     */
    override fun createPresenter(savedInstanceState: Bundle?): AccountCheckContract.Presenter {
        return AccountCheckPresenter(
            view = this,
            navigator = navigator!!,
            targetNavigator = targetFragment as AccountCheckContract.TargetNavigator
        )
    }

    class Builder : HeaderFragment.Builder<AccountCheckFragment>() {
        override fun createFragment(): AccountCheckFragment {
            return AccountCheckFragment()
        }
    }

    companion object {

        const val STYLE_LOGO = "logo"
        const val STYLE_INFO_LABEL = "info_label"
        const val YES_BUTTON = "yes_button"
        const val NO_BUTTON = "no_button"

        /**
         * Each call returns a new fragment whose header has a back button and no search.
         */
        fun newInstance(): AccountCheckFragment {
            return Builder()
                .withBack()
                .noSearch()
                .build()
        }
    }
}
