/*
 * Activity that shows one messaging fragment full screen and acts as its navigator. On first
 * creation it resets messaging state, inflates activity_messaging (which also builds the base
 * class's toast helper) and adds the subclass's fragment. On recreation the fragment manager
 * restores the fragment instead. Most navigation requests are ignored here, and goToMainScreen
 * closes the screen with result GO_TO_MAIN_SCREEN for the caller.
 */
package com.bralevo.unified.messaging

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bralevo.middle.bottomtoast.BottomToastManager
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.GameInfo

abstract class MessagingActivity : BaseBottomToastHandlerActivity(), MessagingContract.Navigator,
    BottomToastManager.ViewLayerInterface {

    override fun goToMainScreen() {
        setResult(GO_TO_MAIN_SCREEN)
        closeCurrentScreen()
    }

    override val fragmentContainerId: Int
        get() = R.id.content_layout

    override fun getPopupFragmentContainerId(): Int = R.id.popup_content_layout

    override fun closeCurrentScreen() {
        supportFinishAfterTransition()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The reset runs before setContentView and only on a fresh start, so state restored after
        // recreation is kept.
        if (bundle == null) resetMessaging()
        setContentView(R.layout.activity_messaging)
        if (bundle == null) {
            replaceFragment(fragmentInstance())
        }
    }

    override fun canShowMessage(): Boolean = false

    override fun enqueueClosingCurrentScreen() {}

    abstract fun fragmentInstance(): Fragment

    override fun onLogoutSelectItem() {}

    abstract fun resetMessaging()

    override fun showDeposit() {}

    override fun showLogin(flag: Boolean) {}

    override fun showMenu() {}

    override fun showRegistration(info: GameInfo?) {}

    override fun showSearch(query: String?) {}

    override fun showStandardLogin(action: AfterLoginAction?, flag: Boolean) {}

    override fun showSuccessfulRegistrationMessage() {}

    companion object {

        const val GO_TO_MAIN_SCREEN: Int = 1

        const val REQUEST_CODE: Int = 10003

        /**
         * Starts with slide animations but not for a result, so this call uses neither
         * REQUEST_CODE nor the GO_TO_MAIN_SCREEN result.
         */
        fun startIntent(context: Context, intent: Intent) {
            context.startActivity(
                intent,
                ActivityOptions.makeCustomAnimation(context, R.anim.slide_in, R.anim.slide_out).toBundle(),
            )
        }
    }
}
