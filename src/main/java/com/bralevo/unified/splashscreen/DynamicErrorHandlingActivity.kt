/*
 * Shows a localized message for an error code taken from the launching intent. For the
 * unsupported-version code, it opens a forced update screen instead, passing the update URL and
 * whether this is a Google Play build. If the code is missing or unknown, or any step throws, the
 * exception is printed and the activity closes.
 */
package com.bralevo.unified.splashscreen

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bralevo.middle.model.config.DynamicErrorManager.Bet365ErrorCodes
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.update.UpdateActivity
import com.bralevo.utils.AppUtils

class DynamicErrorHandlingActivity : AppCompatActivity() {

    companion object {
        const val UPDATE_REQUEST_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_error)
        val errorInfoView = findViewById<TextView>(R.id.fragment_jsonerror_tv_info)
        try {
            val errorCodeString = intent.getStringExtra("ERROR_CODE")
            // A missing extra throws at the !!, and a name that matches no constant makes valueOf
            // throw IllegalArgumentException; both reach the catch below, which finishes the
            // activity.
            val errorCode = Bet365ErrorCodes.valueOf(errorCodeString!!)
            // May be null; it is forwarded unchanged as the update URL extra, and no other branch
            // uses it.
            val updateUrl = intent.getStringExtra("UPDATE_URL")
            when (errorCode) {
                Bet365ErrorCodes.JSON_SYSTEM_ERROR -> errorInfoView.text =
                    I18N["LOBBY_JSON_SYSTEM_ERROR"]
                Bet365ErrorCodes.JSON_VALIDATION_ERROR -> errorInfoView.text =
                    I18N["LOBBY_JSON_VALIDATION_ERROR"]
                Bet365ErrorCodes.JSON_COUNTRY_REQUEST_ERROR -> errorInfoView.text =
                    I18N["LOBBY_UNFORTUNATELY_CLIENT_IS_NOT_AVAILABLE_APP_NAME_PLACEHOLDER"]
                // No message is set on this path; the layout stays behind the update screen, which
                // is started with is_force set to true.
                Bet365ErrorCodes.JSON_UNSUPPORTED_VERSION_ERROR -> {
                    val intent = Intent(this, UpdateActivity::class.java)
                    val isGooglePlayBuild = AppUtils.isGooglePlayBuild(this)
                    intent.putExtra("is_force", true)
                    intent.putExtra("is_google_play", isGooglePlayBuild)
                    intent.putExtra("update_google_play_url_from_json", updateUrl)
                    startActivityForResult(intent, UPDATE_REQUEST_CODE)
                }
                else -> errorInfoView.text = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

}
