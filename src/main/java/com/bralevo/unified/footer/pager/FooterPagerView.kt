/*
 * Hosts a ViewPager of footer pages, with start and end arrow images that page backward and
 * forward. Inflating the layout runs onFinishInflate, which finds the child views and registers
 * this view as the click and page-change listener. newInstance then sets footerItem and
 * adapterListener and calls initialize, which loads the arrow icons, builds the model and adapter
 * from the footer style's content, and sets the first arrow visibility. Later page changes update
 * the arrows in onPageSelected, and arrow taps move the pager by one page.
 */
package com.bralevo.unified.footer.pager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer

/**
 * Footer view that contains a [ViewPager] to display
 * a [FooterPagerAdapter].
 *
 * @see FooterPagerAdapter
 */
internal class FooterPagerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) :
        FrameLayout(context, attrs), ViewPager.OnPageChangeListener,
        View.OnClickListener {

    /**
     * Set only by newInstance before initialize; reading it earlier throws because it is lateinit.
     */
    private lateinit var footerItem: Style

    private lateinit var adapterListener: FooterPagerAdapter.Listener

    private lateinit var startImageView: ImageView
    private lateinit var endImageView: ImageView

    private lateinit var viewPager: ViewPager
    private lateinit var adapter: FooterPagerAdapter

    private fun initialize() {
        loadIcon(startImageView, footerItem.buttonLeftIcon)
        loadIcon(endImageView, footerItem.buttonRightIcon)

        val model = FooterPagerModel.create(
            context,
            footerItem.orderedContent.orderedContent
        )
        // The footer style itself is passed as the group title style, so the group titles use the
        // footer item's styling.
        adapter = FooterPagerAdapter(model, footerItem, adapterListener)
        viewPager.adapter = adapter

        val pageCount = adapter.count
        // Set visibility of start and end buttons according to page position
        startImageView.visibility = View.GONE
        // onPageSelected does not run for the first page, so the arrows start in the position-0
        // state: start hidden, and end shown only when there is a second page.
        endImageView.visibility =
            if (pageCount > 1) View.VISIBLE else View.GONE
    }

    private fun loadIcon(imageView: ImageView, iconUrl: String?) {
        GlideImageProvider.ImageLoaderBuilder.forView(imageView)
            .path(ImageHandlerContainer.instance?.resolveImageUrl(imageView.context, iconUrl)
                .toString())
            .fitCenter().build()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Asks for a new layout pass once the view is attached to a window.
        requestLayout()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // nothing to do
    }

    override fun onPageSelected(position: Int) {
        val pageCount = adapter.count
        // With 3 pages, position 1 shows both arrows, and position 2 shows only the start arrow (2
        // < 3 − 1 is false).
        startImageView.visibility =
            if (position > 0) View.VISIBLE
            else View.GONE
        endImageView.visibility =
            if (position < pageCount - 1) View.VISIBLE
            else View.GONE
    }

    override fun onPageScrollStateChanged(state: Int) {
        // nothing to do
    }

    override fun onClick(v: View) {
        when (v) {
            // An arrow is visible only when a neighbouring page exists in that direction, so a tap
            // moves to a page that exists.
            startImageView -> viewPager.currentItem = viewPager.currentItem - 1
            endImageView -> viewPager.currentItem = viewPager.currentItem + 1
            else -> {
                // Unknown view.
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs while newInstance is inflating the layout, before initialize, so these views are
        // ready when initialize uses them.
        startImageView = findViewById(R.id.start_imageview)
        endImageView = findViewById(R.id.end_imageview)
        viewPager = findViewById(R.id.viewpager)

        startImageView.setOnClickListener(this)
        endImageView.setOnClickListener(this)
        // Lets onPageSelected keep the arrow visibility in step with the current page.
        viewPager.addOnPageChangeListener(this)
    }

    companion object {

        /**
         * Creates an instance of [FooterPagerView].
         *
         * @param context [Context].
         * @param container [ViewGroup].
         * @param footerItem [Style] of the footer item.
         * @param adapterListener [FooterPagerAdapter.Listener] for button click callback.
         *
         * @return [FooterPagerView] to be used.
         */
        fun newInstance(
                context: Context,
                container: ViewGroup,
                footerItem: Style,
                adapterListener: FooterPagerAdapter.Listener
        ): FooterPagerView {
            // attachToRoot is false, so the caller adds the view itself; the cast holds only while
            // the layout's root is a FooterPagerView.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.view_footer_pager, container, false) as FooterPagerView
            view.apply {
                this.footerItem = footerItem
                this.adapterListener = adapterListener
                // Must follow both assignments, because initialize reads footerItem and
                // adapterListener.
                initialize()
            }

            return view
        }
    }
}
