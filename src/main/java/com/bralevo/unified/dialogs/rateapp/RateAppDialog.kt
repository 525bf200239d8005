package com.bralevo.unified.dialogs.rateapp

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.ext.openPlayStore
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A rating dialog that records the chosen star count as player tags. It then either closes or,
 * when the count reaches the configured threshold, hides itself and shows a review alert, whose
 * button clicks return through onAlertButtonClicked.
 */
class RateAppDialog : DialogFragment(), AlertButtonListener {

    companion object {
        const val RATE_APP_DIALOG_TAG = "RATE_APP_DIALOG_TAG"
        const val RATE_APP_REVIEW_DIALOG_TAG = "RATE_APP_REVIEW_DIALOG_TAG"
        /**
         * This request id is given to the review alert, and onAlertButtonClicked ignores callbacks
         * that carry any other id.
         */
        const val RATE_APP_REVIEW_DIALOG_REQUEST_ID = 8761
        /**
         * Bundle key for secondDialogShown, written in onSaveInstanceState and read back in
         * onViewCreated.
         */
        const val KEY_SECOND_DIALOG_SHOWN = "SECOND_DIALOG_SHOWN"

        /**
         * Keys looked up in the style block fetched in onViewCreated; a missing button key only
         * skips the close-button styling.
         */
        const val STYLE_CONTAINER = "view:container"
        const val STYLE_TITLE = "label:title"
        const val STYLE_MESSAGE = "label:message"
        const val STYLE_STAR = "button:rate_star"
        const val STYLE_BUTTON = "button:button_close"

        /**
         * Milliseconds to wait after a non-zero rating before dismissing or showing the review
         * alert, while the highlighted stars stay on screen.
         */
        const val REVIEW_DIALOG_DELAY = 500L
    }

    /**
     * Resolved on first use from the hosting activity's application, so it must not be read before
     * the fragment is attached.
     */
    private val middleLayer by lazy { (requireActivity().application as LobbyApplication).middleLayer }

    /**
     * Set once the review alert has been shown; it is saved across recreation so the rating view
     * is not shown again.
     */
    var secondDialogShown = false

    /**
     * Both outcomes dismiss this dialog and remove the rating tag. 107 and 108 are the ids given
     * to the positive and negative buttons in onStarsSelected, so accepting records navigation and
     * opens the store, while declining only records the navigation.
     */
    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        if (requestId == RATE_APP_REVIEW_DIALOG_REQUEST_ID) {
            dismiss()
            when (buttonType) {
                107 -> {
                    sendNavigation(true)
                    requireContext().openPlayStore()
                }
                108 -> sendNavigation(false)
            }
            sendRemoveAppRatingTags()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Applies the app's alert theme instead of the default dialog theme.
        return Dialog(requireActivity(), R.style.Theme_AlertDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_rate_app_dialog, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_SECOND_DIALOG_SHOWN, secondDialogShown)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside taps cannot close the dialog, so it ends only through a star,
        // the close button or the review alert.
        isCancelable = false

        val starsLayout = view.findViewById<LinearLayout>(R.id.stars_layout)
        val rootLayout = view.findViewById<ViewGroup>(R.id.root_layout)
        val titleTextView = view.findViewById<TextView>(R.id.title_textview)
        val messageTextView = view.findViewById<TextView>(R.id.message_textview)
        val closeButton = view.findViewById<Button>(R.id.close_button)

        middleLayer.repository.commonStyles.requireConfigStyle("alert_rate_app:alert_rate_app_").apply {
            rootLayout.applyBasicStyle(getStyleByKey(STYLE_CONTAINER))
            titleTextView?.applyStyle(getStyleByKey(STYLE_TITLE))
            messageTextView?.applyStyle(getStyleByKey(STYLE_MESSAGE))

            val btnStyle = getStyleByKey(STYLE_BUTTON)
            // The close button gets its background and button style together, and only when the
            // config supplies that style.
            if (btnStyle != null) {
                closeButton?.applyBackground(btnStyle, false, true)
                closeButton?.applyButtonStyle(btnStyle)
            }

            // Closing counts as a rating of zero stars
            closeButton.setOnClickListener {
                onStarsSelected(0)
            }

            // starCount is the zero-based child index, so the first star child stands for one
            // star.
            starsLayout.children.forEachIndexed { starCount, view ->
                view.applyButtonStyle(getStyleByKey(STYLE_STAR))

                view.setOnClickListener {
                    // Highlight every star up to the clicked one and lock the selection
                    starsLayout.children.forEachIndexed { index, view ->
                        view.isSelected = (index <= starCount)
                        // Example: clicking the third star (starCount 2) selects indices 0 to 2
                        // and disables every star and the close button, so the rating cannot be
                        // sent twice.
                        view.isEnabled = false
                    }
                    closeButton.isEnabled = false

                    onStarsSelected(starCount + 1)
                }
            }
        }

        // The review alert was already shown before recreation; keep this dialog hidden
        if (savedInstanceState?.getBoolean(KEY_SECOND_DIALOG_SHOWN, false) == true) {
            view.visibility = View.GONE
            secondDialogShown = true
        }
    }

    /**
     * The rating tag is sent before any branching. With a threshold of 4, zero stars dismisses at
     * once, 3 stars dismisses after the delay, and 4 or 5 stars opens the review alert.
     */
    fun onStarsSelected(selectedStars: Int) {
        sendRating(selectedStars)
        val positiveReviewThreshold =
            middleLayer.repository.configs.licenseeSettings.rateApp.positiveReviewThreshold
        // launchWhenResumed suspends this block while the fragment is not resumed, so the dismiss
        // or the alert show waits until it is resumed again.
        lifecycleScope.launchWhenResumed {
            when {
                selectedStars < positiveReviewThreshold -> {
                    if (selectedStars == 0) {
                        sendRemoveAppRatingTags()
                        dismiss()
                    } else {
                        delay(REVIEW_DIALOG_DELAY)
                        sendRemoveAppRatingTags()
                        dismiss()
                    }
                }
                else -> {
                    delay(REVIEW_DIALOG_DELAY)
                    secondDialogShown = true
                    // Hiding rather than dismissing keeps this fragment alive as the host of the
                    // alert through childFragmentManager; the final dismiss happens in
                    // onAlertButtonClicked.
                    dialog?.hide()
                    Alert.Builder()
                        .title(I18N.get("LOBBY_RATE_APP_REVIEW_ALERT_TITLE"))
                        .message(I18N.get("LOBBY_RATE_APP_REVIEW_ALERT_MESSAGE"))
                        .negativeButton(I18N.get("LOBBY_RATE_APP_REVIEW_DECLINE"))
                        .negativeButtonId(108)
                        .positiveButton(I18N.get("LOBBY_RATE_APP_REVIEW_ACCEPT"))
                        .positiveButtonId(107)
                        .requestId(RATE_APP_REVIEW_DIALOG_REQUEST_ID)
                        .show(childFragmentManager, RATE_APP_REVIEW_DIALOG_TAG)
                }
            }
        }
    }

    fun sendRating(selectedStars: Int) {
        middleLayer.playerTagsHelper.sendAppRatingTags(selectedStars)
    }

    fun sendRemoveAppRatingTags() {
        // Removes the tag named by the licensee rate-app settings, on every path that ends the
        // dialog.
        middleLayer.playerTagsHelper.removePlayerTag(
            middleLayer.repository.configs.licenseeSettings.rateApp.rateAppTag
        )
    }

    fun sendNavigation(navigatedToPlayStore: Boolean) {
        // Records whether the player chose to go to the store from the review alert.
        middleLayer.playerTagsHelper.sendAppRatingNavigationTags(navigatedToPlayStore)
    }
}
