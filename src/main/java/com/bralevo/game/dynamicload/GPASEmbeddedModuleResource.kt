/*
 * Builds the download plan for a GPAS game as a map from a remote URL (or a local path) to the
 * local file that should receive it. The override asks the lobby for the technology's glu versions
 * and passes them to the domain-based overload. That overload adds the brand zip, the game zip
 * from the source provider, one zip per glu version and a config.json whose content comes from the
 * lobby. Every local target sits under getVersionDir for this game, so the modules dir and the
 * game version decide where everything lands.
 */
package com.bralevo.game.dynamicload

import android.content.Context
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.multiple.MultipleGamesPlatform
import java.io.File

class GPASEmbeddedModuleResource (gameId: String, context: Context, gameSourceProvider: GameSourceProvider): ModuleResource(gameId, context, gameSourceProvider) {


    override fun getGameTechnology(): GameInfo.GameTechnology {
       return GameInfo.GameTechnology.GPAS
    }

    fun getGpasBrandsFileName(brand: String) : String {
        return "brands/$brand/$brand.zip"
    }

    /**
     * The URL carries the version from getVersion, but the local copy made from
     * getGpasBrandsFileName does not; e.g. domain "d", skin "s", version 3 and brand "b" give
     * "d/brands/s/3/b.zip". A null domain is interpolated as the text "null".
     */
    fun getGpasBrandFile(domain: String?, brand: String, clientSkin: String, version: Int): String {
        return "$domain/brands/$clientSkin/$version/$brand.zip"
    }

    fun getGpasGluFile(domain: String?, gluVersion: String) : String {
        return "$domain/${getGpasGluFileName(gluVersion)}"
    }

    fun getGpasGluFileName(version: String) : String {
        return "glu/$version.zip"
    }

    fun getGpasConfigFileName() : String {
        return CONFIG_JSON
    }

    fun getLocalGpasGameFileName(gameId: String) : String {
        return "${getGamesSubfolder(getGameTechnology())}/$gameId.zip"
    }

    override fun getDownloadFilesMap(brand: String?, clientSkin: String, serverUrl: String?): Map<String, DownloadableFile> {
        val technology = MultipleGamesPlatform.lobby.getGameTechnology(gameId)
        // gluVersions is null when the technology is unknown or its setting is missing, and the
        // overload then adds no glu entries.
        val gluVersions :List<String>? =  technology?.run {MultipleGamesPlatform.lobby.getGameTechnologySetting(technology.value)?.gluVersion}
        return getDownloadFilesMap(serverUrl, brand, clientSkin, gluVersions)
    }

    fun getDownloadFilesMap(domain: String?, brand: String?, clientSkin: String, gluVersion: List<String>? ): Map<String, DownloadableFile> {
        val filesMap = HashMap<String, DownloadableFile>()
        // brand must be non-null here; the !! throws NullPointerException otherwise.
        filesMap[getGpasBrandFile(domain, brand!!, clientSkin, getVersion())] =
            DownloadableFile.Default(
                File(getVersionDir(context, getGameTechnology(), gameId), getGpasBrandsFileName(brand))
            )
        filesMap[gameSourceProvider.getGameFileUrl()] =
            DownloadableFile.Game(
                File(
                    getVersionDir(context, getGameTechnology(), gameId).toString(),
                    getLocalGpasGameFileName(gameId)
                ),
                gameId,
                getGameTechnology(),
                getShouldUseDistributedSource(getGameTechnology())
            )
        // Repeated versions produce the same key, so each glu zip appears only once in the map.
        gluVersion?.let {
            for(version in it){
                filesMap[getGpasGluFile(domain, version)] =
                    DownloadableFile.Default(
                        File(
                            getVersionDir(context,  getGameTechnology(), gameId),
                            getGpasGluFileName(version)
                        )
                    )
            }
        }
        val config = File(
            getVersionDir(context,  getGameTechnology(), gameId),
            getGpasConfigFileName()
        )
        // This entry is keyed by its absolute local path, not a URL, and carries the lobby's
        // config string as its content.
        filesMap[config.absolutePath] =
            DownloadableFile.Content(
                config,
                MultipleGamesPlatform.lobby.getGpasConfigContainer().configsString
            )
        return filesMap
    }

    companion object {
        /**
         * The URL is built from serverUrl and clientSkin only, e.g. "srv/brands/s/version.php".
         */
        fun getVersionFilePath(serverUrl: String, envName: String, clientSkin: String) : String {
            return "$serverUrl/brands/$clientSkin/version.php"
        }
    }
}
