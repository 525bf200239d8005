/*
 * Shows the about screen. onViewCreated finds and styles the text views, and the presenter later
 * fills them through showInfo. Because showInfo dereferences those views with !!, it must run
 * after onViewCreated. The presenter is built in createPresenter from this fragment, the navigator
 * and the middle layer. newInstance builds the fragment through Builder with a back button and no
 * search.
 */
package com.bralevo.unified.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.lobby.model.AboutInfo
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.footer.FooterCoordinatorLayout
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.utils.extentions.applyStyle

class AboutFragment : HeaderFragment<AboutContract.Presenter, AboutContract.Navigator>(), AboutContract.View {

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var footerCoordinatorLayout: FooterCoordinatorLayout

    private var versionNumberView: TextView? = null
    private var dateView: TextView? = null
    private var componentsVersion: TextView? = null
    private var clickableAreaView: View? = null

    override val configType: String
        get() = "screen_about:about"

    override fun getScreenName(): String? = "about"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView.setTitleWithMode(I18N.get("LOBBY_ABOUT_SCREEN_TITLE"))
        versionNumberView = findViewById(R.id.version_number)
        dateView = findViewById(R.id.date)
        componentsVersion = findViewById(R.id.componentsVersion)
        clickableAreaView = findViewById(R.id.clickable_area)
        // The same style key styles all three text views.
        val aboutText = pageConfig.getStyleByKey(LABEL_ABOUT_TEXT)
        versionNumberView?.applyStyle(aboutText)
        dateView?.applyStyle(aboutText)
        componentsVersion?.applyStyle(aboutText)

        appBarLayout = view.findViewById(R.id.main_appbar)
        nestedScrollView = view.findViewById(R.id.scroll_view)
        footerCoordinatorLayout = view.findViewById(R.id.footer_coordinator_layout)
        // The scroll view is registered as the footer's dependent child, and the app bar as its
        // dependency.
        footerCoordinatorLayout.setDependantChildView(nestedScrollView)
        footerCoordinatorLayout.setDependency(appBarLayout)
    }

    override fun showInfo(
        aboutInfo: AboutInfo,
        gamesVersions: Map<String, String>,
        extraInfoEnabled: Boolean
    ) {
        // For example, versionName "1.2" and buildNumber "45" give "<label>: 1.2.45".
        versionNumberView!!.text = String.format(
            "%s: %s.%s",
            I18N.get("ABOUT_SCREEN_VERSION_NUMBER"),
            aboutInfo.versionName, aboutInfo.buildNumber
        )
        dateView!!.text = String.format("%s: %s", I18N.get("ABOUT_SCREEN_DATE"), aboutInfo.date)
        // With Map plus, a key present in both maps takes the value from gamesVersions.
        val allVersions: Map<String, String> = aboutInfo.componentsVersions + gamesVersions
        val sb = StringBuilder()
        for (entry in allVersions.entries) {
            // Empty values are skipped, such as a games version that the presenter turned into "".
            if (!entry.value.isEmpty()) {
                sb.append(entry.key).append(": ").append(entry.value).append("\n")
            }
        }
        // This drops the trailing newline. The guard matters because deleteCharAt on an empty
        // builder throws.
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        componentsVersion!!.text = sb.toString()
        // The list starts hidden, and it stays hidden when extraInfoEnabled is false because no
        // listener is set then.
        componentsVersion!!.visibility = View.GONE
        // The click listener captures these locals. Each showInfo call resets them and installs a
        // new listener.
        var count = 0
        var isComponentExpanded = false
        if (extraInfoEnabled) {
            if (clickableAreaView != null) {
                // Every fifth tap toggles the components version list
                clickableAreaView!!.setOnClickListener {
                    count++
                    if (count == 5) {
                        isComponentExpanded = !isComponentExpanded
                        componentsVersion!!.visibility =
                            if (isComponentExpanded) View.VISIBLE else View.GONE
                        count = 0
                    }
                }
            }
        }
    }

    override fun createPresenter(savedInstanceState: Bundle?): AboutContract.Presenter {
        // This throws if navigator or middle is null when the presenter is created.
        return AboutPresenter(this, navigator!!, middle!!)
    }

    class Builder : HeaderFragment.Builder<AboutFragment>() {
        override fun createFragment(): AboutFragment {
            return AboutFragment()
        }
    }

    companion object {
        /**
         * withPopBack = true also adds popBackStack to the builder.
         */
        fun newInstance(withPopBack: Boolean = false): AboutFragment {
            val builder = Builder().withBack().noSearch()
            if (withPopBack) {
                builder.popBackStack()
            }
            return builder.build()
        }

        const val LABEL_ABOUT_TEXT = "label:about_text"
    }
}
