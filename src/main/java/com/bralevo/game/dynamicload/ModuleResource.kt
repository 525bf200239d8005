/*
 * Base for per-technology game module resources: it maps a game id to a technology, chooses where
 * the game zip comes from and lays out the private directories that files land in. get is the
 * entry point: it looks up the technology in the lobby, builds a GameSourceProvider and constructs
 * the matching subclass. It returns null for other technologies or for a Bingo game without an
 * external id. Local paths are the technology's modules dir, followed by an optional game version
 * folder. The companion holds shared state: a versions map read by getVersion and a prefs object
 * set by the first instance's init.
 */
package com.bralevo.game.dynamicload

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.bralevo.prefs.MultiProcessPrefsDB
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameInfo.GameTechnology.BINGO_SLOTS
import com.bralevo.unified.commons.model.GameInfo.GameTechnology.GPAS
import com.bralevo.unified.commons.model.GameInfo.GameTechnology.NGM
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.Logger
import java.io.File

abstract class ModuleResource(
    val gameId: String,
    val context: Context,
    val gameSourceProvider: GameSourceProvider
) {

    abstract fun getGameTechnology():GameInfo.GameTechnology


    fun getVersion(): Int {
        // Returns 0 when no Version is stored for this technology.
        return versions[getGameTechnology()]?.version ?: 0
    }

    abstract fun getDownloadFilesMap(
        brand: String?,
        clientSkin: String,
        serverUrl: String? = MultipleGamesPlatform.lobby.getResourcesServerUrl(gameId)
    ): Map<String, DownloadableFile>

    companion object {
        fun get(context: Context, id: String): ModuleResource? {
            val gameTechnology = MultipleGamesPlatform.lobby.getGameTechnology(id)
            // For NGM, GPAS and BINGO_SLOTS the provider is non-null whether distributed or
            // legacy, so the !! on those branches does not throw.
            val gameProvider = gameSourceProvider(id, gameTechnology, getShouldUseDistributedSource(gameTechnology))
            return when (gameTechnology) {
                NGM ->  NGMEmbeddedModuleResource(id, context, gameProvider!!)
                GPAS -> GPASEmbeddedModuleResource(id, context, gameProvider!!)
                BINGO_SLOTS ->  {
                    // Bingo needs an external id from the lobby; when the lobby has none, this
                    // logs an error and returns null instead of a resource.
                    MultipleGamesPlatform.lobby.getExternalGameId(id)?.let{ externalId ->
                        return BINGOEmbeddedModuleResource(id, context, externalId, gameProvider!!)
                    }?:run {
                        Logger.e(LOG_TAG, "externalId is null")
                        return null
                    }
                }
                else -> null
            }
        }

        fun getModulesDir(ctx: Context, gameTechnology: GameInfo.GameTechnology):File {
            val modulesDir: String?
            when (gameTechnology) {
                NGM -> modulesDir = NGM_HTML_MODULES_DIR
                GPAS -> modulesDir = GPAS_MODULES_DIR
                BINGO_SLOTS ->  modulesDir = BINGO_MODULES_DIR
                else -> throw IllegalArgumentException(gameTechnology.toString())
            }
            // Context.getDir creates the directory if it is missing; technologies other than the
            // three listed throw IllegalArgumentException before this point.
            return ctx.getDir(modulesDir, Context.MODE_PRIVATE)
        }

        fun getGamesSubfolder( gameTechnology: GameInfo.GameTechnology):String {
            // Only BINGO_SLOTS uses "game"; every other technology uses "games", and both the
            // local game path and the legacy URLs depend on this.
            return if (gameTechnology == BINGO_SLOTS) "game" else "games"
        }

        fun getGameVersion(gameId: String, gameTechnology: GameInfo.GameTechnology?): String? {
            // Returns null when the technology is null or when the setting has no version for this
            // game.
            return gameTechnology?.let {MultipleGamesPlatform.lobby.getGameTechnologySetting(it.value).getGameVersion(gameId)}
        }

        fun getVersionDir(context: Context, gameTechnology: GameInfo.GameTechnology, gameId: String): File {
            val modulesDir = getModulesDir(context, gameTechnology)
            val gameVersion = getGameVersion(gameId, gameTechnology)
            // E.g. GPAS with game version "1.2" gives "<modulesdir_gpas>/1.2"; with no version,
            // files go straight into the modules dir.
            return if (gameVersion != null) File(modulesDir, gameVersion) else modulesDir
        }

        fun getConfigVersionFilePath(gameTechnology: GameInfo.GameTechnology, envName: String, clientSkin: String) : String {
            // Only GPAS and NGM have a version-file URL; any other technology gets an empty
            // string.
            return when (gameTechnology) {
                GPAS -> GPASEmbeddedModuleResource.getVersionFilePath(MultipleGamesPlatform.lobby.getResourcesServerUrl(gameTechnology), envName, clientSkin)
                NGM -> NGMEmbeddedModuleResource.getVersionFilePath(MultipleGamesPlatform.lobby.getResourcesServerUrl(gameTechnology), envName, clientSkin)
                else -> {
                    ""
                }
            }
        }

        // Reverses getModulesDir; an unknown folder name returns null.
        fun getGameTechnologyByFolder(folder: String): GameInfo.GameTechnology? {
            when (folder) {
                BINGO_MODULES_DIR ->  return BINGO_SLOTS
                GPAS_MODULES_DIR -> return GPAS
                NGM_HTML_MODULES_DIR -> return NGM
            }
            return null
        }

        @VisibleForTesting
        fun gameSourceProvider(
            gameId: String,
            gameTechnology : GameInfo.GameTechnology?,
            isGameFromNativeDistribution: Boolean) : GameSourceProvider? {
            val resourcesServerUrl = MultipleGamesPlatform.lobby.getResourcesServerUrl(gameId)
            var gameSourceProvider: GameSourceProvider? = null

            // The distributed source takes precedence for any technology, including unsupported
            // ones, and its template may be null.
            if (isGameFromNativeDistribution) {
                gameSourceProvider = GameSourceProvider.DistributedGameSourceProvider(gameTechnology?.value?.let {
                    MultipleGamesPlatform.lobby.getGameTechnologySetting(it)?.gamePathUrl
                } , gameId)
            } else {
                when (gameTechnology) {
                    NGM -> {
                        gameSourceProvider = GameSourceProvider.NGMLegacyGameSourceProvider(resourcesServerUrl, gameId)
                    }
                    GPAS -> {
                        gameSourceProvider = GameSourceProvider.GPASLegacyGameSourceProvider(resourcesServerUrl, gameTechnology, gameId)
                    }
                    BINGO_SLOTS -> {
                        gameSourceProvider = GameSourceProvider.BingoLegacyGameSourceProvider(resourcesServerUrl, gameTechnology, gameId)
                    }
                    else ->   gameSourceProvider = null
                }
            }
            return gameSourceProvider
        }

        @VisibleForTesting
        fun getShouldUseDistributedSource(gameTechnology : GameInfo.GameTechnology?) : Boolean {
            // False when the technology, its value, its setting or the flag is null.
            return gameTechnology?.let{
                it.value?.let{
                    MultipleGamesPlatform.lobby.getGameTechnologySetting(it)?.shouldDownloadGameFromNativeDistributed }
            }?: false
        }

        @VisibleForTesting
        var prefs: MultiProcessPrefsDB.MultiProcessPreferences? = null
        // Shared by every instance and keyed by technology; getVersion falls back to 0 for a
        // technology with no entry.
        val versions = HashMap<GameInfo.GameTechnology, Version>()
        const val BINGO_MODULES_DIR = "modulesdir_bingo"
        const val GPAS_MODULES_DIR = "modulesdir_gpas"
        const val NGM_HTML_MODULES_DIR = "modulesdir_html"
        const val LOG_TAG = "ModuleResource"
        const val ASSETS_DIR = "games"
        const val PLATFORMS_DIR = "platforms"
        const val BRANDS_DIR = "brands"
        const val GLU_DIR = "glu"
        const val CONFIG_JSON = "config.json"
    }

    init {
        // prefs is created only by the first instance constructed in the process; later instances,
        // and tests that set it first, keep the existing value.
        if (prefs == null) {
            val prefsDb = MultiProcessPrefsDB(context)
            prefs = prefsDb.MultiProcessPreferences()
        }
    }
}
