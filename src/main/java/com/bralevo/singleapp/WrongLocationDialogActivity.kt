/*
 * Shows a dialog-styled activity telling the user their location is wrong. The title text comes
 * from the launching intent, and each view is styled from the wrongLocationDialog entry of the
 * repository's singleAppConfig. The positive button only closes the screen. The negative button
 * opens the app selector for a region change, then closes. Animations are turned off both on
 * entry, through the intent flag, and on exit, through finish.
 */
package com.bralevo.singleapp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

public class WrongLocationDialogActivity : AppCompatActivity() {

    override fun finish() {
        super.finish()
        // Called after super.finish() so that the closing transition has no animation.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_single_app_wrong_location)
        val middleLayer = (application as LobbyApplication).middleLayer
        // A view missing from the layout is skipped, but a null config or a missing style key
        // throws because of the !! operators.
        findViewById<TextView?>(R.id.title)?.let { view ->
            middleLayer.repository.singleAppConfig!!.wrongLocationDialog.getStyleByKey(
                STYLE_TITLE
            )!!.let { view.applyStyle(it) }
            // If the extra is missing, setText receives null and the title shows as empty.
            view.text = intent.getStringExtra(TITLE_TEXT)
        }
        findViewById<TextView?>(R.id.button_positive)?.let { view ->
            middleLayer.repository.singleAppConfig!!.wrongLocationDialog.getStyleByKey(
                STYLE_BUTTON_POSITIVE
            )!!.let { view.applyButtonStyle(it) }

            view.setOnClickListener { finish() }
        }
        findViewById<View?>(R.id.container)?.let { view ->
            view.applyBasicStyle(middleLayer.repository.singleAppConfig!!.wrongLocationDialog)
        }
        findViewById<TextView?>(R.id.button_negative)?.let { view ->
            middleLayer.repository.singleAppConfig!!.wrongLocationDialog.getStyleByKey(
                STYLE_BUTTON_NEGATIVE
            )!!.let { view.applyButtonStyle(it) }
            view.setOnClickListener {
                startActivity(SingleAppSelectorActivity.createIntentOnRegionChange(view.context))
                // Finishing after the start removes this dialog from the back stack, so returning
                // from the selector does not show it again.
                finish()
            }
        }
        // Passes an empty handler to the back-press extension, so pressing back runs no action
        // here.
        addOnBackPressedCallback { }
    }

    public companion object {
        public const val TITLE_TEXT = "title_text"

        /**
         * The prefix before the colon names the kind of view each style key applies to.
         */
        public const val STYLE_TITLE = "label:title"

        public const val STYLE_BUTTON_NEGATIVE = "button:negative"

        public const val STYLE_BUTTON_POSITIVE = "button:positive"

        /**
         * Callers use this intent to launch the dialog; the text argument becomes the title shown
         * in onCreate.
         */
        public fun createIntent(
            text: String,
            context: Context
        ): Intent = Intent(context, WrongLocationDialogActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            putExtra(TITLE_TEXT, text)
        }
    }
}
