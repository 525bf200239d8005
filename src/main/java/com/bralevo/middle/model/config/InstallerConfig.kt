/*
 * Loads a config JSON that this app's installer has left in shared storage, then stores it in the
 * repository. On Android Q and later, MediaStore images whose display name begins with this app's
 * package name plus CONFIG_JSON_JPG are queried. Only rows owned by the package that installed
 * this app are read. On older versions a fixed config.json at the external storage root is read
 * instead. Once a config whose package matches this app is stored, the source is cleaned up:
 * installers get a broadcast asking them to remove their records, or the old file is deleted.
 */
package com.bralevo.middle.model.config

import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.bralevo.middle.data.Repository
import com.bralevo.utils.IoUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

/**
 * Root object built by Gson; Gson does not enforce Kotlin non-null types, so data can still be
 * null at runtime when the JSON has no "data" key.
 */
class InstallerConfig(
    @SerializedName("data") val data: Data,
    @SerializedName("configVersion") val configVersion: String? = null,
    @SerializedName("package") val packageName: String? = null
) {

    /**
     * Setters are private, so these values come only from Gson's reflective field writes; each
     * stays null when its key is absent.
     */
    class Data() {
        @SerializedName("licenseeName")
        var licenseeName: String? = null
            private set

        @SerializedName("affiliateName")
        var affiliateName: String? = null
            private set

        @SerializedName("lobbyLogoURL")
        var lobbyLogoURL: String? = null
            private set

        @SerializedName("lobbyBGColor")
        var lobbyBackGroundColor: String? = null
            private set

        /**
         * The JSON key is spelled "lobbytextColor" with a lowercase t, unlike the property name.
         */
        @SerializedName("lobbytextColor")
        var lobbyTextColor: String? = null
            private set

        @SerializedName("crefferer")
        @get:JvmName("getcRefferer")
        var cRefferer: String? = null
            private set

        @SerializedName("domainsList")
        var domainsList: String? = null
            private set
    }

    companion object {
        const val CONFIG_JSON_JPG = "installer_config_json"
        const val FILE_NAME = "config.json"
        const val INSTALLER_BROADCAST_RECEIVER = "com.bralevo.installer.app.RemoveRecordReceiver"
        const val INTENT_KEY = "configJson"
        const val INTENT_EXTRA = "extra_package"

        /**
         * Built from VOLUME_EXTERNAL_PRIMARY, which exists from Q on; it is only read inside
         * Q-and-later branches.
         */
        val imagesContentUri: Uri
            get() = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

        val selection: String
            get() = "${MediaStore.Images.Media.DISPLAY_NAME} LIKE ?"

        /**
         * For package "a.b" the LIKE argument is "a.b_installer_config_json%", which matches any
         * display name with that prefix.
         */
        fun getSelectionArgs(context: Context) =
            arrayOf("${context.packageName}_${CONFIG_JSON_JPG}%")

        /**
         * Collects the owner package of every matching row, without checking which app installed
         * this one, and asks each owner to drop its records; does nothing below Q or when the
         * query returns no cursor.
         */
        fun broadcastInstallers(context: Context?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val cursor = context!!.contentResolver.query(
                    imagesContentUri,
                    arrayOf(MediaStore.Images.Media._ID, MediaStore.MediaColumns.OWNER_PACKAGE_NAME),
                    selection,
                    getSelectionArgs(context),
                    null,
                    null
                )
                val installers = mutableSetOf<String>()
                cursor?.let {
                    // Null owner values are skipped, so the set holds only distinct non-null
                    // package names.
                    val ownerColumn =
                        it.getColumnIndex(MediaStore.MediaColumns.OWNER_PACKAGE_NAME)
                    while (it.moveToNext()) {
                        val installer = it.getString(ownerColumn)
                        if (installer != null) {
                            installers.add(installer)
                        }
                    }
                    removeInstallerRecords(context, installers)
                    it.close()
                }
            }
        }

        /**
         * Sends one explicit broadcast per non-null package, aimed at the RemoveRecordReceiver
         * class inside that package, with this app's package name as the extra; a no-op below Q.
         */
        fun removeInstallerRecords(context: Context?, installers: Set<String?>) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                for (installer in installers) {
                    if (installer != null) {
                        val intent = Intent()
                        intent.component =
                            ComponentName.createRelative(installer, INSTALLER_BROADCAST_RECEIVER)
                        intent.putExtra(INTENT_EXTRA, context!!.packageName)
                        context.sendBroadcast(intent)
                    }
                }
            }
        }

        /**
         * Decodes the stream as UTF-8 one char at a time; any failure, including a null stream, is
         * printed and whatever was read so far is returned, possibly an empty string.
         */
        fun readFileForMediaUri(uri: Uri, contentResolver: ContentResolver): String {
            val stringBuilder = StringBuilder()
            var bufferedReader: BufferedReader? = null
            try {
                bufferedReader = BufferedReader(
                    InputStreamReader(
                        contentResolver.openInputStream(uri),
                        Charset.forName("UTF-8")
                    )
                )

                var ch = bufferedReader.read()

                while (ch != -1) {
                    stringBuilder.append(ch.toChar())
                    ch = bufferedReader.read()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                runCatching { bufferedReader?.close() }
            }
            return stringBuilder.toString()
        }

        /**
         * Gson returns null for null or empty input; the config is stored and onSuccess runs only
         * when the parsed package field equals the context's package name, and parse errors are
         * printed and swallowed.
         */
        fun readInstallerConfigFromString(
            json: String?,
            context: Context?,
            repository: Repository,
            onSuccess: () -> Unit
        ) {
            try {
                val installerConfig = Gson().fromJson(json, InstallerConfig::class.java)
                if (installerConfig != null && installerConfig.packageName == context?.packageName) {
                    repository.installerConfig = installerConfig
                    onSuccess.invoke()
                }
            } catch (e: Exception) {
                e.message
                e.printStackTrace()
            }

        }

        @Suppress("BlockingMethodInNonBlockingContext")
        fun tryToInitFromExternalStorage(context: Context?, repository: Repository) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentResolver = context!!.contentResolver

                val cursor = contentResolver.query(
                    imagesContentUri,
                    arrayOf(
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.MediaColumns.OWNER_PACKAGE_NAME
                    ),
                    selection,
                    getSelectionArgs(context),
                    null,
                    null
                )
                // When several rows match, id ends up as the last matching row in cursor order,
                // and only that one is read.
                var id: Long? = null
                val installers = mutableSetOf<String>()
                val appInstaller = context.packageManager.getInstallerPackageName(context.packageName)
                cursor?.let {
                    val nameColumn =
                        it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val idColumn =
                        it.getColumnIndex(MediaStore.Images.Media._ID)
                    val installerColumn =
                        it.getColumnIndex(MediaStore.MediaColumns.OWNER_PACKAGE_NAME)
                    while (it.moveToNext()) {
                        val name = it.getString(nameColumn)
                        val rowId = it.getLong(idColumn)
                        val installer = it.getString(installerColumn)
                        // Compared against getInstallerPackageName, so rows owned by any other
                        // package are ignored.
                        if (installer != null && installer == appInstaller) {
                            // Only rows saved by the app that installed this app are used as the config source
                            id = rowId
                            installers.add(installer)
                        }
                    }
                    id?.let { mediaId ->
                        val uri = ContentUris.withAppendedId(imagesContentUri, mediaId)
                        val json =
                            readFileForMediaUri(uri, contentResolver)
                        try {
                            readInstallerConfigFromString(
                                json,
                                context,
                                repository
                            ) {
                                // Cleanup runs only after a matching config has been stored; since
                                // installers holds at most appInstaller, only that package is
                                // notified.
                                removeInstallerRecords(context, installers)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    it.close()
                }
            } else {
                // Pre-Q path: a missing or unreadable file lands in the catch and leaves the
                // repository unchanged.
                val configFile = File(Environment.getExternalStorageDirectory().absolutePath, FILE_NAME)
                try {
                    readInstallerConfigFromString(
                        IoUtils.readStream(FileInputStream(configFile)),
                        context,
                        repository
                    ) {
                        // Deleted only after the package check passes, so a config meant for
                        // another app stays on disk.
                        configFile.delete()
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
        }

    }

}
