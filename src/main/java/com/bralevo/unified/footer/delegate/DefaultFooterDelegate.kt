/*
 * Builds a lobby or game-menu footer from a style configuration by inflating a container layout
 * and filling FlexboxLayout rows with separators, labels, icon buttons, session and server clocks,
 * a region switcher and a last-login line. initializeView collects a filtered content flow from
 * the middle layer on uiScope, and each emission clears the footer and rebuilds it by walking
 * footerStyle's orderedContent in order, skipping entries the content filter rejects. The part of
 * a style entry key before the colon chooses which views an element produces. Jobs for session
 * timer collectors are kept in sessionTimerJobs and cleared at the start of every rebuild, while
 * isVisible checks footerStyle against the common styles and the game menu footer config.
 */
package com.bralevo.unified.footer.delegate

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.model.config.lobby.footer.FooterType
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.singleapp.SingleAppSelectorActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.HtmlUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.ageverification.AgeVerificationParamHelper
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.coroutines.CompositeJob
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.onClickListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.EmptyCoroutineContext

class DefaultFooterDelegate(
    container: ViewGroup,
    private val middleLayer: IMiddleLayer,
    @FooterType private val footerType: String,
    private val footerStyle: Style?,
    uiScope: CoroutineScope
) : FooterDelegate(container, uiScope) {

    /**
     * Key of the element placed just before the current one, kept across rebuilds; the logo check
     * reads it so the element after a logo also starts a fresh row.
     */
    private var prevChildId: String? = null
    /**
     * Becomes true once the first emission has been turned into views and stays true for later
     * rebuilds.
     */
    override var isContentAdded = false
    /**
     * Holds the collector jobs started for session_time elements so each rebuild can clear them
     * before it creates new ones.
     */
    private val sessionTimerJobs = CompositeJob()

    /**
     * Creates one wrapping, vertically centred row. Children are left-aligned only when
     * footerLeftAlignmentEnabled is exactly true; a null flag gives CENTER. The applyBackground
     * call at the end needs a non-null footerStyle.
     */
    private fun createFlexboxLayout(): FlexboxLayout {
        val flexboxLayout = FlexboxLayout(
            context, null
        )
        val layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Vertical padding comes from footer_icons_margin, truncated to an int. Horizontal padding
        // comes from footer_containter_margin_left_right as a pixel offset.
        val padding = context.resources.getDimension(R.dimen.footer_icons_margin).toInt()
        val widthPadding = resources.getDimensionPixelOffset(R.dimen.footer_containter_margin_left_right)
        flexboxLayout.setPadding(widthPadding, padding, widthPadding, padding)
        flexboxLayout.flexWrap = FlexWrap.WRAP
        flexboxLayout.flexDirection = FlexDirection.ROW
        when {
            footerStyle?.footerLeftAlignmentEnabled == true -> flexboxLayout.justifyContent = JustifyContent.FLEX_START
            else -> flexboxLayout.justifyContent = JustifyContent.CENTER
        }
        flexboxLayout.alignItems = AlignItems.CENTER
        flexboxLayout.layoutParams = layoutParams
        flexboxLayout.applyBackground(footerStyle!!)
        return flexboxLayout
    }

    /**
     * Converts the raw last-login value into the server timezone using the UMS offset. A non-empty
     * result is prefixed with the localized LOBBY_TEXT_LAST_LOGIN text and one space; otherwise
     * the method returns an empty string.
     */
    private fun getFormattedLastLoginDate(middleLayer: IMiddleLayer, lastLoginDate: String?): String {
        val displayDate = Utils.getLastLoginDateInServerTimezone(
            context,
            lastLoginDate,
            middleLayer.repository,
            middleLayer.umsService.serverTimeOffsetValue.offsetFromCurrentTimezone
        )

        return if (!displayDate.isEmpty()) I18N["LOBBY_TEXT_LAST_LOGIN"] + " " + displayDate
        else ""
    }

    /**
     * Inflates into container the game-menu layout when this footer is the game menu footer, or
     * the normal layout otherwise. Both layouts must contain R.id.footer_container, because the
     * cast to ViewGroup is unchecked.
     */
    override fun initializeView() {
        val footer = when {
            isFooterVisibleInGameMenu() -> LayoutInflater.from(context).inflate(R.layout.footer_layout_game_menu, container)
            else -> LayoutInflater.from(context).inflate(R.layout.footer_layout, container)
        }.findViewById<View>(R.id.footer_container) as ViewGroup

        // With a sticky login panel, the footer container loses all of its padding.
        if (middleLayer.repository.configs.licenseeSettings.isStickyLoginPanel) {
            footer.setPadding(0, 0, 0, 0)
        }

        // A var because a logo swaps in a new row, and the elements that follow are added to that
        // newer row.
        var flexBoxLayout: FlexboxLayout = createFlexboxLayout()
        // The same margin is passed to every view factory below.
        val margin = resources.getDimensionPixelOffset(R.dimen.footer_icons_margin)
        // The filtered list is computed on IO, and only whether it is empty is used here. The loop
        // below walks footerStyle.orderedContent itself and rechecks each entry with filterItem.
        middleLayer.contentFilter
            .filter(footerStyle!!.orderedContent?.orderedContent!!)
            .flowOn(Dispatchers.IO)
            .onEach {
                // Clearing both the footer and the current row first keeps repeated emissions from
                // stacking duplicate views. flexBoxLayout may still be a row created in an earlier
                // pass; it is emptied and added again.
                footer.removeAllViews()
                flexBoxLayout.removeAllViews()
                // Drops the session timer collectors of the previous pass before new ones are
                // started.
                sessionTimerJobs.clear()
                // An empty list only hides the footer with GONE; the loop below still runs and
                // adds views.
                if (it.isNotEmpty()) {
                    footer.visibility = View.VISIBLE
                    footer.addView(flexBoxLayout)
                }
                else footer.visibility = View.GONE

                // Each entry pairs an element key with a map of style entries, and the first entry
                // whose value parses as a Style is used.
                footerStyle!!.orderedContent!!.forEach { (elementKey, elementStyle) ->
                    val styleEntry = elementStyle.entries
                        .find { entry -> ConfigJsonParser.toStyle(entry.value) != null }
                    val style = ConfigJsonParser.toStyle(styleEntry?.value)
                    // The element is skipped when no entry parses or when filterItem returns null
                    // for its style.
                    if (
                        style?.let { middleLayer.contentFilter.filterItem(style) } == null
                    ) return@forEach

                    // the element type is the part of the key before ':'
                    val type = styleEntry?.key?.let {
                        // For example, a key "label:footer_text" gives the type "label".
                        val endIndex = it.indexOf(":")
                        it.substring(0, endIndex)
                    }

                    // the logo is placed in a row of its own
                    if (STYLE_LOGO.equals(prevChildId, ignoreCase = true) || STYLE_LOGO.equals(elementKey, ignoreCase = true)) {
                        // The new row is appended to the footer, and it receives this element and
                        // the ones after it.
                        flexBoxLayout = createFlexboxLayout()
                        footer.addView(flexBoxLayout)
                    }
                    prevChildId = elementKey
                    moveToNewLineIfRequired(style, flexBoxLayout)
                    type?.let {
                        when (type) {
                            "view", SEPARATOR_ID -> if (SEPARATOR_ID.equals(type, ignoreCase = true)) {
                                val separatorView: View = createSeparatorView(style)
                                separatorView.applyBasicStyle(style)
                                separatorView.isFocusable = true
                                flexBoxLayout.addView(separatorView)
                                // The element key becomes the content description, so the
                                // separator can be identified without visible text.
                                separatorView.contentDescription = elementKey
                            }

                            "label" -> {
                                // Label text handling works in three ways. The LOBBY_FOOTER_TEXT
                                // placeholder is handed to setFooterText. Null or empty text falls
                                // back to R.string.footer_text parsed as HTML. Any other text is
                                // left as applyStyle set it.
                                val defaultText = resources.getString(R.string.footer_text)
                                val footerText: TextView = createFooterTextView(margin)
                                flexBoxLayout.addView(footerText)
                                footerText.applyStyle(style)
                                footerText.isFocusable = true
                                val text = style.text
                                if ("LOBBY_FOOTER_TEXT" == text) {
                                    setFooterText(footerText)
                                } else if (TextUtils.isEmpty(text)) {
                                    footerText.text = HtmlUtils.fromHtml(defaultText)
                                }
                                val action = style.action
                                // A click listener is attached only when the action and its url
                                // are both non-null; the url opens through Utils.openUrlWithMode
                                // with the licensee client type.
                                if (action != null) {
                                    val url = action.url
                                    if (url != null) {
                                        footerText.setOnClickListener {
                                            Utils.openUrlWithMode(
                                                it.context,
                                                middleLayer.getUrls,
                                                url,
                                                middleLayer.repository.configs.licenseeSettings.clientType
                                            )
                                        }
                                    }
                                }
                            }

                            "button", "button_action" -> {
                                // The logo uses the logo image view with its default layout
                                // params. Other buttons get wrap-content params with top and right
                                // margins taken from the phone_8dp dimensions.
                                val icon: View = if (STYLE_LOGO.equals(elementKey, ignoreCase = true)) {
                                    createFooterImageViewLogo(margin).apply {
                                        flexBoxLayout.addView(this)
                                    }
                                } else {
                                    val params = FlexboxLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )

                                    params.topMargin = resources.getDimensionPixelSize(R.dimen.phone_8dp_h)
                                    params.rightMargin = resources.getDimensionPixelSize(R.dimen.phone_8dp_w)
                                    createFooterImageView(margin).apply {
                                        flexBoxLayout.addView(this, params)
                                    }
                                }

                                // Styling is applied after the view is added to the row. A click
                                // opens the action url only when the style has one.
                                icon.applyButtonStyle(style)
                                icon.isFocusable = true
                                style.action?.url?.let { url ->
                                    icon.setOnClickListener {
                                        Utils.openUrlWithMode(
                                            it.context,
                                            middleLayer.getUrls,
                                            url,
                                            middleLayer.repository.configs.licenseeSettings.clientType
                                        )
                                    }
                                }
                            }

                            "session_time" -> {
                                // Builds one container holding an icon styled by the IMAGE
                                // sub-style and a timer text styled by the LABEL sub-style.
                                val userSessionTimer = createFooterSessionTimeContainer(margin)
                                val userSessionTimerLogo = ImageView(context).apply {
                                    applyStyle(style.getStyleByKey(IMAGE))
                                }

                                val userSesionTimerText = createFooterSessionTimeView().apply {
                                    applyButtonStyle(style.getStyleByKey(LABEL))
                                }

                                // A new collector is launched on uiScope for each session_time
                                // element on each emission and is cancelled when the footer is
                                // rebuilt. distinctUntilChanged compares only isLoggedIn, so
                                // other state changes do not reach the timer.
                                sessionTimerJobs += middleLayer.userService.userStateFlow
                                    .distinctUntilChanged { old, new -> old.isLoggedIn == new.isLoggedIn }
                                    .onEach {
                                        // Because of the flowOn below, this step runs on IO. Each
                                        // logout resets the age verification after-registration
                                        // flag before the UI step sees the state.
                                        if (!it.isLoggedIn) {
                                            AgeVerificationParamHelper.isAfterRegistration = false
                                        }
                                    }
                                    .flowOn(Dispatchers.IO)
                                    .onEach { state ->
                                        userSesionTimerText.setSessionTimerState(
                                            state.isLoggedIn,
                                            middleLayer.userService.lastUserSessionStartTime
                                        )
                                        // The timer row is shown only while a user is logged in
                                        // and is otherwise removed from layout with GONE.
                                        userSessionTimer.visibility = if (state.isLoggedIn) View.VISIBLE else View.GONE
                                    }
                                    .onCompletion { }
                                    .catch { Logger.e(throwable = it) }
                                    .launchIn(uiScope)

                                // The element's own timeFormat wins. Without it, the regulation
                                // panel timer format is used.
                                userSesionTimerText.format = style.timeFormat
                                    ?: middleLayer.repository.regulationConfig.panelConfig.timer.format

                                userSessionTimer.apply {
                                    addView(userSessionTimerLogo)
                                    addView(userSesionTimerText)
                                    flexBoxLayout.addView(this)
                                }
                            }

                            "server_time" -> {
                                // The label format is the element's timeFormat, or the licensee
                                // default date format when that is null. The label is added to the
                                // row before its style is applied.
                                val serverTimeLabel = createFooterServerTimeView(margin).apply {
                                    setFormat(style.timeFormat
                                        ?: middleLayer.repository.configs.licenseeSettings.defaultDateFormat)
                                    flexBoxLayout.addView(this)
                                    applyButtonStyle(style)
                                }

                                // The offset request runs on IO in a context carrying its own new
                                // Job. Its result is applied to the label back on uiScope.
                                val singleScope = Dispatchers.IO + Job()

                                uiScope.launch(EmptyCoroutineContext) {
                                    try {
                                        withContext(singleScope) {
                                            middleLayer.umsService.getServerTimeOffset()
                                        }.run {
                                            serverTimeLabel.setTimeZone(serverTimeZone)
                                            serverTimeLabel.timeOffset = offsetFromCurrentTimezone
                                        }
                                    } catch (ex: Throwable) {
                                        // A cancellation is rethrown, wrapped with a class name
                                        // from the current stack, so the coroutine still ends as
                                        // cancelled. Any other error is logged, and the label
                                        // keeps its format with no server timezone or offset set.
                                        when (ex) {
                                            is CancellationException -> {
                                                throw CancellationException(
                                                    "Cancellation of ${Thread.currentThread().stackTrace[2]
                                                        .className
                                                    }",
                                                    ex
                                                )
                                            }
                                        }

                                        Logger.e(throwable = ex)
                                    }
                                }
                            }

                            "change_location" -> {
                                // Builds a horizontal group holding the localized label and the
                                // currently selected region name, followed by a separate button
                                // group for changing the region.
                                val linearLayout = LinearLayout(context).apply {

                                    // The label text is an I18N lookup keyed by the text of the
                                    // LABEL sub-style.
                                    val labelStyle = style.getStyleByKey(LABEL)
                                    val textView = createFooterTextView(margin).apply {
                                        applyButtonStyle(labelStyle)
                                        text = I18N[labelStyle?.text]
                                    }

                                    addView(textView)

                                    val labelLocStyle = style.getStyleByKey(LABEL_LOCATION)
                                    val locationTextView = createFooterTextView(margin).apply {
                                        applyButtonStyle(labelLocStyle)
                                        // If no region is selected only the leading space is shown.
                                        text = " " + middleLayer.selectedRegion?.name.orEmpty()
                                        setPadding(0, 0, margin, 0)
                                    }

                                    addView(locationTextView)
                                }.apply {
                                    flexBoxLayout.addView(this)
                                }

                                // Vertical padding is half the margin. For example, a margin of
                                // 16px gives padding of 16, 8, 16 and 8.
                                val changeLocButton = createFooterTextView(margin).apply {
                                    setPadding(margin, margin / 2, margin, margin / 2)
                                    // A click opens the single app selector in its region-change
                                    // mode.
                                    onClickListener {
                                        context.startActivity(
                                            SingleAppSelectorActivity.createIntentOnRegionChange(this.context)
                                        )
                                    }
                                    applyButtonStyle(style.getStyleByKey(BUTTON))
                                }

                                // The button is wrapped in a vertically centred LinearLayout
                                // before it is added to the row.
                                LinearLayout(context).apply {
                                    gravity = Gravity.CENTER_VERTICAL
                                    addView(changeLocButton)
                                    flexBoxLayout.addView(this)
                                }
                            }

                            "last_login" -> {
                                // The text view is added whenever this element passes the filter.
                                // When there is no formatted last-login date, it shows an empty
                                // string.
                                val lastLoginText = getFormattedLastLoginDate(
                                    middleLayer,
                                    middleLayer.userService.lastUserLogin
                                )
                                if (lastLoginText != null) {

                                    val footerText: TextView = createFooterTextView(margin)
                                    footerText.applyStyle(style)

                                    flexBoxLayout.addView(footerText)
                                    footerText.contentDescription = elementKey
                                    footerText.text = lastLoginText
                                }
                            }

                        }
                    }
                }
                // Set only after the whole ordered content has been walked for this emission.
                isContentAdded = true
            }
            .onCompletion { }
            .catch { Logger.e(throwable = it) }
            .launchIn(uiScope)

        // Basic styling is applied to the container once, when the collector is launched, and not
        // on each rebuild.
        footer.applyBasicStyle(footerStyle)
    }

    /**
     * True only when a game menu footer is configured and equals this footer's style.
     */
    private fun isFooterVisibleInGameMenu(): Boolean {
        val gameMenuFooter = middleLayer.lobbyRepository.gameUiConfig.gameMenuFooter
        return gameMenuFooter != null && gameMenuFooter == footerStyle
    }

    /**
     * The footer counts as visible when its style is one of the lobby common style values or is
     * the game menu footer.
     */
    override val isVisible get() = when {
        middleLayer.lobbyRepository.commonStyles.containsValue(footerStyle) -> true
        isFooterVisibleInGameMenu() -> true
        else -> false
    }

    /**
     * STYLE_LOGO is compared with element keys ignoring case. The label, image, location and
     * button keys select sub-styles of compound elements through getStyleByKey, and SEPARATOR_ID
     * matches the type prefix.
     */
    companion object {
        const val STYLE_LOGO = "footer_element:logo"

        const val IMAGE = "imageview:icon"
        const val LABEL = "label:label_"
        const val LABEL_LOCATION = "label:label_location"
        const val BUTTON = "button:button_"

        const val SEPARATOR_ID = "separator"
    }
}
