package com.bralevo.unified.databinding

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.bralevo.unified.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Inflates layouts through their checked-in view bindings under the app theme: bind() throws when a view id is
 * missing or a view has another class than the binding casts it to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Lobby)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun layoutsHoldTheViewsTheirBindingsLookUp() {
        // Material views (card, text view, progress indicator) need the Material app theme to inflate.
        val pager = ActivityPagerGameDetailsBinding.inflate(inflater)
        assertSame(pager.root, pager.recyclerView.parent)

        val loading = ViewOneClickWhiteLabelLoadingScreenBinding.inflate(inflater, FrameLayout(context))
        assertSame(loading.root, loading.linearProgressIndicator.parent)

        // RegulationBarView finds the segment's root by R.id.regulation_container.
        val regulations = ViewTimeStatusBarRegulationsBinding.inflate(inflater)
        assertEquals(R.id.regulation_container, regulations.root.id)

        ViewOrderItemBinding.inflate(inflater)
        ViewOpenedcategorySectionHorizontalWithBackgroundBinding.inflate(inflater)
        HtmlGameMenuItemLayoutBinding.inflate(inflater)
    }
}
