/*
 * Gathers stateless Android helpers that callers use directly on one singleton: display and unit
 * conversions, resource lookup by name, device, storage and network queries, keyboard and
 * view-tree chores, file copying and removal, and intents for URLs, PDFs and settings. Most
 * methods only read from the Context, View or File passed in and return a value, so the calls can
 * come in any order. The shared state is an atomic counter behind view ids and a Handler bound to
 * the main looper for runOnUiThread. Several helpers chain: resource reads by name build on the
 * name-to-id lookup, the URL openers reuse the ContextWrapper walk that finds the hosting
 * FragmentActivity, and Params parses username and token from an Intent's query.
 */
package com.bralevo.unified.commons

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.os.storage.StorageManager
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.widget.ImageView

import androidx.annotation.AnyRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.bralevo.native_updater.NativeUpdater
import com.bralevo.unified.commons.analytics.SimpleStatistics
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.webkit.ExternalPageNavigator
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.text.EllipsizeLineSpan
import com.bralevo.unified.utils.Logger
import com.bralevo.utils.LanguageUtils

import org.java_websocket.util.Base64
import org.json.JSONException
import org.json.JSONObject

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import java.util.zip.ZipFile

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.log10
import kotlin.math.pow

@Suppress("TooManyFunctions", "MagicNumber")
object AndroidUtils {
    /**
     * Backs the pre-API-17 branch of generateViewId. It starts at 1, so the first id handed out is
     * 1, and it is atomic so that concurrent callers never get the same id.
     */
    private val nextViewId = AtomicInteger(1)
    /**
     * Resolves to the simple class name and serves as the log tag here and in Params.
     */
    val LOG_TAG = AndroidUtils::class.java.simpleName
    /**
     * makePDFFileName joins this name and the extension into "bet-receipt.pdf". openPDFFile also
     * uses the extension as the key for its MIME type lookup.
     */
    const val PDF_FILE_NAME = "bet-receipt"
    const val PDF_FILE_EXTENSION = "pdf"
    const val ASEET_IDENTIFICATOR = "/android_asset/"
    const val SAMSUNG_S8_MODEL = "SM-G950F"
    /**
     * isGooglePlayLink matches a link only on this exact prefix, so the scheme and host must also
     * match in case.
     */
    const val PLAY_STORE_URL_PREFIX = "https://play.google.com/"
    /**
     * Preference key that createShortcut sets to true after it broadcasts, so the request goes out
     * at most once while the preferences survive.
     */
    const val SHORTCUT_CREATED = "isShortcutCreated"

    /**
     * Keyed by exact Build.MODEL. changeLocalization copies the mapped value into
     * configuration.densityDpi, and models missing from the map keep their density.
     */
    val awesomeDevices: Map<String, Int> = object : HashMap<String, Int>() {
        init {
            put("Nexus 5X", 480)
            put("Nexus 6P", 640)
        }
    }

    /**
     * Created with the main looper when the object initialises, so anything runOnUiThread posts
     * here runs on the UI thread whichever thread posted it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each of these flags compares the running SDK_INT with a fixed API level on every read. None
     * of them is cached.
     */
    val isJellyBeanOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN

    val isHoneycombOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB

    val isJellyBeanMr2orLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2

    val isMarshmallowOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * On API 17 and later the platform generator is used. Older systems get a compare-and-set loop
     * over nextViewId, so each caller gets its own id even under contention.
     */
    fun generateViewId(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            View.generateViewId()
        } else {
            var result: Int
            // The loop retries when another thread moved the counter between get and
            // compareAndSet. result is the id handed out and newValue is what the next caller
            // reads. With the counter at 0x00FFFFFF the call returns 0x00FFFFFF and stores 1.
            do {
                result = nextViewId.get()
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                var newValue = result + 1
                if (newValue > 0x00FFFFFF) newValue = 1 // Roll over to 1, not 0.
            } while (!nextViewId.compareAndSet(result, newValue))

            result
        }

    /**
     * Tells whether an asset can be opened by opening it and closing the stream at once. Any
     * IOException from open, including one for a missing file, yields false.
     */
    fun assetExists(context: Context, assetPath: String): Boolean {
        // Without the marker, indexOf gives -1, so the substring starts at index 14 and the path
        // loses its first 14 characters.
        val relativePath = assetPath.substring(assetPath.indexOf(ASEET_IDENTIFICATOR) + ASEET_IDENTIFICATOR.length)
        val stream = try {
            context.assets.open(relativePath)
        } catch (e: IOException) {
            return false
        }
        // A failure to close is only logged. The asset still counts as existing because it did
        // open.
        try {
            stream?.close()
        } catch (e: IOException) {
            Logger.e(e)
        }

        return true
    }

    /**
     * Builds a cookie line of the form "name=value; domain=host; path=path; secure". When
     * cookieName is null or empty, the name and '=' are left out and the value comes first.
     */
    fun buildCookieString(
        url: String?,
        cookieName: String?,
        cookieValue: String?
    ): String {
        val cookie = StringBuilder()
        if (!TextUtils.isEmpty(cookieName)) {
            cookie.append(cookieName).append('=')
        }

        // Host and path both come from the parsed url. When either is null, StringBuilder.append
        // writes the text "null" in its place.
        val uri = Uri.parse(url)
        return cookie.append(cookieValue)
            .append("; domain=")
            .append(uri.host)
            .append("; path=")
            .append(uri.path)
            .append("; secure")
            .toString()
    }

    /**
     * Changes the app Resources' configuration in place and applies it with updateConfiguration
     * and the current display metrics, so it alters this Resources object rather than creating a
     * new context. Listed models get a fixed densityDpi from awesomeDevices. A null code returns
     * before anything is touched.
     */
    @Suppress("DEPRECATION")
    fun changeLocalization(
        context: Context,
        languageCode: String?
    ) {
        if (languageCode == null) {
            return
        }
        val resources = context.resources
        val dm = resources.displayMetrics

        val config = resources.configuration
        val deviceModel = Build.MODEL

        awesomeDevices[deviceModel]?.let { config.densityDpi = it }

        config.locale =
            if (languageCode.contains("zh")) {
                Locale.CHINA
            } else {
                // Other codes become a language-only Locale. Lowercasing uses the default locale's
                // casing rules, and any region part stays inside the language string.
                Locale(languageCode.lowercase(Locale.getDefault()))
            }

        resources.updateConfiguration(config, dm)
    }

    /**
     * Writes a declared field by reflection after making it accessible. The object argument is the
     * instance, or the class itself for static fields as changePrivateStaticFinalField passes it.
     * Any failure, such as a missing field or a refused write, is logged and swallowed, so the
     * caller gets no signal.
     */
    fun changePrivateFinalField(`object`: Any?, clazz: Class<*>, fieldName: String, newValue: Any?) {
        try {
            val field = clazz.getDeclaredField(fieldName)
            field.setAccessible(true)
            field[`object`] = newValue
        } catch (e: Exception) {
            Logger.e(e)
            Logger.w(LOG_TAG, "Can't change final field of ${clazz.simpleName}")
        }
    }

    /**
     * Passes the class as the target object; Field.set ignores the target when the field is
     * static.
     */
    fun changePrivateStaticFinalField(clazz: Class<*>, fieldName: String, newValue: Any?) {
        changePrivateFinalField(clazz, clazz, fieldName, newValue)
    }

    /**
     * Turns integer percentages into fractions for gradient stop positions, e.g. [0, 50, 100]
     * becomes [0.0, 0.5, 1.0].
     */
    fun convertToFloatArray(inputArray: IntArray): FloatArray {
        val len = inputArray.size
        val outputArray = FloatArray(len)
        for (i in 0 until len) {
            if (inputArray[i] == 0) {
                outputArray[i] = 0f
            } else {
                outputArray[i] = (inputArray[i].toFloat()) / 100
            }
        }
        return outputArray
    }

    /**
     * Writes a base64 PDF, with or without a leading data-URL header, as a private file in the
     * app's files directory and replaces any file of that name. It decodes with the websocket
     * library's Base64 and no options. A write failure propagates as the declared IOException, and
     * use closes the stream either way.
     */
    @Throws(IOException::class)
    fun Context.copyPDFToInternalMemory(base64PDF: String, fileName: String) {
        openFileOutput(fileName, Context.MODE_PRIVATE).use {
            // The regex is anchored, so only a header at the very start is stripped and a bare
            // base64 payload passes through unchanged.
            val pdfBase64StringWothoutPrefix = base64PDF.replaceFirst(Regex("^data:application/pdf;base64,"), "")
            it.write(Base64.decode(pdfBase64StringWothoutPrefix, 0))
            it.flush()
        }
    }

    /**
     * Copies source into the app's files directory under the same name, after deleting any old
     * copy, and returns a File for that location. Errors while opening or copying are logged, not
     * thrown, so the returned File may name a partial or absent copy. The readable and writable
     * flags are limited to the owner.
     */
    fun copyFileToInternalMemory(source: File, context: Context): File {
        context.deleteFile(source.name)
        try {
            val fis = FileInputStream(source)
            val fos = context.openFileOutput(source.name, Context.MODE_PRIVATE)
            val buf = ByteArray(1024)
            var len: Int
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while (true) {
                len = fis.read(buf)
                if (len <= 0) break
                fos.write(buf, 0, len)
            }
            fos.flush()
            fis.close()
            fos.close()
        } catch (e: FileNotFoundException) {
            Logger.e(LOG_TAG, "PDF not found")
        } catch (e: IOException) {
            Logger.e(LOG_TAG, "Error during file manipulation")
        }

        val internalPDF = File(context.filesDir, source.name)
        internalPDF.setReadable(true, true)
        internalPDF.setWritable(true, true)

        return internalPDF
    }

    /**
     * Returns a dialog with no title and a transparent window background, so the content view set
     * later draws its whole frame. Touches outside the dialog do not dismiss it. The !! on window
     * throws if the dialog has none.
     */
    @Suppress("DEPRECATION")
    fun createDialog(activity: Activity, themeId: Int): Dialog {
        val dialog = Dialog(activity, themeId)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Asks a launcher to add a home-screen shortcut through the install-shortcut broadcast, then
     * stores SHORTCUT_CREATED in the default shared preferences, so later calls do nothing. clazz
     * must be non-null while the flag is unset, or the !! throws before anything is sent. The flag
     * is written synchronously with commit, whether or not any launcher handled the broadcast.
     */
    @Suppress("DEPRECATION")
    fun createShortcut(
        context: Context,
        clazz: Class<out Activity>?,
        @StringRes pubNameRes: Int,
        @DrawableRes pubIconRes: Int
    ) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val alreadyShown = prefs.getBoolean(SHORTCUT_CREATED, false)

        if (!alreadyShown) {
            val shortcutIntent = Intent()
            shortcutIntent.setClass(context, clazz!!)
            shortcutIntent.action = "android.intent.action.MAIN"

            val addIntent = Intent()
            addIntent.putExtra(
                Intent.EXTRA_SHORTCUT_INTENT,
                shortcutIntent
            )
            addIntent.putExtra(
                Intent.EXTRA_SHORTCUT_NAME,
                context.getString(pubNameRes)
            )
            addIntent.putExtra(
                Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(
                    context,
                    pubIconRes
                )
            )
            addIntent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
            context.sendBroadcast(addIntent)

            prefs.edit().putBoolean(SHORTCUT_CREATED, true).commit()
        }
    }

    /**
     * Multiplies by the float density and rounds half up by adding 0.5 before truncating: 10 dp at
     * density 2.625 gives 26.25 + 0.5, which becomes 26. A null dp gives 0.
     */
    fun dpToPixels(context: Context, dp: Int?): Int {
        if (dp == null) {
            return 0
        }
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Derives the scale from densityDpi / 160 instead of density and rounds with Math.round: 10 dp
     * at 420 dpi gives 26.25, which becomes 26.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        val r = context.resources
        return Math.round(dp * (r.displayMetrics.densityDpi / 160f))
    }

    /**
     * Looks up a drawable by resource name in the app's own package. The result is 0 for a null
     * name or an unknown drawable, and setPlaceholder passes that 0 straight to setImageResource.
     */
    @DrawableRes
    fun drawableByName(context: Context, name: String?): Int {
        var id = 0
        if (name != null) {
            id = context.resources.getIdentifier(name, "drawable", context.packageName)
        }
        return id
    }

    fun getAndroidDeviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver,
                Settings.Secure.ANDROID_ID)
    }

    /**
     * Reads the language of the app Resources' locale, which changeLocalization may have replaced.
     * deviceLanguage reads the default Locale instead.
     */
    @Suppress("DEPRECATION")
    fun getApplicationLanguage(context: Context): String {
        return context.resources.configuration.locale.language
    }

    /**
     * Returns the int versionCode of this app, or 0 when the package lookup fails. getVersionInfo
     * gives the long code on API 28 and later.
     */
    @Suppress("DEPRECATION")
    fun getApplicationVersionCode(context: Context): Int {
        val packageManager = context.packageManager
        return try {
            val packageInfo = packageManager
                    .getPackageInfo(context.packageName, 0)
            packageInfo.versionCode
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Gives the free bytes on the filesystem holding file as available blocks times block size.
     * The block count is widened to Long first, so the product does not overflow Int on large
     * volumes.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("NewApi")
    fun getAvailableFreeSpaceInternal(file: File): Long {
        val stat = StatFs(file.path)
        val blockSize = stat.blockSize
        return stat.availableBlocks.toLong() * blockSize
    }

    /**
     * Reads the same source in megabytes. The block count is divided by 1024 before multiplying,
     * which keeps the product small but truncates: 3000 blocks of 4096 bytes give 4096 * 2 / 1024
     * = 8, not 11.7.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("NewApi")
    fun getAvailableFreeSpaceInternalInMegabytes(file: File): Long {
        val stat = StatFs(file.path)
        return stat.blockSize * (stat.availableBlocks.toLong() / 1024) / 1024
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it meets a FragmentActivity. A
     * plain Activity is stepped past, and null is returned once the chain reaches a context that
     * is not a ContextWrapper.
     */
    fun getContextActivity(context: Context): FragmentActivity? {
        var activityContext: Context? = context
        while (activityContext is ContextWrapper) {
            if (activityContext is FragmentActivity) {
                return activityContext
            }
            activityContext = activityContext.baseContext
        }
        return null
    }

    /**
     * Reads the time stored for the classes.dex entry in the installed APK and formats it as
     * dd/MM/yyyy in the default time zone. Any failure, such as a missing entry or an unreadable
     * archive, returns an empty string.
     */
    fun getDateBuildApplication(context: Context): String {
        var buildDate = ""

        try {
            val ai = context.packageManager.getApplicationInfo(context.packageName, 0)
            val zf = ZipFile(ai.sourceDir)
            val ze = zf.getEntry("classes.dex")
            val time = ze.time
            val formatter = SimpleDateFormat("dd/MM/yyyy")
            buildDate = formatter.format(Date(time))
        } catch (e: Exception) {
            // do nothing
        }

        return buildDate
    }

    /**
     * deviceCountry and deviceLanguage read the JVM default Locale on each access, not the app
     * Resources.
     */
    val deviceCountry: String
        get() = Locale.getDefault().country

    val deviceLanguage: String
        get() = Locale.getDefault().language

    /**
     * Both properties join the same two fields, with an underscore here and a space in deviceType:
     * manufacturer M and model X give "M_X" and "M X".
     */
    val deviceManufacturerAndModel: String
        get() = Build.MANUFACTURER + "_" + Build.MODEL

    val deviceType: String
        get() = Build.MANUFACTURER + " " + Build.MODEL

    /**
     * Free space on the data partition in MB. Block count and block size are each divided by 1024
     * first, so the Int product stays small but both factors truncate: 2,500,000 free blocks of
     * 4096 bytes give 2441 * 4 = 9764.
     */
    @Suppress("DEPRECATION")
    fun getFreeMemoryInMb(): Int {
        val stat = StatFs(Environment.getDataDirectory().path)
        val availableBlocks = stat.availableBlocks / 1024
        return availableBlocks * (stat.blockSize / 1024)
    }

    /**
     * @return total size of the data partition in mb
     */
    @Suppress("DEPRECATION")
    fun getTotalMemoryInMb(): Int {
        val stat = StatFs(Environment.getDataDirectory().path)
        // Uses the same truncating arithmetic over the total block count. A block size under 1024
        // bytes makes the result 0.
        val availableBlocks = stat.blockCount / 1024
        return availableBlocks * (stat.blockSize / 1024)
    }

    fun getPixelDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    /**
     * Reads density from the activity's display metrics through the window manager, whereas
     * getPixelDensity reads it from the context's Resources.
     */
    @Suppress("DEPRECATION")
    fun getPixelRatio(activity: Activity): Float {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.density
    }

    /**
     * Fine and coarse location make up the whole set that hasAllPermissions checks. A new list is
     * built on each call.
     */
    fun getRequiredPermissions(): List<String> {
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        return permissions
    }

    fun getResolution(context: Context): String {
        return "${getWidth(context)}x${getHeight(context)}"
    }

    fun getResourceBooleanById(context: Context, resourceId: Int): Boolean {
        return context.resources.getBoolean(resourceId)
    }

    /**
     * Helper method to look up resource identifiers by name.
     * @param context Context to get the resources from.
     * @param name Identifier of your resource.
     * @param category Resource whose package is searched.
     * @param type Resource type, or null.
     * @return The identifier for the given resource name.
     */
    fun getResourceIdByName(context: Context, name: String?, category: Int, type: String?): Int {
        val resources = context.resources

        // category is any resource id from the package to search, and only its package name is
        // used to scope getIdentifier. The result is 0 when nothing matches.
        @DrawableRes val drawableId: Int = resources.getIdentifier(name, type, resources.getResourcePackageName(category))
        return drawableId
    }

    /**
     * Delegates with a null type, so name has to include its type, as in "string/x", for the
     * lookup to succeed.
     */
    fun getResourceIdByName(context: Context, name: String?, category: Int): Int {
        val resources = context.resources
        resources.getIdentifier(name, null, resources.getResourcePackageName(R.string.commons_res_helper))
        return getResourceIdByName(context, name, category, null)
    }

    fun getResourceIntegerById(context: Context, resourceId: Int): Int {
        return context.resources.getInteger(resourceId)
    }

    fun getResourceStringById(context: Context, resourceId: Int): String {
        return context.resources.getString(resourceId)
    }

    /**
     * Resolves name in the package of commons_res_helper and reads it as the kind that clazz
     * selects: String as a string, Drawable, primitive int as a color, primitive float as a
     * dimension and primitive boolean as a bool. Any other class, or any failed lookup, leaves
     * defaultValue, and a failure is logged with the default's text. The final unchecked cast
     * relies on clazz and T agreeing.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getResourceValueByName(context: Context, name: String, clazz: Class<T>, defaultValue: T): T {
        var returnValue: Any? = defaultValue

        try {
            if (clazz == String::class.java) {
                // Strings are looked up with type "string", other kinds with the type of the
                // requested class.
                returnValue = context.resources.getString(getResourceIdByName(context, name, R.string.commons_res_helper, "string"))
            }
            // For String the type below falls to else and none of the reads after this apply, so
            // the string read above stands.
            val resourceId = getResourceIdByName(context, name, R.string.commons_res_helper, when (clazz) {
                Drawable::class.java -> "drawable"
                // Int::class.javaPrimitiveType is the primitive int class, so callers must pass
                // it, not the boxed Integer class, to get a color. Float and Boolean work the same
                // way.
                Int::class.javaPrimitiveType -> "color"
                Float::class.javaPrimitiveType -> "dimen"
                Boolean::class.javaPrimitiveType -> "bool"
                else -> null
            })
            if (clazz == Drawable::class.java) returnValue = context.resources.getDrawable(resourceId)
            if (clazz == Int::class.javaPrimitiveType) returnValue = context.resources.getColor(resourceId)
            if (clazz == Float::class.javaPrimitiveType) returnValue = context.resources.getDimension(resourceId)
            if (clazz == Boolean::class.javaPrimitiveType) returnValue = context.resources.getBoolean(resourceId)
        } catch (e: Exception) {
            Logger.w("getResourceValueByName", defaultValue.toString())
        }

        return returnValue as T
    }

    @Suppress("deprecation")
    fun getResourcesDrawableById(context: Context, drawableId: Int): Drawable {
        return context.resources.getDrawable(drawableId)
    }

    /**
     * Equals density times the user's font scale, so at font scale 1.0 it matches getPixelDensity.
     */
    fun getScaledDensity(context: Context): Float {
        @Suppress("DEPRECATION")
        return context.resources.displayMetrics.scaledDensity
    }

    /**
     * Reads the system Resources rather than an app context, so it needs no context and ignores
     * any app-level configuration override.
     */
    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /** The same width as [getScreenWidth], read as a property. */
    val screenWidth: Int
        /**
         * The JvmName keeps this getter apart from the getScreenWidth function, which would
         * otherwise share its JVM name and signature.
         */
        @JvmName("screenWidthPixels") get() = getScreenWidth()

    /**
     * Returns the shorter side of the current display in dp: 1080x2340 px at density 2.625 gives
     * min(411.4, 891.4) = 411.4.
     */
    @Suppress("DEPRECATION")
    fun getSmallestWidth(context: Activity): Float {
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density
        val dpHeight = displayMetrics.heightPixels / displayMetrics.density
        return Math.min(dpWidth, dpHeight)
    }

    /**
     * Takes the status bar height as the top edge of the window's visible display frame, so the
     * value follows the decor view's current state.
     */
    fun getStatusBarHeight(activity: Activity): Int {
        val rectangle = Rect()
        val window = activity.window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        return rectangle.top
    }

    /**
     * Prefers the platform's status_bar_height dimension and falls back to the app's
     * header_default_status_bar_height. Either id is then converted to whole pixels.
     */
    fun getStatusBarHeight(resources: Resources): Int {
        var statusBarHeight = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // statusBarHeight holds a resource id here, not a height, until getDimensionPixelSize
        // resolves it.
        if (resourceId > 0) statusBarHeight = resourceId else statusBarHeight = R.dimen.header_default_status_bar_height
        return resources.getDimensionPixelSize(statusBarHeight)
    }

    /**
     * Loads the string in the device language when LanguageUtils lists that language as supported
     * for the licensee. Otherwise it uses the licensee language, or the device language if none is
     * set. It works on a copied configuration and a configuration context, so the app's own
     * Resources stay unchanged. Example: device "de", supported ["en","fr"] and licensee "en" give
     * the English text.
     */
    fun Context.getStringForLicenseeSupportedLanguage(@StringRes id: Int): String {
        val configuration = Configuration(resources.configuration)
        val currentDeviceLanguage = Locale.getDefault().language
        val licenseeSupportedLanguages = LanguageUtils.getSupportedLanguageForLicensee()
        if (licenseeSupportedLanguages != null && licenseeSupportedLanguages.contains(currentDeviceLanguage)) {
            configuration.setLocale(Locale(currentDeviceLanguage))
        } else {
            val fallBackLanguage = LanguageUtils.getLanguageForLicensee() ?: Locale.getDefault().language
            configuration.setLocale(Locale(fallBackLanguage))
        }
        val localeContext = createConfigurationContext(configuration)
        return localeContext.getText(id).toString()
    }

    /**
     * Joins the raw resource's lines with their line breaks removed, so "a\nb\n" becomes "ab". A
     * read error is logged and the text read so far is returned.
     */
    fun getStringFromRawId(context: Context, @RawRes id: Int): String {
        val inputStream = context.resources.openRawResource(id)
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        val stringBuilder = StringBuilder()

        try {
            var line: String? = ""
            while (true) {
                line = bufferedReader.readLine()
                if (line == null) break
                stringBuilder.append(line)
            }
        } catch (e: IOException) {
            Logger.e("AndroidUtils", e)
        }

        return stringBuilder.toString()
    }

    /**
     * With resolveRefs set to true, @ references are followed to the final value before the float
     * is read.
     */
    fun getFloatResourceValue(resources: Resources, @AnyRes id: Int): Float {
        val value = TypedValue()
        resources.getValue(id, value, true)
        return value.float
    }

    /**
     * Turns the primary storage volume's UUID string into the UUID that StorageStatsManager
     * expects. API 26 and later only.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getPrimaryStorageUuid(context: Context): UUID {
        val mgr = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val uuidString = mgr.primaryStorageVolume.uuid
        // a volume without its own uuid falls back to the default primary storage uuid
        val primaryUuid: UUID = if (uuidString == null) {
            StorageManager.UUID_DEFAULT
        } else {
            UUID.fromString(uuidString)
        }

        return primaryUuid
    }

    /**
     * On API 26 and later, StorageStatsManager reports the total bytes of the primary volume.
     * Earlier versions report the total size of the partition that holds the files directory.
     */
    fun getTotalInternalMemorySize(context: Context): Long {
        val mRoot: File

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val storageStatsManager = (context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager)
            return storageStatsManager.getTotalBytes(getPrimaryStorageUuid(context))
        } else {
            mRoot = context.getFilesDir()
        }

        return mRoot.getTotalSpace()
    }

    /**
     * Uses the same split as getTotalInternalMemorySize. Before API 26 it falls back to
     * File.freeSpace, which counts unallocated bytes rather than what the app may use.
     */
    fun getFreeMemorySpace(context: Context): Long {
        return if (SDK_INT >= Build.VERSION_CODES.O) {
            (context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager).getFreeBytes(getPrimaryStorageUuid(context))
        } else {
            context.filesDir.freeSpace
        }
    }

    /**
     * Returns the version name, or empty when unset, with the version code. On API 28 and later
     * longVersionCode includes the major part, and older versions widen the int code. A missing
     * package throws NameNotFoundException to the caller, unlike getApplicationVersionCode.
     */
    fun getVersionInfo(context: Context): VersionInfo {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        val versionName = packageInfo.versionName ?: ""

        val versionCode = if (SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toLong()
        }

        return VersionInfo(versionName, versionCode)
    }

    /**
     * Runs the same ContextWrapper walk as getContextActivity, starting from the view's context,
     * so views inflated with a wrapped theme context still reach their activity.
     */
    fun getViewActivity(view: View): FragmentActivity? {
        var activityContext: Context? = view.context

        while (activityContext is ContextWrapper) {
            if (activityContext is FragmentActivity) {
                return activityContext
            }
            activityContext = activityContext.baseContext
        }
        return null
    }

    /**
     * Gives the default display's width in pixels from the window manager; getScreenWidth reads
     * system Resources instead. getHeight mirrors this for the height.
     */
    @Suppress("DEPRECATION")
    fun getWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    @Suppress("DEPRECATION")
    fun getHeight(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * Returns "wifi", the mobile subtype name for cellular, or "unknown" when no network is active
     * or it is of another type.
     */
    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting) {
            if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
                return "wifi"
            }
            if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE) {
                return activeNetwork.subtypeName
            }
        }
        return "unknown"
    }

    /**
     * Offers a URL, typically one with a custom scheme, to whatever app claims it. It returns
     * false and starts nothing when no activity resolves the VIEW intent. Otherwise it starts from
     * the hosting FragmentActivity, or from the given context with NEW_TASK, which a non-activity
     * context needs.
     */
    fun handleWebViewScheme(context: Context, url: String?): Boolean {
        val mIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        if (mIntent.resolveActivity(context.packageManager) != null) {
            val activity = getContextActivity(context)
            if (activity != null) {
                activity.startActivity(mIntent)
            } else {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(mIntent)
            }

            return true
        }

        return false
    }

    /**
     * Checks every permission from getRequiredPermissions and returns false at the first one not
     * granted. context must be non-null.
     */
    fun hasAllPermissions(context: Context?): Boolean {
        val permissionsList = getRequiredPermissions()
        for (permission in permissionsList) {
            if (ContextCompat.checkSelfPermission(context!!, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * In Kotlin the infix and binds tighter than !=, so this tests (flags and FLAG_DEBUGGABLE) !=
     * 0.
     */
    fun isDebugEnabled(appInfo: ApplicationInfo): Boolean =
        appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * suspendCoroutine runs the block at once on the calling thread, so the DNS lookup blocks that
     * thread. The result is the textual address, or an empty string on any failure or a null
     * address.
     */
    suspend fun getIpAddress(hostName: String?): String = suspendCoroutine { continuation ->
        try {
            val address = runCatching { InetAddress.getByName(hostName).hostAddress }.getOrThrow()
            continuation.resume(address ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            continuation.resume("")
        }
    }

    /**
     * True when Wi-Fi is connected, or else when the mobile network exists and is both available
     * and connected. Other network types are not considered.
     */
    @Suppress("DEPRECATION")
    fun hasConnection(context: Context): Boolean {
        val cm = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val infoMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        return if (hasWiFiConnection(context)) return true else infoMobile != null && infoMobile.isAvailable && infoMobile.isConnected
    }

    @Suppress("DEPRECATION")
    fun hasWiFiConnection(context: Context): Boolean {
        val cm = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val infoWiFi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return infoWiFi != null && infoWiFi.isAvailable && infoWiFi.isConnected
    }

    /**
     * Sends one hide request per view's window token; passing no views does nothing.
     */
    fun hideSoftKeyboard(context: Context, vararg views: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        for (i in views.indices) {
            imm.hideSoftInputFromWindow(views[i].windowToken, 0)
        }
    }

    fun hideKeyboard(v: View?) {
        if (v == null) {
            return
        }

        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Focuses the view and then toggles the input method with SHOW_FORCED. Because it toggles, a
     * keyboard that is already showing can be hidden.
     */
    @Suppress("DEPRECATION")
    fun showKeyboard(v: View?) {
        if (v == null) {
            return
        }

        val manager = (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        v.requestFocus()
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Trims common indentation, then puts an EllipsizeLineSpan over each line together with its
     * newline. Since "." does not match line breaks, each match is exactly one line. A last line
     * without a trailing newline gets no span: "a\nb" marks only "a\n".
     */
    val String.ellipsizedSpannable: SpannableStringBuilder
        get() {
            val text = this.trimIndent()
            val spannableBuilder = SpannableStringBuilder(text)
            val regex = Pattern.compile(".*\\n", Pattern.CASE_INSENSITIVE)
            val regexMatcher = regex.matcher(spannableBuilder)

            while (regexMatcher.find()) {
                spannableBuilder.setSpan(
                    EllipsizeLineSpan(),
                    regexMatcher.start(), regexMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return spannableBuilder
        }

    /**
     * Recursively adds every file below path whose name ends with the lowercased extension. The
     * name itself is compared case-sensitively, so "X.PDF" is not matched for "pdf".
     */
    @Suppress("DEPRECATION")
    fun getFilesForExtension(path: File, extension: String, container: MutableSet<File>) {
        if (path.isDirectory) {
            for (directoryFile in path.listFiles()) {
                getFilesForExtension(directoryFile, extension, container)
            }
        } else {
            if (path.name.endsWith(extension.lowercase(Locale.getDefault()))) container.add(path)
        }
    }

    @Suppress("EmptyFunctionBlock", "UNUSED_PARAMETER")
    fun sendLogs(context: Context) {
        // intentionally a no-op
    }

    /**
     * Gives the view a vertical linear gradient from two array resources: colors, and integer
     * percent positions that convertToFloatArray turns into 0..1 stops. The shader factory
     * rebuilds the gradient on every resize, so it always spans the view's current height.
     * LinearGradient needs both arrays to be the same length.
     */
    fun setGradientBackground(view: View, colorsArrayId: Int, percentArrayId: Int) {
        val res = view.resources
        val sf = object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                val colors = res.getIntArray(colorsArrayId)
                val positions = res.getIntArray(percentArrayId)
                val xPositions = convertToFloatArray(positions)
                return LinearGradient(
                        0F, 0F, 0F, height.toFloat(), colors, xPositions, Shader.TileMode.REPEAT)
            }
        }
        val d: ShapeDrawable = PaintDrawable()
        d.shape = RectShape()
        d.shaderFactory = sf
        view.background = d
    }

    /**
     * Reads each key's value as a String. The !! throws for a key whose value is not a String or
     * is null, so the bundle must hold only strings. A null bundle gives an empty map.
     */
    @Suppress("DEPRECATION")
    fun bundleToMap(extras: Bundle?): Map<String, String> {
        if (extras == null) return emptyMap()

        val map = HashMap<String, String>()

        for (key in extras.keySet()) {
            val value = extras.getString(key)!!
            map[key] = value
        }

        return map
    }

    /**
     * Reverses bundleToMap, but a null map gives a null Bundle, not an empty one.
     */
    fun mapToBundle(map: Map<String, String>?): Bundle? {
        if (map == null) return null

        val bundle = Bundle()

        for ((key, value) in map) {
            bundle.putString(key, value)
        }

        return bundle
    }

    /**
     * Flattens a one-level JSON object into strings; getString turns numbers and booleans into
     * their text. Malformed JSON throws JSONException to the caller.
     */
    @Throws(JSONException::class)
    fun jsonToMap(data: String?): HashMap<String, String> {
        val json = JSONObject(data)
        val retMap = HashMap<String, String>()
        val keysItr = json.keys()

        while (keysItr.hasNext()) {
            val key = keysItr.next() as String
            val value = json.getString(key)
            retMap[key] = value
        }

        return retMap
    }

    /**
     * On API 33 and later the class-checked overload is used. Older versions cast, and a value of
     * another type yields null.
     */
    inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
        else -> @Suppress("DEPRECATION") getSerializable(key) as? T
    }

    fun intListToArray(colors: List<Int>): IntArray {
        val result = IntArray(colors.size)
        for (i in colors.indices) {
            result[i] = colors[i]
        }
        return result
    }

    /**
     * Runs action once, on the next global layout pass. The listener removes itself before calling
     * action, so a layout that action causes does not run it again.
     */
    fun runOnGlobalLayout(view: View, action: () -> Unit) {
        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    action()
                }
            }
        )
    }

    /**
     * Recursively clears the callback of each background drawable and empties every ViewGroup, so
     * the drawables stop calling back into the tree.
     */
    fun unbindDrawables(view: View) {
        if (view.background != null) {
            view.background.callback = null
            safeSetBackgroundDrawable(view, null)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                unbindDrawables(view.getChildAt(i))
            }

            // Children are removed only after their own subtrees are processed, so the recursion
            // can still reach them by index.
            view.removeAllViews()
        }
    }

    /**
     * Color.parseColor accepts #RRGGBB, #AARRGGBB and some color names. A bad string throws
     * IllegalArgumentException and no array is returned.
     */
    fun parseColors(colorStrings: Array<String>): IntArray {
        val result = IntArray(colorStrings.size)
        for (i in colorStrings.indices) {
            result[i] = Color.parseColor(colorStrings[i])
        }
        return result
    }

    fun safeRemoveOnGlobalLayoutListener(
        observer: ViewTreeObserver,
        listener: ViewTreeObserver.OnGlobalLayoutListener?
    ) {
        if (SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            @Suppress("DEPRECATION")
            observer.removeGlobalOnLayoutListener(listener)
        } else {
            observer.removeOnGlobalLayoutListener(listener)
        }
    }

    /**
     * Makes one request without following redirects. For 301, 302 or 303 it returns the Location
     * header, and for any other status or error it returns the input URL. Only one hop is
     * resolved. As a network call, it must not run on the main thread.
     */
    fun getFinalUrl(certainUrl: String): String {
        @Suppress("LocalVariableName") var resultUrl = certainUrl
        try {
            val url = URL(certainUrl)
            val conn = url.openConnection() as HttpURLConnection
            conn.instanceFollowRedirects = false
            conn.connect()
            when (conn.responseCode) {
                HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP, HttpURLConnection.HTTP_SEE_OTHER -> resultUrl =
                    conn.getHeaderField("Location")!!

                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return resultUrl
    }

    /**
     * Compares loopers, so a thread without a looper gets null and reports false.
     */
    fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * Runs synchronously when already on the main thread and otherwise posts to handler. Ordering
     * against other queued main-thread work therefore differs between the two cases.
     */
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }

    /**
     * A null drawable returns at once, so this never clears an existing background.
     */
    @SuppressLint("NewApi")
    fun safeSetBackgroundDrawable(view: View, drawable: Drawable?) {
        if (drawable == null) return

        if (SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            @Suppress("DEPRECATION")
            view.setBackgroundDrawable(drawable)
        } else {
            view.background = drawable
        }
    }

    /**
     * Truncates rather than rounds: 100 px at density 2.625 gives 38.09, which becomes 38 dp.
     */
    fun pixelsToDp(context: Context, pixels: Int): Int {
        val px = pixels / context.resources.displayMetrics.density
        return px.toInt()
    }

    @Suppress("DEPRECATION")
    fun getDisplayMetrics(activity: Activity): DisplayMetrics {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics
    }

    @Suppress("DEPRECATION")
    fun getDisplayMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        return metrics
    }

    /**
     * Any failure to parse, including a null, relative or unknown-scheme URL, returns an empty
     * string.
     */
    @Suppress("DEPRECATION")
    fun getHost(url: String?): String {
        var domain: String
        try {
            val uri = URL(url)
            domain = uri.host
        } catch (t: Throwable) {
            domain = ""
        }

        return domain
    }

    /**
     * Adds up file lengths recursively, and a listFiles null result counts as no children. folder
     * itself must be non-null.
     */
    fun getFolderSize(folder: File?): Long {
        var length: Long = 0
        val files = folder!!.listFiles() ?: arrayOf<File>()

        for (file in files) {
            length += if (file.isFile)
                file.length()
            else
                getFolderSize(file)
        }
        return length
    }

    /**
     * Picks the unit from the base-1024 logarithm and formats with grouping and at most one
     * decimal. 1536 gives a logarithm of 1.06, so group 1 and "1.5 kB"; 1023 gives group 0 and
     * "1,023 B".
     */
    fun readableFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#")
                .format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }

    /**
     * Deletes depth-first, with children before their directory, because File.delete does not
     * remove a directory that still has entries. A null file returns at once.
     */
    @Suppress("NAME_SHADOWING")
    fun removeDirectory(file: File?) {
        var file = file ?: return
        if (file.isDirectory) {
            for (childFile in file.listFiles()) {
                removeDirectory(childFile)
            }
        }
        Logger.v(LOG_TAG, "Removing file: %s", file.absolutePath)
        file.delete()
    }

    /**
     * Runs removeDirectory synchronously on the calling coroutine's thread and then resumes.
     * suspendCoroutine does not switch threads.
     */
    suspend fun removeFileSuspendable(file: File?) {
        suspendCoroutine<Unit> { continuation ->
            try {
                removeDirectory(file)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            continuation.resume(Unit)
        }
    }

    /**
     * Both install helpers hand the file and context straight to NativeUpdater.
     */
    fun installApplication(application: File, context: Context) {
        NativeUpdater.installApplication(application, context)
    }

    fun installApk(apkFile: File, context: Context) {
        NativeUpdater.installApk(apkFile, context)
    }

    fun getResourceDimensionById(context: Context, dimenResId: Int): Int {
        return context.resources.getDimensionPixelSize(dimenResId)
    }

    fun setPlaceholder(view: ImageView, name: String?) {
        view.setImageResource(drawableByName(view.context, name))
    }

    fun isVisible(view: View) = view.visibility == View.VISIBLE

    /**
     * Any device whose shorter side is at least 600 dp counts as a tablet, in either orientation.
     */
    fun isTablet(context: Context): Boolean {
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    /**
     * Null and empty lists both give an empty array.
     */
    fun convertToFloatArray(floatList: List<Float>?): FloatArray {
        return if (floatList == null || floatList.isEmpty()) floatArrayOf() else FloatArray(floatList.size) { i ->
            floatList[i]
        }
    }

    /**
     * Returns the link under the last touch. A text anchor yields its href directly. For an image
     * inside a link, the message from the view's handler is filled by requestFocusNodeHref and its
     * "url" entry is read. Other hit types give null.
     */
    fun WebView.getUrlFromHitTest(): String? {
        return when (hitTestResult.type) {
            WebView.HitTestResult.SRC_ANCHOR_TYPE -> hitTestResult.extra
            WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                val message = this.handler.obtainMessage()
                requestFocusNodeHref(message)
                message.data.getString("url")
            }
            else -> null
        }
    }

    fun isLandscape(context: Context): Boolean {
        val orientation = context.resources.configuration.orientation
        return orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Scans all installed applications for an exact package name, whereas isInstalled asks for the
     * one package. Package visibility rules on newer systems can hide packages from both.
     */
    fun isPackageInstalled(context: Context, packagename: String): Boolean {
        val pm: PackageManager = context.packageManager
        val packages: List<ApplicationInfo> = pm.getInstalledApplications(0)

        for (packageInfo in packages) {
            if (packageInfo.packageName == packagename) {
                return true
            }
        }

        return false
    }

    @Suppress("DEPRECATION")
    fun isInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        var installed = true
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            installed = false
        }
        return installed
    }

    /**
     * Counts the store as present only when its package exists and has a non-null label other than
     * "Market".
     */
    @Suppress("DEPRECATION")
    fun isGooglePlayInstalled(context: Context): Boolean {
        val pm = context.packageManager
        var installed = false
        try {
            val info = pm.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES)
            val label = info.applicationInfo?.loadLabel(pm)
            if (label != null && label != "Market") {
                installed = true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Play Store package not present
        }
        return installed
    }

    /**
     * True when at least one activity matches with MATCH_DEFAULT_ONLY, that is, one that can
     * receive an implicit intent.
     */
    fun isActivityForIntentExist(context: Context, intent: Intent): Boolean {
        val activityList = context.packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY)

        return activityList.size > 0
    }

    /**
     * The infix and binds tighter than ==, so the size bits are masked out before the comparison.
     */
    fun isXlargeScreen(context: Context): Boolean {
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    /**
     * Divides the shorter side by the longer, so orientation does not matter, and accepts ratios
     * within 0.01 of 0.75. 1536x2048 gives exactly 0.75 and passes, while 1200x1920 gives 0.625
     * and fails.
     */
    fun is3x4Device(context: Context): Boolean {
        val displayMetrics = context.resources.displayMetrics

        val height = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels).toFloat()
        val width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels).toFloat()

        val ratioHeightWidth = width / height
        val diff = Math.abs(ratioHeightWidth - 0.75f)
        val accuracy = 0.01

        return diff <= accuracy
    }

    fun openApplicationSystemSettings(context: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Starts the VIEW intent in a new task without checking for a handler, so startActivity throws
     * ActivityNotFoundException when none exists.
     */
    fun openInGooglePlay(context: Context, link: String?) {
        val googleIntent = Intent(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.parse(link))
        context.startActivity(googleIntent)
    }

    /**
     * A link matches only when it is non-blank and starts with PLAY_STORE_URL_PREFIX.
     */
    fun isGooglePlayLink(link: String?): Boolean {
        return !link.isNullOrBlank() &&
                link?.startsWith(PLAY_STORE_URL_PREFIX) ?: false
    }

    /**
     * For a non-empty url, a hosting FragmentActivity that implements ExternalPageNavigator opens
     * it with the fragment scope. Otherwise it goes to openUrlInExternalBrowser, which uses
     * localyticsEventName as the statistics label. A null or empty url does nothing.
     */
    fun openUrlInWebView(context: Context,
                         url: String?,
                         navigationLock: Boolean = false,
                         isOrientationLocked: Boolean = false,
                         showAddressBar: Boolean = false,
                         targetScreen: String? = null,
                         fragmentScope: FragmentScope? = null,
                         localyticsEventName: String? = url,
                         statistics: SimpleStatistics?) {

        if (!TextUtils.isEmpty(url)) {
            val activity = getContextActivity(context)
            if (activity is ExternalPageNavigator) {
                activity.openUrl(ExternalPageParams(url = url!!,
                        fragmentScope = fragmentScope)
                )
            } else {
                openUrlInExternalBrowser(context, url, localyticsEventName, statistics)
            }
        }
    }

    /**
     * Starts a browser only when some activity resolves the VIEW intent, and reports the screen to
     * statistics only after that start.
     */
    @Suppress("DEPRECATION")
    fun openUrlInExternalBrowser(context: Context, url: String?, localyticsEventName: String? = url, simpleStatistics: SimpleStatistics?) {

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            simpleStatistics?.onScreenOpened("web_page_browser", localyticsEventName)
        }
    }

    /**
     * Opens an existing file in a PDF viewer through a FileProvider whose authority must equal the
     * app's package name. The read-URI grant lets the viewer open the content URI. A missing file
     * returns silently.
     */
    fun Context.openPDFFile(file: File) {
        if (!file.exists()) return

        val intent = Intent()

        with(intent) {
            action = Intent.ACTION_VIEW
            val apkURI = FileProvider.getUriForFile(
                    this@openPDFFile,
                    applicationContext
                            .packageName, file
            )

            setDataAndType(apkURI, (MimeTypeMap.getSingleton().getMimeTypeFromExtension(PDF_FILE_EXTENSION)))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            this@openPDFFile.startActivity(this)
        }
    }

    fun makePDFFileName(): String {
        return "${PDF_FILE_NAME}.${PDF_FILE_EXTENSION}"
    }

    /**
     * Holds what getVersionInfo reads; the code is a Long so values from longVersionCode fit.
     */
    data class VersionInfo(val versionName: String, val versionCode: Long)

    /**
     * Reads username and token from an Intent's data URI query as soon as it is constructed.
     * Parsing happens only when the Intent has a scheme. Pairs split on '&' and then '=', and
     * pairs that do not split into exactly two parts are skipped, so a value containing '=' is
     * dropped. A later duplicate key overwrites an earlier one.
     */
    class Params(params: Intent) {
        override fun toString(): String {
            return "Params: [username=$username token=$token]"
        }

        var username: String? = null
            private set
        var token: String? = null
            private set

        init {
            parseParams(params)
        }

        fun parseParams(params: Intent) {
            val scheme = params.scheme

            Logger.v(LOG_TAG, "Intent sheme %s", scheme)
            if (scheme != null) {
                // If data is null this stays empty, and splitting it gives one empty pair that
                // matches neither key.
                var queryString: String? = ""
                val data = params.data
                if (data != null) {
                    queryString = data.query
                    Logger.v(LOG_TAG, "Query string received")
                }
                if (queryString != null) {
                    val pairs = queryString.split("&".toRegex()).toTypedArray()
                    for (param in pairs) {
                        val keyValue = param.split("=".toRegex()).toTypedArray()
                        if (keyValue.size == 2) {
                            val key = keyValue[0]
                            val value = keyValue[1]
                            if (key == USERNAME_KEY) {
                                username = value
                            }
                            if (key == TOKEN_KEY) {
                                token = value
                            }
                        }
                    }
                }
            }
        }

        /**
         * Both values must have been found, and an empty string still counts as found.
         */
        fun areValid(): Boolean {
            return username != null && token != null
        }

        companion object {
            const val USERNAME_KEY = "username"
            const val TOKEN_KEY = "token"
        }
    }

    /**
     * Convenience wrapper; the Params constructor parses the intent right away.
     */
    fun parseQuery(intent: Intent): Params {
        return Params(intent)
    }
}
