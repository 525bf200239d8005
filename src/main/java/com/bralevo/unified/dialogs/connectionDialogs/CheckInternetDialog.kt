/*
 * Shows a non-cancelable, styled connection alert as a DialogFragment that coroutine code can
 * await. The companion's show adds the fragment on the main thread under a fixed tag, then
 * suspends the caller and keeps its continuation in one shared companion field. hide finds the
 * fragment by that same tag and dismisses it. Once the view exists, the instance gets the middle
 * layer from the application and applies the "alert:alert_" style.
 */
package com.bralevo.unified.dialogs.connectionDialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.view.LoadingView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class CheckInternetDialog : DialogFragment() {

    /**
     * Lazy, so the cast to LobbyApplication runs on first read, which needs the fragment attached.
     */
    val middleLayer: MiddleLayer by lazy { (requireActivity().application as LobbyApplication).middleLayer }
    /**
     * lazy caches the first lookup, including null, so read these views only after onCreateView
     * has run.
     */
    val rootLayer: LinearLayout? by lazy { view?.findViewById(R.id.root_layout) }
    val titleView: AppCompatTextView? by lazy { view?.findViewById(R.id.title_textview) }
    val loadingView: LoadingView? by lazy { view?.findViewById(R.id.loading_view) }
    val negativeButton: AppCompatButton? by lazy { view?.findViewById(R.id.negative_button) }
    val neutralButton: AppCompatButton? by lazy { view?.findViewById(R.id.neutral_button) }
    val positiveButton: AppCompatButton? by lazy { view?.findViewById(R.id.positive_button) }

    companion object {
        /**
         * Holds one continuation at a time; a second show call overwrites the first.
         */
        private var resultContinuation: Continuation<Boolean>? = null

        suspend fun show(activity: Activity): Boolean {
            withContext(Dispatchers.Main) {
                if (activity is FragmentActivity) {
                    CheckInternetDialog().show(activity.supportFragmentManager, "CheckInternetDialog")
                }
            }

            // The caller stays suspended until code holding resultContinuation resumes it with a
            // Boolean.
            return suspendCoroutine { resultContinuation = it }
        }

        fun hide(activity: Activity) {
            if (activity is FragmentActivity) {
                // The tag must match the one used in show; dismissAllowingStateLoss lets the
                // dismissal proceed even after the activity's state was saved.
                val fragment = activity.supportFragmentManager.findFragmentByTag("CheckInternetDialog")
                (fragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }
    }

    lateinit var screenStyle: Style

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.Theme_AlertDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_connect_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back press and outside touches cannot close it, so closing relies on code such as hide.
        isCancelable = false
        screenStyle = middleLayer.repository.commonStyles.requireConfigStyle("alert:alert_")

        view.applyBasicStyle(screenStyle)
    }
}
