/*
 * Shows one external web page in a stripped-down activity. On first creation it reads the page
 * address from the launching intent's EXTRA_TEXT, lets Utils.openUrlWithMode resolve it, and puts
 * the resulting ExternalPageFragment into the content container. Most navigation hooks inherited
 * from BaseActivity are empty, so requests for menus, login, registration, deposit or search have
 * no effect here. Closing first invalidates the middle layer and only then finishes the activity.
 */
package com.bralevo.unified.maintenance

import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import kotlinx.coroutines.launch

class MaintenanceActivity : BaseActivity() {
    override val ignoreMiddleLayerInitError: Boolean = true

    /**
     * Passes the flag to startSplashScreen unchanged.
     */
    override fun launchApp(checkMaintenancePage: Boolean) {
        startSplashScreen(checkMaintenancePage)
    }

    @get:IdRes
    override val fragmentContainerId = R.id.content_layout
    @IdRes
    override fun getPopupFragmentContainerId() = R.id.popup_content_layout

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance)
        // Runs only on a fresh start, so a recreated activity does not open the page again.
        if (savedInstanceState == null) {
            // A launching intent without EXTRA_TEXT makes onCreate throw, so callers must always
            // put the address there.
            val txtUrl = intent
                    .getStringExtra(Intent.EXTRA_TEXT) ?: throw IllegalArgumentException("Required value was null.")

            // The callback gets the resolved url and page name; the fragment scope argument is
            // ignored.
            Utils.openUrlWithMode(
                    this,
                    middleLayer.getUrls,
                    txtUrl,
                    middleLayer.repository.configs.licenseeSettings.clientType
            ) { url: String, _: FragmentScope?, pageName: String ->
                val builder = ExternalPageFragment.builder()
                        .withUrl(url)
                        .withPageName(pageName)
                // noSearch's return value is unused, so the same builder instance carries on into
                // noHeader and build.
                builder.noSearch()
                val fragment = builder
                        .noHeader()
                        .build()

                replaceFragment(fragment)
            }
        }
    }

    override fun closeCurrentScreen() {
        // The non-cancelable scope keeps invalidate from being cut short. invokeOnCompletion fires
        // however the job ends, including by exception, so the activity finishes only after
        // invalidate has stopped.
        val job = uiScopeNonCancelable.launch {
            middleLayer.invalidate()
        }
        job.invokeOnCompletion {
            supportFinishAfterTransition()
        }
    }

    /**
     * This and every override below are empty, so calls from shared navigation code do nothing on
     * this screen.
     */
    override fun enqueueClosingCurrentScreen() {
        //no op
    }

    override fun goToMainScreen() {
        //no op
    }

    override fun showMenu() {
        //no op
    }

    override fun showRegistration(gameInfo: GameInfo?) {
        //no op
    }

    override fun showStandardLogin(afterLoginAction: AfterLoginAction?, selectBottomNavigationItem: Boolean) {
        //no op
    }

    override fun showSuccessfulRegistrationMessage() {
        //no op
    }

    override fun showLogin(selectBottomNavigationItem: Boolean) {
        //no op
    }

    override fun showDeposit() {
        //no op
    }

    override fun showSearch(searchText: String?) {
        //no op
    }
}
