/*
 * Builds a footer view tree from a style config whose ordered content map pairs a key with a child
 * style. initializeView creates a vertical root and hands its entries to processFooterItemList.
 * That method sends each key to a builder that adds one view to the given parent. The flex and
 * simple builders call processFooterItemList again for their own content, so nesting in the config
 * becomes nested layouts. Image taps, and the pager, to which this delegate is passed, lead to
 * onAction, which opens the action's URL.
 */
package com.bralevo.unified.footer.delegate

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.HtmlUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.Action
import com.bralevo.unified.footer.pager.FooterPagerAdapter
import com.bralevo.unified.footer.pager.FooterPagerView
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import kotlinx.coroutines.CoroutineScope

/**
 * Passes itself as the listener to each pager it builds, so pager items reach the same action
 * handling as image taps.
 */
class SeparateConfigFooterDelegate(
    container: ViewGroup,
    val middleLayer: MiddleLayer,
    val footerStyle: Style,
    uiScope: CoroutineScope
) : FooterDelegate(container, uiScope), FooterPagerAdapter.Listener {

    /**
     * Becomes true only after the root layout has been attached to the container in
     * initializeView.
     */
    override var isContentAdded = false

    override fun initializeView() {
        // With an empty ordered content map, no view is added and isContentAdded stays false.
        if (!isVisible) {
            return
        }

        val footerContainer = LinearLayout(context)
        footerContainer.orientation = LinearLayout.VERTICAL
        // Keeps the footer at least footer_height tall even when its children are shorter or
        // absent.
        footerContainer.minimumHeight = resources.getDimensionPixelSize(R.dimen.footer_height)
        footerContainer.applyBasicStyle(footerStyle)

        // Top-level items get full width and wrap their height; nested containers pass their own
        // factories instead.
        processFooterItemList(footerStyle.orderedContent, footerContainer) {
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        container.addView(
            footerContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        isContentAdded = true
    }

    override val isVisible: Boolean
        get() = footerStyle.orderedContent.isNotEmpty()

    /**
     * Hands the URL to Utils together with the URL set and the licensee's client type; the !!
     * throws if the action carries no URL.
     */
    override fun onAction(action: Action) {
        Utils.openUrlWithMode(
            context,
            middleLayer.getUrls,
            action.url!!,
            middleLayer.repository.configs.licenseeSettings.clientType
        )
    }

    /**
     * Children are added in the map's iteration order, so that order is the on-screen order. The
     * factory is called once per item because the builders change the params they get (size,
     * gravity). Shared params would let one image's fixed width leak onto the next label.
     */
    fun processFooterItemList(
        footerItems: Map<String, Style>,
        footerContainer: ViewGroup,
        layoutParamsFactory: () -> ViewGroup.LayoutParams
    ) {
        for ((key, value) in footerItems) {
            val layoutParams = layoutParamsFactory.invoke()
            when (key) {
                "button" -> createImage(value, footerContainer, layoutParams)
                "footer_element:pager" -> createPagerContainer(value, footerContainer, layoutParams)
                "footer_element:separator_view" -> createSeparator(value, footerContainer, layoutParams)
                "footer_element:flex" -> createFlexContainer(value, footerContainer, layoutParams)
                "label" -> createLabel(value, footerContainer, layoutParams)
                "footer_element:empty_space" -> createSpace(value, footerContainer, layoutParams)
                "flex_group" -> createFlexGroup(value, footerContainer, layoutParams)
                "footer_element:simple" -> createSimpleContainer(value, footerContainer, layoutParams)
                else -> {
                    // Map keys must be unique, so repeated elements use prefixed keys such as
                    // "label2" or "flex_group_top". Such keys fall back to the matching builder
                    // here, and any other unknown key adds no view.
                    when {
                        key.startsWith("flex_group") -> {
                            createFlexGroup(value, footerContainer, layoutParams)
                        }
                        key.startsWith("label") -> {
                            createLabel(value, footerContainer, layoutParams)
                        }
                        key.startsWith("button") -> {
                            createImage(value, footerContainer, layoutParams)
                        }
                    }
                    Logger.isLoggableLevel(5)
                }
            }
        }
    }

    /**
     * Same as a flex group but with footer_separate_config_flex_padding on all four sides.
     */
    fun createFlexContainer(
        style: Style, footerContainer: ViewGroup, layoutParams: ViewGroup.LayoutParams
    ) {
        createFlexLayout(style, footerContainer, layoutParams, true)
    }

    fun createFlexGroup(
        style: Style, footerContainer: ViewGroup, layoutParams: ViewGroup.LayoutParams
    ) {
        createFlexLayout(style, footerContainer, layoutParams, false)
    }

    /**
     * An empty style adds nothing. Otherwise, children flow in rows that wrap and are centred
     * horizontally.
     */
    fun createFlexLayout(
        style: Style, footerContainer: ViewGroup, layoutParams: ViewGroup.LayoutParams, hasPadding: Boolean
    ) {
        if (style.isEmpty()) {
            return
        }

        val res = resources

        val flexLayout = FlexboxLayout(context, null)
        flexLayout.flexWrap = FlexWrap.WRAP
        flexLayout.flexDirection = FlexDirection.ROW
        flexLayout.justifyContent = JustifyContent.CENTER

        if (hasPadding) {
            val padding = res.getDimensionPixelSize(R.dimen.footer_separate_config_flex_padding)
            flexLayout.setPadding(padding, padding, padding, padding)
        }

        // Only a LinearLayout parent gets centre gravity here; inside another flex layout the
        // params are FlexboxLayout ones and this step is skipped.
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        }

        flexLayout.applyBasicStyle(style)

        // Each child gets this spacing at its start and end, so two neighbours sit twice the
        // spacing apart.
        val itemsSpacing = res.getDimensionPixelSize(R.dimen.footer_separate_config_flex_spacing)
        processFooterItemList(style.orderedContent, flexLayout) {
            FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = itemsSpacing
                marginEnd = itemsSpacing
            }
        }

        // Attached only after all of its children have been built into it.
        footerContainer.addView(flexLayout, layoutParams)
    }

    /**
     * Lays out its children in one horizontal row, centred both ways, each child wrapping its own
     * size.
     */
    fun createSimpleContainer(
        style: Style, footerContainer: ViewGroup, layoutParams: ViewGroup.LayoutParams
    ) {
        if (style.isEmpty()) {
            return
        }

        val simpleLayout = LinearLayout(context)
        simpleLayout.orientation = LinearLayout.HORIZONTAL
        simpleLayout.gravity = Gravity.CENTER

        simpleLayout.applyBasicStyle(style)

        processFooterItemList(style.orderedContent, simpleLayout) {
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        footerContainer.addView(simpleLayout, layoutParams)
    }

    fun createPagerContainer(
        style: Style, footerContainer: ViewGroup, layoutParams: ViewGroup.LayoutParams
    ) {
        if (style.isEmpty()) {
            return
        }

        // The pager gets this delegate as its listener.
        val footerPager = FooterPagerView.newInstance(context, footerContainer, style, this)
        // Overrides the factory height with a fixed pager height, while the width stays as the
        // parent's factory gave it.
        layoutParams.height = resources.getDimensionPixelSize(R.dimen.footer_separate_config_pager_height)
        footerPager.applyBasicStyle(style)
        footerContainer.addView(footerPager, layoutParams)
    }

    fun createLabel(
        style: Style?, footerContainer: ViewGroup, layoutParams: ViewGroup.LayoutParams
    ) {
        // The label uses the parent's context, so it takes the parent's theme.
        val labelView = AppCompatTextView(footerContainer.context, null)

        if (style != null) {
            labelView.applyStyle(style)
        }

        // The marker text "LOBBY_FOOTER_TEXT" routes to the base delegate's setFooterText. Any
        // other text is used as an I18N key, and the translated value is parsed as HTML. The !!
        // calls there need a style with non-null text.
        if ("LOBBY_FOOTER_TEXT" == style?.text) {
            setFooterText(labelView)
        } else {
            labelView.text = HtmlUtils.fromHtml(I18N.get(style!!.text!!))
        }

        footerContainer.addView(labelView, layoutParams)
    }

    fun createSeparator(
        style: Style?, footerContainer: ViewGroup, layoutParams: ViewGroup.LayoutParams
    ) {
        val context = context
        val res = resources

        // The frame gets the style's background, and the inner view drawn on it gets the basic
        // style. This lets an inset line sit over a full-width background.
        val separatorRoot = FrameLayout(context)

        val separatorView = View(context)
        // The separator's height is fixed, and its width comes from the parent's factory.
        layoutParams.height = res.getDimensionPixelSize(R.dimen.footer_separate_config_separator_height)

        val separatorViewLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        if (style != null) {
            separatorView.applyBasicStyle(style)
            separatorRoot.applyBackground(style)

            // Needs hasImageBorders to be non-null whenever a style is given. When it is true, the
            // inner view is inset from both sides by the border margin.
            if (style.hasImageBorders!!) {
                val margin = res.getDimensionPixelSize(R.dimen.footer_separate_config_separator_border_margin)
                separatorViewLayoutParams.apply {
                    marginStart = margin
                    marginEnd = margin
                }
            }
        }

        separatorRoot.addView(separatorView, separatorViewLayoutParams)

        footerContainer.addView(separatorRoot, layoutParams)
    }

    fun createImage(
        style: Style, footerContainer: ViewGroup, layoutParams: ViewGroup.LayoutParams
    ) {
        val context = context
        val res = resources

        // Images always get a fixed size, whatever the factory set.
        layoutParams.width = res.getDimensionPixelSize(R.dimen.footer_separate_config_image_width)
        layoutParams.height = res.getDimensionPixelSize(R.dimen.footer_separate_config_image_height)

        val footerLogo = ImageView(context)
        footerLogo.scaleType = ImageView.ScaleType.CENTER_INSIDE

        // The image path is resolved through the shared ImageHandlerContainer from the style's
        // buttonImage and loaded without transformation.
        GlideImageProvider.ImageLoaderBuilder.forView(footerLogo)
            .path(
                ImageHandlerContainer.instance?.resolveImageUrl(footerLogo.context, style.buttonImage)
                    .toString()
            )
            .doNotTransform(true)
            .build()

        // A tap does nothing when the style has no action.
        footerLogo.setOnClickListener {
            style.action?.let { action -> onAction(action) }
        }

        footerContainer.addView(footerLogo, layoutParams)
    }

    fun createSpace(
        style: Style, footerContainer: ViewGroup, layoutParams: ViewGroup.LayoutParams
    ) {
        val context = context
        val res = resources

        // Adds a blank view of fixed height: full width at the top level, wrapped width inside
        // flex or simple containers.
        val emptyLayout = View(context)
        layoutParams.height =
            res.getDimensionPixelSize(R.dimen.footer_separate_config_space_height)

        emptyLayout.applyBasicStyle(style)
        footerContainer.addView(emptyLayout, layoutParams)
    }

    companion object {
        const val LOG_TAG = "SeparateConfigFooter"
    }
}
