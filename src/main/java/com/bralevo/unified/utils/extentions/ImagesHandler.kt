/*
 * Turns image paths from the lobby configuration into full URLs and loads them as bitmaps and
 * drawables for views, tabs, menu items, checkboxes, spinners and buttons. Every loader funnels
 * through resolveImageUrl (or resolveImageUrlNoDpi), which builds a path under the server root
 * from getServerUrl, and then through getBitmap or GlideImageProvider. Most setters launch on
 * uiScopeNonCancelable, decode in an IO block under its own Job and assign the drawable back on
 * the launching scope. getStateListDrawable builds the selector drawables that the state setters
 * share. Failures are mostly logged; only setBgImageWithStatesOrDefault and setButtonIcon react to
 * them.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.model.config.lobby.style.ButtonStyle
import com.bralevo.middle.model.config.lobby.style.NavigationStyle
import com.bralevo.middle.model.config.lobby.style.TextStyle
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.execute
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URI
import java.net.URISyntaxException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no mutable state: the server root is read from the repository on each call, so the same
 * URL can resolve differently before and after the casino config is initialized.
 */
class ImagesHandler(

    private val multiDomain: MultiDomain,

    private val repository: LobbyRepository
) {

    /**
     * Replaces the language placeholder in [url] with the current locale once I18N is initialized.
     */
    private fun processImageUrlPlaceholders(url: String): String {
        // Before I18N is initialized the placeholder is left in the URL as is.
        return if (I18N.get().isInitialized) {
            // Every match of the language placeholder is replaced by the current locale.
            ImageHandlerContainer.IMAGE_URL_PLACEHOLDER_REGEX_LANGUAGE.replace(url, I18N.get().currentLocale)
        } else {
            url
        }
    }

    /**
     * Resolves image url according to app resolution name and provided [format].
     * @param context android [Context]
     * @param url image url
     * @param format image extension
     * @param rootServerUrl root server url
     * @return resolved url string
     */
    @JvmOverloads
    fun resolveImageUrl(
        context: Context,
        url: String?,
        format: String = "png",
        rootServerUrl: String = getServerUrl()
    ): String {
        // The resolution folder name comes from string resources, and it becomes a path segment
        // under "android/".
        val resolutionName = context.getString(R.string.resolution_name)
        return resolveImageUrl(url, format, resolutionName, rootServerUrl)
    }

    /**
     * Resolves image url according to app resolution [resolutionName] and provided [format].
     *
     * @param url             image url
     * @param format          image extension
     * @param resolutionName  resolution name
     * @param rootServerUrl   root server url
     * @return resolved url string
     */
    fun resolveImageUrl(
        url: String?,
        format: String,
        resolutionName: String,
        rootServerUrl: String = getServerUrl()
    ): String {
        // Null and empty input both give "", and callers pass that on to the loader as is.
        if (url == null || url.isEmpty()) {
            return ""
        }
        var newUrl: String
        newUrl = processImageUrlPlaceholders(url)
        if (!resourceUrl(newUrl) && !newUrl.startsWith("/data/")) {
            val builder = StringBuilder()
            builder.append(rootServerUrl).append("/android/")
                .append(resolutionName).append("/")
            // This avoids a doubled extension: with format "png", "logo.png" stays as is and
            // "logo" becomes "logo.png".
            newUrl = if (newUrl.endsWith(".$format")) {
                builder.append(newUrl).toString()
            } else {
                builder.append(newUrl).append(".").append(format)
                    .toString()
            }
            // Normalizing collapses dot segments. For example, root "R", folder "hdpi" and url
            // "icons/../home" give "R/android/hdpi/icons/../home.png", which becomes
            // "R/android/hdpi/home.png".
            try {
                newUrl = URI(newUrl).normalize().toString()
            } catch (e: URISyntaxException) {
                // A URL that URI cannot parse is logged and returned unnormalized rather than
                // failing the call.
                Logger.error(e)
            }
        }
        return newUrl
    }

    /**
     * Resolves image url from the "drawable-nodpi" folder, keeping the url's own extension (png by default).
     *
     * @param url image url
     * @return resolved url string
     */
    fun resolveImageUrlNoDpi(url: String): String {
        val newUrl = processImageUrlPlaceholders(url)

        // Remote and resource URLs go through multiDomain.processUrl instead of being built under
        // the server root.
        if (resourceUrl(newUrl)) {
            return multiDomain.processUrl(newUrl)
        } else return if (newUrl.startsWith("/")) {
            getServerUrl() + newUrl
        } else {
            val idx = newUrl.lastIndexOf('.')
            var postfix = ""
            var resolvedUrl = newUrl
            // This is true whenever the URL contains a dot at all. idx is -1 when there is none,
            // and then png is used.
            if (idx + 1 > 0) {
                // Example: "flags/en.webp" gives postfix "webp" and base "flags/en", which
                // resolves to root + "/android/drawable-nodpi/flags/en.webp".
                postfix = newUrl.substring(idx + 1)
                if (!TextUtils.isEmpty(postfix)) {
                    resolvedUrl = newUrl.substring(0, idx)
                } else {
                    postfix = "png"
                }
            } else {
                postfix = "png"
            }
            resolveImageUrl(resolvedUrl, postfix, "drawable-nodpi")
        }
    }

    /**
     * Shared test for URLs that must not be prefixed with the server root.
     */
    private fun resourceUrl(url: String): Boolean {
        return url.startsWith("http") || url.startsWith("android.resource://")
    }

    fun setAppCompatCheckBoxImage(
        normal: String,
        selected: String,
        appCompatCheckBox: AppCompatCheckBox
    ) {
        // Both bitmaps are loaded in sequence. If either one fails, the whole drawable is dropped
        // and the error is logged.
        uiScopeNonCancelable.launch {
            try {
                // The extra Job() makes the IO block a child of its own Job rather than of the
                // launched coroutine, so cancelling the outer coroutine does not cancel the block.
                val d = withContext(Dispatchers.IO + Job()) {
                    val background = getBitmap(appCompatCheckBox.context, normal)
                    val backgroundSelected = getBitmap(appCompatCheckBox.context, selected)
                    StateListDrawable().apply {
                        addState(
                            normalState,
                            BitmapDrawable(appCompatCheckBox.context.resources, background)
                        )
                        addState(
                            pressedState,
                            BitmapDrawable(
                                appCompatCheckBox.context.resources,
                                backgroundSelected
                            )
                        )
                    }
                }
                appCompatCheckBox.background = d
            } catch (throwable: Throwable) {
                Logger.error(throwable)
            }
        }
    }

    /**
     * Loads the bitmap for [url], falling back to a jpg image when no png is found.
     * If no image is found at all the call fails with an exception.
     */
    suspend fun getBitmap(context: Context, url: String?): Bitmap = suspendCoroutine { continuation ->
        if (url == null) {
            // A null URL fails the suspension immediately, so callers get an exception rather than
            // a null bitmap.
            continuation.resumeWithException(Throwable("StyleHelper#getBitmap url is null"))
        } else {
            try {
                var bitmap: Bitmap? = null
                // For /data/ paths, resolveImageUrl returns the path unchanged, so it is read as a
                // local file with no jpg fallback.
                if (url.startsWith("/data/")) {
                    val imageFile = File(resolveImageUrl(context, url))
                    bitmap = GlideImageProvider().getBitmap(context, imageFile)
                } else {
                    // First try uses the default png format. The jpg variant is requested only if
                    // the png lookup gives null.
                    bitmap = GlideImageProvider().getBitmap(context, resolveImageUrl(context, url))
                    if (bitmap == null) {
                        bitmap = GlideImageProvider().getBitmap(
                            context,
                            resolveImageUrl(context, url, "jpg")
                        )
                    }
                }
                if (bitmap != null) {
                    continuation.resume(bitmap)
                } else {
                    // Here the continuation is failed, as stated above.
                    Logger.d("Bitmap is null, not found image ${resolveImageUrl(context, url)}")
                    // The exception is thrown to the caller of getBitmap, and each setter in this
                    // class catches it.
                    continuation.resumeWithException(Throwable("StyleHelper#getBitmap image not found"))
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                // Any exception thrown while loading is printed and then passed on to the caller
                // unchanged.
                continuation.resumeWithException(throwable)
            }
        }
    }

    /**
     * Adds a half transparent pressed state and a normal state, both made from the image at [url].
     */
    internal suspend fun createDefaultPressedDrawable(
        drawable: StateListDrawable,
        url: String?,
        context: Context
    ): Drawable {
        // A single bitmap backs both states, so the pressed look differs from the normal one only
        // by alpha.
        val bitmap = getBitmap(context, url)
        val pressed = BitmapDrawable(context.resources, bitmap)
        // Alpha 127 of the 255 maximum renders the pressed state at about half opacity.
        pressed.alpha = 127
        // The pressed state is added before the normal one because a StateListDrawable uses the
        // first entry whose state set matches.
        drawable.addState(pressedState, pressed)
        drawable.addState(normalState, BitmapDrawable(context.resources, bitmap))
        return drawable
    }

    /**
     * Evaluated on each call, including as the default argument of resolveImageUrl.
     */
    fun getServerUrl() = if (repository.isCasinoInitialized) {
        multiDomain.processUrl(repository.licenseeEnvironmentConfig.lobbyAssetsCdnPath)
    } else {
        repository.singleAppAssetsPath
    }

    fun setTabBitmap(
        target: TabLayout.Tab?,
        tabStyle: MenuItemWrapperStyle,
        onIconLoaded: (TabLayout.Tab) -> Unit
    ) {
        // A null tab returns before anything is launched, so onIconLoaded is never called.
        val tab = target ?: return
        uiScopeNonCancelable.launch {
            try {
                // If the style has no icon URL, nothing is loaded and onIconLoaded is not called.
                tabStyle.icon?.iconUrl?.let { targetIconUrl ->
                    val d = withContext(Dispatchers.IO + Job()) {
                        // Selected state uses the hover URL. If that URL is null or empty, the
                        // default half-transparent pressed/normal pair is built instead, and these
                        // two state arrays are ignored.
                        getStateListDrawable(
                            tab.view.context,
                            targetIconUrl,
                            tabStyle.icon?.iconUrlHover,
                            intArrayOf(0),
                            intArrayOf(android.R.attr.state_selected)
                        )
                    }
                    tab.icon = d
                    // Called only after the icon is assigned. A load failure is logged and skips
                    // it.
                    onIconLoaded(tab)
                }
            } catch (throwable: Throwable) {
                Logger.error(throwable)
            }
        }
    }

    fun setIconToMenuItem(
        lifecycleScope: LifecycleCoroutineScope,
        context: Context,
        menuItem: MenuItem,
        menuItemWrapperStyle: MenuItemWrapperStyle
    ) {
        // This runs in the lifecycle scope, so it is cancelled with its owner. Load errors are
        // logged here.
        lifecycleScope.launch {
            try {
                // A null icon URL makes getBitmap throw, which is caught below, and the menu item
                // keeps its current icon.
                val bitmap = getBitmap(context, menuItemWrapperStyle.icon?.iconUrl)
                menuItem.icon = BitmapDrawable(context.resources, bitmap)
            } catch (throwable: Throwable) {
                Logger.error(throwable)
            }
        }
    }

    /**
     * Sets a state background to [view]; when loading fails the [imageUrlDefault] image is used instead.
     */
    fun setBgImageWithStatesOrDefault(
        view: View,
        imageUrl: String?,
        imageUrlPressed: String?,
        imageUrlDefault: String?,
        firstState: IntArray,
        secondState: IntArray
    ): Job = uiScopeNonCancelable.launch {
        try {
            val d = withContext(Dispatchers.IO + Job()) {
                getStateListDrawable(
                    view.context,
                    imageUrl,
                    imageUrlPressed,
                    firstState,
                    secondState
                )
            }
            view.background = d
        } catch (throwable: Throwable) {
            // Any failure, including a missing pressed image, falls back to the default image.
            // That fallback runs in its own coroutine and logs its own errors.
            setBackgroundImage(view, imageUrlDefault)
        }
    }

    internal suspend fun getStateListDrawable(
        context: Context,
        imageUrl: String?,
        imageUrlPressed: String?,
        firstState: IntArray,
        secondState: IntArray
    ): StateListDrawable = withContext(Dispatchers.IO) {
        val drawable = StateListDrawable()
        // With no pressed URL, firstState and secondState are not used; pressedState and
        // normalState are used instead.
        if (imageUrlPressed.isNullOrEmpty()) {
            createDefaultPressedDrawable(drawable, imageUrl, context)
        } else {
            // secondState is added first so that it takes precedence over firstState when both
            // match. Both images must load, or the whole call throws.
            drawable.addState(
                secondState,
                BitmapDrawable(context.resources, getBitmap(context, imageUrlPressed))
            )
            drawable.addState(
                firstState,
                BitmapDrawable(context.resources, getBitmap(context, imageUrl))
            )
        }
        drawable
    }

    internal suspend fun getStateListDrawable(
        context: Context,
        styles: List<DrawableStyle>
    ): StateListDrawable = withContext(Dispatchers.IO, buildStateListDrawableFromStyles(styles, this@ImagesHandler, context))

    fun setBackground(view: View, imageUrl: String?, imageUrlPressed: String?) {
        val context = view.context
        uiScopeNonCancelable.launch {
            try {
                // No withContext here because getStateListDrawable already switches to
                // Dispatchers.IO itself.
                view.background = getStateListDrawable(context, imageUrl, imageUrlPressed, normalState, pressedState)
            } catch (throwable: Throwable) {
                Logger.error(throwable)
            }
        }
    }

    fun setBackgroundImage(view: View, url: String?) {
        uiScopeNonCancelable.launch {
            try {
                val bitmap = withContext(Dispatchers.IO + Job()) {
                    // Only the png URL is tried here, without getBitmap's jpg fallback.
                    GlideImageProvider().getBitmap(view.context, resolveImageUrl(view.context, url))
                }
                // A missing image clears the view's existing background instead of keeping it.
                view.background = if (bitmap != null) BitmapDrawable(
                    view.resources,
                    bitmap
                ) else null
            } catch (throwable: Throwable) {
                Logger.error(throwable)
            }
        }
    }

    fun setDrawable(url: String?, view: View): Job =
        uiScopeNonCancelable.launch {
            try {
                val d = withContext(Dispatchers.IO + Job()) {
                    // Loads the png URL only, with no jpg fallback.
                    val bitmap = GlideImageProvider().getBitmap(view.context, resolveImageUrl(view.context, url))
                    BitmapDrawable(view.resources, bitmap)
                }
                view.background = d
            } catch (throwable: Throwable) {
                Logger.error(throwable)
            }
        }

    /**
     * Download image by [url] and use it as [ImageView] drawable
     */
    fun setDrawableBitmap(view: View, url: String?): Job =
        uiScopeNonCancelable.launch {
            try {
                val d = withContext(Dispatchers.IO + Job()) {
                    // The URL is resolved twice: once by resolveImageUrlNoDpi and again inside
                    // getBitmap. When the first pass gives an http or /data/ URL, the second pass
                    // leaves it unchanged. A null URL becomes "", which resolves to "".
                    val bitmap = getBitmap(view.context, resolveImageUrlNoDpi(url ?: ""))
                    BitmapDrawable(view.context.resources, bitmap)
                }
                (view as? ImageView)?.setImageDrawable(d)
            } catch (throwable: Throwable) {
                Logger.error(throwable)
            }
        }

    /**
     * Runs [block] off the main thread and hands its result to [onSuccess] on the main thread; a
     * failure is only logged.
     */
    fun <T : Any> execute(block: suspend () -> T, onSuccess: (T) -> Unit): Job =
        uiScopeNonCancelable.execute(block, onResult = onSuccess)

    val defColor: String?
        get() {
            // The key must be present and map to a NavigationStyle, or this getter throws.
            val style = repository.headerDefaultConfigs["navigation_bar:navigation"]!!
            return (style as NavigationStyle).backgroundColor
        }

    fun setBgImageWithStates(
        view: View,
        imageUrl: String?,
        imageUrlPressed: String?,
        firstState: IntArray,
        secondState: IntArray
    ): Job =
        uiScopeNonCancelable.launch {
            try {
                // Same as setBgImageWithStatesOrDefault, but a failure is only logged and the
                // current background is kept.
                val d = withContext(Dispatchers.IO + Job()) {
                    getStateListDrawable(
                        view.context,
                        imageUrl,
                        imageUrlPressed,
                        firstState,
                        secondState
                    )
                }
                view.background = d
            } catch (throwable: Throwable) {
                Logger.error(throwable)
            }
        }

    fun setBgImageWithStates(view: View, styles: List<DrawableStyle>): Job =
        uiScopeNonCancelable.launch {
            try {
                val d = withContext(Dispatchers.IO + Job()) {
                    getStateListDrawable(view.context, styles)
                }
                view.background = d
            } catch (throwable: Throwable) {
                Logger.error(throwable)
            }
        }

    fun applyPasswordLayoutStyle(layout: TextInputLayout, style: ButtonStyle): Job =
        uiScopeNonCancelable.launch {
            try {
                val endDrawable = withContext(Dispatchers.IO + Job()) {
                    // The end icon is built from the pressed button image only.
                    BitmapDrawable(layout.resources, getBitmap(layout.context, style.buttonImagePressed))
                }
                layout.setEndIconDrawable(endDrawable)
            } catch (throwable: Throwable) {
                Logger.error(throwable)
            }
        }

    fun setSpinnerBitmap(spinner: Spinner, imageUrl: String?, backgroundDrawable: Drawable) {
        val context = spinner.context
        uiScopeNonCancelable.launch {
            try {
                val nd = withContext(Dispatchers.IO + Job()) {
                    val arrowDrawable = BitmapDrawable(context.resources, getBitmap(context, imageUrl))
                    val arrowLayerDrawable = LayerDrawable(arrayOf<Drawable>(arrowDrawable))
                    // Insets the arrow layer (index 0) by 80 from the right and 10 from the
                    // bottom, so it sits apart from the corner of the spinner background layered
                    // beneath it.
                    arrowLayerDrawable.setLayerInset(0, 0, 0, 80, 10)
                    // The arrow layer comes first in the array, so the background drawable is
                    // drawn over it.
                    LayerDrawable(arrayOf(arrowLayerDrawable, backgroundDrawable))
                }
                spinner.background = nd
            } catch (throwable: Throwable) {
                Logger.error(throwable)
            }
        }
    }

    fun setButtonIcon(
        button: View,
        style: TextStyle,
        state: Boolean,
        loadIconCompletable: () -> Unit = {}
    ) {
        // A view that is not a TextView returns without calling loadIconCompletable.
        if (button !is TextView) return
        val context = button.context
        uiScopeNonCancelable.launch {
            try {
                val bitmap = withContext(Dispatchers.IO + Job()) {
                    // state true selects the left icon and false the right one. A null icon gives
                    // "", which is still handed to the loader.
                    val realIconUrl = resolveImageUrl(context, if (state) style.buttonLeftIcon else style.buttonRightIcon)
                    GlideImageProvider().getBitmap(context, realIconUrl)
                }
                // When the bitmap is null, nothing is applied and loadIconCompletable is not
                // called from here.
                bitmap?.let {
                    val drawable: Drawable = BitmapDrawable(context.resources, it)
                    button.setButtonDrawables(style, state, drawable, loadIconCompletable)
                }
            } catch (throwable: Throwable) {
                // On failure, the completion callback still runs, so callers waiting on it are not
                // left pending.
                loadIconCompletable()
            }
        }
    }
}
