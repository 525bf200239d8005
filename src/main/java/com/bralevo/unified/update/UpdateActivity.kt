/*
 * Shows the app update screen and passes button and back presses to an UpdatePresenter, which
 * receives this activity as both its view and its navigator. onCreate reads the force, store and
 * URL extras, builds the presenter, and then styles the screen from the middle layer's config. The
 * show methods switch between the prompt layout and the progress view. The result stays
 * RESULT_CANCELED unless navigateBack sets RESULT_OK.
 */
package com.bralevo.unified.update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bralevo.app.AppStateAwareActivity
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.ProgressView

class UpdateActivity : AppStateAwareActivity(), UpdateContract.View, UpdateContract.Navigator, View.OnClickListener {

    companion object {
        const val EXTRA_KEY_IS_FORCE = "is_force"
        const val EXTRA_KEY_IS_GOOGLE_PLAY = "is_google_play"
        const val EXTRA_KEY_GOOGLE_URL_FROM_JSON = "update_google_play_url_from_json"

        @LobbyCommonStyles.ConfigType
        const val STYLE_CONFIG_TYPE = "screen_update:update_screen"
    }

    private lateinit var presenter: UpdateContract.Presenter
    private lateinit var updateLayout: View
    private lateinit var logo: ImageView
    private lateinit var updateTextView: TextView
    private lateinit var downloadButton: Button
    private lateinit var continueButton: Button
    private lateinit var updateProgressView: ProgressView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // by default update is cancel. we could change it only on success.
        setResult(RESULT_CANCELED)

        setContentView(R.layout.activity_update)
        updateLayout = findViewById(R.id.update_layout)
        logo = findViewById(R.id.logo_imageview)
        updateTextView = findViewById(R.id.update_textview)
        downloadButton = findViewById(R.id.download_button)
        continueButton = findViewById(R.id.continue_button)
        updateProgressView = findViewById(R.id.update_progressview)

        // Missing flags default to false; the URL extra is null when absent and is passed on as
        // is.
        val isForce = intent.getBooleanExtra(EXTRA_KEY_IS_FORCE, false)
        val isGooglePlay = intent.getBooleanExtra(EXTRA_KEY_IS_GOOGLE_PLAY, false)
        val googlePlayUrlFromJson = intent.getStringExtra(EXTRA_KEY_GOOGLE_URL_FROM_JSON)

        // The application must be a LobbyApplication, or this cast throws.
        val middleLayer = (application as LobbyApplication).middleLayer
        // This activity is passed twice, as the view and as the navigator; lifecycleScope is
        // cancelled when this activity is destroyed.
        presenter = UpdatePresenter(
            middleLayer,
            this,
            this,
            googlePlayUrlFromJson,
            isForce,
            isGooglePlay,
            lifecycleScope
        )

        downloadButton.setOnClickListener(this)
        continueButton.setOnClickListener(this)

        // Styling is skipped when the casino config is not initialized or has no style for
        // STYLE_CONFIG_TYPE, so the layout keeps its own look.
        middleLayer.repository.run {
            if (isCasinoConfigInitialized) {
                commonStyles.getConfigStyle(STYLE_CONFIG_TYPE)?.let {
                    updateLogo(middleLayer, it)
                    updateTextView.applyStyle(it.getStyleByKey("textview:update_text"))
                    downloadButton.applyButtonStyle(it.getStyleByKey("button:download_button"), true)
                    continueButton.applyButtonStyle(it.getStyleByKey("button:cancel_button"), true)
                    findViewById<View>(R.id.content).applyBasicStyle(it)
                    updateProgressView.applyStyle(it.getStyleByKey("progress:progress_"))
                }
            }
        }
    }

    /**
     * The resource flag chooses the logo source: either the installer config's lobby logo URL,
     * wrapped in a fresh Style, or the update_logo entry of the screen style. If the flag is set
     * but there is no URL, the logo is left unchanged.
     */
    fun updateLogo(middleLayer: MiddleLayer, screenStyle: Style) {
        // If resources is null, the flag counts as false.
        val useExternalLogo = resources?.getBoolean(R.bool.updateLogoFromInstaller) == true
        if (useExternalLogo) {
            val installerLogoUrl = middleLayer.repository.installerConfig?.data?.lobbyLogoURL
            if (installerLogoUrl != null) {
                val installerLogoStyle = Style()
                installerLogoStyle.stringURL = installerLogoUrl
                logo.applyStyle(installerLogoStyle)
            }
        } else {
            logo.applyStyle(screenStyle.getStyleByKey("imageview:update_logo"))
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Back presses are routed to the presenter.
        addOnBackPressedCallback {
            presenter.onBackPressed()
        }
    }

    override fun onClick(view: View) {
        // Clicks from views other than the two buttons are ignored.
        when (view.id) {
            R.id.download_button -> presenter.onDownloadClicked()
            R.id.continue_button -> presenter.onContinueClicked()
        }
    }

    override fun navigateBack() {
        // update is ok
        setResult(RESULT_OK)
        supportFinishAfterTransition()
    }

    override fun navigateToGooglePlayAppPage() {
        // play market.
        val marketIntent = Intent(Intent.ACTION_VIEW)
        marketIntent.data = Uri.parse("market://details?id=$packageName")
        startActivity(marketIntent)
        // update is FAILED
        setResult(RESULT_CANCELED)
        supportFinishAfterTransition()
    }

    override fun navigateToGooglePlayExternalPage(url: String) {
        // Unlike navigateToGooglePlayAppPage, this neither sets a result nor finishes, so the
        // screen stays open with whatever result was last set.
        AndroidUtils.openInGooglePlay(this, url)
    }

    override fun setUpdateDownloadProgress(progress: Int) {
        // Switches the bar to determinate so the value is shown; showUpdateDownloadProgress
        // switches it back to indeterminate.
        updateProgressView.isIndeterminate = false
        updateProgressView.progress = progress
    }

    override fun showError() {
        // Brings the prompt layout back in place of the progress view before the alert, so the
        // buttons are visible again behind it.
        updateLayout.visibility = View.VISIBLE
        updateProgressView.visibility = View.GONE

        Alert.builder().message(I18N.get("LOBBY_UPDATE_UPDATE_FAILED"))
            .positiveButton(I18N.get("LOBBY_UPDATE_OK"))
            .show(supportFragmentManager, null)
    }

    override fun showForceUpdate() {
        updateTextView.text = I18N.get("LOBBY_UPDATE_FORCE_UPDATE_LABEL_APP_NAME_PLACEHOLDER")
        downloadButton.text = I18N.get("LOBBY_UPDATE_FORCE_UPDATE_DOWNLOAD")
        updateLayout.visibility = View.VISIBLE
        // The continue button is hidden, so download is the only action offered on screen.
        continueButton.visibility = View.GONE
        updateProgressView.visibility = View.GONE
    }

    override fun showOptionalUpdate() {
        updateTextView.text = I18N.get("LOBBY_UPDATE_OPTIONAL_UPDATE_LABEL_APP_NAME_PLACEHOLDER")
        downloadButton.text = I18N.get("LOBBY_UPDATE_OPTIONAL_UPDATE_DOWNLOAD")
        // Both buttons are shown here, and this is the only path that sets continueButton's text;
        // the forced path hides it.
        continueButton.text = I18N.get("LOBBY_UPDATE_OPTIONAL_UPDATE_CONTINUE")
        updateLayout.visibility = View.VISIBLE
        continueButton.visibility = View.VISIBLE
        updateProgressView.visibility = View.GONE
    }

    override fun showUpdateDownloadProgress() {
        // Hides the prompt and shows an indeterminate bar until setUpdateDownloadProgress supplies
        // a value.
        updateProgressView.isIndeterminate = true
        updateLayout.visibility = View.GONE
        updateProgressView.visibility = View.VISIBLE
    }
}
