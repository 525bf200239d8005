/*
 * Base fragment for a game-management screen that shows a storage bar and a four-row legend, with
 * values the subclass supplies. onViewCreated inflates the shared layout, binds the bar, the value
 * labels and the footer views, and styles them from pageConfig entries keyed by the companion
 * constants. Subclasses then call setSizes to fill the labels and bar sections, and
 * animateProgress to reveal the bar. Every lateinit field is assigned in onViewCreated, so
 * setSizes, animateProgress and setDependFooterView must only run after the view exists.
 */
package com.bralevo.unified.gamemanagement

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.footer.FooterCoordinatorLayout
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.view.LoadingView
import com.bralevo.unified.view.MultipleProgressView

abstract class BaseGameManagementFragmentWithSubHeader<P : HeaderContract.Presenter, N : HeaderContract.Navigator> :
    HeaderFragment<P, N>(),
    BaseGameManagementView {

    override fun getFragmentScope() = FragmentScope.CASINO

    lateinit var progressView: MultipleProgressView
    lateinit var footerCoordinatorLayout: FooterCoordinatorLayout
    lateinit var appBarLayout: AppBarLayout
    var controls: View? = null

    lateinit var textViewValue1: TextView
    lateinit var textViewValue2: TextView
    lateinit var textViewValue3: TextView
    lateinit var textViewValue4: TextView
    lateinit var storageGroup3: View
    lateinit var guideline3: Guideline

    var loadingView: LoadingView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_game_manager_base, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These bindings run before any styling, so the value labels exist for setSizes even when
        // the memory bar style is missing. Reading a lateinit field before this point throws
        // UninitializedPropertyAccessException.
        progressView =
            view.findViewById(R.id.multipleProgressView) as MultipleProgressView
        textViewValue1 = view.findViewById(R.id.textView1Value) as TextView
        textViewValue2 = view.findViewById(R.id.textView2Value) as TextView
        textViewValue3 = view.findViewById(R.id.textView3Value) as TextView
        textViewValue4 = view.findViewById(R.id.textView4Value) as TextView
        storageGroup3 = view.findViewById(R.id.group3) as View
        guideline3 = view.findViewById(R.id.guideline3) as Guideline

        headerView.title = I18N.get("LOBBY_GAME_MANAGEMENT_SCREEN_TITLE")

        // When the page has no memory bar style, the whole block is skipped: the bar gets no
        // colors, no corner radius and no legend text, and the labels keep their layout defaults.
        val style = pageConfig.getStyleByKey(MEMORY_BAR_MEMORYBAR)
        if (style != null) {
            // Only three colors fill bar sections. color4 becomes the bar background, which shows
            // wherever no section covers it, and the fourth legend swatch uses the same color.
            val colors = IntArray(3)
            val color1 = style.color1
            val color2 = style.color2
            val color3 = style.color3
            val color4 = style.color4

            // Color.parseColor throws IllegalArgumentException for an unparsable string, and the
            // style must also supply cornerRadius.
            progressView.setBackgroundColor(Color.parseColor(color4))
            colors[0] = Color.parseColor(color1)
            colors[1] = Color.parseColor(color2)
            colors[2] = Color.parseColor(color3)
            progressView.setColors(*colors)
            progressView.setCornerRadius(AndroidUtils.dpToPixels(context, style.cornerRadius!!))

            val textViews = arrayOfNulls<TextView>(4)
            textViews[0] = findViewById<TextView>(R.id.textView1)
            textViews[1] = findViewById<TextView>(R.id.textView2)
            textViews[2] = findViewById<TextView>(R.id.textView3)
            textViews[3] = findViewById<TextView>(R.id.textView4)

            val views = arrayOfNulls<View>(4)
            views[0] = findViewById<View>(R.id.view1)
            views[1] = findViewById<View>(R.id.view2)
            views[2] = findViewById<View>(R.id.view3)
            views[3] = findViewById<View>(R.id.view4)

            // Swatch n gets color n, so each legend row matches the bar section, or the
            // background, that it labels.
            views[0]!!.setBackgroundColor(Color.parseColor(color1))
            views[1]!!.setBackgroundColor(Color.parseColor(color2))
            views[2]!!.setBackgroundColor(Color.parseColor(color3))
            views[3]!!.setBackgroundColor(Color.parseColor(color4))

            textViews[0]!!.text = I18N.get("LOBBY_GAME_MANAGEMENT_STORAGE")
            textViews[1]!!.text = I18N.get("LOBBY_GAME_MANAGEMENT_GAMES")
            textViews[2]!!.text = I18N.get("LOBBY_GAME_MANAGEMENT_MARKED")
            textViews[3]!!.text = I18N.get("LOBBY_GAME_MANAGEMENT_FREE_SPACE")

            // The label styles are looked up inside the disk usage style, not at page level, so
            // that style must exist whenever the memory bar style does.
            val textStyle1 = pageConfig.getStyleByKey(DISK_USAGE_DISKUSAGE)!!.getStyleByKey(MEMORY_TEXT)
            for (current: TextView? in textViews) {
                current?.applyStyle(textStyle1)
            }

            val textStyle2 = pageConfig.getStyleByKey(DISK_USAGE_DISKUSAGE)!!.getStyleByKey(MEMORY_VALUE)
            val values = arrayOf<TextView?>(textViewValue1, textViewValue2, textViewValue3, textViewValue4)
            for (current: TextView? in values) {
                current?.applyStyle(textStyle2)
            }
        }
        // These lookups run whether or not the styles exist. loadingView is dereferenced right
        // away, so the layout must contain it.
        loadingView = findViewById(R.id.loadingView)
        controls = findViewById(R.id.storage_bar)
        footerCoordinatorLayout =
            view.findViewById(R.id.footer_coordinator_layout) as FooterCoordinatorLayout
        appBarLayout = view.findViewById(R.id.main_appbar) as AppBarLayout

        loadingView!!.progressView.isIndeterminate = true

        view.applyBasicStyle(pageConfig)

        // The progress style is optional here, unlike the disk usage style above.
        pageConfig.getStyleByKey(PROGRESS_PROGRESS)?.let {
            loadingView!!.progressView.applyStyle(it)
        }
    }

    /**
     * This passes the given view and appBarLayout to the footer layout, so it needs both lateinit
     * fields set in onViewCreated.
     */
    fun setDependFooterView(view: View) {
        footerCoordinatorLayout.setDependantChildView(view)
        footerCoordinatorLayout.setDependency(appBarLayout)
    }

    /**
     * ObjectAnimator drives progressView through its setOpenPosition and setAlphaCustom setters.
     * With a single value, openPosition animates from its current getter value to 1, while alpha
     * goes from 0 to 1. The two run together over 600 ms.
     */
    override fun animateProgress() {
        val animator =
            ObjectAnimator.ofFloat(progressView, "openPosition", 1f)
        val animator1 = ObjectAnimator.ofFloat(progressView, "alphaCustom", 0f, 1f)

        val animatorSet1 = AnimatorSet()
        animatorSet1.play(animator).with(animator1)
        animatorSet1.duration = 600
        animatorSet1.start()
    }

    /**
     * The bar is scaled by total. Its sections take databases, visualGamesSize and markedGames,
     * but the second label shows games, so the bar section and the legend text for games can
     * differ. Free space appears only as text and as the uncovered background of the bar.
     */
    override fun setSizes(
        total: Long, databases: Long,
        games: Long,
        visualGamesSize: Long,
        markedGames: Long,
        free: Long
    ) {
        progressView.setTotal(total)
        textViewValue1.text = AndroidUtils.readableFileSize(databases)
        textViewValue2.text = AndroidUtils.readableFileSize(games)
        textViewValue3.text = AndroidUtils.readableFileSize(markedGames)
        textViewValue4.text = AndroidUtils.readableFileSize(free)
        progressView.setSections(databases, visualGamesSize, markedGames)
    }

    /**
     * These are the keys passed to getStyleByKey. MEMORY_TEXT and MEMORY_VALUE are resolved inside
     * the DISK_USAGE_DISKUSAGE style, not at page level.
     */
    companion object {
        // GameManagement page
        const val DISK_USAGE_DISKUSAGE = "disk_usage:diskusage"
        const val MEMORY_BAR_MEMORYBAR = "memory_bar:memorybar"
        const val MEMORY_TEXT = "label:memory_text"
        const val MEMORY_VALUE = "label:memory_value"
        const val PROGRESS_PROGRESS = "progress:progress"
    }
}
