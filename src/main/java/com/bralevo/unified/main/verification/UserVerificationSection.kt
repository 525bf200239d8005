package com.bralevo.unified.main.verification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope

import com.bralevo.middle.features.userverification.UserVerificationHelper
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.HtmlUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyStyle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Single-row list section that shows a tappable verification notice while the helper reports it
 * should be shown, and collapses the row otherwise.
 */
class UserVerificationSection(
    context: Context,
    lifecycle: Lifecycle,
    private val verificationHelper: UserVerificationHelper,
    private val style: Style,
    private val onClick: () -> Unit
) :
    SingleRowSection<BaseViewHolder>(context) {

    /**
     * The row count stays at 1 whether or not the notice shows; hiding is done in bind by
     * collapsing the view, not by removing the item.
     */
    private var count: Int = 1
    /**
     * Cached copy of the helper's answer; it is compared on each emission so the list is only
     * refreshed when the value actually changes.
     */
    private var showMessage: Boolean = false
    /**
     * Kept so the next resume can cancel the previous collector.
     */
    private var collectJob: Job? = null

    init {
        lifecycle.addObserver(object : LifecycleObserver {

            // Collection starts on every resume and runs in the lifecycle scope; any earlier
            // collector is cancelled first so only one stays active.
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun registerObserver() {

                collectJob?.cancel()
                collectJob = verificationHelper.accountBusinessPhaseStateFlow
                    .onEach {
                        // Example: emissions giving true, true, false notify twice (false→true,
                        // then true→false); the repeated true causes no rebind.
                        if (showMessage != verificationHelper.isShowVerificationSection()) {
                            showMessage = verificationHelper.isShowVerificationSection()
                            notifyDataSetChanged()
                        }
                    }.onCompletion {

                    }
                    .catch {
                        // Because catch sits after onEach, errors thrown inside onEach are logged
                        // here too; collection then stops until the next resume starts a new one.
                        Logger.error("Verification state collection failed", it)
                    }
                    .launchIn(lifecycle.coroutineScope)

            }
        })
    }

    override fun getItemCount() = count

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.user_verification_layout, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(private val view: View) : BaseViewHolder(view) {
        override fun bind(position: Int) {
            view.setOnClickListener { onClick() }

            view.findViewById<TextView>(R.id.notification_text).text =
                HtmlUtils.fromHtml(I18N.get("LOBBY_NOTIFICATION_BUSINESS_PHASE"))
            view.applyBackground(style)
            view.findViewById<TextView>(R.id.notification_text)
                ?.applyStyle(style.getStyleByKey("label:notification"), 1f)

            // A shown row gets both flags restored, since the same view can be rebound after
            // having been hidden.
            view.visibility =
                if (showMessage) {
                    View.VISIBLE
                } else View.GONE

            // Height is set on the existing layout params, so WRAP_CONTENT must be put back when
            // shown; otherwise a previously hidden row would stay at zero height.
            view.layoutParams.height = if (showMessage) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else 0
        }
    }
}
