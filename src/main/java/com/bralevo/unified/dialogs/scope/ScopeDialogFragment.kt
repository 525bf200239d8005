/*
 * Shows a full-screen, non-cancellable transition dialog for a FragmentScope, with a scope-styled
 * label, a logo and a countdown timer that dismisses the dialog when it finishes. The companion
 * show adds the fragment and then suspends the caller, keeping its continuation in a
 * companion-level emitter. onDestroy later passes that continuation to complete() unless the
 * activity is only changing configuration. Across recreation, onSaveInstanceState stores the
 * timer's remaining time and progress, and onViewCreated resumes from them. Styles come from the
 * lobby configuration under SCOPE_DIALOG_STYLE.
 */
package com.bralevo.unified.dialogs.scope

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.ext.blockBackPress
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.coroutines.complete
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.parseColor
import com.bralevo.unified.view.TimerProgressView

import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class ScopeDialogFragment : DialogFragment() {
    companion object {
        const val SCOPE_TEXT = "text"
        const val KEY_TIME_DIFF = "timeDiff"
        const val KEY_TIME_PROGRESS = "timeProgress"

        const val SCOPE_DIALOG_STYLE = "popup_license_info:casino_sports_transition_dialog"
        const val CASINO_LABEL_STYLE = "label:casino_label"
        const val SPORTS_LABEL_STYLE = "label:sports_label"
        const val LOGO_STYLE = "imageview:logo"
        const val PROGRESS_STYLE = "activity_indicator_circle_timer:timer"

        /**
         * The scope is stored as its ordinal, so the scope property can rebuild it by indexing
         * FragmentScope.values(). The enum order must therefore stay stable between saving and
         * restoring.
         */
        fun create(scope: FragmentScope): DialogFragment = ScopeDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(SCOPE_TEXT, scope.ordinal)
            }
        }

        /**
         * This field sits on the companion, so it is shared by all instances. A second show call
         * overwrites the continuation of the first.
         */
        private var emitter: Continuation<Unit>? = null

        /**
         * The dialog is added on the main thread under a fresh Job. The caller then stays
         * suspended until a non-configuration onDestroy hands this continuation to complete().
         */
        suspend fun show(manager: FragmentManager, scope: FragmentScope) {
            withContext(Dispatchers.Main + Job()) {
                create(scope).show(manager, "fragment_scope_tag")
            }
            withContext(Dispatchers.Unconfined) {
                suspendCoroutine<Unit> {
                    emitter = it
                }
            }
        }
    }

    val scope: FragmentScope by lazy { FragmentScope.values()[requireArguments().getInt(SCOPE_TEXT)] }
    /**
     * The !! throws if the lobby configuration has no entry for SCOPE_DIALOG_STYLE.
     */
    val style: Style by lazy {
        (requireActivity().application as LobbyApplication).middleLayer.repository.configs.lobbyCommon[SCOPE_DIALOG_STYLE]!!
    }

    /**
     * The default duration is the licensee dialog duration plus one, in milliseconds. For example,
     * a duration of 5 gives 6000 ms, so the timer ends 6000 ms after the current time.
     */
    private fun drawProgress(time: Int = (((requireActivity().application as LobbyApplication)
        .middleLayer.repository.configs.licenseeSettings.licenseeDialog!!.duration!!) + 1) * 1000, storedProgress: Int = 0) {
        view?.findViewById<TimerProgressView>(R.id.progress)?.startTimer(System.currentTimeMillis() + time, storedProgress)
    }

    /**
     * NOT_SPECIFIED and OUT_OF_SCOPE fall back to the casino label style.
     */
    private fun getStyleForText(fragmentScope: FragmentScope, style: Style): Style? {
        return when (fragmentScope) {
            FragmentScope.CASINO -> {
                style.getStyleByKey(CASINO_LABEL_STYLE)
            }
            FragmentScope.SPORTS -> {
                style.getStyleByKey(SPORTS_LABEL_STYLE)
            }
            FragmentScope.NOT_SPECIFIED,
            FragmentScope.OUT_OF_SCOPE -> {
                style.getStyleByKey(CASINO_LABEL_STYLE)
            }
        }
    }

    /**
     * Back presses are blocked here, so the dialog closes only through the timer's onTimerFinish
     * or an external dismiss.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = run { ComponentDialog(requireActivity(), theme).apply { blockBackPress() } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_scope_dialog, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // A rotation recreates the fragment, so the suspended caller must keep waiting. Completing
        // here would end show while a new instance is still on screen.
        if (activity?.isChangingConfigurations == true) return
        emitter?.complete()
        emitter = null
    }

    /**
     * Only the timer's state is saved, since scope is restored from the arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view?.findViewById<TimerProgressView>(R.id.progress)?.let {
            outState.putInt(KEY_TIME_DIFF, it.timeDiff.toInt())
            outState.putInt(KEY_TIME_PROGRESS, it.progress)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the window exists only once the dialog is created. The
        // window is stretched to full screen and painted with the style's background colour.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(parseColor(style.backgroundColor)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.text)?.applyStyle(getStyleForText(scope, style), 1.0f)
        view.findViewById<ImageView>(R.id.logo)?.applyStyle(style.getStyleByKey(LOGO_STYLE))
        view.findViewById<TimerProgressView>(R.id.progress)
            .applyStyle(style.getStyleByKey(PROGRESS_STYLE))
        // The timer formatter is given a lambda that always returns "s".
        view.findViewById<TimerProgressView>(R.id.progress).timeFormatOutputText = { "s" }
        view.findViewById<TimerProgressView>(R.id.progress).setListener(object : TimerProgressView.TimerListener {
            override fun onTimerFinish() {
                dismissAllowingStateLoss()
            }
        })
        // A saved timeDiff above 0 resumes the countdown with that value as the new duration from
        // now, together with the saved progress. A missing value reads as -1 and restarts the full
        // default duration, as does a fresh show.
        if (null != savedInstanceState) {
            if (savedInstanceState.getInt(KEY_TIME_DIFF, -1) > 0) {
                drawProgress(savedInstanceState.getInt(KEY_TIME_DIFF, -1), savedInstanceState.getInt(KEY_TIME_PROGRESS, 0))
            } else {
                drawProgress()
            }
        } else {
            drawProgress()
        }

        talkBackInit()
    }

    /**
     * NOT_SPECIFIED and OUT_OF_SCOPE reuse the casino description, matching the label fallback in
     * getStyleForText.
     */
    private fun getDescriptionForTalkBack(fragmentScope: FragmentScope): String {
        return when(fragmentScope) {
            FragmentScope.CASINO -> I18N.get("LOBBY_LICENSE_PAGE_CASINO_DESCRIPTION")
            FragmentScope.SPORTS -> I18N.get("LOBBY_LICENSE_PAGE_SPORTS_DESCRIPTION")
            FragmentScope.NOT_SPECIFIED -> I18N.get("LOBBY_LICENSE_PAGE_CASINO_DESCRIPTION")
            FragmentScope.OUT_OF_SCOPE -> I18N.get("LOBBY_LICENSE_PAGE_CASINO_DESCRIPTION")
        }
    }

    /**
     * The spoken description is set on the logo rather than on the text view.
     */
    private fun talkBackInit(){
        val descriptionForTalkBack = getDescriptionForTalkBack(scope)
        view?.findViewById<View>(R.id.logo)?.contentDescription = descriptionForTalkBack
    }
}
