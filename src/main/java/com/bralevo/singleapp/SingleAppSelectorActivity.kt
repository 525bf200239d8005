/*
 * Shows a list of regions for the user to choose from, styled entirely from the single-app theme
 * config, and passes taps on a cell or on continue to SingleAppPresenter. onCreate binds and
 * styles the views first, then reads the launch extras and builds the presenter, which calls back
 * through the SingleAppContract.View methods to toggle loading, render regions, and open or close
 * the screen. Each region cell carries its Region as its view tag, so the click handler can hand
 * that region back to the presenter. The region-change flag decides whether opening a region also
 * logs the user out and resets the middle layer first.
 */
package com.bralevo.singleapp

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.ConnectManagerSnackbar
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextStyle
import com.bralevo.unified.view.LoadingView

class SingleAppSelectorActivity : AppCompatActivity(), SingleAppContract.View, ConnectManagerSnackbar {
  private val middleLayer: MiddleLayer by lazy { (application as LobbyApplication).middleLayer }
  lateinit var presenter: SingleAppPresenter
  /**
   * The !! means singleAppConfig must already be loaded when setupViews first reads the style
   * during onCreate, or this throws.
   */
  private val style by lazy { (application as LobbyApplication).middleLayer.repository.singleAppConfig!!.appTheme }

  lateinit var root: View
  lateinit var icon: ImageView
  lateinit var title: TextView
  lateinit var description: TextView
  private lateinit var nextBtn: TextView
  lateinit var container: ViewGroup
  private lateinit var scrollView: ScrollView
  lateinit var loadingView: LoadingView
  /**
   * This is true only when the screen is started through createIntentOnRegionChange.
   */
  private var regionChangeBehavior = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_single_app)
    setupViews()

    regionChangeBehavior = intent.getBooleanExtra(KEY_REGION_CHANGE, false)
    // Views are bound before the presenter exists, so any View callback the presenter makes from
    // setup finds them initialised. The location extra is null when the screen is opened for a
    // region change.
    presenter = SingleAppPresenter(this, middleLayer, lifecycleScope)
    presenter.setup(this, intent.getParcelableExtra(KEY_LOCATION), regionChangeBehavior)
    // Back press clears the shared SingleAppUtils.isLocationValidated flag before closing.
    addOnBackPressedCallback {
      SingleAppUtils.isLocationValidated = false
      finish()
    }
  }

  private fun setupViews() {
    root = findViewById(R.id.root)
    icon = findViewById(R.id.icon)
    title = findViewById(R.id.title)
    description = findViewById(R.id.description)
    nextBtn = findViewById(R.id.next_btn)
    container = findViewById(R.id.container)
    scrollView = findViewById(R.id.scroll_content)
    loadingView = findViewById(R.id.loadingView)

    nextBtn.setOnClickListener { presenter.nextScreen() }

    loadingView.applyBasicStyle(middleLayer = middleLayer)
    loadingView.progressView.isIndeterminate = true

    title.applyStyle(style.getStyleByKey(STYLE_TITLE))
    style.getStyleByKey(STYLE_IMAGE_SELECT).apply {
      val path = ImageHandlerContainer.instance?.resolveImageUrl(
        this@SingleAppSelectorActivity,
        this?.imageUrl,
        rootServerUrl = middleLayer.lobbyRepository.singleAppAssetsPath
      )
      // A missing style hides the icon
      icon.isVisible = !(this?.isHidden ?: true)
      GlideImageProvider().setImageURI(icon, Uri.parse(path))
    }
    description.applyStyle(
      style.getStyleByKey(STYLE_DESCRIPTION)
    )
    nextBtn.applyButtonStyle(style.getStyleByKey(STYLE_NEXT))
    container.applyBasicStyle(style.getStyleByKey(STYLE_CONTAINER))

    root.applyBasicStyle(style)
  }

  /**
   * The name text and the background take the per-cell style, while the check icon always takes
   * the theme's shared check style.
   */
  private fun View.applyRegionStyle(cellStyle: Style) {
    findViewById<TextView>(R.id.name)?.applyTextStyle(cellStyle)
    applyBasicStyle(cellStyle)
    findViewById<ImageView>(R.id.selection).applyStyle(style.getStyleByKey(STYLE_IMAGE_CHECK))
  }

  override suspend fun openRegion(region: Region) {
    // Only a region change made after the casino config is initialised logs out and marks the
    // middle layer uninitialised before navigating with both flags set. Every other case only asks
    // navigation to clear the previous screen.
    if (regionChangeBehavior && middleLayer.repository.isCasinoConfigInitialized) {
      middleLayer.userService.logout()
      middleLayer.invalidateOnExit()
      middleLayer.isInitialized = false
      SingleAppUtils.navigateToRegion(region, this, true, true)
    } else {
      SingleAppUtils.navigateToRegion(region, this, clearPreviousOnChange = true)
    }
  }

  override fun closeScreen() {
    finish()
  }

  override fun setLoadingViewVisibility(show: Boolean) {
    loadingView.isVisible = show
  }

  override fun showRegions(regions: Map<Region, Boolean>) {
    // Only the first render, while the container is still empty, scrolls to the selection, so
    // re-rendering after a tap does not move the list.
    val needsToScrollToTop = container.childCount == 0
    container.removeAllViews()

    for (i in 0 until regions.size) {
      val lobbyView: View? =
        LayoutInflater.from(this).inflate(R.layout.view_single_app_selector, container, false)
      // Cells follow the map's iteration order.
      val (region, isEnabled) = regions.toList().get(i)
      // Corner changes are made on this new Style, so the shared cell style is left untouched.
      val cellStyle = Style(style.getStyleByKey(STYLE_CELL))
      // Only the first and last cells get the table's rounded corners
      style.getStyleByKey(STYLE_CONTAINER)?.cornerRadius?.toInt()?.let { cornerRadius ->
        when (i) {
          0 -> {
            cellStyle.cornerRadius = cornerRadius
            cellStyle.isRoundLeftTop = true
            cellStyle.isRoundRightTop = true
          }
          regions.size - 1 -> {
            cellStyle.cornerRadius = cornerRadius
            cellStyle.isRoundLeftBottom = true
            cellStyle.isRoundRightBottom = true
          }
          else -> cellStyle.cornerRadius = 1
        }
      }

      lobbyView?.applyRegionStyle(cellStyle)

      lobbyView?.let {
        it.tag = region
        it.findViewById<TextView>(R.id.name).text = I18N.get(region.name)
        // Invisible rather than gone, so the row keeps its layout space.
        it.findViewById<ImageView>(R.id.selection).isInvisible = !isEnabled
        it.setOnClickListener { presenter.selectRegion(it.tag as Region) }
      }

      container.addView(lobbyView)

      if (needsToScrollToTop && isEnabled) {
        // This is posted so that it runs after layout, when top and height are known. If several
        // enabled cells are out of view, the last one posted decides the final scroll.
        scrollView.post {
          lobbyView?.takeIf { it.isHidden() }?.let {
            scrollView.scrollTo(0, it.top)
          }
        }
      }

      // Continue is enabled only while at least one region maps to true.
      nextBtn.isEnabled = regions.values.any { it }
    }
  }

  override fun showRegions(regions: Map<Region, Boolean>, locationInList: Boolean) {
    // The subtitle variant depends on whether the presenter found the location among the listed
    // regions.
    description.applyStyle(
      style.getStyleByKey(
        if (locationInList)
          STYLE_DESCRIPTION else
          STYLE_DESCRIPTION_NOT_DEFINED
      )
    )
    showRegions(regions)
  }

  // True when the view is not fully inside the visible part of the scroll view
  private fun View.isHidden(): Boolean {
    val scrollBounds = Rect()
    scrollView.getDrawingRect(scrollBounds)

    // For example, with visible bounds 0–800, a cell at y 750 with height 100 ends at 850, which
    // is at least 800, so it counts as hidden.
    return scrollBounds.top >= y || scrollBounds.bottom <= (y + height)
  }

  override fun canShowConnectionSnackbar(): Boolean {
    // This screen always allows the connection snackbar.
    return true
  }

  companion object {
    /**
     * These are keys into the single-app theme's style map.
     */
    const val STYLE_CONTAINER = "view:table"
    const val STYLE_TITLE = "label:title"
    const val STYLE_IMAGE_SELECT = "imageview:select"
    const val STYLE_DESCRIPTION = "label:subtitle"
    const val STYLE_NEXT = "button:continue"
    const val STYLE_CELL = "button:cell"
    const val STYLE_IMAGE_CHECK = "imageview:check"
    const val STYLE_DESCRIPTION_NOT_DEFINED = "label:subtitle_not_defined"

    /**
     * These are the intent extra keys read in onCreate.
     */
    val KEY_LOCATION = "location"
    val KEY_REGION_CHANGE = "change"

    /**
     * The launch intent carries an optional location and no change flag, so regionChangeBehavior
     * stays false.
     */
    fun createIntentOnLaunch(location: Location?, context: Context) = Intent(
      context,
      SingleAppSelectorActivity::class.java
    ).apply { putExtra(KEY_LOCATION, location) }

    fun createIntentOnRegionChange(context: Context) = Intent(
      context,
      SingleAppSelectorActivity::class.java
    ).apply { putExtra(KEY_REGION_CHANGE, true) }
  }
}
