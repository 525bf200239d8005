/*
 * A banner that shows or hides itself according to a boolean flow from the middle layer, which it
 * reaches through the hosting activity's application. When attached to a window, it collects that
 * flow in the view tree's lifecycle scope while the owner is at least CREATED. Each true value
 * re-adds one lazily inflated child and restyles it from the lobby config; each false value hides
 * and empties the banner. Detaching cancels the collection job.
 */
package com.bralevo.unified.main.verification

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.externalpage.ExternalPageContract
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setTextWithLink
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads

class UserVerificationBottomBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {


    companion object {
        const val DESCRIPTION_STYLE = "label:description"
        const val ICON_STYLE = "imageview:icon"
        const val STYLE_ID = "age_verification_warning_banner:age_verification_banner"
    }

    /**
     * Holds the collection started on attach so that detach can cancel it; each attach replaces
     * it.
     */
    private var job: Job? = null
    /**
     * Inflated once with attachToRoot false, so the same child is removed and re-added on every
     * true emission instead of being inflated again.
     */
    private val view: View by lazy {
        (LayoutInflater.from(context).inflate(
            R.layout.user_verification_bottom_banner_view,
            this,
            false
        ))
    }

    private fun getMiddleLayer(): MiddleLayer? {
        // Yields null when no activity is found for this view.
        return (AndroidUtils.getViewActivity(this)?.application as LobbyApplication?)?.middleLayer
    }

    private fun applyStyle(style: Style?) {
        view.applyBasicStyle(style)
        // Each sub-style is optional, and a missing key leaves that child as it was inflated.
        style?.getStyleByKey(ICON_STYLE)?.let { iconStyle ->
            view.findViewById<ImageView>(R.id.img_icon).apply {
                applyStyle(iconStyle)
            }
        }
        style?.getStyleByKey(DESCRIPTION_STYLE)?.let { descriptionStyle ->
            view.findViewById<TextView>(R.id.txt_description).apply {
                val linkName = I18N["LOBBY_MY_ACCOUNT_LINK_NAME"]
                // The style's text is a localization key whose template is formatted with the
                // account link name, and that name becomes the linked part of the text.
                I18N.getFormatted(I18N[descriptionStyle.text], linkName).let { description ->
                    setTextWithLink(linkName, description, descriptionStyle)
                }
                // The tap opens the profile page only when the view's context implements the
                // navigator; otherwise it does nothing.
                setOnClickListener {
                    (context as? ExternalPageContract.Navigator)?.openUrl(
                        ExternalPageParams(UrlType.PROFILE.id, linkName)
                    )
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val middleLayer = getMiddleLayer()
        // With no lifecycle owner in the view tree, nothing is collected and the banner keeps its
        // current visibility.
        this.findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            job = lifecycleOwner.lifecycleScope.launch {
                // Collection restarts each time the owner re-enters CREATED and is cancelled when
                // the owner falls below it.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    middleLayer?.userVerificationHelper?.showBottomUserVerificationFlow
                        ?.collect { show ->
                            visibility = if (show) VISIBLE else GONE
                            // Clearing first stops the single child from being added while it
                            // still has a parent, which addView rejects with an exception.
                            removeAllViews()
                            if (show) {
                                addView(view)

                                // A missing config entry yields null, and then both sub-styles are
                                // skipped.
                                applyStyle(
                                    middleLayer.repository.configs.lobbyCommon.get(STYLE_ID) as Style?
                                )
                            }
                        }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancelSafely()
    }
}
