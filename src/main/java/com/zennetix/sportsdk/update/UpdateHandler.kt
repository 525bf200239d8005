/*
 * Picks and shows the app-update UI for an `Update` taken from `Config`, and runs as soon as an
 * `UpdateHandler` is built. `checkUpdate` first checks for a Google Play migration, which can
 * launch another package, start this app's uninstall and exit the process. It then passes to
 * `startUpdateFlow`, which branches on the update action. No update, or a skipped optional one,
 * ends in `dismissUpdateDialog` and the listeners. A forced update may go to the Google Play
 * in-app flow. Otherwise the download path is set and a custom non-cancelable dialog is built. The
 * dialog's buttons drive the next steps: exit, skip, open the store, or download through
 * `DownloadManager` and install through an `ACTION_VIEW` intent. The binding, the alert and the
 * APK file live in the companion object, so every instance shares them.
 */
package com.zennetix.sportsdk.update

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.databinding.CustomAlertDialogBinding
import com.zennetix.sportsdk.extensions.customDialogStyle
import com.zennetix.sportsdk.extensions.dpToPixel
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.repository.data.Update
import com.zennetix.sportsdk.repository.data.toColor
import com.zennetix.sportsdk.settings.SettingsFragment
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import com.zennetix.sportsdk.utils.FontsHandler
import com.zennetix.sportsdk.view.getGradientDrawable
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.util.Objects
import kotlin.system.exitProcess

/**
 * The context must be a `MainWebViewActivity`, because the property initializer below casts it.
 * `dismissListener` runs after an existing alert is dismissed. `noUpdateListener` runs when
 * `dismissUpdateDialog` finds that no alert was ever created.
 */
class UpdateHandler(
    val context: Context,
    val config: Config,
    val dismissListener: (() -> Unit)? = null,
    val noUpdateListener: (() -> Unit)? = null
) {
    /**
     * An unchecked cast, so any other `Context` type throws `ClassCastException` during
     * construction.
     */
    val activity = context as MainWebViewActivity
    /**
     * One builder is reused for every dialog this instance creates. `setView` on each build
     * replaces the view the previous build used.
     */
    val builder = AlertDialog.Builder(activity)
    val prefManager: SharedPrefsManager by lazy { SharedPrefsManager(context) }
    val googlePlayUpdateHandler: GooglePlayUpdateHandler by lazy { GooglePlayUpdateHandler(context) }
    /**
     * Only the secondary constructor sets this. When it is non-null, `installAPK` clears the
     * skipped-version key and closes the fragment.
     */
    var settingsFragment: SettingsFragment? = null
    /**
     * This is the update captured at construction. The buttons, the download and the skip check
     * use it, even when `checkUpdate` is called with another `Update`.
     */
    val update = config.update

    /**
     * These values are shared by all instances and outlive any one of them. A new handler can
     * therefore dismiss or re-show an alert that an earlier handler created.
     */
    companion object {
        var binding: CustomAlertDialogBinding? = null
        var dialog: View? = null
        var forceUpdateAlert: AlertDialog? = null
        /**
         * `startUpdateFlow` replaces this before it creates a dialog. `downloadAPK` and
         * `installAPK` read it, so they depend on that flow having run first.
         */
        var file = File("", "")
        /**
         * Holds the name made by `createFileName`, leading slash included.
         */
        var fileName: String = ""
    }

    /**
     * Kotlin runs the primary constructor and `init` (and so `checkUpdate`) before this body.
     * `settingsFragment` is therefore still null during the first update check.
     */
    constructor(
        settingsFragment: SettingsFragment,
        context: Context,
        config: Config,
        dismissListener: (() -> Unit)? = null,
        noUpdateListener: (() -> Unit)? = null
    ): this(
        context,
        config,
        dismissListener,
        noUpdateListener
    ) {
        this.settingsFragment = settingsFragment
    }

    init {
        // A placeholder view, so `dialog` is not null before a real dialog layout is inflated.
        if (dialog == null) dialog = View(activity)
        // Building a handler starts the whole flow at once. Creating one is enough to show the UI.
        checkUpdate(update)
    }

    /**
     * `activity` has a non-null type, so only `isFinishing` decides the result. Callers use it to
     * skip showing or dismissing a window on a finishing activity.
     */
    fun activityIsActive(): Boolean {
        return activity != null && !activity.isFinishing
    }

    fun checkUpdate(update: Update, isSettingsCall: Boolean = false) {
        // Runs before the flow because it may exit the process, in which case no dialog is ever
        // shown.
        doSuicideIfRequired(update.googlePlay)
        // For no update, or a skipped optional update, the flow calls back here and the listener
        // logic in `dismissUpdateDialog` runs.
        startUpdateFlow(update, isSettingsCall) {
            dismissUpdateDialog()
        }
    }

    fun closeApp() {
        (context as Activity).finish()
        // Ends the whole process, so nothing after a `closeApp()` call runs.
        exitProcess(0)
    }

    fun createFileName(newestVersion: String): String {
        // For flavor "demo" and version "2.1" this gives "/demo_v_2.1.apk". `File(dir, name)`
        // places that name under the Downloads directory.
        return "/${SDK.sdkParams.flavor}_v_${newestVersion}.apk"
    }

    /**
     * Inflates a fresh binding and replaces the shared `binding`, `dialog` and `forceUpdateAlert`.
     * The dialog is shown first and then styled; its views are the same objects, so later changes
     * still appear.
     */
    fun createNewAlertDialog(shouldForceUpdate: Boolean) {
        if (!activityIsActive()) return

        val inflater: LayoutInflater = activity.layoutInflater
        binding = CustomAlertDialogBinding.inflate(inflater, null, false)
        dialog = binding?.rootView

        builder.setView(dialog)
        // The back key and outside taps cannot close the dialog, so only the buttons decide what
        // happens next.
        builder.setCancelable(false)

        forceUpdateAlert = builder.create()
        forceUpdateAlert?.show()

        binding?.progressBar?.visibility = View.GONE

        binding!!.customDialogStyle(config.style.colors)
        setAlertDialogFonts()
        setAlertDialogColors()
        setAlertDialogListeners(shouldForceUpdate)

        // `forceUpdateAlert` was set just above, so `showReadyToInstallDialog` updates this alert
        // instead of recursing into this method.
        if (isAPKDownloaded()) {
            showReadyToInstallDialog(shouldForceUpdate)
        } else {
            showAvailableToDownloadDialog(shouldForceUpdate)
        }
    }

    /**
     * `forceUpdateAlert` is never reset to null. After the first dialog in the process, every
     * later call takes the dismiss path and `noUpdateListener` no longer runs.
     */
    fun dismissUpdateDialog() {
        if (forceUpdateAlert == null) {
            noUpdateListener?.invoke()
            return
        }

        if (activityIsActive()) {
            forceUpdateAlert?.dismiss()
        }

        // Runs even when the activity is finishing and the dismiss was skipped.
        dismissListener?.invoke()
    }

    /**
     * Acts only if migration is flagged, this app's package differs from `pkg`, and `pkg` is
     * installed. Example: running com.a with `pkg` com.b installed launches com.b, opens the
     * uninstall prompt for com.a, then exits. If the launch fails, nothing else happens.
     */
    fun doSuicideIfRequired(googlePlayUpdate: Update.GooglePlay) {
        if (!googlePlayUpdate.migratedToGooglePlay) return

        // Returns unless both conditions hold: the package differs and the target is installed.
        if (!(context.applicationContext.packageName != googlePlayUpdate.pkg && isApplicationInstalled(googlePlayUpdate.pkg))) return

        if (startApplication(googlePlayUpdate.pkg)) {
            removeApplication()
            closeApp()
        }
    }

    /**
     * Enqueues the download and returns at once. The download id is not kept. The file goes to the
     * shared `file` set by `startUpdateFlow`.
     */
    fun downloadAPK() {
        // A null `latestVersion` leaves the notification title with no version suffix.
        val local = update.latestVersion ?: ""

        val downloadManager: DownloadManager
        val request = DownloadManager.Request(Uri.parse(update.link))
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setTitle("${SDK.sdkParams.flavor} $local")
        request.setDescription("Downloading..")
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setMimeType("application/vnd.android.package-archive")
        request.setDestinationUri(Uri.fromFile(file))
        downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }

    fun getUserSkippedUpdate(): Boolean {
        // An exact string match with the version the user skipped. A newer `latestVersion` no
        // longer matches, so the dialog shows again.
        return prefManager.getString(SharedPrefKeys.USER_SKIPPED_UPDATE_BUILD_NUMBER, "") == update.latestVersion
    }

    fun installAPK() {
        // On Android 8+ without permission to install packages, the method asks for permission and
        // returns without launching the installer. The user must press install again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.packageManager.canRequestPackageInstalls()) {
            activity.requestPermissions(
                arrayOf(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES),
                40124
            )
            // Only for calls from settings: clears the skip record and closes the fragment.
            if (settingsFragment != null) {
                prefManager.remove(SharedPrefKeys.USER_SKIPPED_UPDATE_BUILD_NUMBER, null)
                settingsFragment?.closeSettingsFragment()
            }
            return
        }

        val openIntent = Intent(Intent.ACTION_VIEW)
        var apkURI: Uri?
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkURI = FileProvider.getUriForFile(
                    Objects.requireNonNull(activity),
                    SDK.sdkParams.applicationId,
                    file
                ) ?: Uri.parse("")
                // Lets the installer read the content URI granted above.
                openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                openIntent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                openIntent.setData(apkURI)
            } else {
                openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                openIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            }
            activity.startActivityForResult(openIntent, 40125)
        } catch (e: Exception) {
            Log.e("UpdateHandler", "Error with startActivityForResult: " + e.message)

            FirebaseCrashlytics.getInstance()
                .log("Error on APK install. $e VersionNumber: ${SDK.sdkParams.versionName} ${SDK.sdkParams.versionCode} FileName: ${update.latestVersion}")
            Toast.makeText(
                activity,
                "Error on APK install, please try again. $e",
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    fun isAPKDownloaded(): Boolean {
        // This flag decides between install and download. It defaults to false when it was never
        // written.
        return prefManager.getBoolean(
            SharedPrefKeys.FORCE_UPGRADE_APK_DOWNLOAD_COMPLETE, false
        )
    }

    fun isApplicationInstalled(`package`: String): Boolean {
        val packageManager = context.packageManager

        return try {
            // Throws `NameNotFoundException` when the package is missing or not visible to this
            // app, which maps to false.
            packageManager.getPackageInfo(`package`, PackageManager.GET_META_DATA)
            true
        } catch (exception: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun removeApplication() {
        // Opens the system uninstall screen for this app. The removal happens only if the user
        // confirms.
        val packageURI = Uri.parse("package:${context.packageName}")
        val uninstallIntent = Intent(Intent.ACTION_DELETE)
        uninstallIntent.setData(packageURI)
        context.startActivity(uninstallIntent)
    }

    /**
     * Each color comes from the config when `toColor()` gives non-null, and otherwise from the
     * matching color resource. Nothing happens when no binding exists.
     */
    fun setAlertDialogColors() {
        binding?.let {
            // background
            it.rootView.setBackgroundColor(
                config.style.colors.forceUpgradeViewBackground.toColor()
                    ?: ContextCompat.getColor(
                        context,
                        R.color.ForceUpgradeViewBackground
                    )
            )

            // titles
            it.title.setTextColor(
                config.style.colors.forceUpgradeTitleTextColor.toColor()
                    ?: ContextCompat.getColor(
                        context,
                        R.color.ForceUpgradeTitleTextColor
                    )
            )
            it.message.setTextColor(
                config.style.colors.forceUpgradeMessageTextColor.toColor()
                    ?: ContextCompat.getColor(
                        context,
                        R.color.ForceUpgradeMessageTextColor
                    )
            )

            // buttons
            it.negativeButton.setTextColor(
                config.style.colors.forceUpgradeNegativeButtonTextColor.toColor()
                    ?: ContextCompat.getColor(
                        context,
                        R.color.ForceUpgradeNegativeButtonTextColor
                    )
            )
            it.negativeButton.setBackgroundColor(
                config.style.colors.forceUpgradeNegativeButtonBackgroundColor.toColor()
                    ?: ContextCompat.getColor(
                        context,
                        R.color.ForceUpgradeNegativeButtonBackgroundColor
                    )
            )
            it.positiveButton.setTextColor(
                config.style.colors.forceUpgradePositiveButtonTextColor.toColor()
                    ?: ContextCompat.getColor(
                        context,
                        R.color.ForceUpgradePositiveButtonTextColor
                    )
            )

            // A resource boolean selects between a gradient and a flat background for the positive
            // button.
            val useGradientButton = context.resources.getBoolean(R.bool.gradientPositiveButton)
            if (useGradientButton) {
                // A transparent rounded layer sits under the gradient in the `LayerDrawable`.
                // These colors come from `SDK.config`, not from this handler's `config`.
                val strokeDrawable = getGradientDrawable(
                    color = SDK.config?.style?.colors?.transparent.toColor()
                        ?: ContextCompat.getColor(
                            context,
                            R.color.transparent
                        ),
                    cornerRadius = 6f.dpToPixel(),
                )

                val gradientDrawable = getGradientDrawable(
                    color = 0,
                    gradientColors = listOf(
                        SDK.config?.style?.colors?.gradientPositiveButtonLeft.toColor()
                            ?: ContextCompat.getColor(context, R.color.GradientPositiveButtonLeft),
                        SDK.config?.style?.colors?.gradientPositiveButtonRight.toColor()
                            ?: ContextCompat.getColor(context, R.color.GradientPositiveButtonRight)
                    )
                )

                it.positiveButton.background = LayerDrawable(
                    arrayOf(
                        strokeDrawable,
                        gradientDrawable
                    )
                )

                // Cleared so that a theme tint does not recolor the layered drawable.
                it.positiveButton.backgroundTintList = null
            } else {
                it.positiveButton.setBackgroundColor(
                    config.style.colors.forceUpgradePositiveButtonBackgroundColor.toColor()
                        ?: ContextCompat.getColor(
                            context,
                            R.color.ForceUpgradePositiveButtonBackgroundColor
                        )
                )
            }
        }
    }

    fun setAlertDialogFonts() {
        // Applies title, text and button fonts to the current shared binding.
        val fontsHandler = FontsHandler(context)
        binding?.let {
            it.title.typeface = fontsHandler.titleFont
            it.message.typeface = fontsHandler.textFont
            it.negativeButton.typeface = fontsHandler.ctaButtonFont
            it.positiveButton.typeface = fontsHandler.ctaButtonFont
        }
    }

    /**
     * With a forced update, the negative button dismisses the alert, removes the task and ends the
     * process. With an optional update, it records the skipped version so that
     * `getUserSkippedUpdate` hides this version next time.
     */
    fun setAlertDialogListeners(shouldForceUpdate: Boolean) {
        binding?.negativeButton?.setOnClickListener {
            if (shouldForceUpdate) {
                if (activityIsActive()) forceUpdateAlert?.dismiss()
                activity.finishAndRemoveTask()
                exitProcess(0)
            } else {
                prefManager.put(SharedPrefKeys.USER_SKIPPED_UPDATE_BUILD_NUMBER, update.latestVersion)
                dismissUpdateDialog()
            }
        }

        // After migration to Google Play, the button opens the store page and closes the app.
        // Otherwise it downloads the APK, or installs it if it is already downloaded.
        binding?.positiveButton?.setOnClickListener {
            if (update.googlePlay.migratedToGooglePlay) {
                // An empty `pkg` falls back to this app's own package name.
                val packageName = if (update.googlePlay.pkg.isNotEmpty()) update.googlePlay.pkg else context.packageName

                try {
                    ContextCompat.startActivity(
                        context, Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        ), null
                    )
                } catch (_: ActivityNotFoundException) {
                    // Used when no app handles the `market:` scheme. This second call is not
                    // guarded, so if it fails the exception propagates.
                    ContextCompat.startActivity(
                        context, Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        ), null
                    )
                }

                closeApp()
            } else {
                // Below API 33 the storage permission is checked first. If it was denied, the
                // method requests it and returns, and the user must tap again after granting it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        activity.requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            20123
                        )

                        return@setOnClickListener
                    }
                }

                if (isAPKDownloaded()) {
                    installAPK()
                } else {
                    downloadAPK()
                    // The loading view hides both buttons and the alert can't be cancelled. It
                    // stays that way until `showReadyToInstallDialog` brings the buttons back.
                    showLoadingDialog()
                }
            }
        }
    }

    /**
     * Builds the title and message from string resources. The version is inserted through a
     * template, so a null `latestVersion` prints as "null". `force` chooses an exit or a "not now"
     * label.
     */
    fun showAvailableToDownloadDialog(force: Boolean = false) {
        val title = "${activity.resources.getString(R.string.version_force_title_1)} ${activity.resources.getString(R.string.version_force_title_2)}"
        val message = "${activity.resources.getString(R.string.version_force_title_1)} ${update.latestVersion} ${activity.resources.getString(R.string.version_optional_update_message_1)}\n${activity.resources.getString(R.string.version_optional_update_message_2)}"

        binding?.title?.text = title
        binding?.message?.text = message
        binding?.positiveButton?.setText(R.string.version_force_download)

        if (force) {
            binding?.negativeButton?.setText(R.string.version_force_exit)
        } else {
            binding?.negativeButton?.setText(R.string.version_force_not_now)
        }
    }

    /**
     * Turns the current dialog into a wait state: it shows the progress bar and hides both
     * buttons.
     */
    fun showLoadingDialog() {
        binding?.let {
            it.title.text = activity.resources.getString(R.string.version_force_please_wait)
            it.message.text = activity.resources.getString(R.string.version_force_download_started)
            it.progressBar.visibility = View.VISIBLE
            it.negativeButton.visibility = View.GONE
            it.positiveButton.visibility = View.GONE
        }
    }

    /**
     * With no alert yet, this builds one, and `createNewAlertDialog` calls back here when the
     * download flag is set. Otherwise it re-shows the existing alert and switches it to the
     * install state.
     */
    fun showReadyToInstallDialog(force: Boolean = false) {
        if (forceUpdateAlert == null) {
            createNewAlertDialog(force)
            return
        }

        forceUpdateAlert?.show()

        binding?.let {
            it.rootView.visibility = View.VISIBLE

            it.title.setText(R.string.version_force_download_complete)
            it.message.setText(R.string.version_force_ready_optional)

            it.progressBar.visibility = View.GONE
            it.negativeButton.visibility = View.VISIBLE
            it.positiveButton.visibility = View.VISIBLE
            it.positiveButton.setText(R.string.version_force_install)
        }

        // Overwrites the message set above: the forced text and an exit label, or the optional
        // text and a "not now" label.
        if (force) {
            binding?.message?.setText(R.string.version_force_ready_forced)
            binding?.negativeButton?.setText(R.string.version_force_exit)
        } else {
            binding?.message?.setText(R.string.version_force_ready_optional)
            binding?.negativeButton?.setText(R.string.version_force_not_now)
        }
    }

    /**
     * Builds a separate local dialog that is never stored in `forceUpdateAlert`, so
     * `dismissUpdateDialog` can't close it. It still replaces the shared `binding` and `dialog`.
     * Only its OK button closes it, after running `dismissListener`.
     */
    fun showUpToDateDialog() {
        val inflater: LayoutInflater = activity.layoutInflater
        binding = CustomAlertDialogBinding.inflate(inflater, null, false)
        dialog = binding?.rootView

        builder.setView(dialog)
        builder.setCancelable(false)

        val dialog = builder.create()

        setAlertDialogColors()

        binding?.let {
            // `INVISIBLE` rather than `GONE`, so the button keeps its place in the layout.
            it.negativeButton.visibility = View.INVISIBLE

            it.title.text = context.getString(R.string.version_no_new_version_available)
            it.message.text = context.getString(R.string.version_on_the_latest_version)

            it.positiveButton.text = context.getString(R.string.ok)
            it.progressBar.visibility = View.GONE

            it.positiveButton.setOnClickListener {
                dismissListener?.invoke()
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    fun startApplication(packageName: String): Boolean {
        // Returns true unless `NameNotFoundException` is thrown. A package with no launch entry
        // still counts as started.
        try {
            val appPackage = context.packageManager.getLaunchIntentForPackage(packageName)
            context.startActivity(appPackage)
        } catch (exception: PackageManager.NameNotFoundException) {
            return false
        }

        return true
    }

    fun startUpdateFlow(
        update: Update,
        isSettingsCall: Boolean = false,
        showOnNoUpdate: (() -> Unit)
    ) {
        // True only for a forced update. The optional branch therefore builds a dialog whose
        // negative button skips instead of exiting.
        val forceUpdate = update.getUpdateAction() == Update.UpdateAction.ForcedUpdate

        when (update.getUpdateAction()) {
            Update.UpdateAction.NoAvailableUpdate -> {
                showOnNoUpdate.invoke()
            }

            Update.UpdateAction.OptionalUpdate -> {
                // A call from settings ignores an earlier skip, so the dialog is shown again.
                if (isSettingsCall || !getUserSkippedUpdate()) {
                    fileName = createFileName(update.latestVersion)
                    // From Android 10 on, the app's own external Downloads directory is used.
                    // Before that, the public Downloads directory is used, which is why the
                    // positive button checks for write permission.
                    file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
                    } else {
                        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
                    }

                    // Dismisses the previous alert before the shared reference is replaced, so no
                    // older alert stays on screen.
                    if (activityIsActive()) forceUpdateAlert?.dismiss()
                    createNewAlertDialog(forceUpdate)
                } else {
                    showOnNoUpdate.invoke()
                }
            }

            Update.UpdateAction.ForcedUpdate -> {
                // Reads this handler's own update rather than the parameter. When set, the Google
                // Play in-app flow runs and no custom dialog is built.
                if (this.update.googlePlay.inAppUpdate) {
                    googlePlayUpdateHandler.startUpdateFlow()
                } else {
                    fileName = createFileName(update.latestVersion)
                    file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
                    } else {
                        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
                    }

                    if (activityIsActive()) forceUpdateAlert?.dismiss()
                    createNewAlertDialog(forceUpdate)
                }
            }
        }
    }
}
