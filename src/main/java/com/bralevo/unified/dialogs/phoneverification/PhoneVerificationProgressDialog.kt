/*
 * Shows a modal dialog where the user types a phone verification code, and lets a suspending
 * caller wait for the result as a Boolean. show() adds the fragment on the main thread and parks
 * the caller in a continuation kept in the companion object. The cancel button resumes it with
 * false, and a successful verify resumes it with true. The resend button asks for a new code and
 * runs a countdown in TimerProgressView; the countdown's state is saved when the fragment is
 * recreated and restarted in onViewCreated. drawProgress and drawDefault switch the code field
 * between the countdown state and the idle or error state.
 */
package com.bralevo.unified.dialogs.phoneverification

import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.OpenMode
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle
import com.bralevo.unified.view.TimerProgressView
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhoneVerificationProgressDialog : DialogFragment() {

    lateinit var screenStyle: Style
    val middleLayer: MiddleLayer by lazy { (requireActivity().application as LobbyApplication).middleLayer }

    companion object {
        /**
         * Holds one pending caller for all dialog instances, so a later show replaces an earlier
         * caller, and only the latest one receives a result.
         */
        private lateinit var resultContinuation: Continuation<Boolean>

        const val KEY_TIME_DIFF = "timeDiff"
        const val KEY_TIME_PROGRESS = "timeProgress"

        /**
         * The isInitialized guard prevents UninitializedPropertyAccessException when a button
         * fires and show was never called in this process.
         */
        private fun resumeResult(value: Boolean) {
            if (::resultContinuation.isInitialized) {
                resultContinuation.resume(value)
            }
        }

        /**
         * Fragment transactions must run on the main thread, so the show call is wrapped in
         * Dispatchers.Main before the caller suspends until resumeResult.
         */
        suspend fun show(activity: Activity) : Boolean {
            withContext(Dispatchers.Main) {
                if(activity is FragmentActivity) {
                    PhoneVerificationProgressDialog().show(activity.supportFragmentManager, "PhoneVerificationProgressDialog")
                }
            }
            // Suspends the caller until the cancel or continue handler passes a value to
            // resumeResult.
            return suspendCoroutine { continuation ->
                resultContinuation = continuation
            }
        }

        /**
         * Finds the dialog by the same tag that show uses. dismissAllowingStateLoss does not throw
         * after state has been saved. This does not call resumeResult.
         */
        fun hide(activity: Activity) {
            if(activity is FragmentActivity) {
                when (val dialog = activity.supportFragmentManager.findFragmentByTag("PhoneVerificationProgressDialog")) {
                    is DialogFragment -> {
                        dialog.dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.Theme_AlertDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_phone_verification, container, false)
    }

    /**
     * Stores the timer's remaining time, narrowed with toInt, and its progress, so a recreated
     * dialog can restart the countdown. If there is no view, nothing is stored and the restore
     * step below is skipped.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view?.findViewById<TimerProgressView>(R.id.progress)?.apply {
            outState.putInt(KEY_TIME_DIFF, this.timeDiff.toInt())
            outState.putInt(KEY_TIME_PROGRESS, this.progress)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and taps outside the dialog do nothing, so it closes only through cancel, a
        // successful verify or hide.
        isCancelable = false

        // drawProgress and drawDefault read screenStyle, so they must not run before this
        // assignment.
        screenStyle = middleLayer.repository.commonStyles.requireConfigStyle("alert_phone_verification:alert_phone_verification_")

        view.applyBasicStyle(screenStyle)
        view.findViewById<TextView>(R.id.text_title).applyStyle(screenStyle.getStyleByKey("label:title"))
        view.findViewById<TextView>(R.id.text_description).applyStyle(screenStyle.getStyleByKey("label:text"))
        view.findViewById<View>(R.id.text_description_2).applyButtonStyle(screenStyle.getStyleByKey("textview:additional_text"))
        view.findViewById<View>(R.id.text_error).also { it.applyButtonStyle(screenStyle.getStyleByKey("label:hint")) }
        view.findViewById<View>(R.id.button_cancel).applyButtonStyle(screenStyle.getStyleByKey("button:button_cancel"))
        view.findViewById<View>(R.id.button_support).applyButtonStyle(screenStyle.getStyleByKey("button:button_contact"))
        view.findViewById<View>(R.id.button_resend).applyButtonStyle(screenStyle.getStyleByKey("button:button_resend"))
        view.findViewById<View>(R.id.button_continue).applyButtonStyle(screenStyle.getStyleByKey("button:button_continue"))
        view.findViewById<View>(R.id.container_progress).applyBackground(screenStyle.getStyleByKey("activity_indicator_circle_timer:resend_timer")?.getStyleByKey("view:background"))
        view.findViewById<TimerProgressView>(R.id.progress).applyStyle(screenStyle.getStyleByKey("activity_indicator_circle_timer:resend_timer"))

        val editView = view.findViewById<EditText>(R.id.input_code)
        editView.hint = I18N.get("PHONE_VERIFICATION_ALERT_INPUT_PLACEHOLDER")
        var textView = view.findViewById<TextView>(R.id.button_support)
        // OR-ing the flag underlines the support text and keeps the paint flags already set.
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        editView.hint = I18N.get("PHONE_VERIFICATION_ALERT_INPUT_PLACEHOLDER")
        textView = view.findViewById(R.id.button_support)
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        val buttonResend = view.findViewById<View>(R.id.button_resend)
        buttonResend.setOnClickListener {
            // The timer is started before the request is sent, so the resend button hides
            // immediately; a failed request shows it again.
            drawProgress()

            // Because the IO block runs under this new Job instead of lifecycleScope's job,
            // destroying the view does not cancel the request itself; the launched coroutine sees
            // the cancellation only when withContext returns.
            val context = Dispatchers.IO + Job()
            lifecycleScope.launch {
                try {
                    withContext(context) {
                        middleLayer.phoneVerificationHelper.requestVerification()
                    }
                } catch (e: Throwable) {
                    // a failed resend request shows its error and lets the user resend
                    if (e !is CancellationException) {
                        drawDefault(e.message)
                        // The view may already be gone when the request fails, hence the null-safe
                        // lookups.
                        view?.findViewById<View>(R.id.progress)?.visibility = View.GONE
                        view?.findViewById<View>(R.id.button_resend)?.visibility = View.VISIBLE
                    }
                }
            }
            // Sent as soon as the request is launched, before its outcome is known.
            middleLayer.analytics.sendEvent(
                Events.just("resend_code_click")
            )
        }

        view.findViewById<View>(R.id.button_cancel).setOnClickListener {
            // The waiting show caller is resumed with false before the dialog is dismissed.
            resumeResult(false)
            dismissAllowingStateLoss()

            middleLayer.analytics.sendEvent(
                Events.just("phone_verification").withPlaceholder("status", "failure")
            )
        }

        view.findViewById<View>(R.id.button_continue).setOnClickListener {
            val context = Dispatchers.IO + Job()
            // Read before the field is cleared below.
            val code = editView.text.toString()
            lifecycleScope.launch {
                try {
                    withContext(context) {
                        // A failed verify is expected to throw; only a normal return reaches the
                        // success event and the true result below.
                        middleLayer.phoneVerificationHelper.verify(code)
                    }

                    middleLayer.analytics.sendEvent(
                        Events.just("phone_verification").withPlaceholder("status", "success")
                    )

                    dismissAllowingStateLoss()
                    resumeResult(true)
                } catch (e: Throwable) {
                    // A cancellation is wrapped with a non-empty message naming a class from the
                    // current thread's stack, so it passes the check below and is shown like any
                    // other error.
                    val error = if (e is CancellationException) {
                        CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                    } else {
                        e
                    }
                    // An error with a null or empty message leaves the screen unchanged.
                    if (!error.message.isNullOrEmpty()) {
                        drawDefault(error.message)
                    }
                }
            }

            // Runs right after the launch, before verify finishes, so the field is already empty
            // while the request is pending.
            editView.text.clear()
        }

        // Divides the timer value by 1000 before formatting; for example, 45000 becomes 45.
        view.findViewById<TimerProgressView>(R.id.progress).timeFormatOutputText = {
            middleLayer.phoneVerificationHelper.getTimerFormat(it / 1000)
        }

        // With resend disabled, these three views stay hidden, and onTimerFinish checks the same
        // flag so the resend button never comes back.
        if (!middleLayer.phoneVerificationHelper.resetEnabled) {
            view.findViewById<View>(R.id.button_resend).visibility = View.GONE
            view.findViewById<View>(R.id.progress).visibility = View.GONE
            view.findViewById<View>(R.id.text_description_2).visibility = View.GONE
        }

        // Replaces the literal "<phone number>" placeholder in the localized message with the
        // formatted number.
        if (middleLayer.phoneVerificationHelper.showPhone) {
            view.findViewById<TextView>(R.id.text_description).text =
                I18N.get("PHONE_VERIFICATION_ALERT_MESSAGE")
                    .replace("<phone number>", middleLayer.phoneVerificationHelper.formatCellPhone)
        }

        view.findViewById<View>(R.id.button_support).setOnClickListener {
            middleLayer.analytics.sendEvent(
                Events.just("contact_support_click")
            )

            Utils.openUrlWithMode(requireActivity(), middleLayer.getUrls, UrlType.SUPPORT.id, middleLayer.repository.configs.licenseeSettings.clientType, OpenMode.Browser)
        }

        // Starts in the idle state with no error text.
        drawDefault()

        // A missing key reads as -1, and zero means the countdown had run out, so only a positive
        // saved time restarts it, using the saved remaining time as the new duration.
        if(savedInstanceState != null && savedInstanceState.getInt(KEY_TIME_DIFF, -1) > 0) {
            drawProgress(savedInstanceState.getInt(KEY_TIME_DIFF, -1), savedInstanceState.getInt(KEY_TIME_PROGRESS, 0))
        }
    }

    /**
     * Starts the countdown and switches the code field to a copy of its style whose border color
     * comes from the parent style, or null if there is none. The error text is made INVISIBLE,
     * which keeps its space in the layout, and resend is hidden until the timer ends. The default
     * duration is the helper's timerDelay.
     */
    fun drawProgress(time: Int = middleLayer.phoneVerificationHelper.timerDelay, storedProgress: Int = 0) {
        val style = Style(screenStyle.getStyleByKey("textfield:verification_code") ?: Style())
        style.borderColor = screenStyle.getStyleByKey("textfield:verification_code")?.getParentStyle()?.borderColor

        view?.findViewById<EditText>(R.id.input_code)?.applyTextFieldStyle(style, style)

        view?.findViewById<View>(R.id.text_error)?.also { it.visibility = View.INVISIBLE }
        view?.findViewById<View>(R.id.button_resend)?.visibility = View.GONE
        view?.findViewById<TimerProgressView>(R.id.progress)?.apply {
            visibility = View.VISIBLE

            // The end time is absolute: with time 30000, the timer ends 30 seconds after now, and
            // storedProgress sets where the progress starts.
            startTimer(System.currentTimeMillis() + time, storedProgress)
            setListener(object : TimerProgressView.TimerListener {
                // When the countdown ends, the timer is hidden, and resend reappears only if
                // resets are still enabled.
                override fun onTimerFinish() {
                    if (middleLayer.phoneVerificationHelper.resetEnabled) {
                        view?.findViewById<View>(R.id.button_resend)?.visibility = View.VISIBLE
                    }

                    this@apply.visibility = View.GONE
                }
            })
        }
    }

    /**
     * With errorText, the error label shows it and the code field keeps its own border color.
     * Without errorText, the label is made INVISIBLE and the field uses the parent style's border
     * color, as drawProgress does. The cast assumes text_error is a TextView.
     */
    fun drawDefault(errorText: String? = null) {
        val style = Style(screenStyle.getStyleByKey("textfield:verification_code") ?: Style())

        view?.findViewById<View>(R.id.text_error)?.also {
            if (errorText != null) {
                it.visibility = View.VISIBLE
                (it as TextView).text = errorText
            } else {
                style.borderColor = screenStyle.getStyleByKey("textfield:verification_code")?.getParentStyle()?.borderColor
                it.visibility = View.INVISIBLE
            }
        }

        view?.findViewById<EditText>(R.id.input_code)?.applyTextFieldStyle(style, style)
    }
}
