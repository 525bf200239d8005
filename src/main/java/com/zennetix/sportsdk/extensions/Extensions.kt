package com.zennetix.sportsdk.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.provider.Settings
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.databinding.CustomAlertDialogBinding
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.repository.data.toColor
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

val Any.TAG: String
    get() = this::class.java.simpleName

/**
 * True when the text builds a URL with a valid URI (scheme, host, no illegal characters such as unreplaced "{{…}}").
 */
fun String?.isValidURL(): Boolean {
    if (isNullOrEmpty()) return false
    return try {
        URL(this).toURI()
        true
    } catch (e: Exception) {
        false
    }
}

val String.isValidJson: Boolean
    get() = try {
        JSONObject(this)
        true
    } catch (e: JSONException) {
        try {
            JSONArray(this)
            true
        } catch (e: JSONException) {
            false
        }
    }

/**
 * Pops every entry of the back stack.
 */
fun FragmentManager.popFullBackStack() {
    popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

fun Float.dpToPixel(): Float = this * Resources.getSystem().displayMetrics.density

@JvmName("dpToPixelOf")
fun dpToPixel(dp: Float): Float = dp.dpToPixel()

/**
 * Colours the dialog from the config's alert dialog colours, falling back to the bundled ones.
 */
fun CustomAlertDialogBinding.customDialogStyle(colors: Config.Style.Colors) {
    val context = root.context
    fun color(value: String?, fallback: Int) = value.toColor() ?: ContextCompat.getColor(context, fallback)
    val textColor = color(colors.alertdialogTextColor, R.color.AlertdialogTextColor)
    title.setTextColor(textColor)
    message.setTextColor(textColor)
    positiveButton.setTextColor(color(colors.alertdialogPositiveButtonTextColor, R.color.AlertdialogPositiveButtonTextColor))
    negativeButton.setTextColor(color(colors.alertdialogNegativeButtonTextColor, R.color.AlertdialogNegativeButtonTextColor))
    negativeButton.setBackgroundColor(
        color(colors.alertdialogNegativeButtonBackgroundColor, R.color.AlertdialogNegativeButtonBackgroundColor)
    )
    progressBar.indeterminateTintList =
        ColorStateList.valueOf(color(colors.alertdialogProgressBarColor, R.color.AlertdialogProgressBarColor))
}

@get:SuppressLint("HardwareIds")
val Context.deviceID: String
    get() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""

@JvmName("deviceIdOf")
fun Context.getDeviceID(): String = deviceID

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * No selection, long press or copy/paste menu on the field.
 */
fun disableCopyPaste(editText: EditText) {
    editText.isLongClickable = false
    editText.setTextIsSelectable(false)
    editText.customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
}

/**
 * Drops the entries whose value is null.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K, V?>.filterNotNull(): Map<K, V> = filterValues { it != null } as Map<K, V>

/**
 * Stores the object as its Gson json under the key.
 */
fun Any.saveDataClassToSharedPrefs(key: SharedPrefKeys, context: Context) {
    SharedPrefsManager(context).put(key, Gson().toJson(this))
}

/**
 * Replaces the characters a file name may not hold (path separators, reserved characters, white space) with "_".
 */
fun String.toValidFileName(): String = replace(Regex("[\\\\/:*?\"<>|\\s]"), "_")
