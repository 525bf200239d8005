/*
 * Holds a game's download description and reads and writes its install status in one shared
 * preferences file, under keys built from id and technology. State, progress, version, size and
 * installation date are read from storage on every access rather than kept in fields, so instances
 * with the same id and technology see the same values. The reported state also depends on the
 * dependency list, which is walked recursively. Download files and zip support may only be set
 * after setInsideFiller(true) and before setInsideFiller(false).
 */
package com.bralevo.game.download

import android.content.Context
import android.content.SharedPreferences

import com.bralevo.game.dynamicload.DownloadableFile

class GameDownloadInfo (val context: Context?,
                        val id: String,
                        val gameTechnology: String
) {
    // list of dependencies to check
    val dependencies: MutableList<GameDownloadInfo> = mutableListOf()
    /**
     * Keyed by file name and replaced as a whole by setDownloadFiles.
     */
    val downloadFiles: MutableMap<String, DownloadableFile> = mutableMapOf()
    // first state among the dependencies (checked recursively) that is not Installed
    val dependenciesState: GameState
        get() {
            // Depth-first: each dependency's own state is checked before its dependencies, and the
            // first non-Installed state found is returned; with no dependencies the result is
            // Installed.
            dependencies.forEach { dependency ->
                var state = dependency.state
                if (state != GameState.Installed) {
                    return state
                }

                state = dependency.dependenciesState
                if (state != GameState.Installed) {
                    return state
                }
            }
            return GameState.Installed
        }

    // allows to skip installation of game files that are set as not required
    var isNotRequiredFilesCanBeSkipped: Boolean = false

    // data may only be set while this info is being filled
    private var insideFiller = false
    @get:JvmName("zipSupport")
    var zipSupport: Boolean = false
            set(value) {
                // Throws IllegalStateException unless setInsideFiller(true) was called first.
                checkFillerState()
                field = value
            }

    val key: String
        get() {
            // For id "chess" and technology "html5" the key is "chess_html5"; the state, progress,
            // version, size and installation date keys all start with it.
            return id + "_" + gameTechnology
        }

    private val installationDateKey: String
        get() {
            // No separator is added, giving "chess_html5installationDate".
            return key + "installationDate"
        }

    /**
     * Progress of current game installation
     */
    var progress: Int
        get() {
            val pref = getPreferences(context)
            // Reads 0 until a value is stored; the setter's apply writes asynchronously.
            return pref.getInt("${key}_progress", 0)
        }
        set(value) {
            val pref = getPreferences(context)
            pref.edit().putInt("${key}_progress", value).apply()
        }

    /**
     * Current game state
     */
    var state: GameState
        get() = GameState.valueOf(getPreferences(context).getString(key, GameState.Non.toString()) ?: "").let {
            // A stored Installed is reported as Installing while any dependency, at any depth, is
            // not Installed, so a game counts as installed only when everything it needs is.
            if (it == GameState.Installed && dependenciesState != GameState.Installed) {
                GameState.Installing
            } else {
                it
            }
        }
        set(value) {
            val pref = getPreferences(context)
            // commit writes synchronously, so the new state is persisted when the setter returns,
            // unlike progress, size and dates, which use apply.
            pref.edit().putString(key, value.toString()).commit()
        }

    var gameVersion: String?
        get() {
            val pref = getPreferences(context)
            return pref.getString("${key}_game_version", null)
        }
        set(value) {
            val pref = getPreferences(context)
            pref.edit().putString("${key}_game_version", value).commit()
        }

    var totalSize: Long
        get() {
            val pref = getPreferences(context)
            return pref.getLong("${key}_size", 0)
        }
        set(value) {
            val pref = getPreferences(context)
            pref.edit().putLong("${key}_size", value).apply()
        }

    var installationDate: Long
        get() {
            val pref = getPreferences(context)
            // -1 means no date has been stored.
            return pref.getLong(installationDateKey, -1)
        }
        set(value) {
            val pref = getPreferences(context)
            pref.edit().putLong(installationDateKey, value).apply()
        }

    /**
     * Opens or closes the window in which zipSupport and setDownloadFiles may be called.
     */
    fun setInsideFiller(insideFiller: Boolean) {
        this.insideFiller = insideFiller
    }

    /**
     * Files to download
     * @param downloadFiles map of file names to downloadable files
     */
    fun setDownloadFiles(downloadFiles: Map<String, DownloadableFile>) {
        checkFillerState()
        // Clearing first ensures no entry from an earlier call remains.
        this.downloadFiles.clear()
        this.downloadFiles.putAll(downloadFiles)
    }

    fun getLastUpdateDate(technology: String, version: String, fileName: String) : Long {
        val pref = getPreferences(context)
        // Reads -1 when no date is stored for this technology, version and file name.
        return pref.getLong(lastUpdateDateKey(technology, version, fileName), -1)
    }

    fun getLastGameResourcePath(technology: String, version: String, fileName: String) : String? {
        val pref = getPreferences(context)
        return pref.getString(lastGameResourcePathKey(technology, version, fileName), null)
    }

    fun setLastUpdateDate(technology: String, version: String, fileName: String, date: Long)  {
        val pref = getPreferences(context)
        pref.edit().putLong(lastUpdateDateKey(technology, version, fileName), date).apply()
    }

    fun setLastGameResourcePath(technology: String, version: String, fileName: String, resourcePath: String) {
        val pref = getPreferences(context)
        pref.edit().putString(lastGameResourcePathKey(technology, version, fileName), resourcePath).apply()
    }

    fun removeLastUpdateDate(technology: String, version: String, fileName: String) {
        val pref = getPreferences(context)
        pref.edit().remove(lastUpdateDateKey(technology, version, fileName)).apply()
    }

    fun removeLastGameResourcePath(technology: String, version: String, fileName: String) {
        val pref = getPreferences(context)
        pref.edit().remove(lastGameResourcePathKey(technology, version, fileName)).apply()
    }

    private fun lastUpdateDateKey(gameTechnology: String, gameVersion: String, fileName: String): String {
        // The key leaves out the game id, so any instance with the same technology, version and
        // file name reads and writes the same entry.
        return "${gameTechnology}_${gameVersion}_${fileName}_last_update_date"
    }

    private fun lastGameResourcePathKey(gameTechnology: String, gameVersion: String, fileName: String): String {
        return "${gameTechnology}_${gameVersion}_${fileName}_game_resource_path"
    }


    companion object {
        private var preferences: SharedPreferences? = null
        fun getPreferences(context: Context?): SharedPreferences {
            if (preferences == null) {
                // Only the first call's context is used and it must be non-null; the instance is
                // then cached in the companion and reused, whatever context later calls pass.
                preferences = context!!.getSharedPreferences(
                        "GameStatePrefs",
                        Context.MODE_PRIVATE
                )
            }
            return preferences!!
        }
    }

    private fun checkFillerState() {
        if (!insideFiller) {
            throw IllegalStateException("GameDownloadInfo can be filled " +
                    "with data only inside of GameDownloadInfoProvider.DownloadInfoFiller subclass")
        }
    }

    override fun toString(): String {
        // Reading state here touches preferences and walks the dependencies.
        return "${GameDownloadInfo::class.simpleName}{" +
                "context=$context" +
                ", id='$id'" +
                ", state='${state}'" +
                ", dependencies=${dependencies}" +
                ", downloadFiles=${downloadFiles}" +
                ", insideFiller=${insideFiller}" +
                ", zipSupport=${zipSupport}" +
                ", notRequiredFilesCanBeSkipped=${isNotRequiredFilesCanBeSkipped}" +
                "}"
    }

}
