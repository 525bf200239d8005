/*
 * A bottom-aligned footer container whose visibility depends on three inputs: whether its delegate
 * reports itself visible, a per-screen flag, and style flags checked against the user's login
 * state. On attach it watches user-state changes, creates the delegate once, and builds the
 * content only when the footer would show. On detach it recycles the delegate's view and cancels
 * the coroutines in its scope. A style set through setFooterStyle overrides the common config
 * style, but the delegate only receives it if it is set before the first attach.
 */
package com.bralevo.unified.footer

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.footer.delegate.FooterDelegate
import com.bralevo.unified.utils.RectangleContainer
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.getNewUiScope
import kotlin.jvm.JvmOverloads
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class FooterBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), RectangleContainer {

    private var footerStyle: Style? = null
    private var footerDelegate: FooterDelegate? = null
    private val uiScope = getNewUiScope()

    /**
     * Every assignment re-runs applyVisibility, even one that repeats the current value.
     */
    var visibleOnCurrentScreen: Boolean by Delegates.observable(true) { _, _, _ ->
        applyVisibility()
    }

    /**
     * This is null when no activity is found for the view, which leaves shouldBeVisible null in
     * applyVisibility.
     */
    private val middleLayer: MiddleLayer?
        get() = ((AndroidUtils.getViewActivity(this)?.application) as LobbyApplication?)?.middleLayer

    fun applyVisibility() {
        val repo = middleLayer?.repository

        // Style flags decide whether the footer is allowed for the current login state
        val shouldBeVisible = if (repo != null) {
            val style =
                footerStyle ?: repo.commonStyles.getConfigStyle("footer:footer_")
            val isLoggedIn = repo.userInfo.isLoggedIn
            style?.loggedInEnabled == true && isLoggedIn || style?.loggedOutEnabled == true && !isLoggedIn
        } else {
            null
        }

        // A missing delegate hides the footer, but a null shouldBeVisible does not: only an
        // explicit false does. For example, a logged-out user with loggedOutEnabled false gives
        // false, so the footer becomes GONE.
        this.visibility = if (!(footerDelegate?.isVisible ?: false)
            || visibleOnCurrentScreen != true
            || shouldBeVisible == false
        ) GONE else VISIBLE
    }

    override fun getOutRect(columnSpace: Int, rowSpace: Int, position: Int): Rect =
        Rect(-columnSpace, rowSpace, -columnSpace, -rowSpace)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        gravity = Gravity.BOTTOM

        middleLayer?.userService?.userStateFlow
            ?.flowOn(Dispatchers.IO)
            ?.onEach {
                applyVisibility()
                // The content is built once the footer shows; childCount, unlike isContentAdded,
                // is set as soon as initializeView runs, so the build at attach is not repeated.
                if (visibility != GONE && childCount == 0) footerDelegate?.initializeView()
            }
            ?.onCompletion { }
            ?.catch { }
            ?.launchIn(uiScope)

        if (footerDelegate == null)
            footerDelegate = FooterDelegate.create(this, footerStyle, uiScope)

        applyVisibility()

        if (visibility == GONE) return

        if (!footerDelegate!!.isContentAdded) footerDelegate?.initializeView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        footerDelegate?.recycleView()
        // Only the children are cancelled, so the same scope can launch the user-state collection
        // again on the next attach.
        uiScope.cancelChildren()
    }

    fun setFooterStyle(footerStyle: Style) {
        this.footerStyle = footerStyle
    }
}
