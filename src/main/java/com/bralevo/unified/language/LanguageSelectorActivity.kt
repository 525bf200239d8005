/*
 * Hosts the language selection screen, and only while no language has been chosen yet, since it
 * finishes at once when one has. It implements the selector navigator, but startSplashScreen is
 * the only method that does anything. It opens the splash screen, carries over a "configJson"
 * extra when the launching intent has one, and finishes itself.
 */
package com.bralevo.unified.language

import android.content.Intent
import android.os.Bundle

import com.bralevo.app.AppStateAwareActivity
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.splashscreen.SplashScreenActivity

class LanguageSelectorActivity : AppStateAwareActivity(), LanguageSelectorContract.Navigator {

    /**
     * Once a language is selected, middle layer init errors are ignored here, since the activity
     * just finishes.
     */
    override val ignoreMiddleLayerInitError: Boolean
        get() = isLanguageSelected

    val isLanguageSelected: Boolean
        get() = (application as LobbyApplication).middleLayer.languageManager.languageSelected()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The check runs before setContentView, so an already chosen language means nothing is
        // shown.
        if (isLanguageSelected) {
            finish()
            return
        }

        setContentView(R.layout.activity_language_selector)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragmentsContainer, LanguageSelectorFragment.newInstance())
                    .commit()
        }
    }

    override fun showLogin(selectBottomNavigationItem: Boolean) {
    }

    override fun showAutoLogin(
            accountId: String?,
            token: String?,
            username: String?,
            partner: String?,
            extra: Bundle?
    ) {
    }

    override fun showStandardLogin(afterLoginAction: AfterLoginAction?, selectBottomNavigationItem: Boolean) {
    }

    override fun showMenu() {
    }

    override fun closeCurrentScreen() {
    }

    override fun enqueueClosingCurrentScreen() {
    }

    override fun goToMainScreen() {
    }

    override fun showRegistration(gameInfo: GameInfo?) {
    }

    override fun showDeposit() {
    }

    override fun showSuccessfulRegistrationMessage() {
    }

    override fun showSearch() {
    }

    override fun showSearch(searchText: String?) {
    }

    override fun startSplashScreen() {
        startActivity(
                Intent(this, SplashScreenActivity::class.java).apply {
                    // Inside apply, `intent` refers to the activity's launching intent, not the
                    // new Intent. Only "configJson" is copied, and only when that key is present.
                    intent.extras?.let { extras ->
                        if (extras.containsKey("configJson")) {
                            val json = extras.getString("configJson")
                            putExtra("configJson", json)
                        }
                    }
                }
        )
        // Finishing removes the selector, so back navigation from the splash screen skips it.
        finish()
    }

    override fun showMyAccountFromHeader() {
    }

}
